// Stand-in for androidx AppCompatActivity (not served by a registry): a FragmentActivity, nothing more.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
