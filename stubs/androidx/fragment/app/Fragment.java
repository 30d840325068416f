// Stand-in for androidx Fragment (not served by a registry): FragmentManager attaches it to its
// activity, calls onCreate / onCreateView / onResume / onStop / onDestroy and holds its view.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public FragmentActivity host;
    public Bundle arguments;
    public ViewGroup container;
    public View view;
    // resumed: onResume ran and no pause since; inactive: a ViewPager2 page that is not shown
    public boolean resumed, inactive;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public String getString(int resId) {
        return host.getString(resId);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    // The activity sees the request code with this fragment's index + 1 in the upper 16 bits and
    // hands the result back here.
    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, ((host.fm.fragments.indexOf(this) + 1) << 16) + (requestCode & 0xffff));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
