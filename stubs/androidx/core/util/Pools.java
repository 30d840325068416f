// Stand-in for androidx Pools (core, not served by a registry), which Glide keeps its request objects in:
// a fixed-size stack of free instances.
package androidx.core.util;

public final class Pools {

    public interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }

    public static class SimplePool<T> implements Pool<T> {
        public final Object[] pool;
        public int size;

        public SimplePool(int maxPoolSize) {
            // A size of 0 or less is not refused up front, unlike androidx, which throws
            // IllegalArgumentException.
            pool = new Object[maxPoolSize];
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (size == 0) return null;
            T instance = (T) pool[--size];
            pool[size] = null;
            return instance;
        }

        @Override
        public boolean release(T instance) {
            for (int i = 0; i < size; i++) {
                if (pool[i] == instance) throw new IllegalStateException("Already in the pool!");
            }
            if (size == pool.length) return false;
            pool[size++] = instance;
            return true;
        }
    }

    public static class SynchronizedPool<T> extends SimplePool<T> {
        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public synchronized T acquire() {
            return super.acquire();
        }

        @Override
        public synchronized boolean release(T instance) {
            return super.release(instance);
        }
    }
}
