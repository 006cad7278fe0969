/*
 * On application start, fills two static fields with analytics objects made from factory calls on
 * this Application, then sets a flag on the tracker.
 */
package com.galvevo.linestst;

import android.app.Application;

public class MyApplicationClass extends Application 
{
  public static com.google.android.gms.analytics.o tracker;
  public static com.google.android.gms.analytics.f analytics;
  
  @Override
  public void onCreate() 
  {
	  analytics = com.google.android.gms.analytics.f.a(this);
	  analytics.f.c().b();
	  tracker = analytics.b();
    tracker.a=true;
  }
  
}
