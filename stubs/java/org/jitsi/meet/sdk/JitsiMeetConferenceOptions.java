// Stand-in for Jitsi Meet's conference options (org.jitsi.meet.sdk, not served): server URL, room, audio only.
package org.jitsi.meet.sdk;

import java.net.URL;

public class JitsiMeetConferenceOptions {
    final URL serverURL;
    final String room;
    final boolean audioOnly;

    private JitsiMeetConferenceOptions(Builder b) {
        serverURL = b.serverURL;
        room = b.room;
        audioOnly = b.audioOnly;
    }

    /**
     * Unlike Jitsi Meet's, this Builder has no token, feature flag or user info setters.
     */
    public static class Builder {
        private URL serverURL;
        private String room;
        private boolean audioOnly;

        public Builder setServerURL(URL url) {
            serverURL = url;
            return this;
        }

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public Builder setAudioOnly(boolean audioOnly) {
            this.audioOnly = audioOnly;
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(this);
        }
    }
}
