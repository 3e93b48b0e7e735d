// Stand-in for the OpenVPN engine (de.blinkt.openvpn), not served here. It builds no tunnel: it reports
// WAIT at once and, a moment later, CONNECTED if the profile is still the connected one, or
// NOPROCESS if the profile is unknown.
package de.blinkt.openvpn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class LaunchVPN extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VpnProfile profile = ProfileManager.get(getIntent().getStringExtra("de.blinkt.openvpn.shortcutProfileUUID"));
        ProfileManager.setConntectedVpnProfile(profile);
        VpnStatus.updateStateString("WAIT", ConnectionStatus.LEVEL_CONNECTING);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (profile == null) VpnStatus.updateStateString("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
            else if (profile == ProfileManager.getLastConnectedVpn())
                VpnStatus.updateStateString("CONNECTED", ConnectionStatus.LEVEL_CONNECTED);
        }, 1000);
        finish();
    }
}
