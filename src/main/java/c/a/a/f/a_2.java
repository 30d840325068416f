/*
 * Creates four h instances in the nested holder classes c_2, b_2, a_3 and d_2, and publishes the
 * a_3 and b_2 instances as the static fields a and b. The static block reads every holder, which
 * makes each holder class initialise at that point, and passes each value through
 * Objects.requireNonNull. Any throwable goes through ExceptionHelper.wrapOrThrow, so a failure
 * surfaces while a_2 itself is being initialised. The reads run in the order d_2, a_3, b_2,
 * c.a.a.e.g.h.b, c_2, and that fixes the order in which those classes are initialised.
 */
package c.a.a.f;

import c.a.a.b.h;
import c.a.a.e.g.g_2;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

public final class a_2 {
    public static final h a;
    public static final h b;

    public static final class c_2 {
        public static final h a = new c.a.a.e.g.d_2();
    }

    public static final class b_2 {
        public static final h a = new c.a.a.e.g.c_2();
    }

    public static final class a_3 {
        public static final h a = new c.a.a.e.g.a_2();
    }

    public static final class d_2 {
        public static final h a = new g_2();
    }

    static {
        try {
            Objects.requireNonNull(d_2.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        h firstScheduler;
        try {
            firstScheduler = a_3.a;
            Objects.requireNonNull(firstScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        a = firstScheduler;

        h secondScheduler;
        try {
            secondScheduler = b_2.a;
            Objects.requireNonNull(secondScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        b = secondScheduler;

        // Touches the shared instance so that its class is initialised here
        c.a.a.e.g.h instance = c.a.a.e.g.h.b;
        c.a.a.e.g.h sameInstance = c.a.a.e.g.h.b;

        try {
            Objects.requireNonNull(c_2.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
