// Stand-in for androidx FragmentActivity (not served by a registry): an Activity that drives its
// FragmentManager's fragments through its own lifecycle and routes their activity results.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

public class FragmentActivity extends Activity {
    public final FragmentManager fm = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fm;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fm.start();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fm.setResumed(true);
    }

    @Override
    protected void onPause() {
        fm.setResumed(false);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fm.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fm.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < fm.fragments.size()) {
            fm.fragments.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
