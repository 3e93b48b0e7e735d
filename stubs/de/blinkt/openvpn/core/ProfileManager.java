// Stand-in for the OpenVPN engine (de.blinkt.openvpn), not served here: the profiles and the connected one.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.HashMap;
import java.util.Map;

public class ProfileManager {
    private static final Map<String, VpnProfile> profiles = new HashMap<>();
    private static VpnProfile connected;

    public static void add(VpnProfile profile) {
        profiles.put(profile.getUUID().toString(), profile);
    }

    public static VpnProfile get(String uuid) {
        return profiles.get(uuid);
    }

    public static void setConntectedVpnProfile(VpnProfile profile) {
        connected = profile;
    }

    public static VpnProfile getLastConnectedVpn() {
        return connected;
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        connected = null;
    }
}
