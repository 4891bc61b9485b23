/*
 * Holds one kill's victim, time, world and flag; ModData groups these in lists keyed by killer
 * UUID and writes them to data.json through Gson.
 */
package com.jalrivel.ownertools.noalting.data;

/** A recorded kill (victim UUID + metadata). The killer is the data-file key. */
public class KillRecord {
    public String victimUuid;
    public String victimName;
    public long timestamp;
    public String world;
    public boolean flagged;
    /**
     * Stored as passed; the constructor does not tie it to flagged.
     */
    public String flagReason;

    public KillRecord(String victimUuid, String victimName, long timestamp, String world,
                      boolean flagged, String flagReason) {
        this.victimUuid = victimUuid;
        this.victimName = victimName;
        this.timestamp = timestamp;
        this.world = world;
        this.flagged = flagged;
        this.flagReason = flagReason;
    }
}
