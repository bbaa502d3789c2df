/*
 * Wraps Android support Pools so that acquire never returns null: when the backing pool is empty a
 * factory builds a new object, and release runs a resetter before handing the object back. Objects
 * that implement Poolable get their verifier flag cleared on acquire and set on release, so
 * StateVerifier can report use after release. List pools are synchronized and clear each list on
 * release, while pools of Poolable objects reset nothing beyond the flag.
 */
package com.b.a.j.a;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Factory methods for pools that create new objects on demand when empty. */
public final class FactoryPools {
  private static final String TAG = "FactoryPools";
  private static final int DEFAULT_POOL_SIZE = 20;
  /**
   * Shared no-op resetter; emptyResetter() casts it to any element type, which works because it
   * never touches its argument.
   */
  private static final Resetter<Object> EMPTY_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  /** Implemented by pooled objects that track whether they have been released. */
  public interface Poolable {
    /** Returns the verifier that records the released state of this object. */
    StateVerifier getVerifier();
  }

  /** Creates new objects for a pool. */
  public interface Factory<T> {
    /** Returns a new instance of the object. */
    T create();
  }

  /** Resets an object before it goes back into a pool. */
  public interface Resetter<T> {
    /** Resets the object so it can be re-used. */
    void reset(T object);
  }

  /** Returns an unsynchronized pool holding up to the given number of objects. */
  public static <T extends Poolable> Pools.Pool<T> simple(int size, Factory<T> factory) {
    return build(new Pools.SimplePool<T>(size), factory);
  }

  /** Returns a synchronized pool holding up to the given number of objects. */
  public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, Factory<T> factory) {
    return build(new Pools.SynchronizedPool<T>(size), factory);
  }

  /** Returns a pool of {@link List}s with the default size. */
  public static <T> Pools.Pool<List<T>> threadSafeList() {
    return threadSafeList(DEFAULT_POOL_SIZE);
  }

  /** Returns a pool of {@link List}s that are cleared on release. */
  public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
    // Lists come from new ArrayList and are emptied on release, so a reused list always starts
    // with no elements.
    return build(
        new Pools.SynchronizedPool<List<T>>(size),
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            object.clear();
          }
        });
  }

  private static <T extends Poolable> Pools.Pool<T> build(Pools.Pool<T> pool,
      Factory<T> factory) {
    // Poolable objects need no reset beyond the verifier flag, so they get the shared no-op
    // resetter.
    return build(pool, factory, FactoryPools.<T>emptyResetter());
  }

  private static <T> Pools.Pool<T> build(
      Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> emptyResetter() {
    return (Resetter<T>) EMPTY_RESETTER;
  }

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // An empty backing pool returns null, which is the signal to build a fresh object with the
      // factory.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // Marks the object live again, so its verifier check stops throwing.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setRecycled(false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // The released flag is set before the resetter runs and before the backing pool takes the
      // object; the result is the backing pool's answer, false when it is already full.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getVerifier().setRecycled(true);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  private FactoryPools() { }
}
