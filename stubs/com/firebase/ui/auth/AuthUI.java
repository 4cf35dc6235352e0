/*
 * In this stub, setAvailableProviders ignores its list, which in FirebaseUI sets the sign-in
 * methods offered, and signOut ignores its context and returns an already completed task.
 */
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * Stand-in for FirebaseUI Auth (not served by any registry): the sign-in intent opens
 * SignInActivity, which signs in one local user; signOut signs that user out.
 */
public class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().setCurrentUser(null);
        return Tasks.forResult(null);
    }

    public class SignInIntentBuilder {
        private int logo;
        private int theme;

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public Intent build() {
            return new Intent().setClassName("by.dorrezo.atassist", SignInActivity.class.getName())
                    .putExtra(SignInActivity.EXTRA_LOGO, logo).putExtra(SignInActivity.EXTRA_THEME, theme);
        }
    }

    public static class IdpConfig {
        public static class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }

        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}
