/*
 * Connects to Google Play Games Services and forwards leaderboard scores and achievement progress.
 * Both the constructor and signIn initialise the SDK and, when authentication succeeds, call
 * onConnected, which loads the current player's name and id into fields that getPlayerID reads.
 * The submit methods check their input, turn a resource key name into a service id through
 * Utility.getValoreDaChiaveRisorsaFile where needed, then call the services asynchronously, so
 * their boolean result says only whether a request was sent. The Show methods open the platform's
 * achievements and leaderboards screens with request code RC_UNUSED.
 */
package com.talbeto.aodshogun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.talbeto.aodshogun.model.droid.Utility;

public class GPlayGames {
    private static final String TAG = "com.talbeto.aodsh"+".game";
    /**
     * Request code passed to startActivityForResult when opening the achievements and leaderboards
     * screens.
     */
    public static final int RC_UNUSED =3;
    public static final int RC_SIGN_IN = 7;
    private GoogleSignInAccount mSignedInAccount = null;
    private String mPlayerName = null;
    private String mPlayerID = null;
    private GoogleSignInOptions signInOptions = null;
    private GamesSignInClient gamesSignInClient;

    SharedPreferences sharedPref = null;    //Si occupa di salvare and recuperare i preference (in questo caso il save)
    SharedPreferences.Editor editor = null; //Serve per effettuare modifiche ai preferences

    public GPlayGames(Context context, Activity activity) {
        Log.i(TAG, "GameServices creation ");

        // The stored account is cleared before the authentication check.
        onDisconnected();

        // The SDK is initialised before the sign-in client is created. The isAuthenticated check
        // is asynchronous, so player data is not yet there when the constructor returns.
        PlayGamesSdk.initialize(activity);
        // Create the client used to sign in.
        gamesSignInClient = PlayGames.getGamesSignInClient(activity);
        gamesSignInClient
             .isAuthenticated()
             .addOnCompleteListener(task -> {
                 // A failed task and an unauthenticated result are handled the same way, with only
                 // a log line.
                 boolean isAuthenticated =
                         (task.isSuccessful() && task.getResult().isAuthenticated());
                 if (isAuthenticated) {
                     Log.i(TAG, "GameServices already authenticated ");
                     onConnected(activity);
                 } else {
                     Log.i(TAG, "GameServices should log-in ");
                 }
             });

    }

    /**
     * Null until onConnected's player request succeeds, and it stays null if the user never
     * authenticates.
     */
    public String getPlayerID() {
        return mPlayerID;
    }
    public void setWindowPopup(Activity activity) {
    }

    /**
     * After a successful sign-in, goAchieve takes priority over goLead when both are true, and
     * neither screen opens if sign-in fails.
     */
    public void signIn(Activity activity, boolean goAchieve, boolean goLead) {
        onDisconnected();

        PlayGamesSdk.initialize(activity);
        // The check below runs once the signIn() task completes.
        gamesSignInClient
                .signIn()
                .addOnCompleteListener(task -> {
                    boolean isAuthenticated =
                            (task.isSuccessful() && task.getResult().isAuthenticated());
                    if (isAuthenticated) {
                        Log.i(TAG, "GameServices already authenticated ");
                        onConnected(activity);
                        if (goAchieve) {
                            ShowAchievementsRequest(activity);
                        } else if (goLead) {
                            ShowLeaderboardsRequest(activity);
                        }
                    } else {
                        Log.i(TAG, "GameServices should log-in ");
                    }
                });
    }

    public void signOut(Activity activity) {
    }

    private void onConnected(Activity activity) {
        Log.i(TAG, "PlayGame connected");
        // The listener is tied to the activity, so the Tasks API detaches it when that activity
        // stops, and the fields may then stay unset.
        PlayGames.getPlayersClient(activity).getCurrentPlayer()
            .addOnCompleteListener(activity, new OnCompleteListener<Player>() {
                @Override
                public void onComplete(@NonNull Task<Player> task) {
                    if (task.isSuccessful()) {
                        // A successful task with no player only logs, and the previous name and id
                        // are kept.
                        if (task.getResult()!=null) {
                            mPlayerName = task.getResult().getDisplayName();
                            mPlayerID = task.getResult().getPlayerId();
                            Log.i(TAG, "Player " + mPlayerName+ " id: "+mPlayerID+" is OK");
                        }else Log.e(TAG, "CPlayer is OK but empty");
                    } else {
                        Log.e(TAG, "CPlayer is KO " + task.getException());
                    }
                }
            });
    }

    private void onDisconnected() {
        mSignedInAccount = null;
    }

