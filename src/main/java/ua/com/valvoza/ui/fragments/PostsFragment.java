/*
 * Shows the articles list with data binding, a vertical LinearLayoutManager and the adapter from
 * the base class. The adapter callback is installed in onCreate, but it reads binding.list, which
 * only exists after onCreateView. The try block catches that and any other failure. Near the end
 * of the list the callback calls loadPostsListData, and a pull to refresh resets page to 1,
 * empties the adapter and loads again.
 */
package ua.com.valvoza.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.FragmentPostsBinding;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.utils.adapters.BaseRecylceViewAdapter;

/**
 * Articles screen: the posts list with the mini player; a pull reloads from page 1.
 */
public class PostsFragment extends BasePostsFragment {

    FragmentPostsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions here, including a null binding before onCreateView, are printed and
        // swallowed, so paging simply does not happen.
        adapter.setCallback(new BaseRecylceViewAdapter.Callback<Post>() {
            @Override
            public void onLoadMore() {
                try {
                    int pos = ((LinearLayoutManager) binding.list.getLayoutManager()).findLastVisibleItemPosition();
                    int numItems = adapter.getItemCount();
                    // NO_POSITION is returned while no item is laid out, for example on an empty
                    // list, and loading is skipped in that case.
                    if (pos != RecyclerView.NO_POSITION) {
                        // Loads more when the last visible item is one of the final two.
                        if (pos == numItems || pos == numItems - 1 || pos == numItems - 2) {
                            loadPostsListData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(Post post) {

            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_posts, container, false);
        binding = DataBindingUtil.bind(view);
        // The binding passes the fragment on to the included mini player.
        binding.setFragment(this);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setAdapter(adapter);
        adapter.setShowInitialLoad(true);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset and the list emptied before loading, so the first page
                // replaces the old rows instead of being added after them.
                page = 1;
                adapter.clear();
                loadPostsListData();
                // The list's own loading row shows progress, so the spinner stops at once.
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
        return view;
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {

    }
}
