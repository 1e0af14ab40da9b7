/*
 * Binds one article list item to a Post: category, formatted date, subtitle and title texts, plus
 * a thumbnail image. setPost stores the post, sets dirty bit 0x2 and asks for a rebind.
 * executeBindings then reads every displayed field from the post and pushes them into the views.
 * isFirst is stored by setIsFirst or setVariable, but it sets no dirty bit and executeBindings
 * never reads it.
 */
package ua.com.valvoza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ua.com.valvoza.models.Post;
import ua.com.valvoza.utils.views.FontTextView;

public class ArticleItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // created_time_icon and valvoza_com_ua_text have ids but no expressions. That is why they
        // take slots 6 and 7, after the bound views 0–5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ua.com.valvoza.R.id.created_time_icon, 6);
        sViewsWithIds.put(ua.com.valvoza.R.id.valvoza_com_ua_text, 7);
    }

    @NonNull
    public final FontTextView category;
    @NonNull
    public final FontTextView valvozaComUaText;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final FontTextView created;
    @NonNull
    public final ImageView createdTimeIcon;
    @NonNull
    public final ImageView thumb;
    @NonNull
    public final FontTextView title;
    @NonNull
    public final FontTextView titleSmall;
    // variables
    @Nullable
    private boolean mIsFirst;
    @Nullable
    private Post mPost;

    public ArticleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local fields: nothing here is observed for property changes, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.category = (ua.com.valvoza.utils.views.FontTextView) bindings[1];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.category.setTag(null);
        this.valvozaComUaText = (ua.com.valvoza.utils.views.FontTextView) bindings[7];
        this.content = (android.widget.LinearLayout) bindings[0];
        this.content.setTag(null);
        this.created = (ua.com.valvoza.utils.views.FontTextView) bindings[2];
        this.created.setTag(null);
        this.createdTimeIcon = (android.widget.ImageView) bindings[6];
        this.thumb = (android.widget.ImageView) bindings[4];
        this.thumb.setTag(null);
        this.title = (ua.com.valvoza.utils.views.FontTextView) bindings[5];
        this.title.setTag(null);
        this.titleSmall = (ua.com.valvoza.utils.views.FontTextView) bindings[3];
        this.titleSmall.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, and executeBindings treats it like a post
                // change. So the first pass after construction writes the views even with no post
                // set, leaving texts and image set to null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: isFirst, 6: post
        if (4 == variableId) {
            // A null Boolean here throws NullPointerException when it is unboxed for setIsFirst.
            setIsFirst((Boolean) variable);
        }
        else if (6 == variableId) {
            setPost((Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsFirst(boolean IsFirst) {
        this.mIsFirst = IsFirst;
    }

    public boolean getIsFirst() {
        return mIsFirst;
    }

    public void setPost(@Nullable Post Post) {
        this.mPost = Post;
        synchronized(this) {
            // OR keeps any pending invalidation bit, and 0x2 alone is enough for executeBindings
            // to refresh every view.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property id 6, the same id that setVariable maps to post.
        notifyPropertyChanged(6);
        // Only schedules the rebind; the views change when executeBindings runs, not inside this
        // call.
        super.requestRebind();
    }
    @Nullable
    public Post getPost() {
        return mPost;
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
        // The flags are copied and cleared under the lock, so a setPost that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mPost is read once, so every view in this pass shows the same post.
        Post post = mPost;
        java.lang.String postImage = null;
        java.lang.String postTitle = null;
        java.lang.String postCategory = null;
        java.lang.String postSubTitle = null;
        java.lang.String postDateFormatted = null;

        // Mask 0x6 covers post (0x2) and invalidate-all (0x4). For example, flags 0x2 after
        // setPost give 0x2 & 0x6 = 0x2, which is non-zero, so the fields are read; a value holding
        // only bit 0x1 would give 0 and skip them.
        if ((dirtyFlags & 0x6L) != 0) {

                // With no post, every local stays null, so each text is set to null and the image
                // binder gets a null string.
                if (post != null) {
                    // read post.image
                    postImage = post.getImage();
                    // read post.title
                    postTitle = post.getTitle();
                    // read post.category
                    postCategory = post.getCategory();
                    // read post.subTitle
                    postSubTitle = post.getSubTitle();
                    // read post.dateFormatted
                    postDateFormatted = post.getDateFormatted();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.category, postCategory);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.created, postDateFormatted);
            // Passes the image string and a null Drawable to GlideImageBinding.bindImageView,
            // which decides what to show for null.
            ua.com.valvoza.utils.databinding.GlideImageBinding.bindImageView(this.thumb, postImage, (Drawable) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, postTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleSmall, postSubTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isFirst
        flag 1 (0x2L): post
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates article_item into the given parent and attaches it only when attachToRoot is
        // true.
        return (ArticleItemBinding)DataBindingUtil.<ArticleItemBinding>inflate(inflater, ua.com.valvoza.R.layout.article_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(ua.com.valvoza.R.layout.article_item, null, false), bindingComponent);
    }
    @NonNull
    public static ArticleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArticleItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException.
        if (!"layout/article_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleItemBinding(bindingComponent, view);
    }
}
