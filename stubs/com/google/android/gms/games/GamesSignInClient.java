// Stand-in for Play Games v2: a local player is signed in and every submission succeeds.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    GamesSignInClient() {}

    public Task<AuthenticationResult> isAuthenticated() { return Tasks.forResult(new AuthenticationResult(true)); }
    public Task<AuthenticationResult> signIn() { return Tasks.forResult(new AuthenticationResult(true)); }
}
