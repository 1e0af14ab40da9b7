/*
 * Tests the row layout of the posts list adapters without an activity. PostsListAdapter shows one
 * placeholder row, first initial-load and then empty-state. With data it shows one data row per
 * post plus a load-more footer, and adding the same batch twice does not duplicate it.
 * PostsListAdapterHome puts a player row first and types the remaining rows like the plain
 * adapter, shifted by one. Holders are built straight through onCreateViewHolder, and notifiedRows
 * tracks the count a RecyclerView would derive from the adapter's notifications.
 */
package ua.com.valvoza.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.FragmentHomeVideoItemBinding;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.ui.fragments.HomeListFragment;
import ua.com.valvoza.utils.adapters.BaseRecylceViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {

    /**
     * The themed wrapper lets inflated row layouts resolve AppTheme's attributes.
     */
    private final FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /** The holder the adapter builds for a row, as the list would ask for it. */
    private Object row(BaseRecylceViewAdapter<Post> adapter, int position) {
        // The view type is taken from the position, so each check covers both the position-to-type
        // mapping and the holder class built for it.
        return adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
    }

    private static List<Post> posts() {
        // Three posts with ids p0, p1 and p2, differing only by id.
        List<Post> posts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Post post = new Post();
            post.realmSet$id("p" + i);
            posts.add(post);
        }
        return posts;
    }

    @Test
    public void placeholderRowWhenEmptyThenDataRowsAndTheFooter() {
        PostsListAdapter adapter = new PostsListAdapter();
        // With no data there is exactly one row, the placeholder.
        assertEquals(1, adapter.getItemCount());
        assertTrue(row(adapter, 0) instanceof BaseRecylceViewAdapter.InitialLoadHolder);
        // Turning initial load off changes the placeholder's kind but keeps the count at 1.
        adapter.setShowInitialLoad(false);
        assertEquals(1, adapter.getItemCount());
        assertTrue(row(adapter, 0) instanceof BaseRecylceViewAdapter.EmptyStateHolder);

        List<Post> posts = posts();
        // The observer is attached before any data, starting from the current count of 1.
        int[] notified = notifiedRows(adapter);
        adapter.addItems(posts);
        // The same posts added again leave the item list equal to the original three.
        adapter.addItems(posts);
        assertEquals(posts, adapter.getItems());
        // Three posts plus the footer make 4 rows.
        assertEquals(4, adapter.getItemCount());
        // Starting from 1, the notifications must add up to exactly 4: the swap to data rows plus
        // footer is fully reported, and the duplicate batch reports no net change.
        assertEquals(4, notified[0]);
        for (int i = 0; i < 3; i++) assertTrue(row(adapter, i) instanceof BaseRecylceViewAdapter.DataHolder);
        assertTrue(row(adapter, 3) instanceof BaseRecylceViewAdapter.LoadMoreHolder);
        adapter.addItem(new Post());
        // A single added post is reported as one more row: 4 + 1 = 5.
        assertEquals(5, notified[0]);
    }

    /** The row count a list would hold from the adapter's notifications alone. */
    private static int[] notifiedRows(RecyclerView.Adapter<?> adapter) {
        // Counting starts from the adapter's count at registration.
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change gives no range, so the count is read again.
                rows[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                // Inserted and removed ranges shift the count by their size. Changes and moves
                // keep the count, so they need no override.
                rows[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows[0] -= count;
            }
        });
        return rows;
    }

    @Test
    public void homeRowsAreThePlayerThenThePostsThenTheFooter() {
        PostsListAdapter plain = new PostsListAdapter();
        // The home adapter gets a fresh, unattached fragment.
        PostsListAdapterHome home = new PostsListAdapterHome(new HomeListFragment());
        plain.addItems(posts());
        // The home adapter holds the same three posts, giving 5 rows: player, three posts, footer.
        home.addItems(plain.getItems());
        assertEquals(5, home.getItemCount());
        // Row 0's view is bound to the home video item layout, i.e. the player row.
        assertTrue(DataBindingUtil.getBinding(((RecyclerView.ViewHolder) row(home, 0)).itemView)
                instanceof FragmentHomeVideoItemBinding);
        // Rows 1..4 are typed like the plain list's rows 0..3: three posts, then the footer.
        for (int i = 0; i < 4; i++) assertEquals(plain.getItemViewType(i), home.getItemViewType(i + 1));
    }
}
