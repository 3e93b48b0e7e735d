// Stand-in for the OpenVPN engine (de.blinkt.openvpn), not served here: a server's profile.
package de.blinkt.openvpn;

import java.util.UUID;

public class VpnProfile {
    private final UUID uuid = UUID.randomUUID();

    public UUID getUUID() {
        return uuid;
    }
}
