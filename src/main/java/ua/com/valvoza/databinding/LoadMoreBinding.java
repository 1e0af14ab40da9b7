/*
 * Binds the load_more layout, which holds a FontTextView and a ShimmerLayout whose inner
 * LinearLayout includes two article_item_for_shimmer layouts, and switches between them with one
 * boolean. setIsLoading stores the value and sets a dirty bit. executeBindings later reads and
 * clears the bits under the object lock, binds the shimmer's visibility to the value and the
 * text's to its opposite, then runs both included bindings. Invalidation, pending-binding checks
 * and the lifecycle owner are passed on to the two included bindings, so they stay in step with
 * this one.
 */
package ua.com.valvoza.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ua.com.valvoza.R;
import ua.com.valvoza.utils.databinding.BooleanVisibility;
import ua.com.valvoza.utils.views.FontTextView;

public class LoadMoreBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots are used: 0 is the root, 1 the shimmer, 2 the LinearLayout and 3 the
        // text. Slots 4 and 5 are the two included layouts, which setIncludes places inside the
        // view at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2,
                new String[] {"article_item_for_shimmer", "article_item_for_shimmer"},
                new int[] {4, 5},
                new int[] {R.layout.article_item_for_shimmer,
                        R.layout.article_item_for_shimmer});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final FontTextView loadMore;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final ArticleItemForShimmerBinding mboundView21;
    @Nullable
    private final ArticleItemForShimmerBinding mboundView22;
    @NonNull
    public final ShimmerLayout shimmerForLoadMore;
    // variables
    @Nullable
    private boolean mIsLoading;

    // requires ArticleItemForShimmerBinding, ArticleItemForShimmerBinding
    public LoadMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tagged view tree into an array indexed as described for sIncludes.
        // Each setTag(null) below clears a bound view's tag once that view has been captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.loadMore = (FontTextView) bindings[3];
        this.loadMore.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (ArticleItemForShimmerBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (ArticleItemForShimmerBinding) bindings[5];
        setContainedBinding(this.mboundView22);
        this.shimmerForLoadMore = (ShimmerLayout) bindings[1];
        this.shimmerForLoadMore.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass applies visibility even though isLoading was
        // never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x2 alone, which executeBindings
                // handles the same way as a change to isLoading.
                mDirtyFlags = 0x2L;
        }
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Included bindings keep their own dirty flags, so both must be asked as well.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the isLoading variable
        if (5 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x1 marks isLoading as changed. The lock pairs with the read-and-clear in
            // executeBindings, so a value set during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public boolean getIsLoading() {
        return mIsLoading;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        mboundView21.setLifecycleOwner(lifecycle_owner);
        mboundView22.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is nothing here to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before the views are updated, so a setter that runs meanwhile
            // marks them again and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;
        boolean ifFalse = false;
        // Mask 0x3 covers both bits. For example, after setIsLoading(true) the flags are 0x1 and
        // ifFalse becomes false, so loadMore is bound with false and the shimmer with true.
        if ((dirtyFlags & 0x3L) != 0) {
            ifFalse = !isLoading;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BooleanVisibility.bindVisibilityToBooolean(this.loadMore, ifFalse);
            BooleanVisibility.bindVisibilityToBooolean(this.shimmerForLoadMore, isLoading);
        }
        // The included layouts are bound after this layout's own views on every pass, whatever the
        // flags are.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
    }

    @NonNull
    public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate lets the optional parent supply layout params and attaches the
        // view to it when attachToRoot is true.
        return (LoadMoreBinding) DataBindingUtil.inflate(inflater, R.layout.load_more, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag check still applies.
        return bind(inflater.inflate(R.layout.load_more, null, false), bindingComponent);
    }

    @NonNull
    public static LoadMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the load_more tag; a view from any other layout, or one with a null
        // tag, throws.
        if (!"layout/load_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadMoreBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
