// Stand-in for LiveKit's participants (io.livekit.android.room.participant): identity, name and published tracks;
// the local one publishes through its Room.
package io.livekit.android.room.participant

import android.util.Base64
import io.livekit.android.room.Room
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoCodec
import io.livekit.android.room.track.VideoEncoding
import io.livekit.android.room.track.VideoTrack
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

open class Participant {
    data class Identity(val value: String)

    var identity: Identity? = null
        internal set
    var name: String? = null
        internal set
    internal val publications = CopyOnWriteArrayList<TrackPublication>()

    fun getTrackPublication(source: Track.Source): TrackPublication? = publications.firstOrNull { it.source == source }

    val videoTrackPublications: List<Pair<TrackPublication, Track?>>
        get() = publications.filter { it.track is VideoTrack }.map { it to it.track }
}

class RemoteParticipant internal constructor(identity: Identity, name: String?) : Participant() {
    init {
        this.identity = identity
        this.name = name
    }
}

class LocalParticipant internal constructor(private val room: Room) : Participant() {
    private var trackCount = 0

    /** Publishes the camera track (front camera first) or takes it down. */
    suspend fun setCameraEnabled(enabled: Boolean): Boolean =
        setEnabled(Track.Source.CAMERA, enabled) { LocalVideoTrack("camera", LocalVideoTrackOptions(CameraPosition.FRONT)) }

    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean =
        setEnabled(Track.Source.MICROPHONE, enabled) { Track("microphone") }

    /** Sends data to the others in the room. */
    @JvmName("publishData")
    suspend fun publishData(data: ByteArray, topic: String? = null): Result<Unit> = runCatching {
        room.send(JSONObject().put("t", "data").put("topic", topic).put("data", Base64.encodeToString(data, Base64.NO_WRAP)))
    }

    private suspend fun setEnabled(source: Track.Source, enabled: Boolean, newTrack: () -> Track): Boolean {
        val published = getTrackPublication(source)
        if (enabled && published == null) {
            val track = newTrack()
            track.sid = "TR_" + ++trackCount
            publications += TrackPublication(track, source)
            room.send(JSONObject().put("t", "pub").put("sid", track.sid).put("name", track.name).put("src", source.name))
        } else if (!enabled && published != null) {
            publications -= published
            room.send(JSONObject().put("t", "unpub").put("sid", published.sid))
        }
        // This stub returns true in every case, even when nothing changed, whereas the LiveKit SDK
        // uses this Boolean to report whether the call succeeded and can return false when
        // publishing the track fails.
        return true
    }

    internal fun unpublishAll() = publications.clear()
}

/** Publish defaults for video tracks, in the SDK's parameter order. */
data class VideoTrackPublishDefaults(
    val videoEncoding: VideoEncoding? = null,
    val simulcast: Boolean = true,
    val videoCodec: String = VideoCodec.VP8.codecName,
    val scalabilityMode: String? = null,
    val backupCodec: Any? = null,
    val degradationPreference: Any? = null,
    val simulcastLayers: List<Any>? = null,
)
