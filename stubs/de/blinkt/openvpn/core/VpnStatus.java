// Stand-in for the OpenVPN engine (de.blinkt.openvpn), not served here: the state and byte counts it
// reports, and their listeners.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class VpnStatus {
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent Intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<StateListener> stateListeners = new ArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new ArrayList<>();
    private static String lastState = "NOPROCESS";
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long lastIn, lastOut;

    public static void addStateListener(StateListener listener) {
        stateListeners.add(listener);
        listener.updateState(lastState, "", 0, lastLevel, null);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static void updateStateString(String state, ConnectionStatus level) {
        lastState = state;
        lastLevel = level;
        // In this stub, listeners always get an empty log message and resource id 0, while the
        // OpenVPN engine passes the string resource for the state's localized name.
        for (StateListener listener : new ArrayList<>(stateListeners)) listener.updateState(state, "", 0, level, null);
    }

    public static void updateByteCount(long in, long out) {
        long diffIn = in - lastIn, diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : byteCountListeners) listener.updateByteCount(in, out, diffIn, diffOut);
    }

    public static void logException(Exception e) {
        Log.e("VpnStatus", "", e);
    }
}
