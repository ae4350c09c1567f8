/*
 * Runs an interstitial-ad loop. The button shows a loaded ad, and each time an ad is closed the
 * user's totalclick and LimitClickCount counters are incremented and written back, a level counter
 * goes up, and a new ad is loaded. A root database listener keeps the cached counters, the admin
 * ads limit and a randomly chosen poetry text current. showInterstitial stops showing ads once
 * LimitClickCount reaches adslimit. The button stays disabled from each load request until that ad
 * loads or fails.
 */
package com.belriro.pakcash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Date;
import java.util.Random;

public class StartEarning extends AppCompatActivity {

    private Button mNextLevelButton;
    private InterstitialAd mInterstitialAd;
    private TextView poetryTextView;
    private TextView mLevelTextView;

    private long backPressedTime = 0;


    private int mLevel;
    /**
     * This stays null until the first snapshot arrives, and showInterstitial treats null like a
     * reached limit.
     */
    private Long adsLimit;
    private static final int START_LEVEL = 0;
    private static int clickcount = 1;
    /**
     * These are local copies of the user's totalclick and LimitClickCount. onAdClosed increments
     * them and writes them back, and each snapshot overwrites them with the stored values.
     */
    private long dataBasetotalclick;
    private long UserLimitClick;
    private long userBalance;
    private FirebaseUser currentFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();
    private ValueEventListener listener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_earning);

        // Create the next level button, which tries to show an interstitial when clicked.
        mNextLevelButton = findViewById(R.id.next_level_button);
        poetryTextView = findViewById(R.id.txtPoetry);
        // The button stays disabled until the ad listener reports either a load or a failure.
        mNextLevelButton.setEnabled(false);
        mNextLevelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial();
            }
        });


        // Create the text view to show the level number.
        mLevelTextView = findViewById(R.id.level);
        mLevel = START_LEVEL;
        // The ad object must exist before loadInterstitial runs, because that method calls loadAd
        // on this field.
        mInterstitialAd = newInterstitialAd();

        loadInterstitial();

      listener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Long howmanyads = (Long) dataSnapshot.child("admin").child("adslimit").getValue();
               Long perAdsTimeInSeconds = (Long) dataSnapshot.child("admin").child("PerAdsTimeInSeconds").getValue();
                Long delayTimeMinutes = (Long)dataSnapshot.child("admin").child("timedelay").getValue();
                // nextInt(29)+1 yields ids 1 to 29, and a new one is picked on every data change,
                // including changes caused by this screen's own counter writes.
                String poetryId = String.valueOf(new Random().nextInt(29) + 1);
                String poetry = (String) dataSnapshot.child("poetry").child(poetryId).child("poetrytxt").getValue();
                Long timeDelay = (Long) dataSnapshot.child("admin").child("timedelay").getValue();
                Long alreadyClicked = (Long)dataSnapshot.child("user").child(currentFirebaseUser.getUid()).child("totalclick").getValue();
                Long alreadyUserClicked = (Long)dataSnapshot.child("user").child(currentFirebaseUser.getUid()).child("LimitClickCount").getValue();
                Long alreadyBalance = (Long)dataSnapshot.child("user").child(currentFirebaseUser.getUid()).child("balance").getValue();
                Long adStopTime = (Long)dataSnapshot.child("user").child(currentFirebaseUser.getUid()).child("adstoptime").getValue();

                // The stored counters replace the local ones. Because onAdClosed writes its
                // increments back, the next snapshot normally carries the same numbers.
                dataBasetotalclick = alreadyClicked ;
                UserLimitClick = alreadyUserClicked;

                // Minutes are converted to milliseconds; for example, a timedelay of 5 gives
                // 300000. The value is local to this callback.
                long delayTimeMillis = delayTimeMinutes *60 *1000;
                userBalance = alreadyBalance ;
                adsLimit= howmanyads; // ads limit from Firebase
               poetryTextView.setText(poetry);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(StartEarning.this, databaseError.toException().getMessage(), Toast.LENGTH_LONG).show();
            }
        });



    }

    @Override
    protected void onDestroy() {
        myRef.removeEventListener(listener);
        super.onDestroy();
    }

    /**
     * This overrides the activity's back handler without calling super, so back always goes to a
     * fresh ProfileActivity.
     */
    public void onBackPressed() {

        Intent nextScreen = new Intent(this, ProfileActivity.class);
        startActivity(nextScreen);
        finish();


    }


    /**
     * Returns an interstitial ad, and sets the ad listener that counts closed ads.
     */
    private InterstitialAd newInterstitialAd() {
        // This local shadows the field of the same name; the caller assigns the returned ad to the
        // field.
        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Enable the next level button and allow it to take user to the next level.
                mNextLevelButton.setEnabled(true);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Enable the next level button and allow it to take user to the next level.
                mNextLevelButton.setEnabled(true);
            }

            @Override
            public void onAdClosed() {
                // goToNextLevel runs first and swaps mInterstitialAd for a new loading ad before
                // the counters are written.
                goToNextLevel();

                //// WHEN AD CLOSED THEN ADD COUNT + 1
                dataBasetotalclick = dataBasetotalclick + 1 ;
                UserLimitClick = UserLimitClick + 1 ;
                // Writing the counters triggers the root listener, which refreshes the local
                // values and picks a new poem.
                myRef.child("user").child(currentFirebaseUser.getUid()).child("totalclick").setValue(dataBasetotalclick);
                myRef.child("user").child(currentFirebaseUser.getUid()).child("LimitClickCount").setValue(UserLimitClick);
                // The pre-increment makes the first closed ad show "Poetry No 1".
                mLevelTextView.setText("Poetry No " + ++mLevel);


            }
        });
        return mInterstitialAd;
    }

    /**
     * Shows the interstitial if it's loaded and the ads limit isn't reached.
     * Otherwise loads a new interstitial.
     */
    private void showInterstitial() {

        // All four conditions must hold. For example, with an adslimit of 10 and a LimitClickCount
        // of 10 the check fails, no ad is shown, and a new ad is requested instead.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && adsLimit != null && UserLimitClick < adsLimit) {
            mInterstitialAd.show();
        } else {

            Toast.makeText(this, "Wait Few Minuts | Start Earning 2 Work", Toast.LENGTH_LONG).show();
            // Requesting a new ad here also disables the button until that ad loads or fails.
            goToNextLevel();


        }
    }

    private void loadInterstitial() {
        // Disable the next level button and load the ad.

        mNextLevelButton.setEnabled(false);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);

    }

    private void goToNextLevel() {
        // Reload the ad to prepare for the next level.
        final long now = new Date().getTime();

        // This replaces the ad object with a new one carrying its own listener, then starts
        // loading it and keeps the button disabled until that load reports back.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        mNextLevelButton.setEnabled(false);

    }








 }
