/*
 * Binds the posts list screen's toolbar controls and the embedded mini player to a fragment,
 * wiring three click handlers and passing the fragment to the mini player when it changes. The
 * constructor collects the inflated view tree into an array by slot index, keeps the views as
 * fields, builds listeners with source ids 1 to 3 that route to _internalCallbackOnClick, and
 * marks everything dirty. setFragment records bit 0x2 and requests a rebind; executeBindings takes
 * and clears the bits under a lock, updates only what changed, and then rebinds the included mini
 * player. Clicks go to the fragment set at click time and are dropped while none is.
 */
package ua.com.valvoza.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentPostsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sIncludes.setIncludes(1,
                new String[]{"mini_player"},
                new int[]{5},
                new int[]{ua.com.valvoza.R.layout.mini_player});
        sViewsWithIds.put(ua.com.valvoza.R.id.toolbar_layout, 6);
        sViewsWithIds.put(ua.com.valvoza.R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(ua.com.valvoza.R.id.list, 8);
    }

    @NonNull
    public final android.support.design.widget.AppBarLayout appbar;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout mainContent;
    @NonNull
    public final android.widget.ImageView menu;
    @Nullable
    public final ua.com.valvoza.databinding.MiniPlayerBinding radioControlsLayout;
    @NonNull
    public final android.widget.ImageView share;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.RelativeLayout toolbarLayout;
    @Nullable
    private ua.com.valvoza.ui.fragments.PostsFragment mFragment;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Source ids are mCallback33 as 1, mCallback34 as 2 and mCallback35 as 3, matching the cases
     * in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPostsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves observed local field 0, the included mini player binding.
        super(bindingComponent, root, 1);
        // Slots 0 to 4 are tagged views, slot 5 the included binding and 6 to 8 views found by id,
        // so each cast below depends on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        // Views found by binding tag have the tag cleared once captured; id-found views such as
        // list keep theirs.
        this.appbar.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[8];
        this.logo = (android.widget.ImageView) bindings[3];
        this.logo.setTag(null);
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        this.menu = (android.widget.ImageView) bindings[2];
        this.menu.setTag(null);
        this.radioControlsLayout = (ua.com.valvoza.databinding.MiniPlayerBinding) bindings[5];
        // Makes the mini player a child binding whose pending bindings are run by
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.radioControlsLayout);
        this.share = (android.widget.ImageView) bindings[4];
        this.share.setTag(null);
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[7];
        this.toolbarLayout = (android.widget.RelativeLayout) bindings[6];
        setRootTag(root);
        // listeners
        mCallback35 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback33 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback34 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Bit 0x4 passes both masks in executeBindings, so the first pass attaches listeners and
        // hands over the fragment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // The child is fully invalidated as well; radioControlsLayout is dereferenced without a
        // null check here and in the other child forwards.
        radioControlsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means this binding has unprocessed bits or the included mini player has its
            // own.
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
        // Only variable id 3 is accepted; any other id returns false, and a value of the wrong
        // type fails at the cast.
        boolean variableSet = true;
        // 3: fragment
        if (3 == variableId) {
            setFragment((ua.com.valvoza.ui.fragments.PostsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable ua.com.valvoza.ui.fragments.PostsFragment Fragment) {
        // Marks bit 0x2 so the next pass gives the new fragment to the mini player; a null
        // fragment turns every click into a no-op.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ua.com.valvoza.ui.fragments.PostsFragment getFragment() {
        return mFragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        radioControlsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed, so other ids report no change.
                return onChangeRadioControlsLayout((ua.com.valvoza.databinding.MiniPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRadioControlsLayout(ua.com.valvoza.databinding.MiniPlayerBinding RadioControlsLayout, int fieldId) {
        // 0: any property of the included layout
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches neither 0x4 nor 0x6, so a mini player change alone leads
                    // only to the child rebind.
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
            // Taking and clearing under the setters' lock means a concurrent setFragment leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ua.com.valvoza.ui.fragments.PostsFragment fragment = mFragment;
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.logo.setOnClickListener(mCallback34);
            // Listeners are attached only on the 0x4 full pass; they read mFragment at click time,
            // so a new fragment needs no rewiring.
            this.menu.setOnClickListener(mCallback33);
            // Hands the mini player a scroll percent of 1.0f parsed from the literal on each full
            // pass.
            this.radioControlsLayout.setScrollPercent(java.lang.Float.parseFloat("1.0"));
            this.share.setOnClickListener(mCallback35);
        }
        // 0x6 selects the fragment bit 0x2 or the full bit 0x4; after setFragment alone, 0x2 & 0x6
        // is 2.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.radioControlsLayout.setFragment(fragment);
        }
        // Runs last so the child sees the fragment and scroll percent set above.
        executeBindingsOn(radioControlsLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ua.com.valvoza.ui.fragments.PostsFragment fragment = mFragment;
        // fragment != null
        boolean fragmentNotNull = false;



        // Source ids map to views as 1 menu (toggleMenu), 2 logo (showRadio), 3 share (share).
        switch(sourceId) {
            case 3: {
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                // fragment != null
                if (fragmentNotNull) {


                    fragment.share();
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                // fragment != null
                if (fragmentNotNull) {



                    // fragment.toggleMenu()
                    fragment.toggleMenu();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                // fragment != null
                if (fragmentNotNull) {


                    fragment.showRadio();
                }
                break;
            }
        }
    }
    // Base Methods
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_posts under root and returns its binding, attaching
        // only when attachToRoot is true.
        return (ua.com.valvoza.databinding.FragmentPostsBinding)android.databinding.DataBindingUtil.<ua.com.valvoza.databinding.FragmentPostsBinding>inflate(inflater, ua.com.valvoza.R.layout.fragment_posts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and validates the resulting root through bind.
        return bind(inflater.inflate(ua.com.valvoza.R.layout.fragment_posts, null, false), bindingComponent);
    }
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ua.com.valvoza.databinding.FragmentPostsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_posts_0"; any other view throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_posts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ua.com.valvoza.databinding.FragmentPostsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): radioControlsLayout
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
