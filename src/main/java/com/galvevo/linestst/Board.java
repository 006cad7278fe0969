/*
 * Holds a 9x9 grid of ball sprites and the rules over it: selecting a ball, moving it along a free
 * path, spawning balls in the preview colors, finding runs of five, and a one-step undo. Cells are
 * addressed either as (row, col) or as a flat index row*cols+col, and color 0 means empty. moveTo
 * clears visited, flood-fills it from the selected ball to test reachability, then builds a
 * distance map to trace the path. That path is turned into pixel centers from the view's offsets
 * and cell size. saveState snapshots the grid before each move, and spawnBalls records what it
 * placed, so undo can restore both the board and the preview.
 */
package com.galvevo.linestst;

public final class Board {

	/**
	 * Cells reached by the last flood fill; markReachable skips cells already marked, so
	 * clearVisited must run before each new search.
	 */
	public boolean[][] visited;

	/**
	 * Flat indices of the balls placed by the last spawnBalls call.
	 */
	public int spawnPositions[];

	/**
	 * Colors placed by the last spawnBalls call; undo copies them back into previewColors so the
	 * same balls are offered again.
	 */
	public int spawnColors[];

	public BallSprite balls[][];
	/**
	 * Snapshot filled by saveState with the same sprite references as balls, not copies of the
	 * sprites.
	 */
	public BallSprite savedBalls[][];

	/**
	 * Colors 1..7 of the next balls to spawn, sized to match spawnCount.
	 */
	public int[] previewColors;
	public int rows;
	public int cols;
	public int spawnCount;
	/**
	 * Flat index of the selected cell, or -1 when nothing is selected.
	 */
	public int selectedIndex;
	public int score;
	public int savedScore;
	public int bestScore;

	final GameView view;
	
	public Board(GameView view) {

		this.view = view;
		
		balls = new BallSprite[9][9];
		visited = new boolean[9][9];
		savedBalls = new BallSprite[9][9];
		previewColors = new int[3];
		
		rows = 9;
		cols = 9;
		spawnCount = 3;
		selectedIndex = -1;
		score = 0;
		bestScore = 0;
		
		// Runs after rows and cols are set, because placeBall bounds-checks against them;
		// saveState follows so an undo before any move returns to this opening board.
		initialize();
		saveState();
	}

	/**
	 * Reports off-board cells as 255, the same value moveTo writes for occupied cells, so the path
	 * search treats edges as walls with no separate bounds test.
	 */
	private int valueAt(int i, int j, int[][] map) {

		if (i < 0 || i >= rows || j < 0 || j >= cols) {

			return 255;
		} else {

			return map[i][j];
		}
	}

	/**
	 * Recursive four-way flood fill. The root cell is accepted even though it holds the selected
	 * ball; every other cell must be empty and not yet visited. Recursion depth can reach the 81
	 * cells.
	 */
	private void markReachable(int i, int j, boolean root) {

		if (i < 0 || i >= rows || j < 0 || j >= cols || (!root && (typeAt(i, j) != 0 || visited[i][j]))) {

			return;
		} else {

			visited[i][j] = true;
			markReachable(i - 1, j, false);
			markReachable(i + 1, j, false);
			markReachable(i, j - 1, false);
			markReachable(i, j + 1, false);
		}
	}

	/**
	 * i is the source and j the target, both flat indices: i=10 gives row 1, col 1. Marks
	 * accumulate in visited, so callers clear it first.
	 */
	private boolean canReach(int i, int j) {

		markReachable(i / cols, i % cols, true);
		int m = j / cols, n = j % cols;
		if (m < 0 || m >= rows || n < 0 || n >= cols || visited == null) {

			return false;
		} else {

			return visited[m][n];
		}
	}

	private void rollPreview(int n) {

		for (int i = 0; i < n; i++) {

			// Math.random()*100 truncates to 0..99, %7 gives 0..6, and the +1 below makes colors
			// 1..7 so none reads as empty.
			int color = (int) (Math.random() * 100) % 7;
			previewColors[i] = color + 1;
		}
	}

	/**
	 * With index -1, -1/9 is 0 and -1%9 is -1, so the column is off-board and the result is 0;
	 * moveTo relies on this when nothing is selected.
	 */
	private int colorAtIndex(int index) {

		return typeAt(index / cols, index % cols);
	}

	private void saveState() {

		for (int i = 0; i < rows; i++) {

			for (int j = 0; j < cols; j++) {
				savedBalls[i][j] = balls[i][j];
			}
		}
		savedScore = score;
	}

