/*
 * Wraps the downstream b_2 held in c so that onSubscribe, onNext, onError and onComplete reach it
 * one at a time, even when they are called from several threads. A caller that finds d set,
 * meaning another call is delivering, appends its notification to the segmented queue e under the
 * lock and returns. The delivering thread then calls d(), which drains e batch by batch until it
 * finds it empty and clears d. f marks a terminal event; once it is set, later notifications are
 * dropped, or disposed in the case of a disposable.
 */
package c.a.a.g;

import app.utils.r;

import c.a.a.b.g_2;
import c.a.a.d.d_2;

import io.reactivex.rxjava3.internal.util.NotificationLite;

public final class a_2 extends b_2 implements d_2 {

    /**
     * Downstream that receives every notification; c(...) also hands subscribing observers
     * straight to c.b.
     */
    public final b_2 c;

    /**
     * True while some thread is delivering to c. It is read and written only under the lock, and
     * d() clears it when it finds no queued notifications.
     */
    public boolean d;
    /**
     * Notifications queued by callers that found d set. d() takes the whole queue and sets e to
     * null under the lock, then replays it outside the lock.
     */
    public c.a.a.e.i.a_2<Object> e;

    /**
     * Set once a terminal event arrives. It is read without the lock as a fast path and checked
     * again inside the lock, because another thread may set it between the two reads.
     */
    public volatile boolean f;

    public a_2(b_2 downstream) {
        this.c = downstream;
    }

    @Override
    public void c(g_2 observer) {
        c.b(observer);
    }

    @Override
    public boolean a(Object o) {
        return NotificationLite.acceptFull(o, c);
    }

    @Override
    public void onSubscribe(c.a.a.c.b_2 disposable) {
        boolean cancel = true;
        if (!f) {
            synchronized (this) {
                if (!f) {
                    // Another thread is delivering, so the disposable is queued and reaches
                    // c.onSubscribe when d() replays it.
                    if (d) {
                        c.a.a.e.i.a_2<Object> q = e;
                        if (q == null) {
                            q = new c.a.a.e.i.a_2<>(4);
                            e = q;
                        }
                        q.a(NotificationLite.disposable(disposable));
                        return;
                    }
                    d = true;
                    cancel = false;
                }
            }
        }

        // cancel stays true only when f was already set, so a disposable that arrives after
        // termination is disposed instead of passed on.
        if (cancel) {
            disposable.dispose();
        } else {
            c.onSubscribe(disposable);
            d();
        }
    }

    @Override
    public void onNext(Object t) {
        if (f) {
            return;
        }
        synchronized (this) {
            if (f) {
                return;
            }
            if (d) {
                c.a.a.e.i.a_2<Object> q = e;
                if (q == null) {
                    q = new c.a.a.e.i.a_2<>(4);
                    e = q;
                }
                q.a(NotificationLite.next(t));
                return;
            }

            d = true;
        }

        c.onNext(t);

        d();
    }

    @Override
    public void onError(Throwable t) {
        if (f) {
            r.G(t);
            return;
        }
        boolean report;
        synchronized (this) {
            if (f) {
                report = true;
            } else {
                f = true;
                if (d) {
                    c.a.a.e.i.a_2<Object> q = e;
                    if (q == null) {
                        q = new c.a.a.e.i.a_2<>(4);
                        e = q;
                    }
                    // The error is written into the first slot of the head segment instead of
                    // being appended, taking the place of whatever item that slot held. As a
                    // result d() meets it before the other queued items, and because acceptFull
                    // returns true for it, replay of that batch stops there.
                    q.a[0] = NotificationLite.error(t);
                    return;
                }

                d = true;
                report = false;
            }
        }
        if (report) {
            r.G(t);
        } else {
            c.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (f) {
            return;
        }
        synchronized (this) {
            if (f) {
                return;
            }
            f = true;

            if (d) {
                c.a.a.e.i.a_2<Object> q = e;
                if (q == null) {
                    q = new c.a.a.e.i.a_2<>(4);
                    e = q;
                }
                q.a(NotificationLite.complete());
                return;
            }
            d = true;
        }

        c.onComplete();
    }

    // Replays the queued notifications until nothing is left to emit
    public void d() {
        outer:
        for (;;) {
            c.a.a.e.i.a_2<Object> q;
            synchronized (this) {
                q = e;
                if (q == null) {
                    d = false;
                    return;
                }
                e = null;
            }

            // Each segment holds 4 items, the last slot links to the next segment
            for (Object[] buffer = q.a; buffer != null; buffer = (Object[]) buffer[4]) {
                for (int i = 0; i < 4; i++) {
                    Object o = buffer[i];
                    if (o == null) {
                        break;
                    }
                    // acceptFull returns true for a terminal notification. The rest of the batch
                    // is then skipped and the loop goes back for a newer queue, which is empty
                    // after termination because no method enqueues once f is set, so d ends up
                    // false.
                    if (NotificationLite.acceptFull(o, c)) {
                        continue outer;
                    }
                }
            }
        }
    }
}
