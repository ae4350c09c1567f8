/*
 * Stores a contact-form record for the signed-in user in the Firebase Realtime Database. When the
 * submit button is clicked, it builds one ContactFormObjectClass from the form fields and writes
 * it under "Contact Us/<uid>". It then shows a confirmation toast and closes itself. Pressing back
 * opens ProfileActivity rather than only returning to the previous screen.
 */
package com.belriro.pakcash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ContactUs extends AppCompatActivity {
   private EditText name;
   private EditText phone;
   private EditText nic;
    private String status;

    /**
     * This is read once, when the activity object is constructed. The click handler takes its uid
     * for the record key, so a user must already be signed in by then.
     */
    private FirebaseUser currentFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    private Button btnSubmit;
    private DatabaseReference mRootReference;
    Firebase database;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        name = findViewById(R.id.contactNameInput);
        phone = findViewById(R.id.contactPhoneInput);
        nic = findViewById(R.id.contactMsgInput);
// Every submitted record carries this same status value, "1".
status="1";
        btnSubmit = findViewById(R.id.contactSubmit);

        mRootReference = FirebaseDatabase.getInstance().getReference();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
                 @Override
                    public void onClick(View v) {

                     // Arguments in order: the name text, the phone text, the literal strings
                     // "msg" and "balance", the status, and last the text of the view held in nic,
                     // which is the contactMsgInput field.
                     ContactFormObjectClass contactFormObjectClass =new ContactFormObjectClass(ContactUs.this.name.getText().toString(),
                           ContactUs.this.phone.getText().toString(),
                           "msg",
                           "balance",
                           ContactUs.this.status,
                                ContactUs.this.nic.getText().toString());

                            // setValue replaces whatever is stored under this uid. Each user
                            // therefore keeps a single contact record, and a second submission
                            // overwrites the first.
                            mRootReference.child("Contact Us").child(currentFirebaseUser.getUid()).setValue(contactFormObjectClass);
                    // The toast and finish run right after setValue is called, without waiting for
                    // the write's result.
                    Toast.makeText(ContactUs.this,"Message Sent SuccessFully We Will Contact Soon",Toast.LENGTH_LONG).show();
                    ContactUs.this.finish();

                  }
             });
    }
    @Override
    public void onBackPressed() {



        // ProfileActivity is started explicitly before this activity finishes, so back always
        // lands on a fresh profile screen.
        Intent nextScreen = new Intent(this,ProfileActivity.class);
        startActivity(nextScreen);
        finish();
        super.onBackPressed();
    }
}
