/*
 * Base RecyclerView adapter that wraps each model in a DataItem and shows either the data rows
 * plus a trailing load-more footer, or, when the list is empty, a single placeholder row (an
 * initial-load shimmer or an empty-state layout). getItemCount and getItemViewType decide which
 * rows exist, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills data
 * rows or starts shimmer animations. Binding the footer while auto-load is on asks the Callback
 * for the next page. The caller answers with addItems, addItem, disableLoadMore or
 * stopAutoLoadMore, which update the flags and refresh the list. Subclasses supply the data-row
 * holders.
 */
package ua.com.valvoza.utils.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.LoadMoreBinding;

public abstract class BaseRecylceViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; any other code falls
     * through to createDataHolder.
     */
    protected static final int LOADMORE_ITEM = 1;
    protected static final int DATA_ITEM = 2;
    protected static final int INITIAL_LOAD_ITEM = 3;
    protected static final int EMPTY_STATE_ITEM = 4;
    protected boolean showInitialLoad = true;
    /**
     * Static, so one value is shared by every adapter instance: stopping auto-load in one adapter,
     * or tapping load-more in any footer, changes it for all of them.
     */
    private static boolean autoLoadEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * Starts true and is cleared by addItems, addItem and disableLoadMore, or set directly by
     * setBusy; getItemCount reads it.
     */
    boolean isBusy = true;
    private Callback callback;
    public final ObservableField<Boolean> selectMode = new ObservableField<>(false);
    protected ArrayList<DataItem<T>> items = new ArrayList<>();

    public boolean isAutoLoadEnabled() {
        return autoLoadEnabled;
    }

    /**
     * Removes every row whose model equals the given one, going through the iterator so removal
     * during traversal is allowed, then redraws the whole list.
     */
    public void removeItem(T model) {
        Iterator<DataItem<T>> iterator = items.iterator();
        while (iterator.hasNext()) {
            DataItem<T> item = iterator.next();
            if (item.model.equals(model))
                iterator.remove();
        }
        notifyDataSetChanged();
    }

    /**
     * Puts the given instance into each row whose model equals it, so a fresh copy replaces the
     * old one while the row's selection state stays.
     */
    public void updateItem(T model) {
        for (DataItem<T> item : items) {
            if (item.model.equals(model))
                item.model = model;
        }
        notifyDataSetChanged();
    }

    /**
     * Footer holder whose button turns auto-load back on for all adapters, asks the callback for
     * the next page and shows the loading state; the tap does nothing if no callback is set.
     */
    public static class LoadMoreHolder extends RecyclerView.ViewHolder {
        BaseRecylceViewAdapter adapter;
        LoadMoreBinding binding;

        public LoadMoreHolder(View itemView, BaseRecylceViewAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            binding = DataBindingUtil.bind(itemView);
            binding.loadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.callback != null) {
                        autoLoadEnabled = true;
                        adapter.callback.onLoadMore();
                        binding.setIsLoading(true);
                    }
                }
            });
        }

        public void disableLoading() {
            binding.setIsLoading(false);
        }
    }

    public static class InitialLoadHolder extends RecyclerView.ViewHolder {
        public InitialLoadHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EmptyStateHolder extends RecyclerView.ViewHolder {
        public EmptyStateHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Base for data rows: the adapter calls setData before showData, and the click listener reads
     * that field, so a click before the first bind is ignored.
     */
    public abstract static class DataHolder<T> extends RecyclerView.ViewHolder {
        protected View view;
        protected DataItem<T> data;
        protected BaseRecylceViewAdapter<T> adapter;

        public DataHolder(View itemView, BaseRecylceViewAdapter<T> adapter) {
            super(itemView);
            this.view = itemView;
            this.adapter = adapter;
            // Runs from the constructor, so an override runs before subclass fields are assigned,
            // and the callback is read only here, so holders made before setCallback never see it.
            bindEvents();
        }

        protected void bindEvents() {
            final Callback<T> callback = adapter.getCallback();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null && data != null)
                        callback.onItemClick(data.model);
                }
            });
        }


        public void setData(DataItem<T> data) {
            this.data = data;
        }

        public abstract void showData(DataItem<T> dataItem, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // With no models there is exactly one row: the shimmer placeholder while load-more is on
        // and the initial load should show, otherwise the empty-state layout whatever isBusy is.
        // With models, positions 0 to size-1 are data and position size is the footer, e.g. 3
        // models give data at 0-2 and the footer at 3.
        if (items.size() == 0) {
            if (loadMoreEnabled && showInitialLoad)
                return INITIAL_LOAD_ITEM;
            else if (!isBusy)
                return EMPTY_STATE_ITEM;
            else return EMPTY_STATE_ITEM;
        } else {
            if (position < items.size())
                return DATA_ITEM;
            else
                return LOADMORE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // DATA_ITEM goes to getItemHolder; a code outside the four constants, which a subclass
        // overriding getItemViewType could return, goes to createDataHolder.
        switch (viewType) {
            case LOADMORE_ITEM:
                View loadMoreLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more, parent, false);
                return new LoadMoreHolder(loadMoreLayout, this);
            case DATA_ITEM:
                return getItemHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
            case INITIAL_LOAD_ITEM:
                View initialLoadLayout = LayoutInflater.from(parent.getContext()).inflate(getInitialLoadLayout(), parent, false);
                return new InitialLoadHolder(initialLoadLayout);
            case EMPTY_STATE_ITEM:
                View emptyLoadLayout = LayoutInflater.from(parent.getContext()).inflate(getEmptyStateResId(), parent, false);
                return new EmptyStateHolder(emptyLoadLayout);
            default:
                return createDataHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            // Binding the footer is the paging trigger: when it is bound with auto-load on, its
            // shimmer starts and onLoadMore is called; with auto-load off the footer shows its
            // idle state and waits for a tap.
            if (autoLoadEnabled) {
                ShimmerLayout shimmerLayout = holder.itemView.findViewById(R.id.shimmer_for_load_more);
                shimmerLayout.startShimmerAnimation();
                if (callback != null) {
                    callback.onLoadMore();
                    ((LoadMoreHolder) holder).binding.setIsLoading(true);
                }
            } else {
                ((LoadMoreHolder) holder).binding.setIsLoading(false);
            }
        } else if (holder instanceof DataHolder) {
            DataHolder<T> dataHolder = (DataHolder<T>) holder;
            DataItem<T> dataItem = items.get(position);
            // Stores the position on the item so unSelectAll can later refresh just that row.
            dataItem.position = position;
            dataHolder.setData(dataItem);
            dataHolder.showData(dataItem, position);
        } else if (holder instanceof InitialLoadHolder) {
            ShimmerLayout shimmerLayout = holder.itemView.findViewById(R.id.shimmer);
            shimmerLayout.startShimmerAnimation();
        }
    }

    protected int getInitialLoadLayout() {
        return R.layout.initial_load;
    }

    protected abstract RecyclerView.ViewHolder createDataHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

    public abstract DataHolder<T> getItemHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // Empty gives 1 for the placeholder; with models, 0 while busy and the initial load is
        // hidden, otherwise the models plus one footer while load-more is on, e.g. 5 models give
        // 6, or just the models.
        if (items.size() == 0)
            return 1;
        else if (isBusy && !showInitialLoad)
            return 0;
        else if (loadMoreEnabled)
            return items.size() + 1;
        else return items.size();
    }

    protected int getEmptyStateResId() {
        return R.layout.empty_state;
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public void setBusy(boolean busy) {
        isBusy = busy;
    }

    public void addItems(List<T> dataItemList) {
        // Counts the models only, not the footer or placeholder row.
        int oldSize = items.size();
        // A null list ends the request with nothing: only the busy flag is cleared and no refresh
        // happens.
        if (dataItemList == null) {
            isBusy = false;
            return;
        }
        // Models added earlier in this loop are already in items, so repeats within the incoming
        // list are skipped as well; getItems builds a fresh model list for each check.
        for (T model : dataItemList) {
            // skip models that are already in the list
            if (getItems().contains(model))
                continue;
            try {
                DataItem<T> item = new DataItem<>();
                item.model = model;
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isBusy = false;
        // New rows go in before the footer, and the first ones replace the placeholder, so the
        // whole list is refreshed whenever a model was added.
        if (oldSize < items.size())
            notifyDataSetChanged();
    }

    /**
     * Appends without the duplicate check that addItems makes.
     */
    public void addItem(T model) {
        DataItem<T> item = new DataItem<>();
        item.model = model;
        items.add(item);
        isBusy = false;
        notifyDataSetChanged();
    }

    /**
     * Drops the footer row, so only the models are counted and an empty list shows the empty-state
     * layout instead of the placeholder.
     */
    public void disableLoadMore() {
        loadMoreEnabled = false;
        isBusy = false;
        notifyDataSetChanged();
    }

    /**
     * Turns auto-load off for every adapter and hides the initial load, so the footer waits for a
     * tap and an empty list shows the empty state.
     */
    public void stopAutoLoadMore() {
        autoLoadEnabled = false;
        setShowInitialLoad(false);
        notifyDataSetChanged();
    }

    public ArrayList<T> getSelected() {
        ArrayList<T> selected = new ArrayList<>();
        for (DataItem<T> item : items) {
            if (item.selected.get())
                selected.add(item.model);
        }
        return selected;
    }

    /**
     * Re-enables load-more so that, with showInitialLoad still true, the emptied list shows the
     * placeholder again; isBusy keeps its value.
     */
    public void clear() {
        items.clear();
        loadMoreEnabled = true;
        notifyDataSetChanged();
    }

    public void removeSelected() {
        Iterator<DataItem<T>> iterator = items.iterator();
        while (iterator.hasNext()) {
            DataItem<T> item = iterator.next();
            if (item.selected.get())
                iterator.remove();
        }
        notifyDataSetChanged();
    }

    public Callback<T> getCallback() {
        return callback;
    }

    public boolean isShowInitialLoad() {
        return showInitialLoad;
    }

    public void setShowInitialLoad(boolean showInitialLoad) {
        this.showInitialLoad = showInitialLoad;
    }

    /**
     * Builds a new list of the models, so changing it leaves the adapter's rows as they are.
     */
    public ArrayList<T> getItems() {
        ArrayList<T> models = new ArrayList<>();
        for (DataItem<T> item : items) {
            models.add(item.model);
        }
        return models;
    }

    /**
     * Only rows that are selected and have been bound at least once, so that their position is
     * set, get a targeted refresh.
     */
    public void unSelectAll() {
        for (DataItem<T> item : items) {
            if (item.selected.get()) {
                item.selected.set(false);
                if (item.position != null)
                    notifyItemChanged(item.position);
            }
        }
    }

    /**
     * Row wrapper: selected is observable so bound layouts can toggle it, and position stays null
     * until the row is first bound.
     */
    public static class DataItem<T> {
        public final ObservableField<Boolean> selected = new ObservableField<>(false);
        public T model;
        public Integer position;

        public DataItem(T model) {
            this.model = model;
        }

        public DataItem() {
        }
    }

    public interface Callback<T> {
        void onItemClick(T model);

        void onLoadMore();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Stops the shimmer started in onBindViewHolder before the view is reused.
        if (holder instanceof InitialLoadHolder)
            ((ShimmerLayout) holder.itemView.findViewById(R.id.shimmer)).stopShimmerAnimation();
        if (holder instanceof LoadMoreHolder)
            ((ShimmerLayout) holder.itemView.findViewById(R.id.shimmer_for_load_more)).stopShimmerAnimation();
        super.onViewRecycled(holder);
    }
}
