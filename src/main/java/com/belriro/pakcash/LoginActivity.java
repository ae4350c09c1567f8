/*
 * Signs in through FirebaseAuth with the typed email and password, then swaps itself for the
 * profile or shows the failure message in a long toast. Both handlers are public and take a View,
 * which is what an android:onClick binding in a layout needs. Sign-up opens registration and keeps
 * this screen underneath.
 */
package com.belriro.pakcash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    public void btnLogin_click(View v) {
        EditText txtEmailAddress = findViewById(R.id.txtLoginEmail);
        EditText txtPassword = findViewById(R.id.txtLoginPassword);
        // The outcome arrives later in onComplete, so nothing after this call may assume a
        // signed-in user.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(txtEmailAddress.getText().toString(), txtPassword.getText().toString()).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    startActivity(new Intent(LoginActivity.this, ProfileActivity.class));
                    // finish drops login from the back stack, so Back from the profile cannot
                    // return here.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void btnSignUp_click(View v) {
        startActivity(new Intent(this, Registration.class));
    }
}
