/*
 * Unlike FirebaseUI, whose sign-in goes through the chosen provider, one tap here sets a fixed
 * user id and returns RESULT_OK with no credential check.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Stand-in sign-in screen of FirebaseUI Auth: its one button signs in the local user and returns
 * RESULT_OK with the IdpResponse; Back returns RESULT_CANCELED without one.
 */
public class SignInActivity extends Activity {
    static final String EXTRA_LOGO = "com.firebase.ui.auth.logo";
    static final String EXTRA_THEME = "com.firebase.ui.auth.theme";
    static final String LOCAL_UID = "local-user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int logo = getIntent().getIntExtra(EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView image = new ImageView(this);
            image.setImageResource(logo);
            layout.addView(image);
        }
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(LOCAL_UID));
                setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_UID, LOCAL_UID));
                finish();
            }
        });
        layout.addView(signIn);
        setContentView(layout);
    }
}