	private void initialize() {

		for (int i = 0; i < rows; i++) {

			for (int j = 0; j < cols; j++) {

				placeBall(i, j, 0);
			}
		}
		rollPreview(spawnCount);
		spawnBalls(spawnCount);
	}

	private int cellCount() {

		return cols * rows;
	}

	/**
	 * A cell's color is its sprite's layer; null and off-board cells both read as 0.
	 */
	final int typeAt(int i, int j) {

		return (i < 0 || i >= rows || j < 0 || j >= cols || balls[i][j] == null) ? 0 : balls[i][j].layer;
	}

	/**
	 * Handles one tap and returns true only when a move has started. Tapping an empty cell that
	 * the selected ball can reach saves state, moves the ball's reference and gives the sprite a
	 * pixel path. Tapping a ball selects it instead. Any tap that does not complete a move becomes
	 * the new selectedIndex.
	 */
	public final boolean moveTo(int index) {
		final int i = index / cols, j = index % cols;
		final int m = selectedIndex / cols, n = selectedIndex % cols;
		clearVisited();
		// When selectedIndex is -1, m is 0 and n is -1, so typeAt returns 0 and no deselect is
		// attempted.
		if (selectedIndex != -1 && typeAt(m, n) != 0) {
			balls[m][n].setMode(0);
		}
		if (colorAtIndex(index) == 0 && colorAtIndex(selectedIndex) != 0) {
			if (selectedIndex != -1 && selectedIndex != index && canReach(selectedIndex, index)) {
				// The snapshot is taken before the reference moves, so undo puts the ball back on
				// its start cell.
				saveState();
				balls[i][j] = balls[m][n];
				balls[m][n] = null;
				BallSprite ball = balls[i][j];
				final int startRow = selectedIndex / cols;
				final int startCol = selectedIndex % cols;
				int destRow = index / cols;
				int destCol = index % cols;
				// The ball has already moved at this point, so the destination reads as occupied
				// and the start as empty; the next two assignments correct both.
				final int map[][] = new int[cols][rows];
				for (int l = 0; l < rows; l++) {

					for (int k = 0; k < cols; k++) {

						if (typeAt(l, k) != 0) {
							map[l][k] = 255;
						}
					}
				}
				// Fill the grid with step distances from the start cell
				map[startRow][startCol] = 1;
                map[destRow][destCol] = 0;
                boolean done = true;
                int dist = 1;
                // Breadth-first wavefront. Each pass labels the empty neighbours of every cell
                // equal to dist with dist+1. The check below runs after every cell, including the
                // last, so any pass that ends with the destination labelled stops the loop.
                // Example: start (0,0)=1 and destination (0,2). The first pass labels (0,1) and
                // (1,0) as 2; the second labels (0,2) as 3 and ends.
                while (done) {
                    done = false;
                    for (int l = 0; l < rows; l++) {

                        for (int k = 0; k < cols; k++) {

                        	if (valueAt(l, k, map) == dist) {
                                if (valueAt(l + 1, k, map) == 0) {
                                    map[l + 1][k] = dist + 1;
                                    done = true;
                                }
                                if(valueAt(l - 1, k, map) == 0) {
                                    map[l - 1][k] = dist + 1;
                                    done = true;
                                }
                                if(valueAt(l, k + 1, map) == 0) {
                                    map[l][k + 1] = dist + 1;
                                    done = true;
                                }
                                if(valueAt(l, k - 1, map) == 0) {
                                    map[l][k - 1] = dist + 1;
                                    done = true;
                                }
                            }
                        	if (map[destRow][destCol] > 0) {
                        		done = false;
                        	}
                        }
                    }
                    dist++;
                }
                // Walk back from the destination along decreasing distances
                dist = map[destRow][destCol];
                int path[][] = new int[dist][2];
                done = true;
                // Steps to a neighbour labelled one less, storing each cell at path[dist-1], so
                // the path is filled from the destination back to the start, which lands in
                // path[0].
                while (done) {
                	if (valueAt(destRow - 1, destCol, map) == dist - 1) {
                		path[dist - 1][0] = destRow;
                		path[dist - 1][1] = destCol;
                		dist--;
                		if (destRow > 0) {
                			destRow--;
                		}
                	}
                    if (valueAt(destRow + 1, destCol, map) == dist - 1) {
                    	path[dist - 1][0] = destRow;
                		path[dist - 1][1] = destCol;
                		dist--;
                		if (destRow < rows) {
                			destRow++;
                		}
                    }
                    if (valueAt(destRow, destCol + 1, map) == dist - 1) {
                    	path[dist - 1][0] = destRow;
                		path[dist - 1][1] = destCol;
                		dist--;
                		if (destCol < cols) {
                			destCol++;
                		}
                    }
                    if (valueAt(destRow, destCol - 1, map) == dist - 1) {
                    	path[dist - 1][0] = destRow;
                		path[dist - 1][1] = destCol;
                		dist--;
                		if (destCol > 0) {
                			destCol--;
                		}
                    }
                    if (destRow == startRow && destCol == startCol) {
                    	path[dist - 1][0] = destRow;
                		path[dist - 1][1] = destCol;
                    	done = false;
                    }
                }
                // Each cell spans cellSize pixels plus a one-pixel gap, so its center is offset +
                // idx*(cellSize+1) + cellSize/2. With cellSize 40, row 2 gives offsetY+102. Entry
                // [0] holds y and [1] holds x.
                int pathInPixels[][] = new int[path.length][2];
                for (int l = 0; l < pathInPixels.length; l++) {
                	pathInPixels[l][0] = view.offsetY + path[l][0] * view.cellSize + path[l][0] + (view.cellSize / 2);
                	pathInPixels[l][1] = view.offsetX + path[l][1] * view.cellSize + path[l][1] + (view.cellSize / 2);
				}
                ball.setPath(pathInPixels);
                // The selection is cleared so the next tap starts fresh.
                selectedIndex = -1;
                RuningForm.newGame(false);
				return true;
			}
		}else if (colorAtIndex(index) != 0) {
			// Called only for its side effect: it marks in visited the cells the newly selected
			// ball could reach.
			canReach(index, index);
			balls[i][j].setMode(1);
		}
		selectedIndex = index;
		return false;
	}

