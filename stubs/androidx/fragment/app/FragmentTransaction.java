// Stand-in for androidx FragmentTransaction (not served by a registry): replace puts a fragment in
// place of those in a container view; commit hands the change to the FragmentManager.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    public final FragmentManager fm;
    public final List<Runnable> ops = new ArrayList<>();

    public FragmentTransaction(FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(() -> {
            ViewGroup container = fm.activity.findViewById(containerViewId);
            for (Fragment f : new ArrayList<>(fm.fragments)) {
                if (f.container == container) fm.detach(f);
            }
            fm.attach(container, fragment);
        });
        return this;
    }

    public int commit() {
        fm.run(() -> {
            for (Runnable op : ops) op.run();
        });
        return 0;
    }
}
