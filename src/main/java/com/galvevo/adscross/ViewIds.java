/*
 * Re-exports the row's title, detail and image view ids from R.
 */
package com.galvevo.adscross;

public final class ViewIds
{
  public static final int detail=R.id.detail;
  public static final int img=R.id.img;
  public static final int title=R.id.title;
}
