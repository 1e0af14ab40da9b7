/*
 * Robolectric tests of the posts feed: each test builds MainActivity against StubServers, waits
 * for the home list's first ten posts, then opens the articles fragment through the nav menu to
 * check rows, paging, the failure dialog, the load-more rule and recreation. The fragments keep
 * their paging state in statics (page, postItemsList, apiClient, isVideoItemVisible, the adapter's
 * autoLoadEnabled), which outlive an activity, so setUp and tearDown put them back as a fresh
 * process has them. start() must run before articles(), which reads the controller it sets.
 */
package ua.com.valvoza.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import stubservers.StubServers;
import ua.com.valvoza.Wait;
import ua.com.valvoza.databinding.ActivityMainBinding;
import ua.com.valvoza.databinding.ArticleItemBinding;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.ui.activity.MainActivity;
import ua.com.valvoza.utils.adapters.BaseRecylceViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class PostsFeedTest {

    /**
     * Set by start(); the retry test replaces it with a second activity, and tearDown tears down
     * whichever one is current.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        StubServers.start();
        coldStart();
    }

    @After
    public void tearDown() throws Exception {
        // Undoes the retry test's failPosts(true), so the next test's loads succeed.
        StubServers.failPosts(false);
        if (controller != null) controller.pause().stop().destroy();
        // Cancel on the failure dialog stops auto load-more for every adapter (a private static).
        Field autoLoad = BaseRecylceViewAdapter.class.getDeclaredField("autoLoadEnabled");
        autoLoad.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        autoLoad.set(null, true);
    }

    /** The statics as a fresh process has them. */
    private static void coldStart() {
        // page counts loaded pages plus one: 1 before any load, 3 after two pages, 4 after three.
        BasePostsFragment.page = 1;
        // The list is null until a fragment has made it, hence the check.
        if (BasePostsFragment.postItemsList != null) BasePostsFragment.postItemsList.clear();
        HomeListFragment.isVideoItemVisible.set(true);
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 300 ms, so posted layout and dialog work
        // has taken place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private HomeListFragment start() {
        // setup() drives the activity through create, start and resume, so the home fragment is
        // attached before it is looked up by tag.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return (HomeListFragment) controller.get().getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME_LIST);
    }

    private PostsFragment articles() {
        ViewGroup root = controller.get().findViewById(android.R.id.content);
        ((ActivityMainBinding) DataBindingUtil.getBinding(root.getChildAt(0))).navMenu.menuArticlesItem.performClick();
        idle();
        return (PostsFragment) controller.get().getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ARTICLES);
    }

    private static ArticleItemBinding row(RecyclerView list, int position) {
        // findViewByPosition gives null for a row that is not laid out, so the list scrolls there
        // and lays out first.
        list.scrollToPosition(position);
        idle();
        return DataBindingUtil.getBinding(list.getLayoutManager().findViewByPosition(position));
    }

    private static List<String> ids(List<Post> posts) {
        return posts.stream().map(Post::realmGet$id).toList();
    }

    private static AlertDialog nextDialog(Dialog previous) {
        // Waits for a dialog that is a new object and showing; with null as previous, the first
        // dialog shown qualifies.
        Wait.until(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void feedRowsShowPostsAndTheFooterLoadsTheNextPage() {
        HomeListFragment home = start();
        Wait.until(() -> home.adapter.getItems().size() == 10);
        ArticleItemBinding today = row(home.binding.list, 1);
        assertTrue(today.getIsFirst());
        assertEquals("“Ранкове шоу” повертається в ефір", today.title.getText().toString());
        assertEquals("З понеділка ведучі знову будять місто о сьомій ранку…", today.titleSmall.getText().toString().trim());
        assertEquals("Новини", today.category.getText().toString());
        // A number followed by "час", "часа" or "часов", then "назад".
        assertTrue(today.created.getText().toString().matches("\\d+ час(а|ов)? назад"));
        // Post 1240, 2024-05-14T16:20 UTC: the 14th or 15th by the zone.
        assertTrue(row(home.binding.list, 5).created.getText().toString().matches("1[45]\\.05\\.2024"));

        PostsFragment articles = articles();
        // Both fragments show the same first page, in the same order.
        assertEquals(ids(home.adapter.getItems()), ids(articles.adapter.getItems()));
        // A swipe to the end, frame by frame.
        while (articles.binding.list.canScrollVertically(1)) articles.binding.list.scrollBy(0, 40);
        // At least 20, since the swipe may already have asked for more.
        Wait.until(() -> articles.adapter.getItems().size() >= 20);
        // Positions 10 to 19 are the whole second page, ids falling by two.
        assertEquals(List.of("1228", "1226", "1224", "1222", "1220", "1218", "1216", "1214", "1212", "1210"),
                ids(articles.adapter.getItems()).subList(10, 20));
        // Past the last page the site answers 400: the list just ends, with no error.
        while (articles.binding.list.canScrollVertically(1)) articles.binding.list.scrollBy(0, 40);
        // 25 rows: the third page held only 5 posts.
        Wait.until(() -> articles.adapter.getItems().size() == 25);
        while (articles.binding.list.canScrollVertically(1)) articles.binding.list.scrollBy(0, 40);
        // Page 4 shows three pages loaded; once no task is left, the request for page 4 has had
        // its 400.
        Wait.until(() -> BasePostsFragment.page == 4 && BasePostsFragment.apiClient.getTasksCount() == 0);
        idle();
        // Not one dialog was shown in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedLoadOffersRetryAndCancelFallsBackToTheCache() {
        HomeListFragment first = start();
        Wait.until(() -> first.adapter.getItems().size() == 10);
        List<String> cached = ids(first.adapter.getItems());
        // The first activity's load leaves the cache that the Cancel path reads later.
        controller.pause().stop().destroy();

        // Only the cache outlives this reset; postItemsList is cleared, so the posts shown after
        // Cancel must come from the cache.
        coldStart();
        StubServers.failPosts(true);
        start();
        // Lets the home list's failing request finish before the switch.
        Wait.until(() -> BasePostsFragment.apiClient.getTasksCount() == 0);
        PostsFragment articles = articles();
        AlertDialog failed = nextDialog(null);
        assertEquals("Не вдалося завантажити статті. Спробуйте ще раз.", message(failed));
        assertEquals("Повторити", failed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Скасувати", failed.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Retry asks again, fails again and shows a new dialog, which nextDialog(failed) waits
        // for.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = nextDialog(failed);
        // Cancel also turns auto load-more off, which tearDown turns back on.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("Дані завантажено з кешу", message(nextDialog(again)));
        assertEquals(cached, ids(articles.adapter.getItems()));
    }

    @Test
    public void loadMoreOnlyWhenTheLastRowsAreVisible() {
        HomeListFragment home = start();
        Wait.until(() -> home.adapter.getItems().size() == 10);
        PostsFragment articles = articles();
        RecyclerView list = articles.binding.list;
        // Footer binds load by themselves; here only the callback's own rule decides.
        articles.adapter.stopAutoLoadMore();
        int rows = articles.adapter.getItemCount();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();

        list.scrollToPosition(rows - 3);
        idle();
        assertEquals(rows - 3, layout.findLastVisibleItemPosition());
        // With the third row from the end as the last one visible, no request is started.
        articles.adapter.getCallback().onLoadMore();
        assertEquals(0, BasePostsFragment.apiClient.getTasksCount());

        list.scrollToPosition(rows - 2);
        idle();
        assertEquals(rows - 2, layout.findLastVisibleItemPosition());
        // Two rows from the end is close enough: the second page is loaded.
        articles.adapter.getCallback().onLoadMore();
        Wait.until(() -> articles.adapter.getItems().size() == 20);

        // Rotated, the new list gets both pages back and goes on with the third.
        List<String> loaded = ids(articles.adapter.getItems());
        // The statics outlive the recreated activity, so the new fragment gets the loaded posts
        // and page stays 3.
        controller.recreate();
        idle();
        PostsFragment again = (PostsFragment) controller.get().getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ARTICLES);
        assertEquals(loaded, ids(again.adapter.getItems()));
        assertEquals(3, BasePostsFragment.page);
    }
}
