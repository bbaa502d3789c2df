/*
 * Tracks whether a pooled object has been released so that throwIfRecycled() can throw on use
 * after release; newInstance() picks the variant from a constant flag.
 */
package com.b.a.j.a;

/** Records whether a pooled object has been released, to detect use after release. */
public abstract class StateVerifier {
  private static final boolean DEBUG = false;

  /** Returns a new verifier. */
  public static StateVerifier newInstance() {
    // The flag is false, so only DefaultStateVerifier is ever returned; DebugStateVerifier would
    // also record where the release happened.
    if (DEBUG) {
      return new DebugStateVerifier();
    }
    return new DefaultStateVerifier();
  }

  /** Throws an {@link IllegalStateException} if the object has been released. */
  public abstract void throwIfRecycled();

  /** Updates the released flag. */
  abstract void setRecycled(boolean recycled);

  private StateVerifier() { }

  /** Keeps the point of release as the cause of the exception. */
  private static class DebugStateVerifier extends StateVerifier {
    /**
     * Holds an exception created at release time, so its stack trace shows where release was
     * called; null means live.
     */
    private volatile RuntimeException recycledAtStackTraceException;

    @Override
    public void throwIfRecycled() {
      if (recycledAtStackTraceException != null) {
        throw new IllegalStateException("Already released", recycledAtStackTraceException);
      }
    }

    @Override
    void setRecycled(boolean recycled) {
      if (recycled) {
        recycledAtStackTraceException = new RuntimeException("Released");
      } else {
        recycledAtStackTraceException = null;
      }
    }
  }

  private static class DefaultStateVerifier extends StateVerifier {
    private volatile boolean isReleased;

    @Override
    public void throwIfRecycled() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setRecycled(boolean recycled) {
      isReleased = recycled;
    }
  }
}
