// Stand-in for LiveKit's tracks (io.livekit.android.room.track): track and publication records; no capture or rendering.
package io.livekit.android.room.track

import io.livekit.android.renderer.SurfaceViewRenderer

open class Track(val name: String) {
    enum class Source { CAMERA, MICROPHONE }

    var sid: String? = null
        internal set
}

open class VideoTrack(name: String) : Track(name) {
    /** Without WebRTC there are no frames to hand to the renderer. */
    fun addRenderer(renderer: SurfaceViewRenderer) {
    }
}

class LocalVideoTrack(name: String, options: LocalVideoTrackOptions) : VideoTrack(name) {
    var options = options
        private set

    /** Moves to the camera at position; with no position, to the other camera. */
    fun switchCamera(deviceId: String? = null, position: CameraPosition? = null) {
        options = options.copy(position = position ?: if (options.position == CameraPosition.FRONT) CameraPosition.BACK else CameraPosition.FRONT)
    }
}

data class LocalVideoTrackOptions(val position: CameraPosition? = null)

enum class CameraPosition { FRONT, BACK }

class TrackPublication(track: Track, val source: Track.Source) {
    val track: Track? = track
    val sid: String = track.sid ?: ""
}

data class VideoEncoding(val maxBitrate: Int, val maxFps: Int)

enum class VideoPreset169(val encoding: VideoEncoding) {
    H1080(VideoEncoding(3_000_000, 30)),
}

enum class VideoCodec(val codecName: String) {
    VP8("vp8"),
}
