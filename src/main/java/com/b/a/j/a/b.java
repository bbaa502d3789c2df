/*
 * Tracks whether a pooled object has been released so that b() can throw on use after release; a()
 * picks the variant from a constant flag.
 */
package com.b.a.j.a;

/** Records whether a pooled object has been released, to detect use after release. */
public abstract class b {
  private static final boolean a = false;

  /** Returns a new verifier. */
  public static b a() {
    // The flag is false, so only b_2 is ever returned; a_2 would also record where the release
    // happened.
    if (a) {
      return new a_2();
    }
    return new b_2();
  }

  /** Throws an {@link IllegalStateException} if the object has been released. */
  public abstract void b();

  /** Updates the released flag. */
  abstract void a(boolean recycled);

  private b() { }

  /** Keeps the point of release as the cause of the exception. */
  private static class a_2 extends b {
    /**
     * Holds an exception created at release time, so its stack trace shows where release was
     * called; null means live.
     */
    private volatile RuntimeException a;

    @Override
    public void b() {
      if (a != null) {
        throw new IllegalStateException("Already released", a);
      }
    }

    @Override
    void a(boolean recycled) {
      if (recycled) {
        a = new RuntimeException("Released");
      } else {
        a = null;
      }
    }
  }

  private static class b_2 extends b {
    private volatile boolean a;

    @Override
    public void b() {
      if (a) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void a(boolean recycled) {
      a = recycled;
    }
  }
}
