/*
 * Follows a tap on a post in the home list into PostDetailActivity and checks its content and
 * controls. The tap must start an intent carrying the post and set a preference flag. The detail
 * activity is then built from that recorded intent, as Android would build it. It must show the
 * title, category, relative time and body. Share and read-on-site start intents, while the logo
 * and both back controls finish the activity. byText finds a view by its label, and detail() idles
 * and returns the binding of the first fragment.
 */
package ua.com.valvoza.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.Function;

import stubservers.StubServers;
import ua.com.valvoza.R;
import ua.com.valvoza.Wait;
import ua.com.valvoza.databinding.ArticleItemBinding;
import ua.com.valvoza.databinding.FragmentPostDetailBinding;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.ui.activity.MainActivity;
import ua.com.valvoza.ui.activity.PostDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * The link expected in the share text and the web intent for the post with id 1250.
     */
    private static final String LINK = "http://www.news-portal.example/?p=1250";
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        StubServers.start();
        // Static paging is reset so the home list loads page 1, which starts with post 1250.
        BasePostsFragment.page = 1;
        if (BasePostsFragment.postItemsList != null) BasePostsFragment.postItemsList.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Depth-first, pre-order search returning the first TextView whose text equals the label, or
     * null if none matches. The loop's ViewGroup check stops it at leaf views.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static FragmentPostDetailBinding detail(ActivityController<PostDetailActivity> controller) {
        idle();
        // The first fragment in the detail activity's manager is the detail fragment.
        return ((PostDetailFragment) controller.get().getSupportFragmentManager().getFragments().get(0)).binding;
    }

    private Intent next(ActivityController<?> controller) {
        // Takes the next intent the given activity started, in start order.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void tappedRowOpensTheDetailWithItsActions() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The flag is cleared first so the assertion below shows the tap sets it; commit() writes
        // synchronously.
        prefs.edit().putBoolean("DETAILS_OPENED", false).commit();
        RecyclerView list = main.get().findViewById(R.id.list);
        // More than two rows means list position 1 is a post, since position 0 is the player row.
        Wait.until(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(1);
        idle();
        ((ArticleItemBinding) DataBindingUtil.getBinding(list.getLayoutManager().findViewByPosition(1))).content.performClick();
        Intent open = next(main);
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        // The tapped row at list position 1 is items index 0, the post with id 1250.
        assertEquals("1250", ((Post) open.getParcelableExtra("post")).realmGet$id());
        assertTrue(prefs.getBoolean("DETAILS_OPENED", false));

        // The detail activity is built from the recorded intent.
        ActivityController<PostDetailActivity> controller = Robolectric.buildActivity(PostDetailActivity.class, open).setup();
        FragmentPostDetailBinding b = detail(controller);
        assertEquals("“Ранкове шоу” повертається в ефір", b.title.getText().toString());
        assertEquals("Новини", b.category.getText().toString());
        // The relative time must be a number of hours followed by one of three word forms, so the
        // check does not depend on the exact current time.
        assertTrue(b.created.getText().toString().matches("\\d+ час(а|ов)? назад"));
        // The body is loaded into the WebView with loadDataWithBaseURL; only the start of the HTML
        // is compared.
        assertTrue(shadowOf(b.postBody).getLastLoadDataWithBaseURL().data.startsWith("<p>З понеділка ведучі знову будять"));

        b.share.performClick();
        Intent share = next(controller);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(LINK, share.getStringExtra(Intent.EXTRA_TEXT));
        // The read-on-site control is found by its label.
        byText(b.getRoot(), "Читати на сайті").performClick();
        Intent web = next(controller);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(LINK, web.getDataString());
        // Opening the site leaves the detail activity running; only the logo below finishes it.
        assertFalse(controller.get().isFinishing());
        b.logo.performClick();
        Intent radio = next(controller);
        assertEquals(MainActivity.class.getName(), radio.getComponent().getClassName());
        // CLEAR_TOP is set on the intent that leads back to MainActivity.
        assertTrue((radio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();

        // The two back controls are the menu button and the button labelled Назад. Each gets a
        // freshly built detail activity, because each click finishes its activity.
        List<Function<FragmentPostDetailBinding, View>> backs = List.of(d -> d.menu, d -> byText(d.getRoot(), "Назад"));
        for (Function<FragmentPostDetailBinding, View> back : backs) {
            controller = Robolectric.buildActivity(PostDetailActivity.class, open).setup();
            back.apply(detail(controller)).performClick();
            assertTrue(controller.get().isFinishing());
            controller.pause().stop().destroy();
        }
    }
}
