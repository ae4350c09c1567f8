/*
 * Checks what ProfileActivity shows and does for a fresh user written with 3 clicks and 100 as
 * ImpressionPayment: its earnings labels, the screen each button opens, and how Back behaves.
 * Every test builds its own user and screen, so no test sees counters left by another.
 */
package com.belriro.pakcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfileTest extends JobTest {

    private static ProfileActivity profile() {
        signedInUser(3, 100);
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private static String text(ProfileActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEarningsFromTheClicksAndTheClickPrice() {
        ProfileActivity profile = profile();

        // The click and view labels echo the 3 and 100 written above; the other three are checked
        // as exact strings, so any change to how the profile derives them must update these.
        assertEquals("EARN 1 Rs: 6", text(profile, R.id.RevPrice));
        assertEquals("EARN 2 Rs: 10", text(profile, R.id.RevClicked));
        assertEquals("EARN 1 CLICK: 3", text(profile, R.id.RevImpRs));
        assertEquals("TARGET EARN 2: 52", text(profile, R.id.RevImpTotal));
        assertEquals("EARN 2 VIEW: 100", text(profile, R.id.ImpTarget));
    }

    @Test
    public void eachButtonOpensItsScreenAndLogOutSignsOut() {
        ProfileActivity profile = profile();
        ViewGroup layout = layout(profile);
        List<String> screens = new ArrayList<>();
        // Starting at child 6 skips the first six children; every later child must open a screen,
        // in exactly the order listed below.
        for (int i = 6; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).performClick();
            // opened consumes each intent, so each entry is the screen that press started, or null
            // if it started none.
            screens.add(opened(profile));
        }

        // The last button must open the splash and leave no current user, so the splash, which
        // routes on the current user, will then choose login.
        assertEquals(Arrays.asList(StartEarning.class.getName(), HowToEarn.class.getName(), ContactUs.class.getName(),
                UserFullDetail.class.getName(), withdraw.class.getName(), VideoReward.class.getName(),
                StartEarning2.class.getName(), SplashScreen.class.getName()), screens);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void backKeepsTheUserOnProfile() {
        ProfileActivity profile = profile();
        // Back must not leave: it shows a toast and starts the profile again, which appears as the
        // next started activity.
        profile.onBackPressed();

        assertEquals("If You Want to Logout Press Logout", ShadowToast.getTextOfLatestToast());
        assertEquals(ProfileActivity.class.getName(), opened(profile));
    }
}
