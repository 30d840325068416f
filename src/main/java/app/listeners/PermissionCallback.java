/*
 * Reacts to the outcome of a permission request from the about-us screen: when granted it opens an
 * UpdateDialog built from the activity's apkInfo with the app icon set, and when denied it only
 * logs how many permissions were refused.
 */
package app.listeners;

import android.util.Log;

import app.dialog2.UpdateDialog;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AboutUsActivity;

public class PermissionCallback implements com.github.dfqin.grantor.PermissionListener {
    public final AboutUsActivity activity;
    
    public PermissionCallback(AboutUsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void permissionGranted(String[] permissions) {
        Log.e(this.activity.tag, "permissionGranted == " + permissions);
        
        UpdateDialog updateDialog = new UpdateDialog(this.activity.context,
                this.activity.apkInfo,
                R.layout.dialog_update,
                false);
        updateDialog.appIconView.setImageResource(R.drawable.app_icon);
        updateDialog.show();
    }
    
    @Override
    public void permissionDenied(String[] permissions) {
        Log.e(this.activity.tag, "permissionDenied == " + permissions.length);
    }
}
