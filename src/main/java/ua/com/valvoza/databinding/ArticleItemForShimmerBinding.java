/*
 * Binds the article_item_for_shimmer layout: a root LinearLayout around a ConstraintLayout with
 * guidelines, a top view, category, date, subtitle and title texts, an icon and a thumbnail. It
 * has no variables and no expressions. The constructor only maps the views into fields, and
 * executeBindings clears the dirty flags without touching any view. The static inflate and bind
 * methods create instances after checking the root's tag.
 */
package ua.com.valvoza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ua.com.valvoza.utils.views.FontTextView;

public class ArticleItemForShimmerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every child view is found by id and placed in slots 1–10 in this order, with slot 0 left
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ua.com.valvoza.R.id.content, 1);
        sViewsWithIds.put(ua.com.valvoza.R.id.top_view, 2);
        sViewsWithIds.put(ua.com.valvoza.R.id.left_margin, 3);
        sViewsWithIds.put(ua.com.valvoza.R.id.right_margin, 4);
        sViewsWithIds.put(ua.com.valvoza.R.id.category, 5);
        sViewsWithIds.put(ua.com.valvoza.R.id.created_time_icon, 6);
        sViewsWithIds.put(ua.com.valvoza.R.id.created, 7);
        sViewsWithIds.put(ua.com.valvoza.R.id.title_small, 8);
        sViewsWithIds.put(ua.com.valvoza.R.id.thumb, 9);
        sViewsWithIds.put(ua.com.valvoza.R.id.title, 10);
    }

    @NonNull
    public final FontTextView category;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final FontTextView created;
    @NonNull
    public final ImageView createdTimeIcon;
    @NonNull
    public final Guideline leftMargin;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Guideline rightMargin;
    @NonNull
    public final ImageView thumb;
    @NonNull
    public final FontTextView title;
    @NonNull
    public final FontTextView titleSmall;
    @NonNull
    public final View topView;

    public ArticleItemForShimmerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local fields, so nothing is observed and onFieldChange has no cases.
        super(bindingComponent, root, 0);

        // Eleven slots: the root plus the ten ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.category = (ua.com.valvoza.utils.views.FontTextView) bindings[5];
        this.content = (android.support.constraint.ConstraintLayout) bindings[1];
        this.created = (ua.com.valvoza.utils.views.FontTextView) bindings[7];
        this.createdTimeIcon = (android.widget.ImageView) bindings[6];
        this.leftMargin = (android.support.constraint.Guideline) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here. The ten children are taken by id and keep their
        // tags.
        this.mboundView0.setTag(null);
        this.rightMargin = (android.support.constraint.Guideline) bindings[4];
        this.thumb = (android.widget.ImageView) bindings[9];
        this.title = (ua.com.valvoza.utils.views.FontTextView) bindings[10];
        this.titleSmall = (ua.com.valvoza.utils.views.FontTextView) bindings[8];
        this.topView = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It marks a pending pass whose only effect is to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId as set, though there are no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy is not used. Clearing the flags is the whole effect, so hasPendingBindings
        // returns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ArticleItemForShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArticleItemForShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates article_item_for_shimmer into the given parent and attaches it only when
        // attachToRoot is true.
        return (ArticleItemForShimmerBinding)DataBindingUtil.<ArticleItemForShimmerBinding>inflate(inflater, ua.com.valvoza.R.layout.article_item_for_shimmer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ArticleItemForShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArticleItemForShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout params from a parent are not applied before
        // bind checks the tag.
        return bind(inflater.inflate(ua.com.valvoza.R.layout.article_item_for_shimmer, null, false), bindingComponent);
    }
    @NonNull
    public static ArticleItemForShimmerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArticleItemForShimmerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected here, before any views are mapped.
        if (!"layout/article_item_for_shimmer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleItemForShimmerBinding(bindingComponent, view);
    }
}
