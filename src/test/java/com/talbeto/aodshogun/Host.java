package com.talbeto.aodshogun;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's configuration for the run command and the tests: media for the raw sounds, and the
 * replacement servers on this machine.
 */
public final class Host {

    private Host() {}

    public static void configura() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        server.ChatBridgeServer.start(8765);
        server.LeaderboardServer.start(8766);
    }

    public static void ferma() {
        server.ChatBridgeServer.stop();
        server.LeaderboardServer.stop();
    }
}
