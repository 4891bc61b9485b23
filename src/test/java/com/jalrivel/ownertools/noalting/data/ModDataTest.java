/*
 * JUnit 4 tests save a ModData into a temporary folder and load data.json back. They check that
 * kill records and accounts survive field for field, that a store in a folder not yet created
 * still saves without writing its own location into the JSON, and that missing, malformed, empty
 * or ips-less input loads as an empty store that can still save.
 */
package com.jalrivel.ownertools.noalting.data;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModDataTest {
    /**
     * Each test gets a fresh temporary root, so a file written by one test cannot affect another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The file the tests expect save to write for a store built on the temporary root.
     */
    private Path path() {
        return tmp.getRoot().toPath().resolve("data.json");
    }

    @Test
    public void recordedKillsComeBackWhole() {
        ModData data = new ModData(tmp.getRoot());
        // The assertions read by index, so killsOf must keep records in insertion order through
        // save and load.
        data.killsOf("killer").add(new KillRecord("v1", "Alt", 10L, "nether", true, "same IP"));
        data.killsOf("killer").add(new KillRecord("v2", "Other", 20L, "world", false, null));
        data.save();

        List<KillRecord> kills = ModData.load(path()).killsOf("killer");
        assertEquals(2, kills.size());
        KillRecord k = kills.get(0);
        assertEquals("v1", k.victimUuid);
        assertEquals("Alt", k.victimName);
        assertEquals(10L, k.timestamp);
        assertEquals("nether", k.world);
        assertTrue(k.flagged);
        assertEquals("same IP", k.flagReason);
        assertFalse(kills.get(1).flagged);
        // A missing reason must come back as null, not as an empty string.
        assertNull(kills.get(1).flagReason);
    }

    @Test
    public void trackedAccountsComeBackWhole() {
        ModData data = new ModData(tmp.getRoot());
        Account a = new Account();
        a.name = "Steve";
        a.firstSeen = 1L;
        a.lastSeen = 2L;
        a.ips.add("127.0.0.1");
        a.ips.add("127.0.0.2");
        data.accounts.put("u1", a);
        data.save();

        Account back = ModData.load(path()).accounts.get("u1");
        assertEquals("Steve", back.name);
        assertEquals(1L, back.firstSeen);
        assertEquals(2L, back.lastSeen);
        // List equality also checks order, so the addresses must come back in the order they were
        // added.
        assertEquals(List.of("127.0.0.1", "127.0.0.2"), back.ips);
    }

    @Test
    public void newStoreWritesDataJsonWithoutItsPath() throws Exception {
        File folder = new File(tmp.getRoot(), "a/b");
        new ModData(folder).save();
        String json = Files.readString(folder.toPath().resolve("data.json"));
        // Neither the file name nor a "file" key may appear, so the store's location is not part
        // of the saved JSON.
        assertFalse(json.contains("data.json"));
        assertFalse(json.contains("file"));
    }

    @Test
    public void missingMalformedOrEmptyFileGivesEmptyStoreThatSaves() throws Exception {
        // null means no file at all; the other cases are broken JSON, an empty file and an empty
        // object. Each round deletes the file the previous round saved.
        for (String content : new String[] {null, "{not json", "", "{}"}) {
            Path p = path();
            Files.deleteIfExists(p);
            if (content != null) Files.writeString(p, content);
            ModData data = ModData.load(p);
            assertTrue(data.kills.isEmpty());
            assertTrue(data.accounts.isEmpty());
            data.killsOf("k").add(new KillRecord("v", "V", 1L, "world", false, null));
            data.save();
            // Saving over a store loaded from bad input must still give back exactly the one kill
            // added.
            assertEquals(1, ModData.load(p).killsOf("k").size());
        }
        // Only the broken-JSON text is kept aside in data.json.broken; the empty-file round runs
        // later, and the unchanged content shows that the empty file did not replace it.
        assertEquals("{not json", Files.readString(tmp.getRoot().toPath().resolve("data.json.broken")));
    }

    @Test
    public void accountSavedWithoutIpsLoadsWithEmptyList() {
        ModData data = new ModData(tmp.getRoot());
        Account a = new Account();
        // A null list stands in for saved JSON with no ips value; loading must turn it into an
        // empty list, not null.
        a.ips = null;
        data.accounts.put("u", a);
        data.save();
        assertEquals(List.of(), ModData.load(path()).accounts.get("u").ips);
    }
}
