// Part of the HTTP API stand-in: one live room, as seeded from seed.json or opened by an anchor.
// Mutate fields only while holding the Store's monitor: synchronized (store) { ... }.
package stub.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LiveRoom {
    /** The room's lasting code, also the LiveKit room name. */
    public String liveRoomCode;
    public String hostUid;
    public String title = "";
    public String description = "";
    /** The cover: the name of a stored file (Store.file), "" for none. */
    public String coverUrl = "";
    /** Number of the broadcast now on air; "" while the room is off air. */
    public String liveRoomNo = "";
    /** Id of the broadcast now on air (or the last one). */
    public int liveId;
    public String liveStartTime = "";
    /** The host's microphone and camera switches (1 on, 0 off). */
    public int mike = 1;
    public int securityCamera = 1;
    /** Viewers in the room now: uid to join time. */
    public Map<String, String> audience = new LinkedHashMap<>();
    /** Viewers the host put out of this broadcast. */
    public Set<String> kickedOut = new HashSet<>();
    /** Viewers the host muted: uid to the end of the ban (epoch ms). */
    public Map<String, Long> bannedUntil = new HashMap<>();

    public boolean onAir() {
        return !liveRoomNo.isEmpty();
    }
}
