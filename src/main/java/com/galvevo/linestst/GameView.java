/*
 * Draws a grid board of balls on a SurfaceView and forwards taps to a GameThread. onMeasure
 * derives a square cellSize and offsets from the view size, and onDraw first runs the thread's
 * step, then paints the board bitmap, score line, three preview balls, cell backgrounds and balls.
 * Touches inside the grid only store a tap position and raise the thread's touchPending flag.
 * Surface callbacks create, resize and join the thread, which is built with this view and its
 * holder. mode picks one of four ball image sets, and newGame replaces the board while keeping the
 * best score.
 */
package com.galvevo.linestst;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * The Class GameView.
 * 
 * 
 */
@SuppressLint("WrongCall")
public class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	/** The board. */
	public Board board;
	/**
	 * Set up by initPaints: empty and filled paint cell backgrounds, text paints the score line,
	 * and a default paint draws bitmaps.
	 */
	public Paint filledPaint, emptyPaint, textPaint, bitmapPaint;
	public int mode;
	/**
	 * Pixel geometry from onMeasure: cellSize is one square cell, offsetX centers the grid
	 * horizontally and offsetY is the header row height.
	 */
	int theme,screenWidth,screenHeight,offsetX,offsetY,cellSize;
	Bitmap background, boardBitmap;
	Context context;
	public GameThread gameThread;
	/**
	 * Raised by setMode, initPaints and both surface create and change callbacks.
	 */
	boolean needsRedraw;
	GameOverListener callback;
	
	/**
	 * Reused for each overlay draw; setScale resets it every time.
	 */
	protected android.graphics.Matrix matrix = new android.graphics.Matrix();
	Rect cellRect = new Rect();
	/**
	 * Set only by onTouch when a tap is accepted.
	 */
	float tapX = 0f, tapY = 0f;
	/**
	 * Indexed by ball layer and by preview color; slot 0 is also drawn as the timed overlay.
	 */
	Bitmap[] ballBitmaps = new Bitmap[8];
	private SurfaceHolder holder;
	/**
	 * lastFpsTime, frameCount and fps measure the frame rate in onDraw over windows of fpsInterval
	 * milliseconds.
	 */
	private long lastFpsTime;
	
	public long lastUpdateTime;
	private int fpsInterval=1000; // 1 second
	private int frameCount;
	private float fps=0f;

	/**
	 * Instantiates a new game view.
	 */
	public GameView(Context ct, AttributeSet attrs) {
		super(ct, attrs);
		context = ct;
		holder = getHolder();
		holder.addCallback(this);		
		// Both checks always pass here since neither field has an initializer, so every view
		// starts with a fresh Board and the default paints.
		if (board == null)
			board = new Board(this);
		this.setOnTouchListener(this);
		if (background == null)
			initPaints(R.drawable.b2, 1721342361, 1150917017, Color.LTGRAY);
	}

	public final void newGame()
	{
		// The best score survives a reset; everything else on the board starts over.
		int best = board.bestScore;
		board = new Board(this);
		board.bestScore = best;
		// Only the first call builds a GameThread; later calls keep the current one and just set
		// its state string.
		if (gameThread==null)
		gameThread = new GameThread(this,this.holder);
		gameThread.state="running";
	}

	public final void setMode(int m) 
	{
		// Mode 0 to 3 selects the ball image set used by getBallDrawable.
		mode = m;
		needsRedraw = true;
	}
	
	/**
	 * Init Paints
	 */
	public final void initPaints(int themeId, int emptyColor, int filledColor, int lightColor) 
	{
		// themeId is only stored; the empty and filled paints color cell rectangles and textPaint
		// the score, so calling this again swaps the color theme.
		theme = themeId;
		emptyPaint = new Paint();
		emptyPaint.setColor(emptyColor);
		emptyPaint.setStyle(Paint.Style.FILL);		
		filledPaint = new Paint();
		filledPaint.setColor(filledColor);
		filledPaint.setStyle(Paint.Style.FILL);
		textPaint = new Paint();
		textPaint.setColor(lightColor);		
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setAntiAlias(true);
		bitmapPaint = new Paint();
		needsRedraw = true;
	}

	
	/**
	 * Returns the ball drawable resource for the type in the current mode.
	 * @param type
	 * @return
	 */
	public final int getBallDrawable(int type)
	{
		// Type 0 always gives the blink image whatever the mode; types 1 to 7 map into one of four
		// sets picked by mode 0 to 3, and any other mode or type leaves 0. For example mode 2,
		// type 3 returns R.drawable.j3.
		int ball = 0;
		if (type==0)
		{			
			ball = R.drawable.blink;
		}
		else
		{			
			switch (mode)
			{
			case 1:
				switch (type)
				{
				case 1: ball = R.drawable.i11; break;
				case 2: ball = R.drawable.i22; break;
				case 3: ball = R.drawable.i33; break;
				case 4: ball = R.drawable.i44; break;
				case 5: ball = R.drawable.i55; break;
				case 6: ball = R.drawable.i66; break;
				case 7: ball = R.drawable.i77; break;				
				}
				break;
			case 2:
				switch (type)
				{
				case 1: ball = R.drawable.j1; break;
				case 2: ball = R.drawable.j2; break;
				case 3: ball = R.drawable.j3; break;
				case 4: ball = R.drawable.j4; break;
				case 5: ball = R.drawable.j5; break;
				case 6: ball = R.drawable.j6; break;
				case 7: ball = R.drawable.j7; break;
				}
				break;
			case 3:				
				switch (type)
				{
				case 1: ball = R.drawable.k1; break;
				case 2: ball = R.drawable.k2; break;
				case 3: ball = R.drawable.k3; break;
				case 4: ball = R.drawable.k4; break;
				case 5: ball = R.drawable.k5; break;
				case 6: ball = R.drawable.k6; break;
				case 7: ball = R.drawable.k7;	break;
				}
				break;			
			case 0:
				switch (type)
				{
				case 1: ball = R.drawable.i1; break;
				case 2: ball = R.drawable.i2; break;
				case 3: ball = R.drawable.i3; break;
				case 4: ball = R.drawable.i4; break;
				case 5: ball = R.drawable.i5; break;
				case 6: ball = R.drawable.i6; break;
				case 7: ball = R.drawable.i7; break;
				}
				break;
			}
		}
		return ball;
	}
	 
	
	/**
	 * Destroy bitmaps.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Each bitmap is recycled and its slot nulled so later null checks skip it.
		for (int i = 0;i<ballBitmaps.length;i++)
		{
			if (ballBitmaps[i]!=null)
			{ 
				ballBitmaps[i].recycle();
				ballBitmaps[i] = null;
			}
		}
		if (boardBitmap!=null) 
		{ 
			boardBitmap.recycle();
			boardBitmap = null;
		}
		if (background!=null) 
		{
			background.recycle();
			background = null;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		
		// Needs gameThread, boardBitmap and ballBitmaps set first; the thread's run is called
		// synchronously, then layers are painted back to front.
		if (canvas!=null)
		{ 
		{
		gameThread.run();
		canvas.drawBitmap(boardBitmap, 0, 0, null);
		textPaint.setTextSize(cellSize*0.5f);
		
		// Score and best score share one line, half a cell high with its baseline at 0.7 of a cell
		// inside the header row.
		canvas.drawText(context.getString(R.string.GameStatus) +" "+gameThread.view.board.score+"  "+context.getString(R.string.BestScore)+" "+board.bestScore
			,offsetX + 0, cellSize*0.7f,textPaint);
		

	// The three previews end one cell apart at the grid's right edge: with offsetX 1, cellSize 110
	// and 9 columns the edge is 1000, so they start at x 670, 780 and 890.
	canvas.drawBitmap(ballBitmaps[board.previewColors[0]], offsetX + (cellSize*board.cols+board.cols) - cellSize*2 - cellSize/2 - cellSize/2, 0, bitmapPaint);
	canvas.drawBitmap(ballBitmaps[board.previewColors[1]], offsetX + (cellSize*board.cols+board.cols) - cellSize - cellSize/2 - cellSize/2, 0, bitmapPaint);
	canvas.drawBitmap(ballBitmaps[board.previewColors[2]], offsetX + (cellSize*board.cols+board.cols) - cellSize/2 - cellSize/2, 0, bitmapPaint);

		for (int col = 0;col<board.cols;col++)
		{
			for (int row=0; row<board.rows; row++)
			{
	// Cells sit one header row down and each shifts by its index, leaving one-pixel gaps; with
	// cellSize 110 and offsetX 1, cell (0,1) spans x 112 to 222 and y 110 to 220.
	cellRect.set(
	offsetX + cellSize*col+col,
	cellSize + cellSize*row + row,
	offsetX + cellSize*col+cellSize+col, 
	cellSize + cellSize*row + row + cellSize);			
	
	if (board.visited[row][col])			
	canvas.drawRect(cellRect,filledPaint);
	else
	canvas.drawRect(cellRect,emptyPaint);
			}
		}

	for (int row = 0;row<board.rows;row++)			  
	for (int col = 0;col<board.cols;col++)			
	{
		// Only cells with a positive type hold a ball; each draws itself through drawScaled with
		// the bitmap of its layer.
		if (board.typeAt(row, col)>0)						
		{			
			if (canvas!=null)
			{ 
				board.balls[row][col].drawScaled(canvas, ballBitmaps[board.balls[row][col].layer], bitmapPaint);
				
				// overlay scaled by the ball's remaining time
				if (board.balls[row][col].time<4 && board.balls[row][col].time>2.5f)
				{			
					// First half grows the overlay as time falls: time 4 gives 2*(1-3/3) = 0, time
					// 2.5 gives 2*(1-1.5/3) = 1.
					float scale = 2.0f*(1.0f-(board.balls[row][col].time-1.0f)/3.0f);
					matrix.setScale(scale,scale);
					// Placed from the ball's position, shifted left 0.2 and up 0.35 of a cell, and
					// back by half a scaled cell so it grows around that point.
					matrix.postTranslate(board.balls[row][col].position.x -cellSize * 0.2f - cellSize * 0.5f*scale,
                              board.balls[row][col].position.y -cellSize * 0.35f - scale*cellSize * 0.5f);
					canvas.drawBitmap(ballBitmaps[0],matrix,bitmapPaint);
				}
				else 
					if (board.balls[row][col].time<=2.5f && board.balls[row][col].time>1)
				{
					// Second half shrinks it back: time 2.5 gives 2*1.5/3 = 1 and time 1 gives 0;
					// times of 1 or less, or 4 or more, get no overlay.
					float scale = 2.0f*((board.balls[row][col].time-1.0f)/3.0f);					
					matrix.setScale(scale,scale);
					matrix.postTranslate(board.balls[row][col].position.x -cellSize * 0.2f - cellSize * 0.5f*scale,
		                              board.balls[row][col].position.y -cellSize * 0.35f - scale*cellSize * 0.5f);
					canvas.drawBitmap(ballBitmaps[0],matrix,bitmapPaint);
				}
			}
		}
	}
		}
		}
		
		 // Frames are counted until more than fpsInterval ms pass, then fps holds frames per
		 // interval: 45 frames over 1500 ms gives 45*1000/1500 = 30.
		 this.frameCount++;
		    long now = SystemClock.uptimeMillis();
		    long elapsedTime = now - lastFpsTime;
		        if (elapsedTime > fpsInterval) {
		            // update fps
		            fps = frameCount * fpsInterval / elapsedTime;		           
		            // reset
		            frameCount = 0;
		            lastFpsTime = now;
		        }
		
	}

	public void setCallback(GameOverListener l) {
		callback = l;
	}

	/*
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.
	 * SurfaceHolder, int, int, int)
	 */
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		// The new width and height are ignored; the thread is resized with the cellSize last
		// computed by onMeasure.
		needsRedraw = true;		
		gameThread.resize(cellSize);
	}

	/*
	 * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.
	 * SurfaceHolder)
	 */
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		needsRedraw = true;		
		// Any previous thread is flagged uninitialized before being replaced; the new thread gets
		// initialized true and the current cellSize.
		if (gameThread!=null) 
			gameThread.initialized = false;
		gameThread = new GameThread(this,holder);
		if (gameThread.getState()!=Thread.State.NEW)
			gameThread = new GameThread(this,holder);			
		gameThread.initialized = true;
		gameThread.resize(cellSize);
	}

	/*
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.
	 * SurfaceHolder)
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		boolean retry = true;
		// stop the game thread and wait for it to finish
		gameThread.initialized = false;
		// join is retried after every interruption, so the method returns only once the thread has
		// ended, and the bitmaps are recycled after that.
		while (retry)
		{
			try
			{ 
				gameThread.join(); 
				retry = false;	
			}
			catch (InterruptedException e)
			{ }
		}				
		gameThread = null;
		if (boardBitmap!=null) 
			boardBitmap.recycle();
		if (background!=null) 
			background.recycle();
		for (int i=0; i<ballBitmaps.length; i++)
		 if (ballBitmaps[i]!=null) ballBitmaps[i].recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, 
	   int heightMeasureSpec) 
	{ 
	  super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	  // When height is at least width, the width is split into board.cols parts less one pixel:
	  // width 1000 with 9 columns gives (1000 - 1)/9 - 1 = 110.
	  screenHeight = MeasureSpec.getSize(heightMeasureSpec);
	  screenWidth = MeasureSpec.getSize(widthMeasureSpec);
	  // stick with width if view is a square
	  if (screenHeight<screenWidth)
		  { 
		  screenHeight-=75;
		  // In landscape 75 pixels come off the height, which is split into cols+1 parts: height
		  // 800 with 9 columns gives 725, then (725 - 5)/10 - 1 = 71.
		  cellSize = (screenHeight - screenHeight%(board.cols+1))/(board.cols+1) - 1;
		  }
	  else
	  cellSize = (screenWidth - screenWidth%board.cols)/board.cols - 1;   
	  
	  // Height is a header row plus board.rows rows with one-pixel gaps and one extra pixel: 9
	  // rows of 110 give 110*10 + 1 + 9 = 1110; width is kept.
	  this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), cellSize*(board.rows+1)+1+board.rows);
	  
	  // Centers the grid, whose width is cols cells plus cols-1 gaps: width 1000, 9 columns,
	  // cellSize 110 gives (1000 - 998)/2 = 1.
	  offsetX = (screenWidth - (board.cols * cellSize + board.cols - 1))/2;	  
	  offsetY = cellSize;
	} 
	
	/**
	 * touch to board
	 */
	@Override
	public boolean onTouch(View obj, MotionEvent evt) 
	{
		float x = evt.getX();
		float y = evt.getY();
		// The hit box spans 9 cells and 8 one-pixel gaps from offsetX and offsetY, with exclusive
		// edges.
		if ((y > offsetY && y < offsetY+cellSize*9+8) && 
			( (x > offsetX) && (x < (offsetX+cellSize*9+8)) ) )
		{
		  // Only ACTION_UP inside the box records a tap; down and move events are ignored, and
		  // taps are dropped while the thread reports a highlight.
		  if (evt.getAction() == MotionEvent.ACTION_DOWN)		  
		  {	
			}
		else if(evt.getAction() == MotionEvent.ACTION_UP)
		{			
			if (!gameThread.hasHighlight())			
			{			
				tapX = x;
				tapY = y;													
				gameThread.touchPending = true;
			}			
		}	
		 else 
		 {
			 if (evt.getAction() == MotionEvent.ACTION_MOVE) 		  
			  {
				}
		 }
		}
		return false;
	}
	
	
}
