/*
 * Gson model of one servers.json group, with its country code mapped to a flag drawable.
 */
package com.selnotix.vpn.gson;

import com.selnotix.vpn.R;

import java.util.List;

public class ServersGroup {
    private String name, country;
    private int size;
    private boolean premium;
    private List<Server> servers;

    public List<Server> getServers() {
        return servers;
    }

    public int getFlagId() {
        // Only "de" and "jp" have their own flag; any other code, such as "fr", gets the US flag,
        // and a null country throws NullPointerException in the switch.
        switch (country) {
            case "de":
                return R.drawable.a1_flag_de;
            case "jp":
                return R.drawable.a1_flag_jp;
            default:
                return R.drawable.a1_flag_us;
        }
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public boolean isPremium() {
        return premium;
    }
}
