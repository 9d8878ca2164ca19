// Part of the server stand-ins (IM and HTTP API): one chat group, as seeded from seed.json.
// Mutate fields only while holding the Store's monitor: synchronized (store) { ... }.
package stub.server;

import java.util.ArrayList;
import java.util.List;

public final class Group {
    public String gid;
    public String name;
    /** Owner uid, also in members; null for the world channel, which belongs to no user. */
    public String owner;
    /** Member uids in join order. */
    public List<String> members = new ArrayList<>();

    @Override
    public String toString() {
        return "Group{" + gid + ", " + name + ", owner=" + owner + ", members=" + members + "}";
    }
}
