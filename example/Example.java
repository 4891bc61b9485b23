/*
 * Saves one kill and the killer's account through ModData, then reloads the same data.json into a
 * fresh object and prints what came back. The killer's UUID keys both the kill list and the
 * account, so each printed line is looked up with args[1].
 */
import com.jalrivel.ownertools.noalting.data.Account;
import com.jalrivel.ownertools.noalting.data.KillRecord;
import com.jalrivel.ownertools.noalting.data.ModData;

import java.nio.file.Path;

/** Records one kill and the killer's account, saves, and prints what data.json holds. */
public class Example {
    /** Arguments: folder killerUuid killerName ip victimUuid victimName. */
    public static void main(String[] args) {
        Path path = Path.of(args[0]).toAbsolutePath().resolve("data.json");
        ModData data = ModData.load(path);
        long now = System.currentTimeMillis();
        // One timestamp serves as the kill time and the account's first and last seen; the kill is
        // unflagged and has no reason.
        data.killsOf(args[1]).add(new KillRecord(args[4], args[5], now, "world", false, null));
        Account account = new Account();
        account.name = args[2];
        account.firstSeen = now;
        account.lastSeen = now;
        account.ips.add(args[3]);
        data.accounts.put(args[1], account);
        data.save();

        // A new load, not the data object, is read so the output shows what actually reached the
        // file.
        ModData read = ModData.load(path);
        for (KillRecord k : read.killsOf(args[1])) {
            System.out.println("kill: " + k.victimName + " in " + k.world + ", flagged " + k.flagged);
        }
        Account a = read.accounts.get(args[1]);
        System.out.println("account: " + a.name + " " + a.ips);
    }
}
