// Stand-in for the MLwifi library's MLwifi (written from this app's calls): the phone's Wi-Fi state
// read from the ConnectivityManager.
package wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;

public class MLwifi {

    /** True when the active network is a connected Wi-Fi network. */
    @SuppressWarnings("deprecation")
    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        Network active = cm.getActiveNetwork();
        NetworkCapabilities caps = active == null ? null : cm.getNetworkCapabilities(active);
        if (caps != null)
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
