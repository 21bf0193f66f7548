// Stand-in for Play Games v2: a local player is signed in and every submission succeeds.
package com.google.android.gms.games;

public class AuthenticationResult {
    private final boolean autenticato;

    AuthenticationResult(boolean autenticato) { this.autenticato = autenticato; }

    public boolean isAuthenticated() { return autenticato; }
}
