/*
 * One end-to-end test of a Google account in the IDE: the drawer's sign-in asks for the accounts
 * permission, the grant starts Google sign-in, and a hand-built account is returned as that
 * activity's result. Its photo comes from a local web server and is awaited in the drawer; then a
 * run and a menu action are read back from FirebaseDatabase under the account's subject, and
 * signing out must reset the drawer.
 */
package app.compiler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.compiler.activity.ActivityIde;
import app.compiler.fragment.FragmentIdeDrawer;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.firebase.database.FirebaseDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /** Sign in from the drawer, a signed-in run and menu action write under the user, sign out. */
    @Test
    public void signInShowsTheUserRunsPushCodeAndSignOutResetsTheDrawer() throws Exception {
        // Starts the shared server before the run further down needs it.
        server();
        // The platform creates the library's provider before the app starts; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityIde ide = startIdeWith("C");
        FragmentIdeDrawer drawer = (FragmentIdeDrawer) ide.getSupportFragmentManager().findFragmentById(R.id.left_drawer);

        // Sign in asks for the accounts permission first; the grant starts Google sign-in.
        drawer.btnSignin.performClick();
        // Robolectric records permission requests without answering them, so the grant is set on
        // the application and the callback is fed the recorded request by hand.
        ShadowActivity.PermissionsRequest request = shadowOf(ide).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        ide.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(100);
        Intent signIn = shadowOf(ide).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());

        // Google's answer: an account whose ID token carries the user, with a 40x20 photo on a web server.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture is a blank 40x20 PNG kept in memory and served from a loopback server; port
        // 0 asks for any free port.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer photos = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        photos.createContext("/ada.png", exchange -> {
            // The length goes out in the headers before the body is written, as HttpServer
            // requires.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        photos.start();
        // The picture URL uses the port just chosen, and sub "u7" is the key the user's data is
        // later read under.
        String claims = "{\"sub\":\"u7\",\"name\":\"Ada Lovelace\",\"email\":\"ada@example.com\","
                + "\"picture\":\"http://localhost:" + photos.getAddress().getPort() + "/ada.png\"}";
        // The token has three dot-separated parts; only the middle one, the claims as unpadded
        // base64url, is built from data, and the other two are fixed text.
        String token = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"7\",\"tokenId\":\"" + token
                + "\",\"expirationTime\":\"9999999999\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"o\"}");
        // The account goes back under the "googleSignInAccount" extra, as the result of the
        // recorded sign-in intent.
        shadowOf(ide).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // Loading runs off the main thread, so the test polls for up to 20 seconds; waiting for
        // width 20 rather than any bitmap means the 40x20 download has arrived, shown 20 by 20.
        assertTrue(await(() -> drawer.ivProfilePic.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) drawer.ivProfilePic.getDrawable()).getBitmap().getWidth() == 20, 20000));
        assertEquals("Ada Lovelace", drawer.tvName.getText().toString());
        assertEquals("ada@example.com", drawer.tvEmail.getText().toString());
        assertEquals(View.INVISIBLE, drawer.btnSignin.getVisibility());
        assertEquals(View.VISIBLE, drawer.ivSignout.getVisibility());
        assertEquals(20, ((BitmapDrawable) drawer.ivProfilePic.getDrawable()).getBitmap().getHeight());

        // While signed in a run pushes the code under the user's codes.
        String code = "int main() { return 0; }\n";
        // The run pushes the editor text, so the single entry under u7/codes must contain exactly
        // this code.
        ide.editorFragment.etEditor.setText(code);
        ide.findViewById(R.id.btnRun).performClick();
        idle(500);
        Map<?, ?> codes = (Map<?, ?>) FirebaseDatabase.getInstance().read("u7/codes");
        assertEquals(1, codes.size());
        assertTrue(((Map<?, ?>) codes.values().iterator().next()).containsValue(code));
        // Switching night mode must also record the current language under the user.
        shadowOf(ide).clickMenuItem(R.id.nightMode);
        assertEquals("C", FirebaseDatabase.getInstance().read("u7/languageName"));

        // A later IDE instance must show the same name, so the signed-in state outlives the
        // activity that created it.
        FragmentIdeDrawer later = (FragmentIdeDrawer) startIde().get().getSupportFragmentManager().findFragmentById(R.id.left_drawer);
        assertEquals("Ada Lovelace", later.tvName.getText().toString());

        drawer.ivSignout.performClick();
        idle(500);
        assertEquals(View.VISIBLE, drawer.btnSignin.getVisibility());
        assertEquals(View.INVISIBLE, drawer.tvName.getVisibility());
        assertEquals(View.INVISIBLE, drawer.ivSignout.getVisibility());
        // The photo server is stopped with no grace period once the checks are done.
        photos.stop(0);
    }
}
