// Stand-in for Play Games v2: a local player is signed in and every submission succeeds.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    LeaderboardsClient() {}

    public Task<Intent> getAllLeaderboardsIntent() { return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS")); }
    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) { return Tasks.forResult(new ScoreSubmissionData()); }
}
