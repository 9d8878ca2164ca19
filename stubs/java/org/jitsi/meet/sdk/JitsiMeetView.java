// Stand-in for Jitsi Meet's conference view (org.jitsi.meet.sdk.JitsiMeetView, not served; its WebRTC needs a device):
// checks the server URL and room and joins, with no audio or video.
package org.jitsi.meet.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class JitsiMeetView extends FrameLayout {
    private JitsiMeetConferenceOptions conference;

    public JitsiMeetView(Context context) {
        super(context);
    }

    public void join(JitsiMeetConferenceOptions options) {
        String scheme = options.serverURL == null ? "" : options.serverURL.getProtocol();
        if (!scheme.startsWith("http") || options.room == null || options.room.isEmpty())
            throw new IllegalArgumentException("no server or room");
        conference = options;
    }

    public void dispose() {
        conference = null;
    }
}
