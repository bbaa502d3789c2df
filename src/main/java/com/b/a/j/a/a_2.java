/*
 * Wraps Android support Pools so that acquire never returns null: when the backing pool is empty a
 * factory builds a new object, and release runs a resetter before handing the object back. Objects
 * that implement c get their verifier flag cleared on acquire and set on release, so b can report
 * use after release. List pools are synchronized and clear each list on release, while pools of c
 * objects reset nothing beyond the flag.
 */
package com.b.a.j.a;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Factory methods for pools that create new objects on demand when empty. */
public final class a_2 {
  private static final String a = "FactoryPools";
  private static final int b = 20;
  /**
   * Shared no-op resetter; b() casts it to any element type, which works because it never touches
   * its argument.
   */
  private static final d<Object> c =
      new d<Object>() {
        @Override
        public void a(Object object) {
          // Do nothing.
        }
      };

  /** Implemented by pooled objects that track whether they have been released. */
  public interface c {
    /** Returns the verifier that records the released state of this object. */
    com.b.a.j.a.b c_();
  }

  /** Creates new objects for a pool. */
  public interface a_3<T> {
    /** Returns a new instance of the object. */
    T b();
  }

  /** Resets an object before it goes back into a pool. */
  public interface d<T> {
    /** Resets the object so it can be re-used. */
    void a(T object);
  }

  /** Returns an unsynchronized pool holding up to the given number of objects. */
  public static <T extends c> Pools.Pool<T> a(int size, a_3<T> factory) {
    return a(new Pools.SimplePool<T>(size), factory);
  }

  /** Returns a synchronized pool holding up to the given number of objects. */
  public static <T extends c> Pools.Pool<T> b(int size, a_3<T> factory) {
    return a(new Pools.SynchronizedPool<T>(size), factory);
  }

  /** Returns a pool of {@link List}s with the default size. */
  public static <T> Pools.Pool<List<T>> a() {
    return a(b);
  }

  /** Returns a pool of {@link List}s that are cleared on release. */
  public static <T> Pools.Pool<List<T>> a(int size) {
    // Lists come from new ArrayList and are emptied on release, so a reused list always starts
    // with no elements.
    return a(
        new Pools.SynchronizedPool<List<T>>(size),
        new a_3<List<T>>() {
          @Override
          public List<T> b() {
            return new ArrayList<>();
          }
        },
        new d<List<T>>() {
          @Override
          public void a(List<T> object) {
            object.clear();
          }
        });
  }

  private static <T extends c> Pools.Pool<T> a(Pools.Pool<T> pool,
      a_3<T> factory) {
    // Objects of type c need no reset beyond the verifier flag, so they get the shared no-op
    // resetter.
    return a(pool, factory, a_2.<T>b());
  }

  private static <T> Pools.Pool<T> a(
      Pools.Pool<T> pool, a_3<T> factory, d<T> resetter) {
    return new b<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> d<T> b() {
    return (d<T>) c;
  }

  private static final class b<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> c;
    private final a_3<T> a;
    private final d<T> b;

    b(Pools.Pool<T> pool, a_3<T> factory, d<T> resetter) {
      c = pool;
      a = factory;
      b = resetter;
    }

    @Override
    public T acquire() {
      // An empty backing pool returns null, which is the signal to build a fresh object with the
      // factory.
      T result = c.acquire();
      if (result == null) {
        result = a.b();
        if (Log.isLoggable(a_2.a, Log.VERBOSE)) {
          Log.v(a_2.a, "Created new " + result.getClass());
        }
      }
      // Marks the object live again, so its verifier check stops throwing.
      if (result instanceof c) {
        ((c) result).c_().a(false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // The released flag is set before the resetter runs and before the backing pool takes the
      // object; the result is the backing pool's answer, false when it is already full.
      if (instance instanceof c) {
        ((c) instance).c_().a(true);
      }
      b.a(instance);
      return c.release(instance);
    }
  }

  private a_2() { }
}
