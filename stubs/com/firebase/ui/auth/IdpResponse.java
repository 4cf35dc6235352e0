package com.firebase.ui.auth;

import android.content.Intent;

/**
 * Stand-in for FirebaseUI Auth's sign-in result: SignInActivity puts the signed-in user's id in
 * the result intent.
 */
public class IdpResponse {
    static final String EXTRA_UID = "com.firebase.ui.auth.uid";

    private IdpResponse() {
    }

    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_UID)) return null;
        return new IdpResponse();
    }

    /** The stand-in only answers successful sign-ins, which carry no error. */
    public FirebaseUiException getError() {
        return null;
    }
}
