package c.d.a.t.m;

import android.util.Log;

/**
 * Helper class for creating pools whose new objects come from a factory.
 */
public final class a_2 {
    /**
     * A resetter that does nothing.
     */
    public static final e_2<Object> a = new e_2<Object>() {
        @Override
        public void a(Object object) {
            // Do nothing.
        }
    };

    /**
     * Returns a new pool, creating a new instance if no object is available for reuse.
     *
     * @param maxPoolSize The maximum number of available instances in this pool.
     * @param factory     A factory that creates the shared instances.
     */
    @SuppressWarnings("unchecked")
    public static <T extends d_2> b.i.i.c_2<T> a(int maxPoolSize, b_2<T> factory) {
        // Every pool built here shares the no-op resetter, so released objects keep their state
        // until they are taken again.
        final b.i.i.e_2<T> pool = new b.i.i.e_2<>(maxPoolSize);
        // The unchecked cast works for any T because the shared resetter never touches its
        // argument.
        final e_2<T> resetter = (e_2<T>) (e_2<?>) a;
        return new c_2<>(pool, factory, resetter);
    }

    /**
     * A pool that creates new instances with a factory when it is empty.
     */
    public static final class c_2<T> implements b.i.i.c_2<T> {

        // The actual pool.
        public final b.i.i.c_2<T> c_4;

        // The factory for creating new instances.
        public final b_2<T> a;

        // The resetter for released instances.
        public final e_2<T> b;

        public c_2(
                b.i.i.c_2<T> pool, b_2<T> factory,
                e_2<T> resetter) {
            this.c_4 = pool;
            this.a = factory;
            this.b = resetter;
        }

        /**
         * The in-pool flag is written before the object is offered to the backing pool, so it
         * stays true even when that pool returns false.
         */
        @Override
        public boolean a(T instance) {
            // Mark the object as being back in the pool.
            if (instance instanceof d_2) {
                ((c.d.a.t.m.d_2.b_2) ((d_2) instance).b()).a = true;
            }
            b.a(instance);
            return c_4.a(instance);
        }

        /**
         * A pooled instance is reused when one is available; otherwise the factory makes one, so
         * null comes back only if the factory returns null.
         */
        @Override
        public T b() {
            T instance = c_4.b();
            if (instance == null) {
                instance = a.a();
                // The isLoggable check avoids building the message unless verbose logging is on
                // for the FactoryPools tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }

            // Mark the object as taken out of the pool.
            if (instance instanceof d_2) {
                ((c.d.a.t.m.d_2.b_2) ((d_2) instance).b()).a = false;
            }

            return instance;
        }
    }

    /**
     * Interface for objects that can be pooled.
     */
    public interface d_2 {

        /**
         * Returns the object that tracks whether this object is in the pool.
         */
        c.d.a.t.m.d_2 b();
    }

    /**
     * Interface for resetting an object when it is released to the pool.
     *
     * @param <T> The type of the objects pooled.
     */
    public interface e_2<T> {
        /**
         * Resets the received object.
         *
         * @param object The object to reset.
         */
        void a(T object);
    }

    /**
     * Interface for creating instances.
     *
     * @param <T> The type of the objects pooled.
     */
    public interface b_2<T> {
        /**
         * Creates a new instance.
         *
         * @return The new instance.
         */
        T a();
    }
}
