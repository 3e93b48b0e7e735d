/*
 * Lists the server groups held by MainActivity, marking premium ones. A tap stores the UUID of the
 * group's first server as SELECTED_UUID and pops the back stack to return to the previous screen.
 */
package com.selnotix.vpn.fragment.servers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selnotix.vpn.fragment.BaseFragment;
import com.selnotix.vpn.gson.ServersGroup;
import com.selnotix.vpn.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ServersFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<ServersGroup> serversGroups = mainActivity.getServersGroups();
        List<String> names = new ArrayList<>();
        for (ServersGroup serversGroup : serversGroups)
            names.add(serversGroup.isPremium() ? serversGroup.getName() + " (premium)" : serversGroup.getName());
        ListView listView = new ListView(mainActivity);
        listView.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_list_item_1, names));
        // MainFragment finds the chosen group by the UUID of its first server.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position matches the group index because names was built in the same order; a
            // group with an empty server list would throw IndexOutOfBoundsException here.
            PrefsUtils.putString(mainActivity, PrefsUtils.Key.SELECTED_UUID.name(), serversGroups.get(position).getServers().get(0).getUuid());
            getFragmentManager().popBackStack();
        });
        return listView;
    }
}
