package com.galvevo.linestst;

import android.app.Application;

public class MyApplicationClass extends Application 
{
  /**
   * Static so any component can reach the analytics handles once the application has started.
   */
  public static com.google.android.gms.analytics.o analytics;
  public static com.google.android.gms.analytics.f tracker;
  
  @Override
  public void onCreate() 
  {
	  tracker = com.google.android.gms.analytics.f.a(this);
	  tracker.f.c().b();
	  analytics = tracker.b();
    analytics.a=true;
  }
  
}
