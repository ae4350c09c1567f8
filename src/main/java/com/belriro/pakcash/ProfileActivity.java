/*
 * Dashboard screen shown after sign-in. It listens to the whole database root; on every change it
 * reads the current user's click and impression counters and the admin click price, derives the
 * earnings figures, and writes them into text views. The same callback also wires the
 * start-earning button. Each of the other buttons and layout-bound click methods opens one screen
 * and finishes this one. The root listener is kept in a field so that onDestroy can detach it.
 */
package com.belriro.pakcash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

public class ProfileActivity extends AppCompatActivity {
    long currentTime = new Date().getTime();
    private Button earningbtn;
    public Long MainClickPriceDB;
    /**
     * This is captured at construction. The data callback reads its uid on every update.
     */
    private FirebaseUser currentFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The listener sits on the root reference, so onDataChange receives a snapshot of the
        // entire tree. It fires again whenever any node anywhere changes, including counters
        // written by StartEarning.
        listener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                TextView revStatusAll = findViewById(R.id.RevStatusAll);
                TextView RevPrice =findViewById(R.id.RevPrice);
                TextView RevClicked = findViewById(R.id.RevClicked);
                TextView RevImp= findViewById(R.id.RevImpTotal);
                TextView RevImpRs = findViewById(R.id.RevImpRs);
                Button btnNotify = findViewById(R.id.startearning);
                TextView TargetImp= findViewById(R.id.ImpTarget);

                // Integer values stored in the database come back as Long, which is why these
                // casts match the counters that Registration initialises to 0.
                Long currentUserClicks= (Long)dataSnapshot.child("user").child(currentFirebaseUser.getUid()).child("totalclick").getValue();
                Long currentUserImpressions= (Long)dataSnapshot.child("user").child(currentFirebaseUser.getUid()).child("ImpressionPayment").getValue();
                Long clickPrice = (Long)dataSnapshot.child("admin").child("clickprice").getValue();
                // The balance is clicks times the admin price; for example, 12 clicks at a
                // clickprice of 3 gives 36.
                Long TotalBalance = currentUserClicks * clickPrice;
                // The pattern "00" pads to at least two digits and shows no fraction.
                NumberFormat f = new DecimalFormat("00");


                RevPrice.setText("EARN 1 Rs: "+ TotalBalance);
                // Each impression is valued at 0.1, and the result is shown through the "00"
                // pattern. For example, 123 impressions gives 12.3, displayed as "12", and 30
                // impressions displays as "03".
                RevClicked.setText("EARN 2 Rs: "+ f.format(currentUserImpressions * 0.1));
                RevImpRs.setText("EARN 1 CLICK: "+currentUserClicks);
                // This subtracts sixteen impressions per click from the impression total. For
                // example, 200 impressions and 10 clicks shows 40; the value goes negative once
                // clicks times 16 exceed impressions.
                RevImp.setText("TARGET EARN 2: "+ (currentUserImpressions - (currentUserClicks * 16 ))   );
                TargetImp.setText("EARN 2 VIEW: "+ currentUserImpressions);

                Long adsLimit = (Long) dataSnapshot.child("admin").child("adslimit").getValue();
                Long timeDelay = (Long) dataSnapshot.child("admin").child("timedelay").getValue();
                String notyTitle = (String) dataSnapshot.child("admin").child("Notytitle").getValue();
               String notyMsg = (String) dataSnapshot.child("admin").child("Notymsg").getValue();
               Long adStopTime = (Long)dataSnapshot.child("user").child(currentFirebaseUser.getUid()).child("adstoptime").getValue();
                                  // The click listener is set again on every data change. Each
                                  // assignment simply replaces the previous listener.
                                  Button button = findViewById(R.id.startearning);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(view.getContext(), StartEarning.class);
                                view.getContext().startActivity(intent);
                                // finish removes the dashboard, and StartEarning's back handler
                                // starts a new one.
                                finish();

                            }
                        });
                }
         @Override
        public void onCancelled(DatabaseError error) {
        // Failed to read value
        Toast.makeText(ProfileActivity.this, error.toException().getMessage(), Toast.LENGTH_LONG).show();
    }

        });

        // set onclick listener on howtoearn button
        Button buttonearn=findViewById(R.id.howtoearn);
        buttonearn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), HowToEarn.class);
                view.getContext().startActivity(intent);
                finish();
            }
        });
        Button buttonContactUs=findViewById(R.id.contactus);
        buttonContactUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ContactUs.class);
                view.getContext().startActivity(intent);
                finish();
            }
        });


    }

 // WHEN USER CLICK CALLED ON USER DETAIL BUTTON
    public void btnUserDetail_click(View v){

        Intent nextScreen = new Intent(this,UserFullDetail.class);
        startActivity(nextScreen);
        finish();
    }
    // WHEN USER CLICK CALL ON S WITHDRAW BTN
    public void btnwithdraw_click(View v ){

        Intent nextScreen=new Intent(this,withdraw.class);
        startActivity(nextScreen);
        finish();
    }
    public void StartEerningVideoReward(View v ){

        Intent nextScreen=new Intent(this,VideoReward.class);
        startActivity(nextScreen);
        finish();
    }
    public void StartEarning2(View v){
        Intent nextScreen=new Intent(this,StartEarning2.class);
        startActivity(nextScreen);
        finish();
    }
// WHEN USER CLICK on Log Out btn
    public void LogOut(View v){

        // The sign-out happens before the splash screen starts, so FirebaseAuth reports no current
        // user there.
        FirebaseAuth fAuth = FirebaseAuth.getInstance();
        fAuth.signOut();
        Intent intent = new Intent(this,SplashScreen.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back shows a hint and relaunches this same activity while finishing the current
        // instance, so back never leaves the dashboard.
        Toast.makeText(this, "If You Want to Logout Press Logout", Toast.LENGTH_LONG).show();

        Intent intent = new Intent(this, ProfileActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Detaching the root listener here stops snapshot callbacks from reaching this destroyed
        // activity's views. It relies on onCreate having set the field.
        myRef.removeEventListener(listener);
        super.onDestroy();
    }
}
