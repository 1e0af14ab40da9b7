/*
 * Binds the home list screen's views to three variables (a scroll fraction, an app bar colour and
 * a HomeListFragment) and forwards clicks on its header icons to that fragment. Each setter stores
 * its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object lock, and touches only the views whose bits are set. An
 * included mini-player binding shares the work: invalidation, pending checks, the lifecycle owner,
 * the scroll fraction and the fragment are all pushed into it, and its own bindings run after this
 * one's. Instances come from the static inflate and bind helpers, which check the root view's
 * layout tag first.
 */
package ua.com.valvoza.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ua.com.valvoza.R;

/**
 * Implements the click Listener so that all five icon listeners call back into
 * _internalCallbackOnClick with their own source id.
 */
public class FragmentHomeListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Twelve binding slots. Slot 1, the app bar, holds the included mini_player layout, whose
        // binding lands in slot 10.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {"mini_player"}, new int[] {10}, new int[] {R.layout.mini_player});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has no binding expression, so it is located by its view id and placed in slot
        // 11.
        sViewsWithIds.put(R.id.list, 11);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appbar;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.ImageView logoBlack;
    @NonNull
    public final android.widget.ImageView logoWhite;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout mainContent;
    @NonNull
    public final android.widget.ImageView menuBlack;
    @NonNull
    public final android.widget.ImageView menuWhite;
    @Nullable
    public final ua.com.valvoza.databinding.MiniPlayerBinding radioControlsLayout;
    @NonNull
    public final android.widget.ImageView share;
    @NonNull
    public final android.widget.ImageView shareBlack;
    @NonNull
    public final android.widget.RelativeLayout toolbarLayout;
    // variables
    @Nullable
    private ua.com.valvoza.ui.fragments.HomeListFragment mFragment;
    @Nullable
    private float mScrollPercent;
    @Nullable
    private int mAppBarColor;

    // updated values
    private long mDirtyFlags = -1;

    @NonNull
    private final android.view.View mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public FragmentHomeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the included mini-player binding is local
        // field 0, which onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        // Clears the tag that mapBindings used to locate this view, so the view's own tag is free
        // again.
        this.appbar.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[11];
        this.logoBlack = (android.widget.ImageView) bindings[6];
        this.logoBlack.setTag(null);
        this.logoWhite = (android.widget.ImageView) bindings[5];
        this.logoWhite.setTag(null);
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.menuBlack = (android.widget.ImageView) bindings[4];
        this.menuBlack.setTag(null);
        this.menuWhite = (android.widget.ImageView) bindings[3];
        this.menuWhite.setTag(null);
        this.radioControlsLayout = (ua.com.valvoza.databinding.MiniPlayerBinding) bindings[10];
        // Registers the mini-player as a child binding so that its changes and lifecycle are tied
        // to this one.
        setContainedBinding(this.radioControlsLayout);
        this.share = (android.widget.ImageView) bindings[7];
        this.share.setTag(null);
        this.shareBlack = (android.widget.ImageView) bindings[8];
        this.shareBlack.setTag(null);
        this.toolbarLayout = (android.widget.RelativeLayout) bindings[2];
        this.toolbarLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The second argument comes back as sourceId in _internalCallbackOnClick; executeBindings
        // wires 1 to menuWhite, 2 to menuBlack, 3 to logoWhite, 4 to share and 5 to shareBlack.
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first pass binds every value and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and is part of every mask tested in
                // executeBindings; 0x2, 0x4 and 0x8 mark scrollPercent, appBarColor and fragment,
                // and 0x1 marks the mini-player.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the included binding too, so its views are also redrawn on a full refresh.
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
        // Bindings also count as pending while the included mini-player still has unapplied
        // changes.
        if (radioControlsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            // These casts unbox the value, so passing null for id 7 or id 2 throws a
            // NullPointerException, and a wrong type throws a ClassCastException.
            setScrollPercent((float) variable);
        }
        else if (2 == variableId) {
            setAppBarColor((int) variable);
        }
        else if (3 == variableId) {
            setFragment((ua.com.valvoza.ui.fragments.HomeListFragment) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for ids this layout does not declare, so the caller can tell that the
            // variable was ignored.
            return variableSet;
    }

    public void setScrollPercent(float ScrollPercent) {
        this.mScrollPercent = ScrollPercent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own property, then schedules a pass that will see
        // bit 0x2.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public float getScrollPercent() {
        return mScrollPercent;
    }
    public void setAppBarColor(int AppBarColor) {
        this.mAppBarColor = AppBarColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public int getAppBarColor() {
        return mAppBarColor;
    }
    public void setFragment(@Nullable ua.com.valvoza.ui.fragments.HomeListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ua.com.valvoza.ui.fragments.HomeListFragment getFragment() {
        return mFragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so both bindings follow one lifecycle.
        radioControlsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRadioControlsLayout((ua.com.valvoza.databinding.MiniPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRadioControlsLayout(ua.com.valvoza.databinding.MiniPlayerBinding RadioControlsLayout, int fieldId) {
        // Field id 0 is the catch-all id, so any change reported by the mini-player marks bit 0x1
        // and leads to a rebind.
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float scrollPercent = mScrollPercent;
        int appBarColor = mAppBarColor;
        float scrollPercentInverse = 0f;
        android.graphics.drawable.Drawable appBarColorToolbarLayoutAndroidDrawableNullDrawable = null;
        ua.com.valvoza.ui.fragments.HomeListFragment fragment = mFragment;

        // Example: with scrollPercent 0.25, the inverse is 0.75, so the black icons are drawn at
        // 25% and the white ones at 75%.
        if ((dirtyFlags & 0x12L) != 0) {
                // read 1f - scrollPercent
                scrollPercentInverse = (1f) - (scrollPercent);
        }
        // Turns the colour int into a drawable, which is later set as the toolbar background.
        if ((dirtyFlags & 0x14L) != 0) {
                // read Converters.convertColorToDrawable(appBarColor)
                appBarColorToolbarLayoutAndroidDrawableNullDrawable = Converters.convertColorToDrawable(appBarColor);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 11) {

                // View.setAlpha exists from API 11. On older devices the fade is skipped, but the
                // mini-player still receives the fraction below.
                this.logoBlack.setAlpha((float) ((scrollPercent)));
                this.logoWhite.setAlpha((float) ((scrollPercentInverse)));
                this.mboundView9.setAlpha((float) ((scrollPercent)));
                this.menuBlack.setAlpha((float) ((scrollPercent)));
                this.menuWhite.setAlpha((float) ((scrollPercentInverse)));
                this.share.setAlpha((float) ((scrollPercentInverse)));
                this.shareBlack.setAlpha((float) ((scrollPercent)));
            }
            // api target 1

            this.radioControlsLayout.setScrollPercent((float) (scrollPercent));
        }
        // The listeners are final and never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.logoWhite.setOnClickListener(mCallback20);
            this.menuBlack.setOnClickListener(mCallback19);
            this.menuWhite.setOnClickListener(mCallback18);
            this.share.setOnClickListener(mCallback21);
            this.shareBlack.setOnClickListener(mCallback22);
        }
        // Runs when the fragment changes or on a full refresh, so the mini-player's click handling
        // uses the same fragment as this binding.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.radioControlsLayout.setFragment((ua.com.valvoza.ui.fragments.HomeListFragment) (fragment));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.toolbarLayout, appBarColorToolbarLayoutAndroidDrawableNullDrawable);
        }
        // Runs the included binding's pending work after this pass has pushed the scroll fraction
        // and fragment into it.
        executeBindingsOn(radioControlsLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 2 (menuWhite and menuBlack) toggle the menu, id 3 (logoWhite) shows the radio,
        // and ids 4 and 5 (share and shareBlack) share.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                ua.com.valvoza.ui.fragments.HomeListFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // The fragment is read once into a local, so a setFragment on another thread
                // cannot null it between the check and the call; while it is null the click does
                // nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.toggleMenu();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                ua.com.valvoza.ui.fragments.HomeListFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.toggleMenu();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                ua.com.valvoza.ui.fragments.HomeListFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.showRadio();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment
                ua.com.valvoza.ui.fragments.HomeListFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.share();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment
                ua.com.valvoza.ui.fragments.HomeListFragment fragment = mFragment;
                // fragment != null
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
    public static FragmentHomeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with the given parent, so the view may be attached to it, then binds through
        // DataBindingUtil.
        return android.databinding.DataBindingUtil.<FragmentHomeListBinding>inflate(inflater, ua.com.valvoza.R.layout.fragment_home_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, which runs the tag check in bind.
        return bind(inflater.inflate(ua.com.valvoza.R.layout.fragment_home_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_home_list carries this tag; any other view is refused
        // with a RuntimeException.
        if (!"layout/fragment_home_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeListBinding(bindingComponent, view);
    }
}
