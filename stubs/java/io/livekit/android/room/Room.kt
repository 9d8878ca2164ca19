// Stand-in for LiveKit's room (io.livekit.android.room.Room): joins the LiveKit server stand-in (stub.server.LiveServer)
// over a plain socket, one JSON object per line, and turns what it relays into room events; no media.
package io.livekit.android.room

import android.util.Base64
import io.livekit.android.ConnectOptions
import io.livekit.android.RoomOptions
import io.livekit.android.events.DisconnectReason
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.renderer.SurfaceViewRenderer
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.net.Socket
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

class Room internal constructor(val options: RoomOptions) {
    val localParticipant = LocalParticipant(this)
    private val peers = ConcurrentHashMap<Participant.Identity, RemoteParticipant>()
    val remoteParticipants: Map<Participant.Identity, RemoteParticipant> get() = peers

    /** Keeps the last events for a collector that comes late. */
    private val flow = MutableSharedFlow<RoomEvent>(replay = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: EventListenable<RoomEvent> = object : EventListenable<RoomEvent> {
        override val events: SharedFlow<RoomEvent> = flow
    }

    @Volatile
    private var socket: Socket? = null

    /** Without WebRTC there is no video to render. */
    fun initVideoRenderer(viewRenderer: SurfaceViewRenderer) {
    }

    /** Joins the room that the token names, with the others in it; throws when the server is out of reach or refuses. */
    suspend fun connect(url: String, token: String, options: ConnectOptions = ConnectOptions()) = withContext(Dispatchers.IO) {
        val uri = URI(url)
        require(uri.scheme == "ws" || uri.scheme == "wss") { "not a LiveKit url: $url" }
        // uri.port is -1 when the url names no port, and Socket then throws; the SDK's WebSocket
        // client would use the scheme's default port instead.
        val s = Socket(uri.host, uri.port)
        val input = s.getInputStream().bufferedReader()
        socket = s
        send(JSONObject().put("t", "join").put("token", token))
        val joined = JSONObject(input.readLine() ?: "{}")
        if (joined.optString("t") != "joined") {
            socket = null
            s.close()
            throw IOException("refused: " + joined.optString("msg"))
        }
        localParticipant.identity = Participant.Identity(joined.getString("id"))
        localParticipant.name = joined.optString("name")
        val list = joined.getJSONArray("peers")
        for (i in 0 until list.length()) {
            val p = list.getJSONObject(i)
            on(p.put("t", "peer"))
            val tracks = p.getJSONArray("tracks")
            for (j in 0 until tracks.length()) on(tracks.getJSONObject(j))
        }
        thread(isDaemon = true, name = "livekit-reader") {
            var reason = DisconnectReason.UNKNOWN_REASON
            try {
                input.forEachLine {
                    val f = JSONObject(it)
                    if (f.optString("t") == "bye") reason = DisconnectReason.valueOf(f.getString("reason").uppercase()) else on(f)
                }
            } catch (e: IOException) {
            }
            if (socket === s) {
                socket = null
                flow.tryEmit(RoomEvent.Disconnected(this@Room, null, reason))
            }
        }
        Unit
    }

    fun disconnect() {
        val s = socket
        socket = null
        s?.close()
        peers.clear()
        localParticipant.unpublishAll()
    }

    internal suspend fun send(frame: JSONObject) = withContext(Dispatchers.IO) {
        socket?.let { synchronized(it) { it.getOutputStream().write((frame.toString() + "\n").toByteArray()) } }
        Unit
    }

    private fun on(f: JSONObject) {
        val id = Participant.Identity(f.optString("from", f.optString("id")))
        val p = peers[id]
        when (f.optString("t")) {
            "peer" -> peers[id] = RemoteParticipant(id, f.optString("name"))
            "in" -> RemoteParticipant(id, f.optString("name")).let {
                peers[id] = it
                flow.tryEmit(RoomEvent.ParticipantConnected(this, it))
            }
            "out" -> peers.remove(id)?.let { flow.tryEmit(RoomEvent.ParticipantDisconnected(this, it)) }
            "pub" -> if (p != null) {
                val source = Track.Source.valueOf(f.getString("src"))
                val track = if (source == Track.Source.CAMERA) VideoTrack(f.getString("name")) else Track(f.getString("name"))
                track.sid = f.getString("sid")
                val pub = TrackPublication(track, source)
                p.publications += pub
                flow.tryEmit(RoomEvent.TrackPublished(this, pub, p))
                // The SDK emits TrackSubscribed only after the media has been negotiated; this
                // stub emits it right after TrackPublished, with no media behind it.
                flow.tryEmit(RoomEvent.TrackSubscribed(this, track, pub, p))
            }
            "unpub" -> p?.publications?.removeAll { it.sid == f.getString("sid") }
            "data" -> flow.tryEmit(RoomEvent.DataReceived(this, Base64.decode(f.getString("data"), Base64.NO_WRAP), p, f.optString("topic", null)))
        }
    }
}
