/*
 * Copies drawable resource ids from R into public constants; six of them fill the promo activity's
 * icons array.
 */
package com.galvevo.adscross;

public final class DrawableIds
{
  public static final int blocks=R.drawable.blocks;
  public static final int lines=R.drawable.lines;
  public static final int plunger=R.drawable.plunger;
  public static final int sg3d=R.drawable.sg3d;
  public static final int snow=R.drawable.snow;
  public static final int sr=R.drawable.sr;
  public static final int terra=R.drawable.terra;
}
