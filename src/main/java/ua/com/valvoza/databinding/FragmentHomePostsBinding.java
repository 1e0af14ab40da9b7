/*
 * Connects the home-posts layout to a HomePostsFragment. It maps the inflated views, sends menu
 * and share clicks to the fragment, shows or hides the toolbar from the static
 * HomePostsFragment.isHomePostsVisible observable, and passes the fragment to an included mini
 * player binding. Each state change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under a lock and updates only the views whose
 * bits are set. The included binding is invalidated, given the lifecycle owner, checked for
 * pending work and executed along with this one.
 */
package ua.com.valvoza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.com.valvoza.R;
import ua.com.valvoza.ui.fragments.HomePostsFragment;

public class FragmentHomePostsBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the nine-element bindings array; slot 1 (the appbar) includes the
        // mini_player layout, whose binding lands at index 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"mini_player"},
            new int[] {6},
            new int[] {ua.com.valvoza.R.layout.mini_player});
        // These views have ids but no bound expressions, so they are looked up by id into indices
        // 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ua.com.valvoza.R.id.logo, 7);
        sViewsWithIds.put(ua.com.valvoza.R.id.list, 8);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appbar;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout mainContent;
    @NonNull
    private final android.view.View toolbarContainer;
    @NonNull
    public final android.widget.ImageView menu;
    @Nullable
    public final ua.com.valvoza.databinding.MiniPlayerBinding radioControlsLayout;
    @NonNull
    public final android.widget.ImageView share;
    @NonNull
    public final android.widget.RelativeLayout toolbarLayout;
    // variables
    @Nullable
    private ua.com.valvoza.ui.fragments.HomePostsFragment mFragment;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FragmentHomePostsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields: 0 is isHomePostsVisible and 1 is
        // radioControlsLayout, the cases handled in onFieldChange.
        super(bindingComponent, root, 2);
        // Indices 0 to 5 are tagged views, 6 is the included binding, and 7 and 8 are the id-only
        // views, so every cast below depends on this layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appbar.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[8];
        this.logo = (android.widget.ImageView) bindings[7];
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        this.toolbarContainer = (android.view.View) bindings[5];
        this.toolbarContainer.setTag(null);
        this.menu = (android.widget.ImageView) bindings[3];
        this.menu.setTag(null);
        this.radioControlsLayout = (ua.com.valvoza.databinding.MiniPlayerBinding) bindings[6];
        setContainedBinding(this.radioControlsLayout);
        this.share = (android.widget.ImageView) bindings[4];
        this.share.setTag(null);
        this.toolbarLayout = (android.widget.RelativeLayout) bindings[2];
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback31 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Called last so the first executeBindings pass sets up every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 alone triggers every branch of executeBindings: 0x8 & 0x9, 0x8 & 0x8 and
                // 0x8 & 0xc are all nonzero.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so its own expressions are recomputed on the
        // same rebind.
        radioControlsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if either this binding or the included one has dirty flags.
        if (radioControlsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "fragment" variable
        if (3 == variableId) {
            setFragment((ua.com.valvoza.ui.fragments.HomePostsFragment) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable ua.com.valvoza.ui.fragments.HomePostsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 2 only drives radioControlsLayout.setFragment; the click callbacks read
            // mFragment at click time and need no rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ua.com.valvoza.ui.fragments.HomePostsFragment getFragment() {
        return mFragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its lifecycle-aware observers follow this
        // one.
        radioControlsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the slot registered through updateRegistration(0, ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentIsHomePostsVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRadioControlsLayout((ua.com.valvoza.databinding.MiniPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentIsHomePostsVisible(android.databinding.ObservableField<java.lang.Boolean> FragmentIsHomePostsVisible, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 makes the next pass re-read the visibility value; changes to other
                    // field ids are ignored and return false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRadioControlsLayout(ua.com.valvoza.databinding.MiniPlayerBinding RadioControlsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 marks the included binding as changed; the nested work itself runs in
                    // executeBindingsOn at the end of executeBindings.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during the pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean fragmentIsHomePostsVisibleGet = null;
        // Stays false when the observable is null, which hides the toolbar views.
        boolean androidDatabindingViewDataBindingSafeUnboxFragmentIsHomePostsVisibleGet = false;
        ua.com.valvoza.ui.fragments.HomePostsFragment fragment = mFragment;

        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                    // read HomePostsFragment.isHomePostsVisible
                    android.databinding.ObservableField<java.lang.Boolean> fragmentIsHomePostsVisible = HomePostsFragment.isHomePostsVisible;
                    // Re-registering on every pass keeps slot 0 listening to the current
                    // observable, so its changes reach onFieldChange.
                    updateRegistration(0, fragmentIsHomePostsVisible);


                    if (fragmentIsHomePostsVisible != null) {
                        // read HomePostsFragment.isHomePostsVisible.get()
                        fragmentIsHomePostsVisibleGet = fragmentIsHomePostsVisible.get();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(HomePostsFragment.isHomePostsVisible.get())
                    androidDatabindingViewDataBindingSafeUnboxFragmentIsHomePostsVisibleGet = android.databinding.ViewDataBinding.safeUnbox(fragmentIsHomePostsVisibleGet);
            }
        }
        // The container and the toolbar layout always get the same visibility from the one value.
        if ((dirtyFlags & 0x9L) != 0) {

            ua.com.valvoza.utils.databinding.BooleanVisibility.bindVisibilityToBooolean(this.toolbarContainer, androidDatabindingViewDataBindingSafeUnboxFragmentIsHomePostsVisibleGet);
            ua.com.valvoza.utils.databinding.BooleanVisibility.bindVisibilityToBooolean(this.toolbarLayout, androidDatabindingViewDataBindingSafeUnboxFragmentIsHomePostsVisibleGet);
        }
        // The listeners and the fixed scroll percent of 1.0 are set only on a full invalidation,
        // since nothing else changes them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.menu.setOnClickListener(mCallback30);
            this.radioControlsLayout.setScrollPercent(1.0f);
            this.share.setOnClickListener(mCallback31);
        }
        // 0xc covers a new fragment (flag 2) or a full invalidation (flag 3).
        if ((dirtyFlags & 0xcL) != 0) {

            this.radioControlsLayout.setFragment(fragment);
        }
        // This runs the included binding's pending updates after this binding's own, in the same
        // pass.
        executeBindingsOn(radioControlsLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor: 1 for menu, 2 for share.
        switch(sourceId) {
            case 1: {
                // fragment.toggleMenu()
                ua.com.valvoza.ui.fragments.HomePostsFragment fragment = mFragment;
                // fragment.toggleMenu()
                boolean fragmentJavaLangObjectNull = false;


                // A click before setFragment, or after the fragment was set to null, does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.toggleMenu();
                }
                break;
            }
            case 2: {
                // fragment.share()
                ua.com.valvoza.ui.fragments.HomePostsFragment fragment = mFragment;
                // fragment.share()
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.share();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentHomePostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomePostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomePostsBinding>inflate(inflater, R.layout.fragment_home_posts, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomePostsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomePostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then bound directly.
        return bind(inflater.inflate(R.layout.fragment_home_posts, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomePostsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomePostsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag of this layout; any other view makes bind throw a
        // RuntimeException.
        if (!"layout/fragment_home_posts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomePostsBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): HomePostsFragment.isHomePostsVisible
        flag 1 (0x2L): radioControlsLayout
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
