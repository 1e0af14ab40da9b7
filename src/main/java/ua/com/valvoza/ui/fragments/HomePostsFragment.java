/*
 * Shows posts in a vertical list backed by the base class's adapter, and loads the next page as
 * the end of the list scrolls into view. onCreate attaches the load-more callback to the inherited
 * adapter, which must already exist after super.onCreate because it is used without a null check.
 * onCreateView binds the layout, sets a linear layout manager and turns on the adapter's initial
 * load display.
 */
package ua.com.valvoza.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.FragmentHomePostsBinding;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.utils.adapters.BaseRecylceViewAdapter;

@Deprecated
public class HomePostsFragment extends BasePostsFragment {

    FragmentHomePostsBinding binding;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.setCallback(new BaseRecylceViewAdapter.Callback<Post>() {
            @Override
            public void onLoadMore() {
                try {
                    // A load starts when the last visible position is one of the last two rows;
                    // with 20 items, position 18 or 19 triggers it. Any exception, such as a
                    // missing binding, is only printed.
                    int pos = ((LinearLayoutManager) binding.list.getLayoutManager()).findLastVisibleItemPosition();
                    int numItems = adapter.getItemCount();
                    if (pos != RecyclerView.NO_POSITION) {
                        if (pos == numItems || pos == numItems - 1 || pos == numItems - 2) {
                            loadPostsListData();
                        }
                    }
                } catch(Exception e) {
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
        View view = inflater.inflate(R.layout.fragment_home_posts, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setAdapter(adapter);
        adapter.setShowInitialLoad(true);


        return view;
    }

    /**
     * Left empty, so no state is restored from the bundle.
     */
    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {

    }


}
