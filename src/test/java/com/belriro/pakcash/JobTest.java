/*
 * Shared helpers for the app's Robolectric tests over the in-memory FirebaseAuth and
 * FirebaseDatabase. The database answers listeners only through main-looper posts, so every read
 * or screen update needs idle to run before a test checks it. Views are reached by their position
 * under the layout root, and started screens through Robolectric's shadows.
 */
package com.belriro.pakcash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** The database and accounts live for the whole run, so each test makes its own user. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    static String newEmail() {
        // A random UUID keeps every address unused, so account creation never fails on a taken
        // email.
        return UUID.randomUUID() + "@test.pk";
    }

    static String signedInUser(long totalclick, long impressionPayment) {
        // The task is not awaited: account creation as used here signs the user in before
        // returning, so getCurrentUser already holds the new user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference user = FirebaseDatabase.getInstance().getReference("user").child(uid);
        // Whole numbers are stored as Long, which is why tests compare these with 2L or 0L.
        user.child("balance").setValue(0);
        user.child("LimitClickCount").setValue(0);
        user.child("totalclick").setValue(totalclick);
        user.child("ImpressionPayment").setValue(impressionPayment);
        idle();
        return uid;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object value(String... path) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String key : path) {
            ref = ref.child(key);
        }
        // A one-slot array, since the anonymous listener cannot assign a local; it stays null for
        // a missing path.
        final Object[] read = new Object[1];
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // addValueEventListener only posts the read, so without this idle read[0] would still be
        // null.
        idle();
        return read[0];
    }

    /** The layout's root: its children are the fields and buttons in order. */
    static ViewGroup layout(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The screen opened last, or null. */
    static String opened(Activity activity) {
        // getNextStartedActivity also removes the intent it returns, so each call sees only starts
        // made since the previous one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
