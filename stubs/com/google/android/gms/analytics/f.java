/*
 * Stand-in for Google Analytics' entry point (obfuscated name). No analytics service is rebuilt:
 * it hands out one tracker, which keeps what is sent to it.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class f {
  /** The analytics service. */
  public final Service f = new Service();

  private static f instance;
  private final Context context;
  private final o tracker = new o();

  private f(Context context) {
    this.context = context;
  }

  /** The instance of the application. */
  public static synchronized f a(Context context) {
    Context application = context.getApplicationContext();
    if (instance == null || instance.context != application) {
      instance = new f(application);
    }
    return instance;
  }

  /** The tracker. */
  public o b() {
    return tracker;
  }

  /** The service that sends the hits. */
  public static final class Service {
    private final Dispatcher dispatcher = new Dispatcher();

    public Dispatcher c() {
      return dispatcher;
    }
  }

  /** Sends the hits; with no network, it only notes that it was started. */
  public static final class Dispatcher {
    public boolean started;

    public void b() {
      started = true;
    }
  }
}
