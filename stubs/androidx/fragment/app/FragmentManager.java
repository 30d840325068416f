// Stand-in for androidx FragmentManager (not served by a registry): holds the activity's
// fragments. Changes made before the activity's onStart wait for it, later ones run at once.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final FragmentActivity activity;
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<Runnable> pending = new ArrayList<>();
    public boolean started, resumed;

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public void run(Runnable change) {
        if (started) change.run();
        else pending.add(change);
    }

    // Used by ViewPager2 for its page containers.
    public void add(ViewGroup container, Fragment fragment) {
        run(() -> attach(container, fragment));
    }

    public void remove(Fragment fragment) {
        run(() -> detach(fragment));
    }

    void attach(ViewGroup container, Fragment f) {
        f.host = activity;
        f.container = container;
        fragments.add(f);
        f.onCreate(null);
        f.view = f.onCreateView(activity.getLayoutInflater(), container, null);
        if (f.view != null) container.addView(f.view);
        update(f);
    }

    void detach(Fragment f) {
        if (!fragments.remove(f)) return;
        f.resumed = false;
        if (f.view != null) f.container.removeView(f.view);
        if (started) f.onStop();
        f.onDestroy();
        f.host = null;
        f.view = null;
    }

    // Resumes an added, active fragment while the activity is resumed; marks any other paused.
    public void update(Fragment f) {
        boolean resume = resumed && !f.inactive && fragments.contains(f);
        if (resume && !f.resumed) {
            f.resumed = true;
            f.onResume();
        } else if (!resume) {
            f.resumed = false;
        }
    }

    void start() {
        started = true;
        while (!pending.isEmpty()) pending.remove(0).run();
    }

    void setResumed(boolean value) {
        resumed = value;
        for (Fragment f : new ArrayList<>(fragments)) update(f);
    }

    void stop() {
        started = false;
        for (Fragment f : new ArrayList<>(fragments)) f.onStop();
    }

    void destroy() {
        for (Fragment f : new ArrayList<>(fragments)) detach(f);
    }
}
