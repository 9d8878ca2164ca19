// Stand-in for LiveKit's room events (io.livekit.android.events): the event types the app handles, and their flow.
package io.livekit.android.events

import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.SharedFlow

sealed class RoomEvent(val room: Room) {
    class TrackSubscribed(room: Room, val track: Track, val publication: TrackPublication, val participant: RemoteParticipant) : RoomEvent(room)
    class ParticipantConnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)
    class ParticipantDisconnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)
    class TrackPublished(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)
    class DataReceived(room: Room, val data: ByteArray, val participant: RemoteParticipant?, val topic: String?) : RoomEvent(room)
    /** The server ended the session (the local disconnect() emits nothing here). */
    class Disconnected(room: Room, val error: Exception?, val reason: DisconnectReason) : RoomEvent(room)
}

enum class DisconnectReason { UNKNOWN_REASON, DUPLICATE_IDENTITY, PARTICIPANT_REMOVED, ROOM_DELETED }

interface EventListenable<out T> {
    val events: SharedFlow<T>
}

/** Runs action for every event until the collecting coroutine is cancelled. */
suspend inline fun <T> EventListenable<T>.collect(crossinline action: suspend (value: T) -> Unit) {
    events.collect { action(it) }
}
