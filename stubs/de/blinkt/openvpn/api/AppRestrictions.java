/*
 * Stand-in for the OpenVPN engine (de.blinkt.openvpn), which is not served here: builds a server's
 * profile and keeps it in ProfileManager.
 */
package de.blinkt.openvpn.api;

import android.content.Context;

import com.selnotix.vpn.gson.Server;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;

public class AppRestrictions {
    private static AppRestrictions instance;

    public static AppRestrictions getInstance(Context context) {
        if (instance == null) instance = new AppRestrictions();
        return instance;
    }

    /**
     * Null when the server has no host name.
     */
    public VpnProfile createVpnProfile(Context context, Server server) {
        if (server.getHostname() == null || server.getHostname().isEmpty()) return null;
        VpnProfile profile = new VpnProfile(server.getHostname());
        ProfileManager.add(profile);
        return profile;
    }
}
