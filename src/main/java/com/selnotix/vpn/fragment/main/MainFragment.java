/*
 * Drives the main VPN screen: it restores the chosen server group from preferences, starts or
 * stops the tunnel through the connect and disconnect methods inherited from VPNFragment, and
 * redraws status, IP, speeds, ads and the countdown as state callbacks arrive. connectThis and
 * disconnectThis set one-shot flags that updateState consumes on the next CONNECTED or NOPROCESS,
 * either to show an interstitial or to tell a user stop from a failed attempt. For users without a
 * subscription, the remaining time lives in the AVAILABLE_MILLISECONDS preference. The countdown
 * started on CONNECTED writes it every second, and a rewarded ad adds to it.
 */
package com.selnotix.vpn.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.selnotix.vpn.AdMobActivity;
import com.selnotix.vpn.R;
import com.selnotix.vpn.fragment.premium.GetPremiumFragment;
import com.selnotix.vpn.fragment.privacy.PrivacyPolicyFragment;
import com.selnotix.vpn.fragment.servers.ServersFragment;
import com.selnotix.vpn.gson.Server;
import com.selnotix.vpn.gson.ServersGroup;
import com.selnotix.vpn.util.PrefsUtils;
import com.selnotix.vpn.util.Speed;
import com.selnotix.vpn.util.TimeLeft;
import com.selnotix.vpn.util.Utils;
import com.google.android.gms.ads.AdSize;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.Random;

public class MainFragment extends VPNFragment {
    private LottieAnimationView watchAd;
    private FrameLayout connection;
    private ImageView statusIcon;
    private TextView statusText, statusDescriptionText, timeLeft, yourIp, ip;
    private LinearLayout speedsLayout, serverItem;
    private TextView downloadSpeed, downloadUnit, uploadSpeed, uploadUnit;
    private FrameLayout bannerContainer;

    /**
     * connectedServer and connectedServersGroup are set only in connectThis and never cleared, so
     * after a disconnect they still name the last group and server used.
     */
    private Server connectedServer;
    private ServersGroup selectedServersGroup, connectedServersGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.a1_fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A group is matched by the UUID of its first server, so every group needs at least one
        // server; if several match, the last one wins, and if none match (as on the first start)
        // the first group stays selected.
        selectedServersGroup = mainActivity.getServersGroups().get(0);
        for (ServersGroup serversGroup : mainActivity.getServersGroups()) {
            if (PrefsUtils.getString(mainActivity, PrefsUtils.Key.SELECTED_UUID.name(), "").equals(serversGroup.getServers().get(0).getUuid()))
                selectedServersGroup = serversGroup;
        }

        // connectedServersGroup is set only by connectThis, so this reconnect runs only when this
        // same fragment instance connected earlier and its view is rebuilt after another group was
        // picked.
        if (VpnStatus.isVPNActive() && selectedServersGroup != null && connectedServersGroup != null && !selectedServersGroup.equals(connectedServersGroup)) {
            // disconnectThis sets disconnectedByUser, so the NOPROCESS from dropping the old
            // tunnel shows the start state rather than the error screen before the new connection
            // starts.
            disconnectThis();
            connectThis();
        }

