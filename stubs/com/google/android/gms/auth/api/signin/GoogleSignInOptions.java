// Stand-in for Google sign-in: only the type is used.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
}
