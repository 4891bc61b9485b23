package com.jalrivel.ownertools.noalting.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Persistent store for kills and accounts in {@code data.json}.
 */
public class ModData {

    public Map<String, List<KillRecord>> kills = new HashMap<>();
    public Map<String, Account> accounts = new HashMap<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Transient keeps the path out of data.json; load() sets it again after parsing.
     */
    private transient Path file;

    public ModData(File dataFolder) {
        this.file = dataFolder.toPath().resolve("data.json");
    }

    /**
     * Load the store from the given path; returns a fresh instance if the file is missing or malformed.
     * A file that cannot be read is first copied to {@code data.json.broken}, so saving the fresh store
     * does not wipe its kills and accounts.
     */
    public static ModData load(Path path) {
        ModData d = null;
        try {
            if (Files.exists(path)) d = GSON.fromJson(Files.readString(path), ModData.class);
        } catch (Exception e) {
            try {
                Files.copy(path, path.resolveSibling(path.getFileName() + ".broken"),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ignored) {
                // nothing readable to keep; fall through to a fresh store
            }
        }
        if (d == null) d = new ModData(path.getParent().toFile());
        // Gson can leave these null when the JSON omits them, so both maps are rebuilt here.
        if (d.kills == null) d.kills = new HashMap<>();
        if (d.accounts == null) d.accounts = new HashMap<>();
        d.file = path;
        return d;
    }

    /**
     * Persist to disk.
     *
     * @throws UncheckedIOException if data.json cannot be written
     */
    public synchronized void save() {
        // A store with no path never writes.
        if (file == null) return;
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Return kill records for a killer; empty list if none. Never null. */
    public List<KillRecord> killsOf(String killerUuid) {
        // Inserts an empty list on first lookup, so entries the caller adds stay in the map and
        // get saved.
        return kills.computeIfAbsent(killerUuid, x -> new ArrayList<>());
    }
}
