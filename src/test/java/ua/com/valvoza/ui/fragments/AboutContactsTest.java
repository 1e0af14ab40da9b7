/*
 * Exercises the buttons of the About and Contacts screens inside MainActivity and the static
 * helper that picks between the Instagram app and its web page. Each click is checked through the
 * intent it starts, which Robolectric records rather than launching. shown() idles and returns the
 * fragment in the container, next() takes the next recorded intent, and assertOpens checks a VIEW
 * intent for a URL. The second test builds no activity, so tearDown allows a null controller.
 */
package ua.com.valvoza.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubservers.StubServers;
import ua.com.valvoza.R;
import ua.com.valvoza.databinding.ActivityMainBinding;
import ua.com.valvoza.databinding.FragmentAboutBinding;
import ua.com.valvoza.databinding.FragmentContactsBinding;
import ua.com.valvoza.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutContactsTest {

    /**
     * The profile URL serves both as the Contacts button's expected target and as input to the
     * helper.
     */
    private static final String INSTAGRAM = "https://www.instagram.com/exampleradiogram/";
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // The helper test never builds an activity, so the controller can be null here.
        if (controller != null) controller.pause().stop().destroy();
    }

    private Object shown() {
        // Idling commits pending fragment transactions before the container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Intent next() {
        // Intents are taken in the order they were started, so each click's intent must be read
        // before the next click.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private void assertOpens(String url) {
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }

    @Test
    public void aboutAndContactsButtons() {
        StubServers.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // findBinding walks up from the container to the activity's root binding.
        ActivityMainBinding main = DataBindingUtil.findBinding(activity.findViewById(R.id.fragment_container));

        activity.showAbout();
        // The binding field is read directly because the test shares the fragment's package.
        FragmentAboutBinding about = ((AboutFragment) shown()).binding;
        about.share.performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text is the string resource, a space, then the site URL.
        assertEquals(activity.getString(R.string.share_valvoza_link_text) + " http://www.radio.example/",
                share.getStringExtra(Intent.EXTRA_TEXT));
        about.menu.performClick();
        for (int frame = 0; frame < 60; frame++) { // the frames that draw the sliding drawer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll advances the drawer's slide by hand, since no frames are drawn. 60
            // steps of 16 ms each cover 960 ms.
            main.drawer.computeScroll();
        }
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START));
        // The drawer's web link button opens the site.
        main.navMenu.webLinkBtn.performClick();
        assertOpens("http://www.radio.example/");
        about.logo.performClick();
        // The logo returns to the home list.
        assertTrue(shown() instanceof HomeListFragment);

        activity.showContacts();
        FragmentContactsBinding contacts = ((ContactsFragment) shown()).binding;
        contacts.email.performClick();
        // The email button starts a chooser; the real SENDTO intent is wrapped in EXTRA_INTENT.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // The scheme-specific part of a mailto URI is the address.
        assertEquals("radio@radio.example", email.getData().getSchemeSpecificPart());
        contacts.facebook.performClick();
        assertOpens("facebook://www.facebook.com/exampleradio.fm");
        contacts.facebookJournal.performClick();
        assertOpens("facebook://www.facebook.com/exampleradio.journal");
        contacts.instagram.performClick();
        // No Instagram app is installed at this point, so the button opens the web page.
        assertOpens(INSTAGRAM);
    }

    @Test
    public void instagramAppIntentWhenInstalledElseWebPage() {
        // The package manager starts with no Instagram package installed.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent web = MainActivity.getInstagramAppIntent(pm, INSTAGRAM);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(INSTAGRAM), web.getData());
        // Without a package, any handler of the URL may open it.
        assertNull(web.getPackage());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.instagram.android";
        // Once this package is installed, the helper targets the app instead of the web page.
        shadowOf(pm).installPackage(info);
        // Both URLs, with and without the trailing slash, must give the same app URI, so the user
        // name is read the same way in both cases.
        for (String url : new String[] {INSTAGRAM, "https://www.instagram.com/exampleradiogram"}) {
            Intent app = MainActivity.getInstagramAppIntent(pm, url);
            assertEquals(Intent.ACTION_VIEW, app.getAction());
            assertEquals(Uri.parse("http://instagram.com/_u/exampleradiogram"), app.getData());
            assertEquals("com.instagram.android", app.getPackage());
        }
    }
}
