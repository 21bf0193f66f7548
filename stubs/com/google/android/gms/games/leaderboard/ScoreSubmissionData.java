// Stand-in for Play Games v2: a local player is signed in and every submission succeeds.
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
}
