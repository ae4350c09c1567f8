/*
 * Drives StartEarning and ContactUs under Robolectric against the in-memory auth and database.
 * Each test first makes a fresh signed-in user through JobTest, then presses views and drains the
 * main looper so posted callbacks run. Stored values are read back with value. The ad used here
 * loads on the next looper turn and closes the moment it is shown, so a click followed by idle is
 * expected to finish a whole ad cycle.
 */
package com.belriro.pakcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class EarningTest extends JobTest {

    @Test
    public void eachClosedAdCountsAClickAndShowsTheNextPoem() {
        String uid = signedInUser(0, 0);
        StartEarning earning = Robolectric.buildActivity(StartEarning.class).setup().get();
        Button next = earning.findViewById(R.id.next_level_button);

        String poem = ((TextView) earning.findViewById(R.id.txtPoetry)).getText().toString();
        // The closing brace pins the match to the end of a stored poetrytxt value, so a poem that
        // is only a prefix of a stored one fails; the poem itself is the failure message.
        assertTrue(poem, value("poetry").toString().contains("poetrytxt=" + poem + "}"));
        // Before each press the button must be enabled again; idle between presses runs the queued
        // ad-load and database callbacks.
        for (int click = 0; click < 2; click++) {
            assertTrue(next.isEnabled());
            next.performClick();
            idle();
        }

        // Both counters were written as 0 by signedInUser, so each of the two presses must add
        // exactly one to each.
        assertEquals(2L, value("user", uid, "totalclick"));
        assertEquals(2L, value("user", uid, "LimitClickCount"));
        assertEquals("Poetry No 2", ((TextView) earning.findViewById(R.id.level)).getText().toString());
        // Back is expected to start the profile explicitly, not just close the screen.
        earning.onBackPressed();
        assertEquals(ProfileActivity.class.getName(), opened(earning));
    }

    @Test
    public void noAdPastTheAdsLimitAndLeftScreensStopListening() {
        String uid = signedInUser(0, 0);
        var user = FirebaseDatabase.getInstance().getReference("user").child(uid);
        // Written before the screen is built, so any first read of the user already sees the limit
        // of 20; the press must then leave totalclick at its 0.
        user.child("LimitClickCount").setValue(20);
        var earning = Robolectric.buildActivity(StartEarning.class).setup();
        earning.get().findViewById(R.id.next_level_button).performClick();
        idle();
        assertEquals(0L, value("user", uid, "totalclick"));

        // Both screens are destroyed, then the user node is deleted and the looper drained: a
        // listener still registered would get a snapshot of the deleted user, and a crash there
        // fails this test, which has no assertion of its own.
        earning.destroy();
        Robolectric.buildActivity(ProfileActivity.class).setup().destroy();
        user.setValue(null);
        idle();
    }

    @Test
    public void contactUsStoresTheMessageAndCloses() {
        String uid = signedInUser(0, 0);
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        ((EditText) contact.findViewById(R.id.contactNameInput)).setText("Ali Khan");
        ((EditText) contact.findViewById(R.id.contactPhoneInput)).setText("03001234567");
        ((EditText) contact.findViewById(R.id.contactMsgInput)).setText("Where is my payment?");
        // No idle here, since value drains the looper itself before reading.
        contact.findViewById(R.id.contactSubmit).performClick();

        Map<?, ?> stored = (Map<?, ?>) value("Contact Us", uid);
        assertEquals("Ali Khan", stored.get("name"));
        assertEquals("03001234567", stored.get("phone"));
        // The typed message is read back from nic, not msg, so storing it under msg instead breaks
        // this check.
        assertEquals("Where is my payment?", stored.get("nic"));
        assertEquals("1", stored.get("status"));
        assertEquals("Message Sent SuccessFully We Will Contact Soon", ShadowToast.getTextOfLatestToast());
        assertTrue(contact.isFinishing());

        // A second ContactUs checks Back, because the first has already finished itself.
        ContactUs back = Robolectric.buildActivity(ContactUs.class).setup().get();
        back.onBackPressed();
        assertEquals(ProfileActivity.class.getName(), opened(back));
    }
}
