/*
 * Covers the way into the app: sign-up through Registration, sign-in through LoginActivity, and
 * the routing done by SplashScreen, all against the in-memory auth and database. Buttons are
 * pressed by their position under the layout root, so reordering views in these layouts changes
 * which child a test presses. Every test uses a new email so accounts from earlier tests never
 * collide.
 */
package com.belriro.pakcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class StartTest extends JobTest {

    private static Registration signUp(String email) {
        // Signing out first makes the registration flow, not a leftover user, decide who is
        // current afterwards.
        FirebaseAuth.getInstance().signOut();
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        ((EditText) registration.findViewById(R.id.txtRegistrationName)).setText("Ali Khan");
        ((EditText) registration.findViewById(R.id.txtRegistrationEmail)).setText(email);
        ((EditText) registration.findViewById(R.id.txtRegistrationPhone)).setText("03001234567");
        ((EditText) registration.findViewById(R.id.txtPasswordRegistration)).setText("secret");
        // Child 4 is the view after the four inputs; idle then runs the auth callback and the
        // database writes it queues.
        layout(registration).getChildAt(4).performClick();
        idle();
        return registration;
    }

    @Test
    public void signUpWritesTheUserAndOpensLogin() {
        String email = newEmail();
        Registration registration = signUp(email);

        // Sign-up opens login yet leaves the new account current, which is how its uid is found.
        assertEquals(LoginActivity.class.getName(), opened(registration));
        Map<?, ?> user = (Map<?, ?>) value("user", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Ali Khan", user.get("name"));
        assertEquals(email, user.get("Email"));
        assertEquals("03001234567", user.get("phone"));
        // Every counter must exist and be zero, stored as Long.
        for (String counter : new String[] {"balance", "nic", "totalclick", "adstoptime", "adstoptimeperad", "LimitClickCount", "ImpressionPayment"}) {
            assertEquals(counter, 0L, user.get(counter));
        }
    }

    @Test
    public void signUpWithATakenEmailShowsWhyAndWritesNothing() {
        String email = newEmail();
        // Creating the account also signs it in, and only auth is touched, so its uid has no user
        // node yet.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "other");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        Registration registration = signUp(email);

        // The auth error message reaches the toast unchanged; no screen opens and nothing is
        // written under the existing uid.
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        assertNull(opened(registration));
        assertNull(value("user", uid));
    }

    @Test
    public void signInOpensProfileOrShowsWhyNot() {
        String email = newEmail();
        // Created and then signed out, so only the login screen's own sign-in can make the account
        // current.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret");
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtLoginEmail)).setText(email);

        ((EditText) login.findViewById(R.id.txtLoginPassword)).setText("wrong");
        // Child 2 is the login button, after the email and password fields; child 3 is sign-up.
        layout(login).getChildAt(2).performClick();
        idle();
        assertEquals("The email or password is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(opened(login));

        ((EditText) login.findViewById(R.id.txtLoginPassword)).setText("secret");
        layout(login).getChildAt(2).performClick();
        idle();
        assertEquals(ProfileActivity.class.getName(), opened(login));

        // No idle needed: the sign-up handler starts Registration directly, without waiting on a
        // callback.
        layout(login).getChildAt(3).performClick();
        assertEquals(Registration.class.getName(), opened(login));
    }

    @Test
    public void splashOpensLoginWhenSignedOutAndProfileWhenSignedIn() {
        FirebaseAuth.getInstance().signOut();
        // Each splash is a new activity, so its own started intent is checked: login while signed
        // out, profile once signedInUser has run.
        assertEquals(LoginActivity.class.getName(), opened(Robolectric.buildActivity(SplashScreen.class).setup().get()));

        signedInUser(0, 0);
        assertEquals(ProfileActivity.class.getName(), opened(Robolectric.buildActivity(SplashScreen.class).setup().get()));
    }
}
