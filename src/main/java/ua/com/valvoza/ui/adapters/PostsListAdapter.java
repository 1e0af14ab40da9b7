/*
 * Shows each Post as an article_item row through data binding and opens the post's detail screen
 * when a row's content is tapped. The base adapter drives holder creation and binding:
 * createDataHolder and getItemHolder both inflate the same layout into a Holder, while
 * onBindViewHolder and getItemViewType pass straight through to the base class.
 */
package ua.com.valvoza.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.ArticleItemBinding;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.ui.activity.PostDetailActivity;
import ua.com.valvoza.utils.adapters.BaseRecylceViewAdapter;

public class PostsListAdapter extends BaseRecylceViewAdapter<Post> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public DataHolder<Post> createDataHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.article_item, parent, false);
        // The holder gets this adapter so the base DataHolder can reach it.
        return new Holder(view, this);
    }

    @Override
    public DataHolder<Post> getItemHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createDataHolder(inflater, parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private class Holder extends BaseRecylceViewAdapter.DataHolder<Post> {

        ArticleItemBinding binding;

        public Holder(View itemView, BaseRecylceViewAdapter<Post> adapter) {
            super(itemView, adapter);
            binding = DataBindingUtil.bind(itemView);
            binding.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that lands before showData has set a post does nothing.
                    if (binding.getPost() == null) {
                        return;
                    }
                    PostDetailActivity.open(itemView.getContext(), binding.getPost());
                }
            });
        }

        @Override
        public void showData(final BaseRecylceViewAdapter.DataItem<Post> item, int position) {
            binding.setPost(item.model);
            // Only position 0 raises the layout's isFirst flag; every other row gets false.
            binding.setIsFirst(position == 0);
        }
    }
}
