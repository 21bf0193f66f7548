// Stand-in for Play Games v2: a local player is signed in and every submission succeeds.
// Submissions are kept in memory; the achievements screen lists them.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class AchievementsClient {
    /** Steps reached per achievement id; an unlocked one holds -1. */
    public static final Map<String, Integer> passi = new LinkedHashMap<>();

    private final Activity activity;

    AchievementsClient(Activity activity) { this.activity = activity; }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(PlayGamesActivity.intent(activity, "Achievements", passi));
    }

    public Task<Boolean> setStepsImmediate(String id, int numSteps) {
        Integer prima = passi.get(id);
        if (prima == null || (prima >= 0 && prima < numSteps)) passi.put(id, numSteps);
        return Tasks.forResult(true);
    }

    public void increment(String id, int numSteps) {
        Integer prima = passi.get(id);
        if (prima == null) passi.put(id, numSteps);
        else if (prima >= 0) passi.put(id, prima + numSteps);
    }

    public Task<Void> unlockImmediate(String id) {
        passi.put(id, -1);
        return Tasks.forResult(null);
    }
}
