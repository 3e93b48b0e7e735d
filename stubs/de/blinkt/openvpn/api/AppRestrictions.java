// Stand-in for the OpenVPN engine (de.blinkt.openvpn), not served here: builds a server's profile.
package de.blinkt.openvpn.api;

import android.content.Context;

import com.selnotix.vpn.gson.Server;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;

public class AppRestrictions {
    public static AppRestrictions getInstance(Context context) {
        return new AppRestrictions();
    }

    public VpnProfile createVpnProfile(Context context, Server server) {
        if (server.getHostname() == null || server.getHostname().isEmpty()) return null;
        VpnProfile profile = new VpnProfile();
        ProfileManager.add(profile);
        return profile;
    }
}
