/*
 * Binds the about layout's menu, logo and share images to click handlers on an AboutFragment. The
 * constructor takes the tagged views out of the inflated tree and creates one OnClickListener for
 * each of them, ids 1 to 3. It ends with invalidateAll, so the first executeBindings run attaches
 * the listeners. A click comes back through _internalCallbackOnClick, which reads mFragment at
 * that moment and calls the fragment method for that id. As a result, setFragment only needs to
 * store the fragment and flag it, and it can be called before or after the first binding pass.
 */
package ua.com.valvoza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ua.com.valvoza.R;
import ua.com.valvoza.ui.fragments.AboutFragment;

/**
 * Binds the about layout: menu, logo and share forward clicks to the AboutFragment set through
 * setFragment. Dirty bits: 0x1 fragment, 0x2 full rebind.
 */
public class FragmentAboutBinding extends ViewDataBinding implements OnClickListener.Listener {

    // views
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ImageView menu;
    @NonNull
    public final ImageView share;
    // variables
    @Nullable
    private AboutFragment mFragment;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Requires a root whose tag is "layout/fragment_about_0". The static bind methods check this
     * before they call the constructor.
     */
    public FragmentAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slots 1 to 3 the views tagged binding_1 to binding_3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        ((View) bindings[0]).setTag(null);
        // Each view's binding tag is cleared once it is captured, so the tag slot is free for
        // other use.
        this.menu = (ImageView) bindings[1];
        this.menu.setTag(null);
        this.logo = (ImageView) bindings[2];
        this.logo.setTag(null);
        this.share = (ImageView) bindings[3];
        this.share.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The listeners have to exist before invalidateAll below, because executeBindings attaches
        // them.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a pending 0x1 is dropped, but 0x2 already makes
                // executeBindings do everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags, and again after
     * each setFragment or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only id 3 is known to this binding; any other id returns false and changes nothing. A value
     * that is not an AboutFragment throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3: fragment
        if (3 == variableId) {
            setFragment((AboutFragment) variable);
            return true;
        }
        return false;
    }

    /**
     * A null fragment is allowed. Clicks are then ignored until a fragment is set.
     */
    public void setFragment(@Nullable AboutFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public AboutFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and clears them under the lock, so a setFragment that runs during binding
     * sets fresh bits for the next pass instead of being lost. For example, flags 0x1 from
     * setFragment alone attach nothing, while 0x2 from the constructor attaches all three
     * listeners.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read the fragment at click time, so they are attached on a full rebind
        // only.
        if ((dirtyFlags & 0x2L) != 0) {
            this.logo.setOnClickListener(mCallback2);
            this.menu.setOnClickListener(mCallback1);
            this.share.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AboutFragment fragment = mFragment;
        // With no fragment set, the click is ignored.
        if (fragment == null) {
            return;
        }
        // sourceId is the id given to each OnClickListener in the constructor: menu 1, logo 2,
        // share 3. Any other id does nothing.
        switch(sourceId) {
            case 1:
                fragment.toggleMenu();
                break;
            case 2:
                fragment.showRadio();
                break;
            case 3:
                fragment.share();
                break;
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component.
     */
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class through the layout id.
        return DataBindingUtil.<FragmentAboutBinding>inflate(inflater, R.layout.fragment_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_* attributes get no parent LayoutParams.
        // The result is then bound directly.
        return bind(inflater.inflate(R.layout.fragment_about, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the actual tag in the message, for example when a view from another layout
        // is passed.
        if (!"layout/fragment_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAboutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
