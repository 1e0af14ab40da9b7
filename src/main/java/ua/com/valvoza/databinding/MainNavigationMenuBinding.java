/*
 * Binds the main_navigation_menu layout, where seven menu and link views get click listeners that
 * call methods on the MainActivity held in the activity variable. Each listener is an
 * OnClickListener carrying a numeric id, which routes the click back to _internalCallbackOnClick,
 * where a switch picks the activity method. Listeners are attached only on a full rebind, and the
 * activity is read when the click happens. Because of this, setActivity only changes the target
 * and never re-attaches anything. The two bottom text views are looked up by id but take no
 * bindings.
 */
package ua.com.valvoza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import ua.com.valvoza.R;
import ua.com.valvoza.ui.activity.MainActivity;
import ua.com.valvoza.utils.views.FontTextView;

public class MainNavigationMenuBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views with ids but no binding expressions. They take slots 8 and 9, after the
        // root at 0 and the seven clickable views at 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_bottom_valvoza, 8);
        sViewsWithIds.put(R.id.text_bottom, 9);
    }
    // views
    @NonNull
    public final ImageView fbLinkBtn;
    @NonNull
    public final ImageView instaLinkBtn;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final FontTextView menuAboutValvozaItem;
    @NonNull
    public final FontTextView menuArticlesItem;
    @NonNull
    public final FontTextView menuContactsItem;
    @NonNull
    public final FontTextView menuRadioItem;
    @NonNull
    public final FontTextView textBottom;
    @NonNull
    public final FontTextView textBottomValvoza;
    @NonNull
    public final ImageView webLinkBtn;
    // variables
    @Nullable
    private MainActivity mActivity;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public MainNavigationMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots are used: the root, the seven clickable views and the two views known only by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.fbLinkBtn = (ImageView) bindings[6];
        this.fbLinkBtn.setTag(null);
        this.instaLinkBtn = (ImageView) bindings[7];
        this.instaLinkBtn.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.menuAboutValvozaItem = (FontTextView) bindings[3];
        this.menuAboutValvozaItem.setTag(null);
        this.menuArticlesItem = (FontTextView) bindings[2];
        this.menuArticlesItem.setTag(null);
        this.menuContactsItem = (FontTextView) bindings[4];
        this.menuContactsItem.setTag(null);
        this.menuRadioItem = (FontTextView) bindings[1];
        this.menuRadioItem.setTag(null);
        // The two id-only views carry no binding tag, so no tag is cleared for them.
        this.textBottom = (FontTextView) bindings[9];
        this.textBottomValvoza = (FontTextView) bindings[8];
        this.webLinkBtn = (ImageView) bindings[5];
        this.webLinkBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 5);
        mCallback28 = new OnClickListener(this, 6);
        mCallback25 = new OnClickListener(this, 3);
        mCallback26 = new OnClickListener(this, 4);
        mCallback23 = new OnClickListener(this, 1);
        mCallback24 = new OnClickListener(this, 2);
        mCallback29 = new OnClickListener(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, and it is the bit that makes executeBindings attach
                // the listeners.
                mDirtyFlags = 0x2L;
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
        // 1 is the id of the activity variable
        if (1 == variableId) {
            setActivity((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 alone does not re-attach listeners, and none is needed because each click
            // reads mActivity again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public MainActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps any flag set by a concurrent setActivity
            // for the next pass.
            mDirtyFlags = 0;
        }
        ua.com.valvoza.ui.activity.MainActivity activity = mActivity;

        // This runs on the first pass after construction and after any invalidateAll. Callback ids
        // by view: menuRadioItem 1, menuArticlesItem 2, menuAboutValvozaItem 3, menuContactsItem
        // 4, webLinkBtn 5, fbLinkBtn 6, instaLinkBtn 7.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fbLinkBtn.setOnClickListener(mCallback28);
            this.instaLinkBtn.setOnClickListener(mCallback29);
            this.menuAboutValvozaItem.setOnClickListener(mCallback25);
            this.menuArticlesItem.setOnClickListener(mCallback24);
            this.menuContactsItem.setOnClickListener(mCallback26);
            this.menuRadioItem.setOnClickListener(mCallback23);
            this.webLinkBtn.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener in the constructor. Any id outside 1 to
        // 7 matches no case and does nothing.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // activity
                ua.com.valvoza.ui.activity.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // The activity is copied to a local before the check, so the value tested is the
                // one called. With no activity set, the click is dropped. Every case below follows
                // the same rule.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 5 comes from webLinkBtn.
                    activity.openValvozaWebsitePage();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // activity
                ua.com.valvoza.ui.activity.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 6 comes from fbLinkBtn.
                    activity.openValvozaFacebookPage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                ua.com.valvoza.ui.activity.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 3 comes from menuAboutValvozaItem.
                    activity.showAbout();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                ua.com.valvoza.ui.activity.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 4 comes from menuContactsItem.
                    activity.showContacts();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity
                ua.com.valvoza.ui.activity.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 1 comes from menuRadioItem, which leads to showHome and not to a radio
                    // screen.
                    activity.showHome();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                ua.com.valvoza.ui.activity.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 2 comes from menuArticlesItem.
                    activity.showPosts();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // activity
                ua.com.valvoza.ui.activity.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 7 comes from instaLinkBtn.
                    activity.openValvozaInstagramPage();
                }
                break;
            }
        }
    }

    @NonNull
    public static MainNavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainNavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate lets the optional parent supply layout params and attaches the
        // view to it when attachToRoot is true.
        return (MainNavigationMenuBinding) DataBindingUtil.inflate(inflater, R.layout.main_navigation_menu, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view to bind so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.main_navigation_menu, null, false), bindingComponent);
    }

    @NonNull
    public static MainNavigationMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainNavigationMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, throws instead of being bound.
        if (!"layout/main_navigation_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainNavigationMenuBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
