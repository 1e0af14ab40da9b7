/*
 * Robolectric tests that drive MainActivity against the stub servers. One test checks the first
 * screen: a player row at list position 0, then ten posts from the stub. The other opens and
 * closes the drawer with the home screen's menu button and switches screens through the drawer
 * items. It also checks that the chosen screen survives recreation. setUp resets static paging
 * state and two static flags before building the activity, because statics outlive a single test
 * in the same JVM. The helpers advance the main looper, either plainly or while drawing frames, so
 * that posted work and animations run.
 */
package ua.com.valvoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import stubservers.StubServers;
import ua.com.valvoza.R;
import ua.com.valvoza.ValvozaApp;
import ua.com.valvoza.Wait;
import ua.com.valvoza.databinding.ActivityMainBinding;
import ua.com.valvoza.databinding.ArticleItemBinding;
import ua.com.valvoza.databinding.FragmentHomeListBinding;
import ua.com.valvoza.databinding.FragmentHomeVideoItemBinding;
import ua.com.valvoza.ui.adapters.PostsListAdapterHome;
import ua.com.valvoza.ui.fragments.AboutFragment;
import ua.com.valvoza.ui.fragments.BaseFragment;
import ua.com.valvoza.ui.fragments.BasePostsFragment;
import ua.com.valvoza.ui.fragments.ContactsFragment;
import ua.com.valvoza.ui.fragments.HomeListFragment;
import ua.com.valvoza.ui.fragments.PostsFragment;
import ua.com.valvoza.utils.bus_events.ScrollToTheRadioEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built fresh in every setUp and taken down in tearDown.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Counts the ScrollToTheRadioEvent deliveries to this instance; it can only grow in the drawer
     * test, which registers with EventBus.
     */
    private int scrollEvents;

    /**
     * EventBus finds this handler by its annotation once the test registers itself.
     */
    @Subscribe
    public void onScroll(ScrollToTheRadioEvent event) {
        scrollEvents++;
    }

    @Before
    public void setUp() throws Exception {
        // The stubs start before the activity is built, so the first post request the activity
        // makes reaches them.
        StubServers.start();
        // Paging statics as on a cold start (protected, in another package).
        Field page = BasePostsFragment.class.getDeclaredField("page"), list = BasePostsFragment.class.getDeclaredField("postItemsList");
        // Reflection is needed to write the fields; null is passed as the target because the
        // fields are static.
        page.setAccessible(true);
        page.set(null, 1);
        list.setAccessible(true);
        list.set(null, new ArrayList<>());
        // Both flags go back to true, the state the first test relies on when it expects the
        // player's message to be visible.
        BaseFragment.isNeedToShowPlayMusicMessage.set(true);
        HomeListFragment.isVideoItemVisible.set(true);
        // setup() drives the activity through create, start and resume in one call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Unregistering keeps the shared default bus from delivering to a finished test instance.
        EventBus.getDefault().unregister(this);
        // Runs the rest of the lifecycle in reverse order of setup.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        // Advancing 300 ms of looper time runs everything posted or delayed within that window,
        // such as fragment transactions and layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A second of frames: Robolectric draws none itself, and the drawer slides in draw passes. */
    private void frames() {
        // Drawing the decor view drives the drawer's per-frame scroll computation. The 40 passes
        // of 25 ms each add up to 1000 ms.
        View decor = controller.get().getWindow().getDecorView();
        // The bitmap is 1×1 because only the draw calls matter, not the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            decor.draw(canvas);
        }
    }

    /**
     * The binding is read again on every call, so after controller.recreate() it belongs to the
     * new activity instance.
     */
    private ActivityMainBinding main() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /**
     * The looper is idled first so pending fragment transactions commit before the lookup. The tag
     * doubles as the failure message.
     */
    private Fragment shown(String tag) {
        idle();
        Fragment f = controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, f != null && f.isVisible());
        return f;
    }

    @Test
    public void startShowsDrawerPlayerRowAndPosts() {
        // The test application is the app's own Application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ValvozaApp);
        assertNotNull(main().drawer);
        RecyclerView list = controller.get().findViewById(R.id.list);
        PostsListAdapterHome adapter = (PostsListAdapterHome) list.getAdapter();
        idle();
        // Position 0 of the home list is the player row, not a post.
        FragmentHomeVideoItemBinding player = DataBindingUtil.getBinding(list.getLayoutManager().findViewByPosition(0));
        assertEquals(View.VISIBLE, player.turnOnTheMusicText.getVisibility());
        assertEquals("Увімкніть радіо", player.turnOnTheMusicText.getText().toString());

        // Posts arrive asynchronously; the first page from the stub holds ten of them.
        Wait.until(() -> adapter.getItems().size() == 10);
        // The player row is not among the adapter items, so items index 0 is the row at list
        // position 1, which is read below.
        assertEquals("1250", adapter.getItems().get(0).realmGet$id());
        // Scrolling makes sure position 1 is laid out before findViewByPosition looks for it.
        list.scrollToPosition(1);
        idle();
        ArticleItemBinding row = DataBindingUtil.getBinding(list.getLayoutManager().findViewByPosition(1));
        assertEquals("“Ранкове шоу” повертається в ефір", row.title.getText().toString());
    }

    @Test
    public void drawerSwapsScreensAndKeepsTheCurrentOne() {
        // Registering is what lets the scroll events reach onScroll.
        EventBus.getDefault().register(this);
        ActivityMainBinding main = main();
        FragmentHomeListBinding home = DataBindingUtil.getBinding(shown(MainActivity.TAG_HOME_LIST).getView());
        // The same menu button toggles the drawer. Because the drawer slides over several frames,
        // frames() must run before its state is checked.
        home.menuWhite.performClick();
        frames();
        assertTrue(main.drawer.isDrawerOpen(main.leftDrawer));
        home.menuWhite.performClick();
        frames();
        assertFalse(main.drawer.isDrawerOpen(main.leftDrawer));

        // The three arrays are index-aligned: item i should show tag tags[i] holding a fragment of
        // type types[i].
        View[] items = {main.navMenu.menuRadioItem, main.navMenu.menuArticlesItem,
                main.navMenu.menuAboutValvozaItem, main.navMenu.menuContactsItem};
        String[] tags = {MainActivity.TAG_HOME_LIST, MainActivity.TAG_ARTICLES, MainActivity.TAG_ABOUT, MainActivity.TAG_CONTACTS};
        Class<?>[] types = {HomeListFragment.class, PostsFragment.class, AboutFragment.class, ContactsFragment.class};
        // The order 1, 2, 3, 0 always leaves the current screen and ends back on the radio screen.
        for (int i : new int[]{1, 2, 3, 0}) {
            items[i].performClick();
            assertTrue(types[i].isInstance(shown(tags[i])));
            // The selected item is dimmed to 0.5 and every other item stays at 1. A delta of 0
            // demands exact values.
            for (int j = 0; j < 4; j++) assertEquals(i == j ? 0.5f : 1f, items[j].getAlpha(), 0f);
        }
        // Choosing the radio item from another screen, the last loop step, posts no scroll event.
        assertEquals(0, scrollEvents);
        main.navMenu.menuRadioItem.performClick();
        // Choosing the radio item while the home list is already shown posts exactly one event.
        assertEquals(1, scrollEvents);

        main.navMenu.menuAboutValvozaItem.performClick();
        shown(MainActivity.TAG_ABOUT);
        // recreate() rebuilds the activity from saved state, and controller.get() then returns the
        // new instance.
        controller.recreate();
        assertTrue(shown(MainActivity.TAG_ABOUT) instanceof AboutFragment);
        // The selection dimming is restored in the new activity's drawer.
        assertEquals(0.5f, main().navMenu.menuAboutValvozaItem.getAlpha(), 0f);
    }
}
