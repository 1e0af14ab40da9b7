/*
 * Binds the home screen layout to static observable values on HomeFragment and sends four click
 * targets back to the fragment instance. The constructor maps the inflated view tree into fields,
 * creates the click callbacks and marks everything dirty. Observable changes arrive in
 * onFieldChange, which sets bits in mDirtyFlags; executeBindings later takes and clears those bits
 * and pushes only the affected values into views. Bits 1 to 32 stand for the six observed values,
 * 64 for the fragment variable and 128 for a full rebind. Bits from 256 up exist only on a local
 * copy during one pass and record which branch a value took. The static inflate and bind factories
 * build instances.
 */
package ua.com.valvoza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import ua.com.valvoza.R;
import ua.com.valvoza.ui.fragments.HomeFragment;
import ua.com.valvoza.utils.databinding.BindableString;
import ua.com.valvoza.utils.databinding.BooleanVisibility;
import ua.com.valvoza.utils.databinding.GlideImageBinding;
import ua.com.valvoza.utils.frameviedoview.FrameVideoView;
import ua.com.valvoza.utils.views.FontTextView;

/**
 * Implements the generated click Listener, so each OnClickListener built with a source id calls
 * back into _internalCallbackOnClick with that id.
 */
public class FragmentHomeBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression; each id maps to its slot in the array
        // filled by mapBindings, so slots 16 to 20 follow the bound views in slots 0 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeFrameVideoView, 16);
        sViewsWithIds.put(R.id.toolbar_layout, 17);
        sViewsWithIds.put(R.id.logo, 18);
        sViewsWithIds.put(R.id.circles, 19);
        sViewsWithIds.put(R.id.music_info_layout, 20);
    }

    @NonNull
    public final ImageView bgAnimatingCircle;
    @NonNull
    public final RelativeLayout circles;
    @NonNull
    public final FrameVideoView homeFrameVideoView;
    @NonNull
    public final ImageView logo;
    /**
     * The four click callbacks are created once in the constructor with source ids 1 to 4 and
     * attached to views only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Pending-change bits, read and written only while holding this object's monitor;
     * executeBindings shows which views each bit refreshes.
     */
    private long mDirtyFlags;
    /**
     * Used only by the click callbacks; the bound values themselves are read from static fields of
     * HomeFragment.
     */
    @Nullable
    private HomeFragment mFragment;
    @NonNull
    public final RelativeLayout mainContainer;
    /**
     * Views with no id in the layout, held under their slot number in the bindings array.
     */
    @NonNull
    private final ImageView mboundView12;
    @NonNull
    private final ImageView mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final FontTextView mboundView15;
    @NonNull
    private final FontTextView mboundView8;
    @NonNull
    public final ImageView menu;
    @NonNull
    public final RelativeLayout musicInfoLayout;
    @NonNull
    public final AppCompatImageView playBtn;
    @NonNull
    public final CircleImageView playBtnBgBigCircle;
    @NonNull
    public final ImageView playBtnBgCircle;
    @NonNull
    public final ImageView share;
    @NonNull
    public final FontTextView songArtist;
    @NonNull
    public final FontTextView songTitle;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final FontTextView turnOnTheMusicText;
    @NonNull
    public final SeekBar volumeSeekBar;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observable local fields, matching localFieldId 0 to 5 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 6);
        this.mDirtyFlags = -1L;
        // 21 is the total number of view slots: 16 views with binding expressions plus the five
        // id-only views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.bgAnimatingCircle = (ImageView) bindings[4];
        // Bound views carry a layout tag used to locate them; each one is set to null once the
        // view is captured, here and for every bound view below.
        this.bgAnimatingCircle.setTag(null);
        this.circles = (RelativeLayout) bindings[19];
        this.homeFrameVideoView = (FrameVideoView) bindings[16];
        this.logo = (ImageView) bindings[18];
        this.mainContainer = (RelativeLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (FontTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView8 = (FontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.menu = (ImageView) bindings[1];
        this.menu.setTag(null);
        this.musicInfoLayout = (RelativeLayout) bindings[20];
        this.playBtn = (AppCompatImageView) bindings[6];
        this.playBtn.setTag(null);
        this.playBtnBgBigCircle = (CircleImageView) bindings[3];
        this.playBtnBgBigCircle.setTag(null);
        this.playBtnBgCircle = (ImageView) bindings[5];
        this.playBtnBgCircle.setTag(null);
        this.share = (ImageView) bindings[2];
        this.share.setTag(null);
        this.songArtist = (FontTextView) bindings[10];
        this.songArtist.setTag(null);
        this.songTitle = (FontTextView) bindings[9];
        this.songTitle.setTag(null);
        this.toolbarLayout = (RelativeLayout) bindings[17];
        this.turnOnTheMusicText = (FontTextView) bindings[7];
        this.turnOnTheMusicText.setTag(null);
        this.volumeSeekBar = (SeekBar) bindings[11];
        this.volumeSeekBar.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
         // The source id selects the case in _internalCallbackOnClick: 1 is menu, 2 share, 3
         // playBtnBgCircle and 4 playBtn, as wired at the end of executeBindings.
         this.mCallback15 = new OnClickListener(this, 2);
         this.mCallback16 = new OnClickListener(this, 3);
         this.mCallback14 = new OnClickListener(this, 1);
         this.mCallback17 = new OnClickListener(this, 4);
        // The -1 set above does not last: invalidateAll replaces it with 128 and schedules the
        // first bind.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 128 is part of every mask tested in executeBindings (128,
     * 129, 130, 132, 136, 137, 144, 160), so this bit alone refreshes every view and attaches the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * True while any bit, including the full-rebind bit, is still waiting for executeBindings to
     * consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the same variable id that setFragment passes to notifyPropertyChanged; any other id
        // is reported as not handled by returning false.
        if (3 == variableId) {
            setFragment((HomeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable HomeFragment Fragment) {
        // Bit 64 is in none of the masks in executeBindings, so the rebind requested here changes
        // no view; the new fragment takes effect when a click fires, because the callbacks read
        // mFragment at that moment.
        this.mFragment = Fragment;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public HomeFragment getFragment() {
        return this.mFragment;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 show-message flag, 1 title, 2
     * artist, 3 playing flag, 4 cover image, 5 bitrate. Returning true makes the binding request a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragmentIsNeedToShowPlayMusicMessage((ObservableField) object, fieldId);
            case 1:
                return onChangeFragmentStreamCurrentTrackTitle((BindableString) object, fieldId);
            case 2:
                return onChangeFragmentStreamCurrentTrackArtist((BindableString) object, fieldId);
            case 3:
                return onChangeFragmentIsMusicPlaying((ObservableField) object, fieldId);
            case 4:
                return onChangeFragmentStreamCurrentTrackImage((BindableString) object, fieldId);
            case 5:
                return onChangeFragmentStreamCurrentTrackBitrate((BindableString) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFragmentIsNeedToShowPlayMusicMessage(ObservableField<Boolean> FragmentIsNeedToShowPlayMusicMessage, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 1; a change reported under any
        // other id leaves the flags alone and returns false. The five handlers below follow the
        // same pattern with bits 2, 4, 8, 16 and 32.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentStreamCurrentTrackTitle(BindableString FragmentStreamCurrentTrackTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentStreamCurrentTrackArtist(BindableString FragmentStreamCurrentTrackArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentIsMusicPlaying(ObservableField<Boolean> FragmentIsMusicPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentStreamCurrentTrackImage(BindableString FragmentStreamCurrentTrackImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentStreamCurrentTrackBitrate(BindableString FragmentStreamCurrentTrackBitrate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy and clears the flags under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeFragment fragment = this.mFragment;
        Boolean fragmentIsNeedToShowPlayMusicMessageJavaLangBoolean = null;
        ObservableField<Boolean> fragmentIsNeedToShowPlayMusicMessage = null;
        boolean fragmentIsNeedToShowPlayMusicMessageBooleanFalse = false;
        BindableString fragmentStreamCurrentTrackTitle = null;
        BindableString fragmentStreamCurrentTrackArtist2 = null;
        boolean bgAnimatingCircleVisible = false;
        Drawable playBtnPlayBtnJavaLangBooleanTruePlayButtonPauseButton = null;
        boolean fragmentIsMusicPlayingJavaLangBooleanSafeUnboxFragmentIsMusicPlaying = false;
        boolean fragmentIsMusicPlayingBooleanFalse = false;
        String fragmentStreamCurrentTrackImage = null;
        BindableString fragmentStreamCurrentTrackBitrate2 = null;
        boolean notNeedToShowPlayMusicMessage = false;
        boolean fragmentIsMusicPlayingBooleanTruePlayBtnBgBigCircleMextViewVISIBLEMextViewGONE = false;
        boolean turnOnTheMusicTextVisible = false;
        // 129 is the full-rebind bit or bit 1. safeUnbox turns a null Boolean into false, and a
        // null field reference leaves the Boolean null, which also unboxes to false.
        if ((129 & dirtyFlags) != 0) {
            fragmentIsNeedToShowPlayMusicMessage = HomeFragment.isNeedToShowPlayMusicMessage;
            // Registering again on each pass follows the static field if it now points to a
            // different ObservableField, and the old one stops driving this binding.
            updateRegistration(0, fragmentIsNeedToShowPlayMusicMessage);
            if (fragmentIsNeedToShowPlayMusicMessage != null) {
                fragmentIsNeedToShowPlayMusicMessageJavaLangBoolean = fragmentIsNeedToShowPlayMusicMessage.get();
            }
            fragmentIsNeedToShowPlayMusicMessageBooleanFalse = ViewDataBinding.safeUnbox(fragmentIsNeedToShowPlayMusicMessageJavaLangBoolean);
        }
        // 130 is the full-rebind bit or the title bit; only the registration happens here, and the
        // string is converted when songTitle is set.
        if ((130 & dirtyFlags) != 0) {
            fragmentStreamCurrentTrackTitle = HomeFragment.streamCurrentTrackTitle;
            updateRegistration(1, fragmentStreamCurrentTrackTitle);
        }
        if ((132 & dirtyFlags) != 0) {
            fragmentStreamCurrentTrackArtist2 = HomeFragment.streamCurrentTrackArtist;
            updateRegistration(2, fragmentStreamCurrentTrackArtist2);
        }
        // 137 combines the full-rebind bit, the playing flag (8) and the show-message flag (1),
        // because the visibilities below depend on both flags. The local dirtyFlags then gains
        // bits 256 or 512, 1024 or 2048, and 4096 or 8192 to record the branch taken; these never
        // reach mDirtyFlags.
        if ((137 & dirtyFlags) != 0) {
            ObservableField<Boolean> fragmentIsMusicPlaying = HomeFragment.isMusicPlaying;
            updateRegistration(3, fragmentIsMusicPlaying);
            fragmentIsMusicPlayingJavaLangBooleanSafeUnboxFragmentIsMusicPlaying = ViewDataBinding.safeUnbox(fragmentIsMusicPlaying != null ? fragmentIsMusicPlaying.get() : null);
            if ((137 & dirtyFlags) != 0) {
                if (fragmentIsMusicPlayingJavaLangBooleanSafeUnboxFragmentIsMusicPlaying) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            // 136 is the full-rebind bit or the playing bit; the play button image and the
            // animating circle depend only on playback, not on the message flag.
            if ((136 & dirtyFlags) != 0) {
                if (fragmentIsMusicPlayingJavaLangBooleanSafeUnboxFragmentIsMusicPlaying) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            // Inverse of the playing flag, reused below for the animating circle and for the
            // message text.
            fragmentIsMusicPlayingBooleanFalse = !fragmentIsMusicPlayingJavaLangBooleanSafeUnboxFragmentIsMusicPlaying;
            if ((137 & dirtyFlags) != 0) {
                if (fragmentIsMusicPlayingBooleanFalse) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((136 & dirtyFlags) != 0) {
                // The animating circle is visible only while music is not playing.
                bgAnimatingCircleVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(fragmentIsMusicPlayingBooleanFalse));
            }
            if ((136 & dirtyFlags) != 0) {
                // Pause artwork while playing, play artwork otherwise.
                if (fragmentIsMusicPlayingJavaLangBooleanSafeUnboxFragmentIsMusicPlaying) {
                    playBtnPlayBtnJavaLangBooleanTruePlayButtonPauseButton = getDrawableFromResource(this.playBtn, R.drawable.pause_button);
                } else {
                    playBtnPlayBtnJavaLangBooleanTruePlayButtonPauseButton = getDrawableFromResource(this.playBtn, R.drawable.play_button);
                }
            }
        }
        // 144 is the full-rebind bit or the image bit; a null BindableString leaves the cover URL
        // null.
        if ((144 & dirtyFlags) != 0) {
            BindableString fragmentStreamCurrentTrackImage2 = HomeFragment.streamCurrentTrackImage;
            updateRegistration(4, fragmentStreamCurrentTrackImage2);
            if (fragmentStreamCurrentTrackImage2 != null) {
                fragmentStreamCurrentTrackImage = fragmentStreamCurrentTrackImage2.get();
            }
        }
        // 160 is the full-rebind bit or the bitrate bit; the value is converted to text when
        // mboundView8 is set.
        if ((160 & dirtyFlags) != 0) {
            fragmentStreamCurrentTrackBitrate2 = HomeFragment.streamCurrentTrackBitrate;
            updateRegistration(5, fragmentStreamCurrentTrackBitrate2);
        }
        // 2304 is 2048 plus 256, and this pass sets both only when music is not playing, so the
        // message flag is read again just for that case. While playing,
        // notNeedToShowPlayMusicMessage stays false and the choice below never uses it.
        if ((2304 & dirtyFlags) != 0) {
            fragmentIsNeedToShowPlayMusicMessage = HomeFragment.isNeedToShowPlayMusicMessage;
            updateRegistration(0, fragmentIsNeedToShowPlayMusicMessage);
            if (fragmentIsNeedToShowPlayMusicMessage != null) {
                fragmentIsNeedToShowPlayMusicMessageJavaLangBoolean = fragmentIsNeedToShowPlayMusicMessage.get();
            }
            if ((256 & dirtyFlags) != 0) {
                fragmentIsNeedToShowPlayMusicMessageBooleanFalse = ViewDataBinding.safeUnbox(fragmentIsNeedToShowPlayMusicMessageJavaLangBoolean);
                notNeedToShowPlayMusicMessage = !fragmentIsNeedToShowPlayMusicMessageBooleanFalse;
            }
        }
        if ((137 & dirtyFlags) != 0) {
            // Shared visibility for the player group: visible while playing, otherwise only when
            // the message flag is false. Example: playing false and message true give false, so
            // the group hides while turnOnTheMusicText becomes true; playing false and message
            // false give true and hide the text.
            fragmentIsMusicPlayingBooleanTruePlayBtnBgBigCircleMextViewVISIBLEMextViewGONE = fragmentIsMusicPlayingJavaLangBooleanSafeUnboxFragmentIsMusicPlaying ? true : notNeedToShowPlayMusicMessage;
            turnOnTheMusicTextVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(fragmentIsMusicPlayingBooleanFalse ? ViewDataBinding.safeUnbox(fragmentIsNeedToShowPlayMusicMessageJavaLangBoolean) : false));
        }
        // Each boolean computed above is handed to BooleanVisibility together with its matching
        // view.
        if ((136 & dirtyFlags) != 0) {
            BooleanVisibility.bindVisibilityToBooolean(this.bgAnimatingCircle, bgAnimatingCircleVisible);
            ImageViewBindingAdapter.setImageDrawable(this.playBtn, playBtnPlayBtnJavaLangBooleanTruePlayButtonPauseButton);
        }
        // mboundView8, the bitrate text, shares the player-group visibility with the seek bar,
        // title, artist and big circle.
        if ((137 & dirtyFlags) != 0) {
            BooleanVisibility.bindVisibilityToBooolean(this.mboundView12, fragmentIsMusicPlayingBooleanTruePlayBtnBgBigCircleMextViewVISIBLEMextViewGONE);
            BooleanVisibility.bindVisibilityToBooolean(this.mboundView13, fragmentIsMusicPlayingBooleanTruePlayBtnBgBigCircleMextViewVISIBLEMextViewGONE);
            BooleanVisibility.bindVisibilityToBooolean(this.mboundView8, fragmentIsMusicPlayingBooleanTruePlayBtnBgBigCircleMextViewVISIBLEMextViewGONE);
            BooleanVisibility.bindVisibilityToBooolean(this.playBtnBgBigCircle, fragmentIsMusicPlayingBooleanTruePlayBtnBgBigCircleMextViewVISIBLEMextViewGONE);
            BooleanVisibility.bindVisibilityToBooolean(this.songArtist, fragmentIsMusicPlayingBooleanTruePlayBtnBgBigCircleMextViewVISIBLEMextViewGONE);
            BooleanVisibility.bindVisibilityToBooolean(this.songTitle, fragmentIsMusicPlayingBooleanTruePlayBtnBgBigCircleMextViewVISIBLEMextViewGONE);
            BooleanVisibility.bindVisibilityToBooolean(this.turnOnTheMusicText, turnOnTheMusicTextVisible);
            BooleanVisibility.bindVisibilityToBooolean(this.volumeSeekBar, fragmentIsMusicPlayingBooleanTruePlayBtnBgBigCircleMextViewVISIBLEMextViewGONE);
        }
        // mboundView14 and mboundView15 follow the message flag directly, whatever the playback
        // state.
        if ((129 & dirtyFlags) != 0) {
            BooleanVisibility.bindVisibilityToBooolean(this.mboundView14, fragmentIsNeedToShowPlayMusicMessageBooleanFalse);
            BooleanVisibility.bindVisibilityToBooolean(this.mboundView15, fragmentIsNeedToShowPlayMusicMessageBooleanFalse);
        }
        if ((160 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, BindableString.convertBindableToString(fragmentStreamCurrentTrackBitrate2));
        }
        // Listeners are attached only on a full rebind; the callbacks are final fields, so
        // attaching them once after construction is enough and partial passes skip it.
        if ((128 & dirtyFlags) != 0) {
            this.menu.setOnClickListener(this.mCallback14);
            this.playBtn.setOnClickListener(this.mCallback17);
            this.playBtnBgCircle.setOnClickListener(this.mCallback16);
            this.share.setOnClickListener(this.mCallback15);
        }
        // On each image change, passes the cover URL (null when no value is registered) and a
        // drawable loaded from resources to GlideImageBinding.
        if ((144 & dirtyFlags) != 0) {
            GlideImageBinding.bindCoverImageView(this.playBtnBgBigCircle, fragmentStreamCurrentTrackImage, getDrawableFromResource(this.playBtnBgBigCircle, R.drawable.white_circle_opacity10));
        }
        // 132 is the full-rebind bit or the artist bit.
        if ((132 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.songArtist, BindableString.convertBindableToString(fragmentStreamCurrentTrackArtist2));
        }
        if ((130 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.songTitle, BindableString.convertBindableToString(fragmentStreamCurrentTrackTitle));
        }
    }

    /**
     * Each case reads mFragment at click time, and with no fragment set the click does nothing.
     * Ids 3 and 4 both call playMusic, so the circle behind the button and the button itself
     * behave the same.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean fragmentNotNull = true;
        switch(sourceId) {
            case 2: {
                HomeFragment fragment = this.mFragment;
                if (!(fragment != null)) {
                    fragmentNotNull = false;
                }
                if (fragmentNotNull) {
                    fragment.share();
                }
                break;
            }
            case 3: {
                HomeFragment fragment = this.mFragment;
                if (!(fragment != null)) {
                    fragmentNotNull = false;
                }
                if (fragmentNotNull) {
                    fragment.playMusic();
                }
                break;
            }
            case 1: {
                HomeFragment fragment = this.mFragment;
                if (!(fragment != null)) {
                    fragmentNotNull = false;
                }
                if (fragmentNotNull) {
                    fragment.toggleMenu();
                }
                break;
            }
            case 4: {
                HomeFragment fragment = this.mFragment;
                if (!(fragment != null)) {
                    fragmentNotNull = false;
                }
                if (fragmentNotNull) {
                    fragment.playMusic();
                }
                break;
            }
        }
    }
    /**
     * Uses the default component; DataBindingUtil returns this type because the layout passed is
     * fragment_home.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters from a container are not applied, then passes
     * through the tag check in bind.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other view, including one
        // with a null tag, ends in a RuntimeException that names the tag.
        if ("layout/fragment_home_0".equals(view.getTag())) {
            return new FragmentHomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
