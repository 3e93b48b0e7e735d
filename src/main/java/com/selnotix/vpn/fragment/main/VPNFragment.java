/*
 * Ties a screen to the OpenVPN core. While resumed, it stays bound to OpenVPNService and
 * registered for state and byte-count events, and it releases both in onPause. Subclasses override
 * updateState and updateByteCount to draw the screen, call connect to launch a profile through
 * LaunchVPN, call disconnect to stop it through the bound service, and use getSpeed to format
 * rates.
 */
package com.selnotix.vpn.fragment.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.selnotix.vpn.fragment.BaseFragment;
import com.selnotix.vpn.gson.Server;
import com.selnotix.vpn.util.Speed;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.api.AppRestrictions;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class VPNFragment extends BaseFragment implements VpnStatus.StateListener, VpnStatus.ByteCountListener {
    private IOpenVPNServiceInternal openVPNService;
    /**
     * These are binary multiples: 1024, 1048576, 1073741824 and 1099511627776 bytes.
     */
    private final long kilobyte = 1024,
            megabyte = kilobyte * kilobyte,
            gigabyte = megabyte * kilobyte,
            terabyte = gigabyte * kilobyte;

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(mainActivity, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // BIND_AUTO_CREATE starts the service if needed; openVPNService is filled in only once
        // onServiceConnected runs.
        mainActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        VpnStatus.addStateListener(this);
        VpnStatus.addByteCountListener(this);
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent Intent) {

    }

    @Override
    public void setConnectedVPN(String uuid) {

    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {

    }

    @Override
    public void onPause() {
        super.onPause();
        VpnStatus.removeByteCountListener(this);
        VpnStatus.removeStateListener(this);
        mainActivity.unbindService(serviceConnection);
    }

    protected void connect(Server server) {
        VpnProfile vpnProfile = AppRestrictions.getInstance(mainActivity).createVpnProfile(mainActivity, server);
        // Without a profile, nothing is launched and the caller gets no signal.
        if (vpnProfile == null) return;
        Intent vpnConnectIntent = new Intent(getActivity(), LaunchVPN.class);
        // LaunchVPN finds the profile by this UUID and handles the system VPN permission before
        // starting it.
        vpnConnectIntent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", vpnProfile.getUUID().toString());
        vpnConnectIntent.setAction(Intent.ACTION_MAIN);
        startActivity(vpnConnectIntent);
    }

    protected void disconnect() {
        ProfileManager.setConntectedVpnProfileDisconnected(mainActivity);
        // Before the service is bound, only the profile is marked disconnected and the tunnel is
        // not asked to stop.
        if (openVPNService != null) try {
            openVPNService.stopVPN(false);
        } catch (RemoteException e) {
            VpnStatus.logException(e);
        }
    }

    protected Speed getSpeed(long bytes) {
        // Integer division truncates; for example, 1536 gives 1 KB/S and 5242880 gives 5 MB/S.
        if (bytes >= 0 && bytes < kilobyte) return new Speed(bytes, "B/S");
        if (bytes >= kilobyte && bytes < megabyte)
            return new Speed(bytes / kilobyte, "KB/S");
        if (bytes >= megabyte && bytes < gigabyte)
            return new Speed(bytes / megabyte, "MB/S");
        if (bytes >= gigabyte && bytes < terabyte)
            return new Speed(bytes / gigabyte, "GB/S");
        if (bytes >= terabyte) return new Speed(bytes / terabyte, "TB/S");
        // Reached only for negative counts, which show as 0 B/S.
        return new Speed(0, "B/S");
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is wrapped so disconnect can call stopVPN on the service.
            openVPNService = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            openVPNService = null;
        }
    };
}
