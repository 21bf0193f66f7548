// Stand-in for Play Games v2: a local player is signed in and every submission succeeds.
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {
    public static GamesSignInClient getGamesSignInClient(Activity activity) { return new GamesSignInClient(); }
    public static PlayersClient getPlayersClient(Activity activity) { return new PlayersClient(); }
    public static LeaderboardsClient getLeaderboardsClient(Activity activity) { return new LeaderboardsClient(activity); }
    public static AchievementsClient getAchievementsClient(Activity activity) { return new AchievementsClient(activity); }
}
