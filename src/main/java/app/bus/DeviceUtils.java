/*
 * Static helpers for a storage path chosen by Android version, the hardware address of the first
 * non-loopback IPv4 interface as a hex string, a placeholder avatar picked from a hash of an id,
 * and the height of a status-bar spacer view. The methods do not call one another, and only
 * applyStatusBarHeight reads shared state, the static statusBarHeight.
 */
package app.bus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.edu.classroom.medialibrary.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceUtils {

    public static String macAddressCache = "";
    /**
     * Read by applyStatusBarHeight; it holds 0 until something assigns it.
     */
    public static int statusBarHeight;
    public static int screenHeight;

    public static String getStorageDir(Context context) {
        // On API levels above Q (29) the app's own external files subfolder is used; on Q and
        // below, the root of shared external storage.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return context.getExternalFilesDir("wxoa").getAbsolutePath();
        } else {
            return Environment.getExternalStorageDirectory().getPath();
        }
    }

    /**
     * Interfaces are scanned in enumeration order, stopping at the first address that is not
     * loopback and has no colon, which rules out IPv6 text forms. The hardware address of that
     * address's interface is returned as uppercase hex with no separators. Any failure, including
     * no qualifying address or an interface with no hardware address, ends in the empty catch and
     * yields null.
     */
    public static String getMacAddress() {
        String macAddress = null;
        String hexMac = null;
        InetAddress ip = null;
        try {
            try {
                Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
                loop:
                while (netInterfaces.hasMoreElements()) {
                    NetworkInterface ni = netInterfaces.nextElement();
                    Enumeration<InetAddress> addresses = ni.getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        InetAddress address = addresses.nextElement();
                        ip = address;
                        if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(':') == -1) {
                            break loop;
                        }
                        // Cleared so ip ends up null when an interface's last address does not
                        // qualify.
                        ip = null;
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
            byte[] macByte = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < macByte.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                String s = Integer.toHexString(macByte[i] & 0xFF);
                // Pads single hex digits: int 0 plus string "a" concatenates to "0a", so byte 0x0A
                // becomes "0a", and six bytes end up as twelve uppercase hex characters.
                sb.append(s.length() == 1 ? 0 + s : s);
            }
            hexMac = sb.toString();
            hexMac = hexMac.toUpperCase();
            hexMac = hexMac.replace(":", "");
            macAddress = hexMac;
        } catch (Exception e) {

        }
        return macAddress;
    }

    public static Drawable getAvatarDrawable(Context context, String openId) {
        // Maps the id's hash to 0..5, so the same id always gets the same avatar. head_0 is preset
        // because Math.abs of Integer.MIN_VALUE stays negative, giving a code no case matches.
        int code = Math.abs(openId.hashCode()) % 6;
        Drawable d = context.getResources().getDrawable(R.mipmap.head_0);
        switch (code) {
            case 0:
                d = context.getResources().getDrawable(R.mipmap.head_0);
                break;
            case 1:
                d = context.getResources().getDrawable(R.mipmap.head_1);
                break;
            case 2:
                d = context.getResources().getDrawable(R.mipmap.head_2);
                break;
            case 3:
                d = context.getResources().getDrawable(R.mipmap.head_3);
                break;
            case 4:
                d = context.getResources().getDrawable(R.mipmap.head_4);
                break;
            case 5:
                d = context.getResources().getDrawable(R.mipmap.head_5);
                break;
        }
        return d;
    }

    public static void applyStatusBarHeight(View root) {
        if (root != null) {
            View v = root.findViewById(R.id.view_statusbar);
            if (v != null) {
                // The cast needs the spacer's parent to supply MarginLayoutParams; only the height
                // is changed.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                params.height = statusBarHeight;
                v.setLayoutParams(params);
            }
        }
    }
}
