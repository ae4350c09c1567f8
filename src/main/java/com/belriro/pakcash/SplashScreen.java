/*
 * Picks the first real screen from whether FirebaseAuth already holds a user, then closes itself
 * at once. It sets no layout, so nothing is drawn before the switch, and finish keeps Back from
 * returning to it.
 */
package com.belriro.pakcash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A signed-in user goes straight to the profile, anyone else to the login.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
