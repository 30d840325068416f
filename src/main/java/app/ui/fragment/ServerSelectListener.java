/*
 * Switches the HTTP base URL when the login screen's server spinner changes. It ignores a
 * selection equal to the login fragment's stored serverIndex, otherwise stores the new index. It
 * then sets an empty base URL for position 0 and a fixed server address for any other position.
 */
package app.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.config.HttpApi;

public class ServerSelectListener implements AdapterView.OnItemSelectedListener {
    public final LoginFragment owner;

    public ServerSelectListener(LoginFragment v) {
        owner = v;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedServerName = (String) owner.serverSpinner.getItemAtPosition(position);
        // The first (initial) selection keeps the base URL set at start (e.g. the private address)
        if (position == owner.serverIndex) return;
        owner.serverIndex = position;
        Log.e("LoginFragment", "onItemSelected == "+position);
        if (position==0){
            HttpApi.setBaseUrl("");
        }else{
            HttpApi.setBaseUrl("http://203.0.113.10:81");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
