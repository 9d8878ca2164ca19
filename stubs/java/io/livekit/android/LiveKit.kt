// Stand-in for LiveKit's Android SDK (io.livekit:livekit-android; its WebRTC and audioswitch parts are not served): makes rooms.
package io.livekit.android

import android.content.Context
import io.livekit.android.room.Room
import io.livekit.android.room.participant.VideoTrackPublishDefaults

object LiveKit {
    @JvmOverloads
    fun create(appContext: Context, options: RoomOptions = RoomOptions(), overrides: LiveKitOverrides = LiveKitOverrides()): Room =
        Room(options)
}

/** Room defaults; only the video publish defaults are used here, the other slots keep the SDK's order. */
data class RoomOptions(
    val adaptiveStream: Boolean = false,
    val dynacast: Boolean = false,
    val e2eeOptions: Any? = null,
    val audioTrackCaptureDefaults: Any? = null,
    val videoTrackCaptureDefaults: Any? = null,
    val audioTrackPublishDefaults: Any? = null,
    val videoTrackPublishDefaults: VideoTrackPublishDefaults? = null,
    val screenShareTrackCaptureDefaults: Any? = null,
    val screenShareTrackPublishDefaults: Any? = null,
)

class LiveKitOverrides

class ConnectOptions
