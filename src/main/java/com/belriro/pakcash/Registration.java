/*
 * Creates a Firebase Auth account from the entered email and password. It then seeds a
 * "user/<uid>" node in the Realtime Database with profile fields and zeroed counters, which the
 * profile and earning screens read later. A progress dialog covers the asynchronous sign-up and is
 * dismissed whatever the outcome. On success it opens the login screen; on failure it logs and
 * shows the exception message.
 */
package com.belriro.pakcash;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Registration extends AppCompatActivity {

    private FirebaseAuth firebaseAuth;
    private EditText txtEmailAddress,txtPassword,UserPhone,UserFullName;


    private FirebaseUser currentFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    // Member Variables
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();
    DatabaseReference myRefAdmin = database.getReference("admin").child("mobileid");

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

    }
    /**
     * This handler is bound from the layout. The input views are looked up on each click rather
     * than in onCreate, and every click starts a new sign-up request.
     */
    public void btnRegistration_click(View v){

    firebaseAuth=FirebaseAuth.getInstance();
    txtEmailAddress = findViewById(R.id.txtRegistrationEmail);
    txtPassword=findViewById(R.id.txtPasswordRegistration);
        UserPhone =findViewById(R.id.txtRegistrationPhone);
        UserFullName =findViewById(R.id.txtRegistrationName);
    // The dialog is indeterminate, and the final local lets the completion callback reach it to
    // dismiss it.
    final  ProgressDialog progressdialog =ProgressDialog.show(Registration.this,"Please Wait...","Processin....",true);
        firebaseAuth.createUserWithEmailAndPassword(txtEmailAddress.getText().toString(), txtPassword.getText().toString()).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
        @Override
        public void onComplete(@NonNull Task<AuthResult> task) {
            // It is dismissed before the result is checked, so it closes on both success and
            // failure.
            progressdialog.dismiss();
            if (task.isSuccessful()) {
                // A successful createUserWithEmailAndPassword signs the new account in, so
                // getCurrentUser returns it here.
                String userId = firebaseAuth.getCurrentUser().getUid();
               // This line only builds a reference and writes nothing.
               myRef.child("user").child(userId);
               // Each field is its own setValue call, so the node is filled by separate writes
               // rather than one combined update.
               myRef.child("user").child(userId).child("balance").setValue(0);
               // The email text is read again at completion time, so the stored email is whatever
               // the box holds when sign-up finishes.
               myRef.child("user").child(userId).child("Email").setValue(txtEmailAddress.getText().toString());

               myRef.child("user").child(userId).child("name").setValue(UserFullName.getText().toString());
              myRef.child("user").child(userId).child("nic").setValue(0);
             myRef.child("user").child(userId).child("phone").setValue(UserPhone.getText().toString());
             // The counters start at 0 so that the Long casts and arithmetic in ProfileActivity
             // and StartEarning find numbers at these keys.
             myRef.child("user").child(userId).child("totalclick").setValue(0);
              myRef.child("user").child(userId).child("adstoptime").setValue(0);
             myRef.child("user").child(userId).child("adstoptimeperad").setValue(0);
             myRef.child("user").child(userId).child("LimitClickCount").setValue(0);
              myRef.child("user").child(userId).child("ImpressionPayment").setValue(0);



                    Toast.makeText(Registration.this, "Registration Successfully..", Toast.LENGTH_LONG).show();
                    // The login screen is started without finishing this one, so back returns to
                    // the registration form.
                    Intent intent = new Intent(Registration.this, LoginActivity.class);
                    startActivity(intent);

                } else {
                    Log.e("ERROR", task.getException().toString());
                    Toast.makeText(Registration.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                }


            }


        });


    }
    }