    /******** Leaderboard *************/
    public void ShowLeaderboardsRequest(Activity activity) {
        // The screen's Intent is fetched asynchronously and launched only on success; a failure
        // only logs.
        PlayGames.getLeaderboardsClient(activity).getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_UNUSED);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "PlayGame error ShowLeaderboardsRequest " + e);
                    }
                });
    }

    public boolean SubmitLeaderboardsSingleRequestByName(Activity activity, String param, long scoreValue) {
        // Null or empty names and scores of 0 or less are rejected; e.g. a score of 0 returns
        // false without contacting the service.
        if(param == null || param.isEmpty() || scoreValue<=0){
            Log.e(TAG, "SubmitLeaderboardsSingleRequestByName: invalid input for "+param);
            return false;
        }
        // The name is turned into the leaderboard id; a missing or empty id also returns false.
        String key=Utility.getValoreDaChiaveRisorsaFile(param,activity);
        if (key==null || key.isEmpty()){
            Log.e(TAG, "SubmitLeaderboardsSingleRequestByName: key not found for "+param);
            return false;
        }
        return SubmitLeaderboardsSingleRequestByKey(activity, key, scoreValue);
    }

    /**
     * Function to submit a score into Leaderboard, modify only if greater
     * @param activity where the request is placed
     * @param keyID key of the leaderboard in api
     * @param scoreValue score to submit
     * @return false if there is a problem
     */
    public boolean SubmitLeaderboardsSingleRequestByKey(Activity activity, String keyID, long scoreValue) {
        if(keyID == null || keyID.isEmpty() || scoreValue<=0){
            Log.e(TAG, "SubmitLeaderboardsSingleRequestByKey: invalid input");
            return false;
        }
        Log.i(TAG, "SubmitLeaderboardsSingleRequestByKey for "+keyID+" at "+scoreValue);
        // submitScoreImmediate runs asynchronously, so the true returned below means only that the
        // request was sent; a failure only logs.
        PlayGames.getLeaderboardsClient(activity).submitScoreImmediate(keyID, scoreValue)
                .addOnSuccessListener(new OnSuccessListener<ScoreSubmissionData>() {
                    @Override
                    public void onSuccess(ScoreSubmissionData scoreSubmissionData) {
                        Log.i(TAG, "SubmitLeaderboardsSingleRequestByKey SUBMITTED for "+keyID+" at "+scoreValue);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.i(TAG, "SubmitLeaderboardsSingleRequestByKey FAILED for "+keyID+" at "+scoreValue+" with: "+e);
                    }
                });
        return true;
    }

    /********* Achievements ************/
    public boolean SubmitAchievementsSingleRequestByName(Activity activity, String chiave, boolean incremental, int deltaSteps) {
        // Steps are checked only for incremental achievements; for a plain unlock deltaSteps is
        // ignored.
        if(chiave == null || chiave.isEmpty() || (incremental && deltaSteps<=0)){
            Log.e(TAG, "SubmitAchievementsSingleRequestByName: invalid input for "+chiave);
            return false;
        }
        String key=Utility.getValoreDaChiaveRisorsaFile(chiave,activity);
        if (key==null || key.isEmpty()){
            Log.e(TAG, "SubmitAchievementsSingleRequestByName: key not found for "+chiave);
            return false;
        }
        if (incremental) {
            // increment has no listener attached, so true reports only that the call was made.
            PlayGames.getAchievementsClient(activity).increment(key, deltaSteps);
            return true;
        }else return UnlockAchievementsSingleRequest(activity, key);
    }



    /**
     * numsteps is an absolute step count for setStepsImmediate, not a delta as in the ByName
     * method; values of 0 or less return false.
     */
    public boolean SubmitAchievementsSingleRequestByKey(Activity activity, String keyID, int numsteps) {
        if(keyID == null || keyID.isEmpty() || numsteps<=0){
            Log.e(TAG, "SubmitAchievementsSingleRequestByKey: invalid input");
            return false;
        }
        Log.i(TAG, "SubmitAchievementsSingleRequestByKey for "+keyID+" at "+numsteps);
        PlayGames.getAchievementsClient(activity).setStepsImmediate(keyID , numsteps)
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean b) {
                        Log.i(TAG, "SubmitAchievementsSingleRequestByKey SUBMITTED for "+keyID+" at "+numsteps);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.i(TAG, "SubmitAchievementsSingleRequestByKey FAILED for "+keyID+" at "+numsteps);
                    }
                });
        return true;
    }
    /**
     * This method checks no input: the ByName path validates before calling it, and it returns
     * true whatever the later outcome.
     */
    public boolean UnlockAchievementsSingleRequest(Activity activity, String achievement) {
        Log.i(TAG, "UnlockAchievementsSingleRequest for "+achievement);
        PlayGames.getAchievementsClient(activity).unlockImmediate(achievement)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.i(TAG, "UnlockAchievementsSingleRequest SUBMITTED for "+achievement);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.i(TAG, "UnlockAchievementsSingleRequest FAILED for "+achievement);
                    }
                });
        return true;
    }
    public void ShowAchievementsRequest(Activity activity) {
        // Works like ShowLeaderboardsRequest, but for the achievements screen: the Intent is
        // launched only on success, and a failure only logs.
        PlayGames.getAchievementsClient(activity).getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_UNUSED);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "PlayGame error ShowAchievementsRequest " + e);
                    }
                });
    }

}
