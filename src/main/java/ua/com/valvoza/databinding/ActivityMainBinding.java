/*
 * Binds the main activity layout: a drawer root, a left drawer holding the included
 * navigation-menu layout, and a fragment container. The constructor maps the view tree into four
 * slots, wraps the menu as a child binding and marks everything dirty. There are no variables
 * here, so a rebind only cascades into the menu binding. Bit 0x1 marks a change reported by the
 * menu and bit 0x2 a full invalidation.
 */
package ua.com.valvoza.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the left drawer, holds the include, and its binding goes into slot 2.
        // fragment_container has only an id, so it is found by id and placed in slot 3.
        sIncludes.setIncludes(1, new String[] {"main_navigation_menu"},
                new int[] {2}, new int[] {ua.com.valvoza.R.layout.main_navigation_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ua.com.valvoza.R.id.fragment_container, 3);
    }

    @NonNull
    public final DrawerLayout drawer;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final FrameLayout leftDrawer;
    @Nullable
    public final MainNavigationMenuBinding navMenu;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of local fields this binding can observe; onFieldChange handles only
        // id 0, the menu.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.drawer = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawer.setTag(null);
        this.fragmentContainer = (android.widget.FrameLayout) bindings[3];
        this.leftDrawer = (android.widget.FrameLayout) bindings[1];
        this.leftDrawer.setTag(null);
        this.navMenu = (ua.com.valvoza.databinding.MainNavigationMenuBinding) bindings[2];
        // Routes the menu binding's rebind requests through this binding.
        setContainedBinding(this.navMenu);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so a pending menu-change bit is replaced. The menu is
                // invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        navMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the menu also counts as pending here, because executeBindings runs the
        // menu's bindings.
        if (navMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navMenu.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reports any variableId as set and stores nothing, since this class has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavMenu((ua.com.valvoza.databinding.MainNavigationMenuBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and returns true, so a rebind is scheduled. A specific property id
     * returns false and changes nothing.
     */
    private boolean onChangeNavMenu(ua.com.valvoza.databinding.MainNavigationMenuBinding NavMenu, int fieldId) {
        // field id 0 means all fields changed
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
        // The flags are copied and cleared under the lock, but neither bit selects any work: the
        // menu's bindings run on every pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(navMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navMenu
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)DataBindingUtil.<ActivityMainBinding>inflate(inflater, ua.com.valvoza.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root's tag is checked.
        return bind(inflater.inflate(ua.com.valvoza.R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or one with no tag, is rejected
        // with a RuntimeException.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
