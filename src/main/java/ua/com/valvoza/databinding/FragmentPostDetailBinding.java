/*
 * Binds the post detail screen's views to a fragment and a Post, pushing post text, the thumbnail,
 * click handlers and the embedded mini player's state into the views whenever those inputs change.
 * The constructor collects the inflated view tree into an array by slot index, keeps the views it
 * needs as fields, builds six click listeners with source ids 1 to 6 that all route to
 * _internalCallbackOnClick, then marks everything dirty. Setters record which input changed as a
 * bit in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under a
 * lock, updates only the views whose inputs changed, then rebinds the included mini player. Clicks
 * go to whatever fragment is set at click time and are dropped while none is.
 */
package ua.com.valvoza.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentPostDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(25);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sIncludes.setIncludes(1,
                new String[]{"mini_player"},
                new int[]{13},
                new int[]{ua.com.valvoza.R.layout.mini_player});
        sViewsWithIds.put(ua.com.valvoza.R.id.toolbar_layout, 14);
        sViewsWithIds.put(ua.com.valvoza.R.id.content_scroll, 15);
        sViewsWithIds.put(ua.com.valvoza.R.id.created_time_icon, 16);
        sViewsWithIds.put(ua.com.valvoza.R.id.postBody, 17);
        sViewsWithIds.put(ua.com.valvoza.R.id.adView1, 18);
        sViewsWithIds.put(ua.com.valvoza.R.id.postBodyPart2, 19);
        sViewsWithIds.put(ua.com.valvoza.R.id.adView2, 20);
        sViewsWithIds.put(ua.com.valvoza.R.id.social_icon, 21);
        sViewsWithIds.put(ua.com.valvoza.R.id.fontTextView, 22);
        sViewsWithIds.put(ua.com.valvoza.R.id.list, 23);
        sViewsWithIds.put(ua.com.valvoza.R.id.read_also_view, 24);
    }

    @NonNull
    public final com.google.android.gms.ads.AdView adView1;
    @NonNull
    public final com.google.android.gms.ads.AdView adView2;
    @NonNull
    public final android.support.design.widget.AppBarLayout appbar;
    @NonNull
    public final ua.com.valvoza.utils.views.FontTextView category;
    @NonNull
    public final android.support.v4.widget.NestedScrollView contentScroll;
    @NonNull
    public final ua.com.valvoza.utils.views.FontTextView created;
    @NonNull
    public final android.widget.ImageView createdTimeIcon;
    @NonNull
    public final ua.com.valvoza.utils.views.FontTextView fontTextView;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout mainContent;
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final ua.com.valvoza.utils.views.FontTextView mboundView11;
    @NonNull
    private final ua.com.valvoza.utils.views.FontTextView mboundView12;
    @NonNull
    public final android.widget.ImageView menu;
    @NonNull
    public final android.webkit.WebView postBody;
    @NonNull
    public final android.webkit.WebView postBodyPart2;
    @Nullable
    public final ua.com.valvoza.databinding.MiniPlayerBinding radioControlsLayout;
    @NonNull
    public final ua.com.valvoza.utils.views.FontTextView readAlsoView;
    @NonNull
    public final android.widget.ImageView share;
    @NonNull
    public final android.widget.ImageView socialIcon;
    @NonNull
    public final android.widget.ImageView thumb;
    @NonNull
    public final ua.com.valvoza.utils.views.FontTextView title;
    @NonNull
    public final ua.com.valvoza.utils.views.FontTextView titleSmall;
    @NonNull
    public final android.widget.RelativeLayout toolbarLayout;
    /**
     * Inputs read by executeBindings and, for mFragment, by every click callback; both may be
     * null.
     */
    @Nullable
    private ua.com.valvoza.ui.fragments.PostDetailFragment mFragment;
    @Nullable
    private ua.com.valvoza.models.Post mPost;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each callback field wraps this binding with a distinct source id, from mCallback8 as 1 up to
     * mCallback13 as 6, which is the number _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPostDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which is the included mini player binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Slots 0 to 12 hold tagged views, slot 13 the included binding, and 14 to 24 the views
        // found by id, so each cast below depends on that layout order.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.adView1 = (com.google.android.gms.ads.AdView) bindings[18];
        this.adView2 = (com.google.android.gms.ads.AdView) bindings[20];
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        // Views located through their binding tag have it cleared once captured; views found by
        // id, such as adView1, keep theirs.
        this.appbar.setTag(null);
        this.category = (ua.com.valvoza.utils.views.FontTextView) bindings[6];
        this.category.setTag(null);
        this.contentScroll = (android.support.v4.widget.NestedScrollView) bindings[15];
        this.created = (ua.com.valvoza.utils.views.FontTextView) bindings[9];
        this.created.setTag(null);
        this.createdTimeIcon = (android.widget.ImageView) bindings[16];
        this.fontTextView = (ua.com.valvoza.utils.views.FontTextView) bindings[22];
        this.list = (android.support.v7.widget.RecyclerView) bindings[23];
        this.logo = (android.widget.ImageView) bindings[3];
        this.logo.setTag(null);
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ua.com.valvoza.utils.views.FontTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ua.com.valvoza.utils.views.FontTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.menu = (android.widget.ImageView) bindings[2];
        this.menu.setTag(null);
        this.postBody = (android.webkit.WebView) bindings[17];
        this.postBodyPart2 = (android.webkit.WebView) bindings[19];
        this.radioControlsLayout = (ua.com.valvoza.databinding.MiniPlayerBinding) bindings[13];
        // Registers the mini player as a child binding of this one; executeBindings later drives
        // its pending bindings through executeBindingsOn.
        setContainedBinding(this.radioControlsLayout);
        this.readAlsoView = (ua.com.valvoza.utils.views.FontTextView) bindings[24];
        this.share = (android.widget.ImageView) bindings[4];
        this.share.setTag(null);
        this.socialIcon = (android.widget.ImageView) bindings[21];
        this.thumb = (android.widget.ImageView) bindings[5];
        this.thumb.setTag(null);
        this.title = (ua.com.valvoza.utils.views.FontTextView) bindings[7];
        this.title.setTag(null);
        this.titleSmall = (ua.com.valvoza.utils.views.FontTextView) bindings[8];
        this.titleSmall.setTag(null);
        this.toolbarLayout = (android.widget.RelativeLayout) bindings[14];
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Forces a full first pass: flag 0x8 passes every mask in executeBindings, so listeners,
        // post views and the mini player's fragment are all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning rather than OR-ing is enough because 0x8 alone selects every update;
                // for example 0x8 & 0xc and 0x8 & 0xa are both nonzero.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too so it fully rebinds; radioControlsLayout is dereferenced
        // without a null check here and in the other child forwards.
        radioControlsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means either this binding has unprocessed bits or the included mini player
            // still has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (radioControlsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only variable ids 3 and 6; any other id returns false so the caller knows this
        // layout has no such variable, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        // 3: fragment
        if (3 == variableId) {
            setFragment((ua.com.valvoza.ui.fragments.PostDetailFragment) variable);
        }
        // 6: post
        else if (6 == variableId) {
            setPost((ua.com.valvoza.models.Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 so the next pass passes the new fragment to the mini player; a null fragment
     * makes every click a no-op.
     */
    public void setFragment(@Nullable ua.com.valvoza.ui.fragments.PostDetailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ua.com.valvoza.ui.fragments.PostDetailFragment getFragment() {
        return mFragment;
    }
    /**
     * Marks bit 0x4; a null post makes the next pass set all four text views and the thumbnail
     * with null values.
     */
    public void setPost(@Nullable ua.com.valvoza.models.Post Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ua.com.valvoza.models.Post getPost() {
        return mPost;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included mini player on the same lifecycle owner as this binding.
        radioControlsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the mini player registered in the constructor, is observed; other
        // ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRadioControlsLayout((ua.com.valvoza.databinding.MiniPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRadioControlsLayout(ua.com.valvoza.databinding.MiniPlayerBinding RadioControlsLayout, int fieldId) {
        // 0: any property of the included layout
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the same lock the setters use, so a setter racing
            // with this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postImage = null;
        java.lang.String postTitle = null;
        java.lang.String postCategory = null;
        // Fields are copied once so a setter running mid-pass cannot mix old and new values within
        // one update.
        ua.com.valvoza.ui.fragments.PostDetailFragment fragment = mFragment;
        java.lang.String postSubTitle = null;
        java.lang.String postDateFormatted = null;
        ua.com.valvoza.models.Post post = mPost;

        // 0xc selects the post bit 0x4 or the full-invalidate bit 0x8; after setPost alone, flags
        // 0x4 & 0xc is 4, so the post views refresh.
        if ((dirtyFlags & 0xcL) != 0) {



                // With no post every value stays null and the views below are cleared rather than
                // skipped.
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
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.category, postCategory);
            // created shows the post's preformatted date string as-is, with no formatting here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.created, postDateFormatted);
            // Loads the post image into the thumbnail, passing null as the drawable argument.
            ua.com.valvoza.utils.databinding.GlideImageBinding.bindImageView(this.thumb, postImage, (android.graphics.drawable.Drawable) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, postTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleSmall, postSubTitle);
        }
        // 0x8 is set only by invalidateAll, so listeners are attached once; they look up mFragment
        // at click time and need no rewiring when the fragment changes.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.logo.setOnClickListener(mCallback9);
            this.mboundView10.setOnClickListener(mCallback11);
            this.mboundView11.setOnClickListener(mCallback12);
            this.mboundView12.setOnClickListener(mCallback13);
            this.menu.setOnClickListener(mCallback8);
            // Parses the literal "1.0" on each full pass, handing the mini player a scroll percent
            // of 1.0f.
            this.radioControlsLayout.setScrollPercent(java.lang.Float.parseFloat("1.0"));
            this.share.setOnClickListener(mCallback10);
        }
        // 0xa selects the fragment bit 0x2 or the full-invalidate bit 0x8, so the mini player gets
        // the fragment on the first pass and on every setFragment.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.radioControlsLayout.setFragment(fragment);
        }
        // Runs after the child's setters above so its pass sees the new fragment and scroll
        // percent.
        executeBindingsOn(radioControlsLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean fragmentNotNull = false;
        // Reads mFragment once so the null check and the call use the same instance.
        ua.com.valvoza.ui.fragments.PostDetailFragment fragment = mFragment;
        // fragment != null
        boolean fragmentNotNull1 = false;



        // Source ids map to views as 1 menu, 2 logo, 3 share, 4 mboundView10, 5 mboundView11, 6
        // mboundView12; ids 3 and 4 both share, 1 and 5 both call onClickBack.
        switch(sourceId) {
            case 2: {
                // fragment != null
                fragmentNotNull1 = (fragment) != (null);
                // fragment != null
                if (fragmentNotNull1) {

                    // The logo's click calls goBackAndShowRadio rather than plain back.
                    fragment.goBackAndShowRadio();
                }
                break;
            }
            case 6: {
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                // fragment != null
                if (fragmentNotNull) {



                    // fragment.openPostLinkInWeb()
                    fragment.openPostLinkInWeb();
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentNotNull1 = (fragment) != (null);
                // fragment != null
                if (fragmentNotNull1) {

                    fragment.onClickBack();
                }
                break;
            }
            case 4: {
                // fragment != null
                fragmentNotNull1 = (fragment) != (null);
                // fragment != null
                if (fragmentNotNull1) {

                    fragment.share();
                }
                break;
            }
            case 5: {
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                // fragment != null
                if (fragmentNotNull) {

                    fragment.onClickBack();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentNotNull1 = (fragment) != (null);
                // fragment != null
                if (fragmentNotNull1) {

                    fragment.share();
                }
                break;
            }
        }
    }
    // Base Methods
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_post_detail under root and returns its binding,
        // attaching to root only when attachToRoot is true.
        return (ua.com.valvoza.databinding.FragmentPostDetailBinding)android.databinding.DataBindingUtil.<ua.com.valvoza.databinding.FragmentPostDetailBinding>inflate(inflater, ua.com.valvoza.R.layout.fragment_post_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout root gets no layout params from a container, then
        // validates it through bind.
        return bind(inflater.inflate(ua.com.valvoza.R.layout.fragment_post_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag "layout/fragment_post_detail_0"; any other view,
        // including one with no tag, throws a RuntimeException naming the tag found.
        if (!"layout/fragment_post_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ua.com.valvoza.databinding.FragmentPostDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): radioControlsLayout
        flag 1 (0x2L): fragment
        flag 2 (0x4L): post
        flag 3 (0x8L): null
    flag mapping end*/
}
