/*
 * Stand-in for the OpenVPN engine (de.blinkt.openvpn), which is not served here: the profile of
 * one server.
 */
package de.blinkt.openvpn;

import java.util.UUID;

public class VpnProfile {
    private final UUID uuid = UUID.randomUUID();
    private final String serverName;

    public VpnProfile(String serverName) {
        this.serverName = serverName;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getServerName() {
        return serverName;
    }
}
