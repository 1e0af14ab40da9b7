/*
 * Loads the vertical pager home screen over a running MainActivity and checks both of its pages.
 * Page 0 shows the play button and the turn-on-the-music message. Page 1 lists posts whose first
 * title matches the first post the home list loaded. BasePostsFragment's static paging state is
 * reset before and after the test, and between the two loads, so each fragment fetches page 1
 * itself. The activity reaches the page fragments through getHomeFragment and
 * getHomePostsFragment.
 */
package ua.com.valvoza.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubservers.StubServers;
import ua.com.valvoza.R;
import ua.com.valvoza.Wait;
import ua.com.valvoza.databinding.ArticleItemBinding;
import ua.com.valvoza.databinding.FragmentHomePagerBinding;
import ua.com.valvoza.ui.activity.MainActivity;
import ua.com.valvoza.ui.adapters.VerticalPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class DeprecatedPiecesTest {

    private ActivityController<MainActivity> controller;

    /**
     * Puts the page back to 1 and empties the shared list. The null check covers a list that was
     * never created.
     */
    private static void resetPosts() {
        BasePostsFragment.page = 1;
        if (BasePostsFragment.postItemsList != null) BasePostsFragment.postItemsList.clear();
    }

    @Before
    public void setUp() {
        resetPosts();
        // With the flag set, page 0 shows its message.
        BaseFragment.isNeedToShowPlayMusicMessage.set(true);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        resetPosts();
    }

    @Test
    public void homePagerShowsHomeThenPosts() {
        StubServers.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        HomeListFragment list = (HomeListFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME_LIST);
        // Posts arrive asynchronously from the stub.
        Wait.until(() -> list.adapter.getItems().size() > 0);
        String first = list.adapter.getItems().get(0).getTitle();
        // forget the home list's page so that the pager's posts page loads page 1 itself
        resetPosts();

        // The pager layout replaces the activity's content, and its pages are managed by the
        // activity's own fragment manager.
        FragmentHomePagerBinding pager = FragmentHomePagerBinding.inflate(activity.getLayoutInflater());
        pager.verticalViewpager.setAdapter(new VerticalPagerAdapter(activity, activity.getSupportFragmentManager()));
        activity.setContentView(pager.getRoot());
        // Idling lets the adapter create and attach the page 0 fragment.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) activity.getHomeFragment();
        assertEquals(0, pager.verticalViewpager.getCurrentItem());
        assertTrue(home.binding.playBtn.isShown());
        assertTrue(home.binding.turnOnTheMusicText.isShown());
        assertEquals(activity.getString(R.string.turn_on_the_music), home.binding.turnOnTheMusicText.getText().toString());

        // Moving to page 1 creates the posts fragment, which loads asynchronously. The wait needs
        // both data and at least one laid-out row.
        pager.verticalViewpager.setCurrentItem(1);
        HomePostsFragment posts = (HomePostsFragment) activity.getHomePostsFragment();
        Wait.until(() -> posts.adapter.getItems().size() > 0 && posts.binding.list.getChildCount() > 0);
        assertEquals(1, pager.verticalViewpager.getCurrentItem());
        // The first post matches both in the adapter data and in the first bound row.
        assertEquals(first, posts.adapter.getItems().get(0).getTitle());
        ArticleItemBinding row = DataBindingUtil.getBinding(posts.binding.list.getChildAt(0));
        assertEquals(first, row.title.getText().toString());
    }
}
