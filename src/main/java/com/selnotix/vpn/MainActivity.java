/*
 * The single activity of the app. It shows MainFragment on a fresh start, swaps the other screens
 * into the window's content area, and parses the server groups from the servers.json asset once,
 * keeping them for the activity's lifetime.
 */
package com.selnotix.vpn;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.google.gson.Gson;
import com.selnotix.vpn.fragment.main.MainFragment;
import com.selnotix.vpn.gson.ServersGroup;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AdMobActivity {
    private List<ServersGroup> serversGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the shown fragment itself, so
        // MainFragment is only added when there is no saved state.
        if (savedInstanceState == null) setNewFragment(new MainFragment(), false, false);
    }

    public List<ServersGroup> getServersGroups() {
        // Lazy: the asset is parsed on the first call and the list is cached; an IOException while
        // opening or reading becomes an IllegalStateException.
        if (serversGroups == null) try (Reader reader = new InputStreamReader(getAssets().open("servers.json"))) {
            serversGroups = Arrays.asList(new Gson().fromJson(reader, ServersGroup[].class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return serversGroups;
    }

    public void setNewFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (animate)
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        // android.R.id.content is the activity's root, so no layout file is needed to host the
        // screens.
        transaction.replace(android.R.id.content, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }
}
