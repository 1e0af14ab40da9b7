/*
 * Binds the home pager layout, a FrameLayout wrapping a VerticalViewPager, and sets only the
 * pager's bottom padding. The padding follows two static Boolean observable fields read straight
 * from BaseFragment: isHomePostsVisible and isNeedToShowPlayMusicMessage. executeBindings
 * registers these fields, so a change to either one sets a dirty bit, requests another pass and
 * recomputes the padding.
 */
package ua.com.valvoza.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ua.com.valvoza.R;

/**
 * Has no click handling, unlike the list binding.
 */
public class FragmentHomePagerBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no includes and no id-only views, every view is found through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ua.com.valvoza.utils.VerticalViewPager verticalViewpager;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private ua.com.valvoza.ui.fragments.BaseFragment mFragment;

    // updated values
    private long mDirtyFlags = -1;


    public FragmentHomePagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields: 0 is isNeedToShowPlayMusicMessage and 1 is
        // isHomePostsVisible.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.verticalViewpager = (ua.com.valvoza.utils.VerticalViewPager) bindings[1];
        this.verticalViewpager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; together with 0x1 and 0x2 it forms the 0xb mask
                // that executeBindings tests.
                mDirtyFlags = 0x8L;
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
        if (3 == variableId) {
            setFragment((ua.com.valvoza.ui.fragments.BaseFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable ua.com.valvoza.ui.fragments.BaseFragment Fragment) {
        this.mFragment = Fragment;
    }
    @Nullable
    public ua.com.valvoza.ui.fragments.BaseFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The local field id chosen in updateRegistration decides which handler runs, so
                // the ids here must match the ones used in executeBindings.
                return onChangeFragmentIsNeedToShowPlayMusicMessage((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentIsHomePostsVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentIsNeedToShowPlayMusicMessage(android.databinding.ObservableField<java.lang.Boolean> FragmentIsNeedToShowPlayMusicMessage, int fieldId) {
        // Field id 0 is the catch-all id, so any change to the observable marks bit 0x1 and leads
        // to a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsHomePostsVisible(android.databinding.ObservableField<java.lang.Boolean> FragmentIsHomePostsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // pass mark the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewpagerPaddingPaddingBottom = 0f;
        boolean fragmentIsNeedToShowPlayMusicMessageGet = false;
        android.databinding.ObservableField<java.lang.Boolean> fragmentIsHomePostsVisible = null;
        boolean fragmentIsHomePostsVisibleGet = false;
        android.databinding.ObservableField<java.lang.Boolean> fragmentIsNeedToShowPlayMusicMessage = null;

        if ((dirtyFlags & 0xbL) != 0) {
					// Read from the static field on BaseFragment rather than from mFragment, and
					// registered as local field 1 so that later changes reach
					// onChangeFragmentIsHomePostsVisible.
					fragmentIsHomePostsVisible = ua.com.valvoza.ui.fragments.BaseFragment.isHomePostsVisible;
                        updateRegistration(1, fragmentIsHomePostsVisible);

                        // A null field, or a field holding null, leaves the value false; safeUnbox
                        // also turns a null Boolean into false.
                        if (fragmentIsHomePostsVisible != null) {
                            // read FragmentIsHomePostsVisible.get()
                            fragmentIsHomePostsVisibleGet = ViewDataBinding.safeUnbox(fragmentIsHomePostsVisible.get());
                        }
                        if((dirtyFlags & 0xbL) != 0) {
                            if(fragmentIsHomePostsVisibleGet) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                // The second field is read and registered only when posts are hidden, because only
                // then does it affect the padding.
                if (!fragmentIsHomePostsVisibleGet) {

						fragmentIsNeedToShowPlayMusicMessage = ua.com.valvoza.ui.fragments.BaseFragment.isNeedToShowPlayMusicMessage;
                            updateRegistration(0, fragmentIsNeedToShowPlayMusicMessage);

                            if (fragmentIsNeedToShowPlayMusicMessage != null) {
                                // read FragmentIsNeedToShowPlayMusicMessage.get()
                                fragmentIsNeedToShowPlayMusicMessageGet = ViewDataBinding.safeUnbox(fragmentIsNeedToShowPlayMusicMessage.get());
                            }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if(fragmentIsNeedToShowPlayMusicMessageGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                }
        }

        // Example: posts visible gives padding_0dp; posts hidden with the message flag true also
        // gives padding_0dp; posts hidden and the flag false gives padding_40dp.
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

                if (fragmentIsHomePostsVisibleGet) {
						viewpagerPaddingPaddingBottom = this.verticalViewpager.getResources().getDimension(R.dimen.padding_0dp);
                }
                else {
                    if (fragmentIsNeedToShowPlayMusicMessageGet) {
							viewpagerPaddingPaddingBottom = this.verticalViewpager.getResources().getDimension(R.dimen.padding_0dp);
                    }
                    else {
							viewpagerPaddingPaddingBottom = this.verticalViewpager.getResources().getDimension(R.dimen.padding_40dp);
                    }
                }
            // getDimension has already converted the resource to pixels, so the float is applied
            // as the pager's bottom padding.
            ViewBindingAdapter.setPaddingBottom(this.verticalViewpager, viewpagerPaddingPaddingBottom);
        }
    }
    @NonNull
    public static FragmentHomePagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentHomePagerBinding>inflate(inflater, ua.com.valvoza.R.layout.fragment_home_pager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomePagerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(ua.com.valvoza.R.layout.fragment_home_pager, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomePagerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePagerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_home_pager carries this tag; any other view is
        // refused with a RuntimeException.
        if (!"layout/fragment_home_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomePagerBinding(bindingComponent, view);
    }
}
