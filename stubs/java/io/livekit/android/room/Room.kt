// Stand-in for LiveKit's room (io.livekit.android.room.Room): joins with the access token's identity; no SFU is reached, so
// no remote participants, no room events and no media.
package io.livekit.android.room

import android.util.Base64
import io.livekit.android.ConnectOptions
import io.livekit.android.RoomOptions
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.renderer.SurfaceViewRenderer
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject

class Room internal constructor(val options: RoomOptions) {
    val localParticipant = LocalParticipant()
    val remoteParticipants: Map<Participant.Identity, RemoteParticipant> = emptyMap()
    val events: EventListenable<RoomEvent> = object : EventListenable<RoomEvent> {
        override val events: SharedFlow<RoomEvent> = MutableSharedFlow()
    }

    /** Without WebRTC there is no video to render. */
    fun initVideoRenderer(viewRenderer: SurfaceViewRenderer) {
    }

    /** Takes the local identity and name from the token (a JWT: sub, name); a malformed url or token throws. */
    suspend fun connect(url: String, token: String, options: ConnectOptions = ConnectOptions()) {
        require(url.startsWith("ws://") || url.startsWith("wss://")) { "not a LiveKit url: $url" }
        val parts = token.split(".")
        require(parts.size == 3) { "not an access token" }
        val claims = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        localParticipant.identity = Participant.Identity(claims.getString("sub"))
        localParticipant.name = claims.optString("name")
    }

    fun disconnect() {
        localParticipant.unpublishAll()
    }
}
