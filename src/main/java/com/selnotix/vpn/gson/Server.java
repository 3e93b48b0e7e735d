/*
 * Gson model of one server from servers.json: its UUID and hostname.
 */
package com.selnotix.vpn.gson;

public class Server {
    private String uuid, hostname;

    public String getUuid() {
        return uuid;
    }

    public String getHostname() {
        return hostname;
    }
}
