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
    /** Members who are admins, who are muted, who may send red packets (besides the owner and admins); uids invited and waiting for the owner's approval. */
    public List<String> admins = new ArrayList<>(), muted = new ArrayList<>(), redSenders = new ArrayList<>(), pending = new ArrayList<>();
    /** "1" when invitations wait for the owner's approval. */
    public String groupingVerification = "0";

    /** Whether the member may send red packets in the group (for the wallet's group red packets). */
    public boolean maySendRed(String uid) {
        return uid.equals(owner) || admins.contains(uid) || redSenders.contains(uid);
    }

    @Override
    public String toString() {
        return "Group{" + gid + ", " + name + ", owner=" + owner + ", members=" + members + "}";
    }
}
