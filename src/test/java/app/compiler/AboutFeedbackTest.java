/*
 * Robolectric tests of the About and feedback screens. fromDrawer reaches a screen as a user does:
 * it starts the IDE with C, opens the drawer, clicks a row, checks which activity was asked for
 * and builds it from the recorded intent. The feedback tests send to the shared server from
 * AppTestBase and read what it recorded, counting from before the test acts.
 */
package app.compiler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.GravityCompat;

import app.binding.FeedbackBinding;
import app.compiler.activity.AboutActivity;
import app.compiler.activity.ActivityIde;
import app.compiler.activity.RatingActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.CompileServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AboutFeedbackTest extends AppTestBase {

    /** Clicks a row of the IDE drawer and starts the activity it asks for. */
    private static <T extends Activity> T fromDrawer(int row, Class<T> type) {
        ActivityIde ide = startIdeWith("C");
        // The drawer opens with an animation, so the clock is run before the row is clicked.
        ide.mDrawerLayout.openDrawer(GravityCompat.START);
        idle(500);
        ide.findViewById(row).performClick();
        // Robolectric only records the start request; the target is then built from that same
        // intent so its extras reach it.
        Intent intent = shadowOf(ide).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    @Test
    public void aboutShowsVersionOpensRowsInCustomTabOrBrowserAndGoesBack() {
        AboutActivity about = fromDrawer(R.id.tvMenuFollowUs, AboutActivity.class);
        assertEquals("Version 1.1.52", about.binding.textVersion.getText().toString());
        // no Custom Tabs browser: the plain browser fallback
        about.findViewById(R.id.container_instagram).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Uri.parse(about.getString(R.string.url_insta_page)), page.getData());
        // CustomTabsIntent carries EXTRA_SESSION, so its absence shows the page went out through
        // the plain ACTION_VIEW fallback.
        assertFalse(page.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // a browser with Custom Tabs: the row opens there
        installCustomTabsBrowser();
        about.findViewById(R.id.container_play_store).performClick();
        page = shadowOf(about).getNextStartedActivity();
        assertEquals(Uri.parse(about.getString(R.string.url_play_store)), page.getData());
        assertEquals("org.browser", page.getPackage());
        assertTrue(page.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        // The navigation button is found by type: every ImageButton child of the toolbar is
        // clicked, and one of them must finish the activity.
        ViewGroup toolbar = about.binding.toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackRatingSubmitsToServiceAndShowsThankYouSheet() throws Exception {
        // The server lives for the whole run and keeps every request, so the index taken here
        // picks out this test's request.
        int before = server().feedbackRequests.size();
        RatingActivityNew rating = fromDrawer(R.id.tvMenuFeedback, RatingActivityNew.class);
        FeedbackBinding b = rating.binding;
        // The emoji checks run without idling, so they rely on the rating change being handled at
        // once.
        b.ratingBar.setRating(3);
        assertEquals(View.VISIBLE, b.ivEmojiLove.getVisibility());
        assertEquals(View.GONE, b.ivEmoji.getVisibility());
        b.edtMessage.setText("Runs my code fine");
        b.edtEmail.setText("user@mail.example");
        assertTrue(b.btnSubmit.isEnabled());
        b.btnSubmit.performClick();
        // Submission goes over a real socket to the server, so the test polls for up to 30 seconds
        // until the thank-you dialog with btnOk shows.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null, 30000));
        Map<String, String> sent = server().feedbackRequests.get(before);
        assertEquals("user@mail.example", sent.get("email"));
        assertEquals("Runs my code fine", sent.get("message"));
        assertTrue(rating.prefs.prefs.getBoolean("isRated", false));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Pressing OK must both dismiss the sheet and finish the activity.
        sheet.findViewById(R.id.btnOk).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(rating.isFinishing());
    }

    /** The message typed before the rating, a rating back from 0, a locale without a region. */
    @Test
    @Config(qualifiers = "en")
    public void feedbackTypedFirstAfterZeroRatingWithoutRegion() throws Exception {
        CompileServer server = server();
        int before = server.feedbackRequests.size();
        RatingActivityNew rating = Robolectric.buildActivity(RatingActivityNew.class).setup().get();
        idle(100);
        FeedbackBinding b = rating.binding;
        b.edtMessage.setText("Slow start");
        b.edtEmail.setText("user@mail.example");
        b.ratingBar.setRating(2);
        assertTrue(b.btnSubmit.isEnabled());
        // Each 1100 ms idle lets whatever the rating change started on the clock finish; after the
        // pass through zero the submit button must be shown and enabled again.
        b.ratingBar.setRating(0);
        idle(1100);
        b.ratingBar.setRating(1);
        idle(1100);
        assertEquals(View.VISIBLE, b.btnSubmit.getVisibility());
        assertTrue(b.btnSubmit.isEnabled());
        b.btnSubmit.performClick();
        assertTrue(await(() -> server.feedbackRequests.size() > before, 30000));
        // Under the "en" qualifier the locale has no region, and the request then carries a single
        // space as its currencyCode.
        assertEquals(" ", server.feedbackRequests.get(before).get("currencyCode"));
    }

    @Test
    public void feedbackRefusesBadEmailAndSendsFiveStarsToStore() throws InterruptedException {
        RatingActivityNew rating = Robolectric.buildActivity(RatingActivityNew.class).setup().get();
        idle(100);
        FeedbackBinding b = rating.binding;
        b.ratingBar.setRating(2);
        b.edtMessage.setText("Crashes");
        b.edtEmail.setText("not an e-mail");
        // A malformed address must stop the send with a snackbar naming the error and leave the
        // button usable for another try.
        b.btnSubmit.performClick();
        assertTrue(await(() -> rating.findViewById(R.id.snackbar_text) != null, 5000));
        TextView snack = rating.findViewById(R.id.snackbar_text);
        assertEquals(rating.getString(R.string.err_invalid_email), snack.getText().toString());
        assertTrue(b.btnSubmit.isEnabled());

        // Five stars change the flow: submit opens the store page instead, still marks the app
        // rated and closes the screen.
        b.ratingBar.setRating(5);
        assertEquals(View.VISIBLE, b.ivRateUs.getVisibility());
        b.btnSubmit.performClick();
        Intent store = shadowOf(rating).getNextStartedActivity();
        assertEquals(Uri.parse(rating.getString(R.string.url_play_store)), store.getData());
        assertTrue(rating.prefs.prefs.getBoolean("isRated", false));
        assertTrue(rating.isFinishing());

        // A second, fresh screen checks that the close icon alone finishes the activity.
        RatingActivityNew closed = Robolectric.buildActivity(RatingActivityNew.class).setup().get();
        idle(100);
        closed.findViewById(R.id.ivClose).performClick();
        assertTrue(closed.isFinishing());
    }
}
