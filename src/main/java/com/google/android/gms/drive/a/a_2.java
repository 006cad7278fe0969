/*
 * Forwards each tag and message to one static instance created once with the name GmsDrive.
 */
package com.google.android.gms.drive.a;

import com.google.android.gms.common.internal.bd;

public final class a_2
{
  private static final bd a = new bd("GmsDrive", (byte)0);

  public static void a(String tag, String message)
  {
    a.a(tag, message);
  }
}
