// Stand-in for the OpenVPN engine (de.blinkt.openvpn), not served here.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED, LEVEL_CONNECTING, LEVEL_NOTCONNECTED
}
