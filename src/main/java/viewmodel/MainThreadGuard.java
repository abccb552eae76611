/*
 * Allows dispatch only on Android's main thread: it caches the main looper's thread in
 * AdController.mainThread on first use and throws IllegalStateException when called from any other
 * thread.
 */
package viewmodel;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import ads.AdController;

public final class MainThreadGuard {
  public final void dispatch() {
    // Filled once; every later call compares against the cached thread.
    if (AdController.mainThread == null) {
      AdController.mainThread = Looper.getMainLooper().getThread();
    }
    Thread mainThread = AdController.mainThread;
    if (Thread.currentThread() != mainThread) {

      throw new IllegalStateException("Must be called on the Main thread.");
    } else {
      Iterator iterator = this.listeners.iterator();
      if (iterator.hasNext()) {
        android.support.v4.media.session.a_2.y(iterator.next());
        throw null;
      }
    }
  }

  public MainThreadGuard() {
    // The set starts empty here.
    this.listeners = new HashSet<>();
  }

  public final HashSet listeners;
}