	/**
	 * Returns false only for off-board cells. A type for which the view reports no drawable
	 * (getBallDrawable <= 0) leaves the cell null; otherwise it gets a sprite of size cellSize-3,
	 * centered with the same gap geometry moveTo uses.
	 */
	public final boolean placeBall(int i, int j, int type) {

		if (i < 0 || i >= rows || j < 0 || j >= cols) {

			return false;
		} else {

			if (view.getBallDrawable(type) > 0) {
				balls[i][j] = new BallSprite(view.cellSize -3, type);
				balls[i][j].setX(view.offsetX + view.cellSize * j + j + (view.cellSize / 2));
				balls[i][j].setY(view.offsetY + view.cellSize * i + i + (view.cellSize / 2));
			} else {
				balls[i][j] = null;
			}

			return true;
		}
	}

	/**
	 * Accepts exactly 81 row-major colors and returns false for any other length. Non-empty cells
	 * are put in mode 3.
	 */
	public final boolean setBoard(int[] board) {

		boolean success = false;
		if (board.length == 81) {

			for (int index = 0; index < 81; index++) {

				int color = board[index];
				int i = index / cols, j = index % cols;
				placeBall(i, j ,color);
				if (color != 0) {
					balls[i][j].setMode(3);
				}

				success = true;
			}
		}
		return success;
	}

	/**
	 * Inverse of setBoard: 81 row-major colors, with 0 for empty cells.
	 */
	public final int[] getBoard() {

		int board[] = new int[81];
		for (int i = 0; i < rows; i++) {

			for (int j = 0; j < cols; j++) {

				if (balls[i][j] != null) {
					board[i * cols + j] = typeAt(i, j);
				} else {
					board[i * cols + j] = 0;
				}
			}
		}

		return board;
	}

	/**
	 * Restores the grid references from the snapshot, resizes each restored ball and puts it in
	 * mode 3, then restores the preview. spawnColors is never null here, because the constructor's
	 * spawn sets it.
	 */
	protected final void undo() {

        for (int i = 0; i < rows; i++) {

            for (int j = 0; j < cols; j++) {

                balls[i][j] = savedBalls[i][j];
                
                if (typeAt(i, j) != 0) {
                    balls[i][j].originalHeight = view.cellSize - 3;
                    balls[i][j].originalWidth = view.cellSize - 3;
                    balls[i][j].setMode(3);
                    score = savedScore;
                }
            }
        }
        System.arraycopy(spawnColors, 0, previewColors, 0 , previewColors.length);
    }

	/**
	 * Places up to n balls in previewColors order, then rolls a new preview. The loop stops early
	 * once the board is full, leaving the remaining spawnColors and spawnPositions entries at 0.
	 */
	public final void spawnBalls(int n) {

		spawnColors = new int[n];
		spawnPositions = new int[n];
		clearVisited();
		for (int i = 0; i < n && countEmpty() > 0; i++) {

			int index = -1;

            if (countEmpty() > 0) {
                // Scan forward from a random cell, wrapping around, to the first empty one
                index = (int) (Math.random()*10000) %cellCount();
                // Ends because countEmpty() > 0 guarantees an empty cell. On reaching cell 80 the
                // index is set to -1 and then incremented to 0. Example: start at 79 with 79 and
                // 80 full, and the scan continues from 0.
                while (index < cellCount()) {
                    if (colorAtIndex(index) == 0) break;
                    if (index == cellCount() - 1) index = -1;
                    index++;
                }
            }
			int type = previewColors[i];
			placeBall(index / cols, index % cols, type);
			spawnPositions[i] = index;
			spawnColors[i] = previewColors[i];
		}
		rollPreview(n);
	}