        watchAd = view.findViewById(R.id.watchAd);
        watchAd.setOnClickListener(view1 -> {
            // Disabled until the ad closes, so repeated taps cannot request several rewarded ads
            // at once.
            watchAd.setEnabled(false);
            mainActivity.showRewardedAd(new AdMobActivity.OnAdAction() {
                @Override
                public void onAdClosed() {
                    watchAd.setEnabled(true);
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onRewarded() {
                    // An unset preference counts as 3600000 ms (one hour), and each reward adds
                    // 3540000 ms (59 minutes); for example, 0 left becomes 3540000.
                    long availableMilliseconds = PrefsUtils.getLong(mainActivity, PrefsUtils.Key.AVAILABLE_MILLISECONDS.name(), 3600000);
                    PrefsUtils.putLong(mainActivity, PrefsUtils.Key.AVAILABLE_MILLISECONDS.name(), availableMilliseconds + 3540000);
                    // A visible label means a countdown is running, and its next tick would
                    // overwrite the new total, so the timer is restarted from the stored value.
                    if (timeLeft.getVisibility() == View.VISIBLE) startTimer();
                }
            });
        });
        connection = view.findViewById(R.id.connection);
        connection.setOnClickListener(view1 -> {
            // VpnStatus.isVPNActive alone picks the action, so a tap while connecting also
            // disconnects.
            if (!VpnStatus.isVPNActive()) connectThis();
            else disconnectThis();
        });
        statusIcon = view.findViewById(R.id.statusIcon);
        statusText = view.findViewById(R.id.statusText);
        statusDescriptionText = view.findViewById(R.id.statusDescriptionText);
        timeLeft = view.findViewById(R.id.timeLeft);
        yourIp = view.findViewById(R.id.yourIp);
        ip = view.findViewById(R.id.ip);
        speedsLayout = view.findViewById(R.id.speedsLayout);
        downloadSpeed = view.findViewById(R.id.downloadSpeed);
        downloadUnit = view.findViewById(R.id.downloadUnit);
        uploadSpeed = view.findViewById(R.id.uploadSpeed);
        uploadUnit = view.findViewById(R.id.uploadUnit);
        serverItem = view.findViewById(R.id.serverItem);
        serverItem.setOnClickListener(view1 -> mainActivity.setNewFragment(new ServersFragment(), true, true));

        ((ImageView) view.findViewById(R.id.flag)).setImageResource(selectedServersGroup.getFlagId());
        ((TextView) view.findViewById(R.id.name)).setText(selectedServersGroup.getName());
        ((TextView) view.findViewById(R.id.availableServers)).setText(mainActivity.getString(R.string.a1_serversAvailable, selectedServersGroup.getSize() > 0 ? selectedServersGroup.getSize() : selectedServersGroup.getServers().size()));
        ((ImageView) view.findViewById(R.id.rightIcon)).setImageResource(selectedServersGroup.isPremium() ? R.drawable.a1_ic_premium_gold : R.drawable.a1_ic_right);
        LinearLayout getPremium = view.findViewById(R.id.getPremium);
        getPremium.setOnClickListener(view1 -> openGetPremium());
        if (PrefsUtils.getBoolean(mainActivity, PrefsUtils.Key.IS_SUBSCRIBED.name(), false))
            getPremium.setVisibility(View.GONE);
        view.findViewById(R.id.termsAndPrivacy).setOnClickListener(view1 -> mainActivity.setNewFragment(new PrivacyPolicyFragment(), true, true));

        // Left empty here; updateState adds the banner when disconnected or connecting and removes
        // it once connected.
        bannerContainer = view.findViewById(R.id.bannerContainer);

    }

    /**
     * Each of the ad flags is set once and cleared by the first place that shows the ad, so one
     * action gives at most one interstitial.
     */
    private boolean showAdOnConnected, showAdOnDisconnected, showAdOnResume, disconnectedByUser;

    /**
     * This marks the next NOPROCESS as a user action, so updateState shows the start state, not the
     * error screen.
     */
    private void disconnectThis() {
        showAdOnDisconnected = true;
        disconnectedByUser = true;
        disconnect();
    }

    private void connectThis() {
        // Without time left nothing is started, and only a toast explains why.
        if (Utils.hasAvailableTime(mainActivity)) {
            // Premium groups redirect non-subscribers to the premium screen instead of connecting.
            if (selectedServersGroup.isPremium() && !PrefsUtils.getBoolean(mainActivity, PrefsUtils.Key.IS_SUBSCRIBED.name(), false)) {
                openGetPremium();
                Toast.makeText(mainActivity, "This server available only for premium users", Toast.LENGTH_SHORT).show();
            } else {
                showAdOnConnected = true;
                connectedServersGroup = selectedServersGroup;
                // A random server of the group is used on each connect; an empty server list makes
                // nextInt throw IllegalArgumentException.
                connectedServer = connectedServersGroup.getServers().get(new Random().nextInt(selectedServersGroup.getServers().size()));
                connect(connectedServer);
                // The event label joins the group name and host with an underscore, such as
                // "Germany_host1".
                Utils.sendConversion(mainActivity, "connect", connectedServersGroup.getName() + "_" + connectedServer.getHostname());
            }
        } else {
            Toast.makeText(mainActivity, "No available minutes left", Toast.LENGTH_SHORT).show();
        }
    }

    private CountDownTimer timer;

