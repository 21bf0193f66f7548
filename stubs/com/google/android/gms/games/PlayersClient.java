// Stand-in for Play Games v2: a local player is signed in and every submission succeeds.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    PlayersClient() {}

    public Task<Player> getCurrentPlayer() {
        return Tasks.forResult(new Player() {
            @Override public String getDisplayName() { return "Player"; }
            @Override public String getPlayerId() { return "local-player"; }
        });
    }
}
