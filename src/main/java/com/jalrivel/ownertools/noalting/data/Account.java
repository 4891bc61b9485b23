package com.jalrivel.ownertools.noalting.data;

import java.util.ArrayList;
import java.util.List;

/** Persistent tracking of Minecraft accounts seen under noalting. */
public class Account {
    public String name;
    public long firstSeen;
    public long lastSeen;
    /**
     * Starts empty, so a new account can record IPs without a null check.
     */
    public List<String> ips = new ArrayList<>();
}