    private void startTimer() {
        // Any running timer is cancelled first, so two countdowns never write the preference at
        // once.
        stopTimer();

        // Subscribers get no countdown, and the label stays hidden from the stopTimer call above.
        if (PrefsUtils.getBoolean(mainActivity, PrefsUtils.Key.IS_SUBSCRIBED.name(), false))
            return;

        long availableMilliseconds = PrefsUtils.getLong(mainActivity, PrefsUtils.Key.AVAILABLE_MILLISECONDS.name(), 3600000);

        // Only exactly 0 is treated as used up here; onFinish stores that value.
        if (availableMilliseconds == 0) {
            showTimeOver();
            return;
        }

        // The label is shown before the first tick fills it in, one second later.
        timeLeft.setVisibility(View.VISIBLE);

        // The timer ticks every second, updates the label and stores the time left in
        // AVAILABLE_MILLISECONDS, 0 when it ends.
        timer = new CountDownTimer(availableMilliseconds, 1000) {
            public void onTick(long millisUntilFinished) {
                PrefsUtils.putLong(mainActivity, PrefsUtils.Key.AVAILABLE_MILLISECONDS.name(), millisUntilFinished);
                setTimeLeftText(new TimeLeft(millisUntilFinished));
            }

            public void onFinish() {
                PrefsUtils.putLong(mainActivity, PrefsUtils.Key.AVAILABLE_MILLISECONDS.name(), 0);
                showTimeOver();
            }
        }.start();
    }

    private void stopTimer() {
        // Hiding the label is also the signal the reward handler checks to decide whether a
        // countdown must restart.
        timeLeft.setVisibility(View.INVISIBLE);
        if (timer != null) timer.cancel();
    }

    private void showTimeOver() {
        // The label is set to 0:0:0 while hidden; it shows again only when startTimer runs with
        // time left.
        stopTimer();
        setTimeLeftText(new TimeLeft(0));
    }

