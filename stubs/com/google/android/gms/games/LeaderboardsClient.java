// Stand-in for Play Games v2: a local player is signed in and every submission succeeds.
// Each leaderboard keeps the best score submitted; the leaderboards screen lists them.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final Map<String, Long> punteggi = new LinkedHashMap<>();

    private final Activity activity;

    LeaderboardsClient(Activity activity) { this.activity = activity; }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(PlayGamesActivity.intent(activity, "Leaderboards", punteggi));
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        punteggi.merge(leaderboardId, score, Math::max);
        return Tasks.forResult(new ScoreSubmissionData());
    }
}
