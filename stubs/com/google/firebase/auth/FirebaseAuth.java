package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (not served by any registry): it holds the one local user that the
 * sign-in stand-in screen signs in, until AuthUI.signOut. Nobody is signed in at first.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Called by the sign-in stand-in (com.firebase.ui.auth) only. */
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
    }
}