	/**
	 * Returns a rows x cols map in which every cell lying in a run of five or more equal non-zero
	 * colors (horizontal, vertical or either diagonal) holds that color, and all other cells hold
	 * 0. Start positions stop at (9-1)/2 = 4, so k+4 never passes 8. Longer runs are covered by
	 * overlapping windows: colors in columns 2..7 match at k=2 and k=3, which together mark 2..7.
	 */
	public final int[][] findLines() {
        final int map[][] = new int[rows][cols];
        for (int k = 0; k <= (cols - 1) / 2; k++) {
            for (int l = 0; l < rows; l++) {
                if (typeAt(l , k) == typeAt(l, k + 1)) if (typeAt(l, k) == typeAt(l, k + 2)) if(typeAt(l, k) == typeAt(l , k + 3)) if (typeAt(l , k) == typeAt(l , k + 4)) if (typeAt(l , k) != 0) {
                    map[l][k] = typeAt(l , k);
                    map[l][k+1] = typeAt(l , k);
                    map[l][k+2] = typeAt(l , k);
                    map[l][k+3] = typeAt(l , k);
                    map[l][k+4] = typeAt(l , k);
                }
            }
        }
        for (int k = 0; k < cols; k++) {
            for (int l = 0; l <= (rows - 1) / 2; l++) {
                if (typeAt(l , k) == typeAt(l + 1, k)) if (typeAt(l , k) == typeAt(l + 2 , k)) if(typeAt(l , k) == typeAt(l + 3 , k)) if (typeAt(l , k) == typeAt(l + 4 , k)) if (typeAt(l , k) != 0) {
                    map[l][k] = typeAt(l , k);
                    map[l+1][k] = typeAt(l , k);
                    map[l+2][k] = typeAt(l , k);
                    map[l+3][k] = typeAt(l , k);
                    map[l+4][k] = typeAt(l , k);
                }
            }
        }
        for (int k = 0; k <= (cols - 1) / 2; k++) {
            for (int l = 0; l <= (rows - 1) / 2; l++) {
                if (typeAt(l , k) == typeAt(l + 1 , k + 1)) if (typeAt(l , k) == typeAt(l + 2 , k + 2)) if(typeAt(l , k) == typeAt(l + 3 , k + 3)) if (typeAt(l , k) == typeAt(l + 4 , k + 4)) if (typeAt(l , k) != 0) {
                    map[l][k] = typeAt(l , k);
                    map[l+1][k+1] = typeAt(l , k);
                    map[l+2][k+2] = typeAt(l , k);
                    map[l+3][k+3] = typeAt(l , k);
                    map[l+4][k+4] = typeAt(l , k);
                }
            }
        }
        // For the anti-diagonal, k runs from 8 down to 4 and each step moves down-left, so k-4
        // stays at or above 0.
        for (int k = cols - 1; k >= (cols - 1) / 2; k--) {
            for (int l = 0; l <= (rows - 1) / 2; l++) {
                if (typeAt(l , k) == typeAt(l + 1 , k - 1)) if (typeAt(l , k) == typeAt(l + 2 , k - 2)) if(typeAt(l , k) == typeAt(l + 3 , k - 3)) if (typeAt(l , k) == typeAt(l + 4 , k - 4)) if (typeAt(l , k) != 0) {
                    map[l][k] = typeAt(l , k);
                    map[l+1][k-1] = typeAt(l , k);
                    map[l+2][k-2] = typeAt(l , k);
                    map[l+3][k-3] = typeAt(l , k);
                    map[l+4][k-4] = typeAt(l , k);
                }
            }
        }
        return map;
    }

	public final void clearVisited() {

		for (int i = 0; i < rows; i++) {

			for (int j = 0; j < cols; j++) {

				visited[i][j] = false;
			}
		}
	}

	/**
	 * Returns 0 on a full board, which GameThread treats as game over.
	 */
	public final int countEmpty() {

		int total = 0;

		for (int i = 0; i < cols * rows; i++) {

			if (colorAtIndex(i) == 0) {

				total++;
			}
		}
		return total;
	}
}