    private void setTimeLeftText(TimeLeft timeLeft) {
        // getString needs the fragment attached to a context, so a tick arriving after detach is
        // caught here instead of crashing the timer.
        try {
            this.timeLeft.setText(getString(R.string.a1_timeLeft, timeLeft.getHoursLeft(), timeLeft.getMinutesLeft(), timeLeft.getSecondsLeft()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set on every stop, so coming back from the background or from another activity (such as
        // the VPN launcher) shows an interstitial in onResume.
        showAdOnResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showAdOnResume) {
            showAdOnResume = false;
            mainActivity.showInterstitialAd(null);
        }
    }

    /**
     * Compared with the state names VpnStatus sends; any other state falls through the switch and
     * leaves previousState unchanged.
     */
    private final String NOPROCESS = "NOPROCESS", WAIT = "WAIT", CONNECTED = "CONNECTED";
    private String previousState = "";

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent Intent) {
        // Preferences are read on the callback thread and captured by the lambda, which then
        // updates views on the UI thread.
        long availableMilliseconds = PrefsUtils.getLong(mainActivity, PrefsUtils.Key.AVAILABLE_MILLISECONDS.name(), 3600000);
        boolean isSubscribed = PrefsUtils.getBoolean(mainActivity, PrefsUtils.Key.IS_SUBSCRIBED.name(), false);

        mainActivity.runOnUiThread(() -> {
            switch (state) {
                case NOPROCESS:
                    // Clears the speed labels to 0 B/S through getSpeed.
                    updateByteCount(0, 0, 0, 0);
                    // NOPROCESS right after WAIT means a connection attempt ended; it counts as an
                    // error unless disconnectThis set the flag, which every NOPROCESS consumes.
                    if (WAIT.equals(previousState) && !disconnectedByUser) {
                        connection.setBackgroundResource(R.drawable.a1_oval_error);
                        statusIcon.setImageResource(R.drawable.a1_ic_error);
                        statusText.setText(R.string.a1_error);
                        statusDescriptionText.setText(R.string.a1_error_description);
                    } else {
                        connection.setBackgroundResource(R.drawable.a1_oval_start);
                        statusIcon.setImageResource(R.drawable.a1_ic_start);
                        statusText.setText(R.string.a1_start);
                        statusDescriptionText.setText(R.string.a1_start_description);
                    }
                    disconnectedByUser = false;
                    // The rewarded ad button appears only when no time is left and the user has no
                    // subscription.
                    watchAd.setVisibility(availableMilliseconds <= 0 && !isSubscribed ? View.VISIBLE : View.INVISIBLE);
                    yourIp.setVisibility(View.GONE);
                    ip.setVisibility(View.GONE);
                    speedsLayout.setVisibility(View.GONE);
                    // The child count check keeps repeated callbacks from stacking a second
                    // banner.
                    if (bannerContainer.getChildCount() == 0)
                        mainActivity.addBanner(AdSize.LARGE_BANNER, bannerContainer);
                    serverItem.setVisibility(View.VISIBLE);
                    stopTimer();
                    // Acts as a plain assignment; only NOPROCESS, WAIT and CONNECTED are recorded,
                    // so WAIT followed by other states still counts as an attempt when NOPROCESS
                    // arrives.
                    if (!previousState.equals(state)) previousState = state;
                    if (showAdOnDisconnected) {
                        showAdOnDisconnected = false;
                        mainActivity.showInterstitialAd(null);
                    }
                    break;
                case WAIT:
                    connection.setBackgroundResource(R.drawable.a1_oval_connecting);
                    statusIcon.setImageResource(R.drawable.a1_ic_conecting);
                    statusText.setText(R.string.a1_connecting);
                    statusDescriptionText.setText(R.string.a1_connecting_description);
                    watchAd.setVisibility(availableMilliseconds <= 0 && !isSubscribed ? View.VISIBLE : View.INVISIBLE);
                    yourIp.setVisibility(View.GONE);
                    ip.setVisibility(View.GONE);
                    speedsLayout.setVisibility(View.GONE);
                    if (bannerContainer.getChildCount() == 0)
                        mainActivity.addBanner(AdSize.LARGE_BANNER, bannerContainer);
                    serverItem.setVisibility(View.VISIBLE);
                    // The countdown runs only while CONNECTED, so time is not used up while
                    // connecting.
                    stopTimer();
                    if (!previousState.equals(state)) previousState = state;
                    break;
                case CONNECTED:
                    connection.setBackgroundResource(R.drawable.a1_oval_stop);
                    statusIcon.setImageResource(R.drawable.a1_ic_stop);
                    statusText.setText(R.string.a1_stop);
                    statusDescriptionText.setText(R.string.a1_stop_description);
                    // While connected, the ad button stays visible for non-subscribers so they can
                    // add time before it runs out.
                    watchAd.setVisibility(isSubscribed ? View.INVISIBLE : View.VISIBLE);
                    yourIp.setVisibility(View.VISIBLE);
                    ip.setVisibility(View.VISIBLE);
                    // Only connectThis sets connectedServer, so a screen made while connected shows
                    // no host.
                    if (connectedServer != null) ip.setText(connectedServer.getHostname());
                    speedsLayout.setVisibility(View.VISIBLE);
                    // Only subscribers can reach the server list while connected.
                    serverItem.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
                    // Removing the banner here is what lets the next NOPROCESS or WAIT add a fresh
                    // one.
                    bannerContainer.removeAllViews();
                    // Each CONNECTED callback restarts the countdown from the stored value, which
                    // the previous timer kept current every second.
                    startTimer();
                    if (!previousState.equals(state)) previousState = state;
                    if (showAdOnConnected) {
                        showAdOnConnected = false;
                        mainActivity.showInterstitialAd(null);
                    }
                    break;
            }
        });
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        // diffIn and diffOut are the byte counts since the previous update, turned into whole
        // units by getSpeed on the callback thread.
        Speed download = getSpeed(diffIn), upload = getSpeed(diffOut);
        mainActivity.runOnUiThread(() -> {
            downloadSpeed.setText(String.valueOf(download.getSpeed()));
            downloadUnit.setText(download.getUnit());
            uploadSpeed.setText(String.valueOf(upload.getSpeed()));
            uploadUnit.setText(upload.getUnit());
        });
    }

    private void openGetPremium() {
        GetPremiumFragment getPremiumFragment = new GetPremiumFragment();
        // Marks the premium screen as opened from this screen before it is pushed.
        getPremiumFragment.setFromMainFragment(true);
        mainActivity.setNewFragment(getPremiumFragment, true, true);
    }
}
