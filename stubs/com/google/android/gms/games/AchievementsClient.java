// Stand-in for Play Games v2: a local player is signed in and every submission succeeds.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {
    AchievementsClient() {}

    public Task<Intent> getAchievementsIntent() { return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")); }
    public Task<Boolean> setStepsImmediate(String id, int numSteps) { return Tasks.forResult(true); }
    public Task<Void> unlockImmediate(String id) { return Tasks.forResult(null); }
}
