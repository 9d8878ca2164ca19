// Stand-in for LiveKit's video view (io.livekit.android.renderer.SurfaceViewRenderer): a plain SurfaceView; without WebRTC no frames are drawn.
package io.livekit.android.renderer

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

open class SurfaceViewRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SurfaceView(context, attrs)
