/*
 * Robolectric tests that drive the app through its views: they click, run the VPN activity the app
 * starts, advance the main looper's clock and read texts, preferences, toasts, ad dialogs and
 * logs. The stubbed engine and billing keep state in static fields, so start resets the VPN state
 * and the billing answer before building the activity.
 */
package com.selnotix.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.selnotix.vpn.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Preference key of the free-time balance in milliseconds.
     */
    private static final String MILLISECONDS = PrefsUtils.Key.AVAILABLE_MILLISECONDS.name();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        VpnStatus.updateStateString("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
        BillingClient.answerPaidInTest(false);
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric starts no real service, so bindService for OpenVPNService is answered with
        // the stub's binder directly.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, OpenVPNService.class), new OpenVPNService().onBind(null));
        // setup drives the activity through create, start and resume; idle(0) then runs work
        // already due on the paused main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(0);
    }

    @After
    public void stop() {
        controller.pause();
    }

    private void idle(int seconds) {
        // The main looper is paused under Robolectric, so posted and delayed work only runs when a
        // test advances its clock here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int banners() {
        // Banners are added as children of bannerContainer, so the child count is the number of
        // banners shown.
        return ((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildCount();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    // Does the system's part: runs the VPN activity that the app started.
    private void launchVpn(Intent intent) {
        Robolectric.buildActivity(LaunchVPN.class, intent).setup();
        // One second covers LaunchVPN's delayed state report.
        idle(1);
    }

    private void connect() {
        click(R.id.connection);
        // The app asks for the VPN by starting an activity, which Robolectric records instead of
        // launching, so it is fetched and run by hand.
        launchVpn(shadowOf(activity).getNextStartedActivity());
    }

    private View shownScreen() {
        // The fragment in the content area is whichever screen setNewFragment put there last.
        return activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    private void pickGroup(int position) {
        click(R.id.serverItem);
        ((ListView) shownScreen()).performItemClick(null, position, 0);
        idle(0);
    }

    @Test
    public void startShowsTheFirstGroupAndTheStartState() {
        assertEquals("United States", text(R.id.name));
        assertEquals("12 servers available", text(R.id.availableServers));
        assertEquals("Connect", text(R.id.statusText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.getPremium).getVisibility());
        assertEquals(1, banners());
    }

    @Test
    public void connectThenDisconnect() {
        connect();
        assertEquals("Connected", text(R.id.statusText));
        // The host is chosen by the app among the first group's servers; the pattern accepts us1
        // or us2.
        assertTrue(text(R.id.ip).matches("us[12]\\.vpn\\.example\\.com"));
        // Utils.sendConversion logs "event: value" under the Conversion tag, so the event is read
        // back from ShadowLog.
        assertEquals("connect: United States_" + text(R.id.ip), ShadowLog.getLogsForTag("Conversion").get(0).msg);
        assertEquals(View.GONE, activity.findViewById(R.id.serverItem).getVisibility());
        assertEquals(0, banners());
        // Full-screen ads appear as dialogs here, so dialog counts are counts of ads shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // recreate rebuilds the activity from saved state, checking that the connected status
        // survives it.
        controller.recreate();
        activity = controller.get();
        idle(0);
        assertEquals("Connected", text(R.id.statusText));

        click(R.id.connection);
        assertNull(ProfileManager.getLastConnectedVpn());
        assertEquals("Connect", text(R.id.statusText));
        assertEquals(1, banners());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void endWithoutUserStopIsAnError() {
        connect();
        click(R.id.connection);
        // A launch with an unknown profile reports WAIT and then NOPROCESS; an end the user did
        // not ask for shows Error.
        launchVpn(new Intent().putExtra("de.blinkt.openvpn.shortcutProfileUUID", "unknown"));
        assertEquals("Error", text(R.id.statusText));
        click(R.id.connection);
        // No idle follows, so the delayed report has not run and the state stays WAIT; stopping
        // then returns to Connect.
        Robolectric.buildActivity(LaunchVPN.class, shadowOf(activity).getNextStartedActivity()).setup();
        click(R.id.connection);
        assertEquals("Connect", text(R.id.statusText));
    }

    @Test
    public void speedsHaveBinaryUnits() {
        String[] shown = {"512 B/S", "1 KB/S", "4 MB/S", "3 GB/S", "2 TB/S", "0 B/S"};
        // Each diff is added to the running total and the stub turns totals back into diffs. Units
        // are binary and values truncate: 1536 is 1.5 KB, shown as 1; 5000000 is about 4.77 MB,
        // shown as 4; a negative diff shows 0 B/S.
        long[] diffs = {512, 1536, 5000000, 3L << 30, 2L << 40, -1};
        long total = 0;
        for (int i = 0; i < diffs.length; i++) {
            VpnStatus.updateByteCount(total += diffs[i], 0);
            assertEquals(shown[i], text(R.id.downloadSpeed) + " " + text(R.id.downloadUnit));
        }
    }

    @Test
    public void refusals() {
        // With zero time and no subscription Utils.hasAvailableTime is false, so connecting only
        // shows a toast.
        PrefsUtils.putLong(activity, MILLISECONDS, 0);
        click(R.id.connection);
        assertEquals("No available minutes left", ShadowToast.getTextOfLatestToast());

        PrefsUtils.putLong(activity, MILLISECONDS, 1000);
        // The third group needs premium: with time left but no subscription, connecting opens the
        // premium screen and starts no VPN activity.
        pickGroup(2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        click(R.id.connection);
        assertNotNull(shownScreen().findViewById(R.id.subscribe));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void freeTimeCountsDownAndIsSpent() {
        connect();
        idle(2);
        assertEquals("00:59:57", text(R.id.timeLeft));
        assertEquals(3597, PrefsUtils.getLong(activity, MILLISECONDS, -1) / 1000);
        idle(3600);
        assertEquals("00:00:00", text(R.id.timeLeft));
        assertEquals(0, PrefsUtils.getLong(activity, MILLISECONDS, -1));
    }

    @Test
    public void rewardedAdAdds59Minutes() {
        PrefsUtils.putLong(activity, MILLISECONDS, 0);
        VpnStatus.updateStateString("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
        View watchAd = activity.findViewById(R.id.watchAd);
        assertEquals(View.VISIBLE, watchAd.getVisibility());
        click(R.id.watchAd);
        // The button stays disabled while the ad is open; dismissing its dialog closes the ad and
        // grants 59 minutes, 3540000 ms added to 0.
        assertFalse(watchAd.isEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(3540000, PrefsUtils.getLong(activity, MILLISECONDS, -1));
        assertTrue(watchAd.isEnabled());
    }

    @Test
    public void pickedGroupIsShownAndReconnected() {
        connect();
        // Picking a group while connected starts the VPN activity again, this time for the German
        // server.
        pickGroup(1);
        assertEquals("Germany", text(R.id.name));
        launchVpn(shadowOf(activity).getNextStartedActivity());
        assertEquals("de1.vpn.example.com", text(R.id.ip));
    }

    @Test
    public void premiumIsStoredOnlyWhenPaid() {
        click(R.id.getPremium);
        // The stub billing answers unpaid first, so only a toast appears and nothing is stored;
        // once paid, the screen returns to the main one without its premium button, and the
        // countdown is hidden while connected.
        click(R.id.subscribe);
        assertEquals(activity.getString(R.string.a1_notPurchased), ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsUtils.getBoolean(activity, PrefsUtils.Key.IS_SUBSCRIBED.name(), false));

        BillingClient.answerPaidInTest(true);
        click(R.id.subscribe);
        assertTrue(PrefsUtils.getBoolean(activity, PrefsUtils.Key.IS_SUBSCRIBED.name(), false));
        assertEquals(View.GONE, activity.findViewById(R.id.getPremium).getVisibility());
        connect();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.timeLeft).getVisibility());
    }

    @Test
    public void privacyPolicyIsShown() {
        click(R.id.termsAndPrivacy);
        assertTrue(((TextView) shownScreen()).getText().toString().startsWith("Privacy policy"));
    }
}
