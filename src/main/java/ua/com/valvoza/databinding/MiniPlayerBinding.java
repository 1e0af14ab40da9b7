/*
 * Binds the mini player layout to playback state held in static observable fields of BaseFragment
 * and to two per-binding variables, a scroll percentage and a fragment. Setters and the six
 * registered observables record their changes as bits in dirtyFlags. executeBindings later takes a
 * snapshot of those bits, clears them and refreshes only the views whose mask matches. The play
 * button's drawable, the progress bar and the visibility of title, artist, cover and visualizer
 * follow whether music is playing and whether playback has started, while the scroll percentage
 * drives the controls' alpha. Clicks on the play button come back through _internalCallbackOnClick
 * to the current fragment.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import ua.com.valvoza.R;
import ua.com.valvoza.ui.fragments.BaseFragment;
import ua.com.valvoza.utils.databinding.BindableString;
import ua.com.valvoza.utils.databinding.BooleanVisibility;
import ua.com.valvoza.utils.databinding.GlideImageBinding;
import ua.com.valvoza.utils.views.FontTextView;
import ua.com.valvoza.utils.views.ImageViewCropLeft;

public class MiniPlayerBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final ImageViewCropLeft arrow;
    @NonNull
    public final ImageView musicVisualizer;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final RelativeLayout radioControlsLayout;
    @NonNull
    public final FontTextView songArtist;
    @NonNull
    public final FontTextView songTitle;
    @NonNull
    public final FontTextView textPressToPlay;
    @NonNull
    private final RoundedImageView coverImage;
    @NonNull
    private final CircularProgressBar progressBar;
    @Nullable
    private final View.OnClickListener playClickListener;
    /**
     * Bit set of pending work: 1 title, 2 artist, 4 isMusicPlaying, 8 miniPlayerShowHint, 16 track
     * image, 32 isPlaybackStarted, 64 scroll percent, 128 fragment, 256 full rebind. It starts at
     * -1 so every bit is set until the constructor's invalidateAll narrows it to 256. Every read
     * and write happens inside synchronized(this).
     */
    private long dirtyFlags = -1L;
    @Nullable
    private float mScrollPercent;
    @Nullable
    private BaseFragment mFragment;

    public MiniPlayerBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange and
        // the slots passed to updateRegistration.
        super(component, view, 6);
        // Collects the layout's 9 views into an array by binding index; index 0 is the root
        // RelativeLayout.
        Object[] bindings = mapBindings(component, view, 9, includes, viewsWithIds);
        this.arrow = (ImageViewCropLeft) bindings[4];
        this.arrow.setTag(null);
        this.coverImage = (RoundedImageView) bindings[1];
        this.coverImage.setTag(null);
        this.progressBar = (CircularProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.musicVisualizer = (ImageView) bindings[5];
        this.musicVisualizer.setTag(null);
        this.playButton = (ImageView) bindings[7];
        this.playButton.setTag(null);
        this.radioControlsLayout = (RelativeLayout) bindings[0];
        this.radioControlsLayout.setTag(null);
        this.songArtist = (FontTextView) bindings[6];
        this.songArtist.setTag(null);
        this.songTitle = (FontTextView) bindings[2];
        this.songTitle.setTag(null);
        this.textPressToPlay = (FontTextView) bindings[3];
        this.textPressToPlay.setTag(null);
        setRootTag(view);
        // Source id 1 is handed back to _internalCallbackOnClick, which does not look at it
        // because the play button is the only click source.
        this.playClickListener = new OnClickListener(this, 1);
        // Schedules the first full bind so every view gets its initial state.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 256 is in every mask executeBindings tests,
                // directly or through the derived 1024 bit, so it alone forces a complete refresh.
                this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * True while any recorded change has not yet been applied by executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the scroll percentage and 3 is the fragment; any other id returns false
        // so the caller knows this binding has no such variable. A null value for id 7 throws on
        // unboxing.
        if(7 == variableId) {
            this.setScrollPercent(((Float)variable).floatValue());
        } else if(3 == variableId) {
            this.setFragment((BaseFragment)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setScrollPercent(float ScrollPercent) {
        this.mScrollPercent = ScrollPercent;
        synchronized(this) {
            // Bit 64 is tested only by the alpha step in executeBindings.
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public float getScrollPercent() {
        return this.mScrollPercent;
    }

    public void setFragment(@Nullable BaseFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 128 appears in no mask of executeBindings; the fragment is read only when the
            // play button is clicked, so setting it refreshes no view.
            this.dirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public BaseFragment getFragment() {
        return this.mFragment;
    }

    /**
     * localFieldId is the slot given to updateRegistration, so slot 0 is the title and slot 5 is
     * isPlaybackStarted; unknown slots report no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeFragmentStreamCurrentTrackTitle((BindableString)object, fieldId);
            case 1:
                return this.onChangeFragmentStreamCurrentTrackArtist((BindableString)object, fieldId);
            case 2:
                return this.onChangeFragmentIsMusicPlaying((ObservableField)object, fieldId);
            case 3:
                return this.onChangeFragmentMiniPlayerShowHint((ObservableField)object, fieldId);
            case 4:
                return this.onChangeFragmentStreamCurrentTrackImage((BindableString)object, fieldId);
            case 5:
                return this.onChangeFragmentIsPlaybackStarted((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 means the whole observable changed; only then is bit 1 set and true returned,
     * which lets the base class request a rebind. Other property ids are ignored.
     */
    private boolean onChangeFragmentStreamCurrentTrackTitle(BindableString FragmentStreamCurrentTrackTitle, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as the title handler, marking bit 2 for the artist.
     */
    private boolean onChangeFragmentStreamCurrentTrackArtist(BindableString FragmentStreamCurrentTrackArtist, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 4 also drives the play-button block, because 4 is part of mask 292.
     */
    private boolean onChangeFragmentIsMusicPlaying(ObservableField<Boolean> FragmentIsMusicPlaying, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 8 refreshes the hint arrow and the press-to-play text.
     */
    private boolean onChangeFragmentMiniPlayerShowHint(ObservableField<Boolean> FragmentMiniPlayerShowHint, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 16 reloads the cover image.
     */
    private boolean onChangeFragmentStreamCurrentTrackImage(BindableString FragmentStreamCurrentTrackImage, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 32 is in mask 292, so a change here also re-reads isMusicPlaying before the button and
     * progress bar are recomputed.
     */
    private boolean onChangeFragmentIsPlaybackStarted(ObservableField<Boolean> FragmentIsPlaybackStarted, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Works in two phases. First it reads each observable whose bit is set in the snapshot,
     * re-registers it in its slot and derives values. Then it pushes those values into the views.
     * Each mask is 256 plus the source bits that step depends on.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during the bind sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        float scrollPercent = this.mScrollPercent;
        ObservableField<Boolean> fragmentIsMusicPlaying = null;
        Boolean fragmentIsMusicPlayingGet = null;
        boolean fragmentMiniPlayerShowHint = false;
        int fragmentPlayButtonDrawableRes = 0;
        Boolean fragmentIsPlaybackStartedGet = null;
        Drawable fragmentPlayButtonDrawableFromResourcePlayButtonDrawableRes = null;
        boolean fragmentIsPlaybackStartedGetBooleanFalse = false;
        Boolean fragmentMiniPlayerShowHintGet = null;
        BindableString fragmentStreamCurrentTrackTitle = null;
        ObservableField<Boolean> fragmentIsPlaybackStarted = null;
        Drawable fragmentStreamCurrentTrackImageRawDrawableFragmentPlayButtonDrawableFromResourcePlayButtonDrawableRes1 = null;
        String fragmentStreamCurrentTrackImageToJavaLangString = null;
        String fragmentStreamCurrentTrackArtistToJavaLangObjectNull = null;
        ObservableField<Boolean> fragmentMiniPlayerShowHintField = null;
        BindableString fragmentStreamCurrentTrackImage = null;
        boolean fragmentIsMusicPlayingGetBooleanFalse = false;
        String fragmentStreamCurrentTrackTitleToJavaLangObjectNull = null;
        BindableString fragmentStreamCurrentTrackArtist = null;
        // Mask 257 is full rebind (256) or title changed (1).
        if((dirtyFlags & 257L) != 0L) {
            fragmentStreamCurrentTrackTitle = BaseFragment.streamCurrentTrackTitle;
            this.updateRegistration(0, fragmentStreamCurrentTrackTitle);
        }

        if((dirtyFlags & 258L) != 0L) {
            fragmentStreamCurrentTrackArtist = BaseFragment.streamCurrentTrackArtist;
            this.updateRegistration(1, fragmentStreamCurrentTrackArtist);
        }

        // Mask 292 = 256 + 32 + 4: the playing state is re-read whenever it or the
        // playback-started state changes, since the button and progress bar depend on both.
        if((dirtyFlags & 292L) != 0L) {
            fragmentIsMusicPlaying = BaseFragment.isMusicPlaying;
            this.updateRegistration(2, fragmentIsMusicPlaying);
            // A null observable or a null value ends up false through safeUnbox.
            fragmentIsMusicPlayingGet = fragmentIsMusicPlaying != null ? fragmentIsMusicPlaying.get():null;
            fragmentIsMusicPlayingGetBooleanFalse = ViewDataBinding.safeUnbox(fragmentIsMusicPlayingGet);
            if((dirtyFlags & 292L) != 0L) {
                // Local derived bits: 1024 and 16384 mean playing, 512 and 8192 mean not playing.
                // They live only in this snapshot and gate the isPlaybackStarted block below.
                if(fragmentIsMusicPlayingGetBooleanFalse) {
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 512L;
                    dirtyFlags |= 8192L;
                }
            }
        }

        // Mask 264 is full rebind or hint changed.
        if((dirtyFlags & 264L) != 0L) {
            fragmentMiniPlayerShowHintField = BaseFragment.miniPlayerShowHint;
            this.updateRegistration(3, fragmentMiniPlayerShowHintField);
            fragmentMiniPlayerShowHintGet = fragmentMiniPlayerShowHintField != null ? fragmentMiniPlayerShowHintField.get():null;
            fragmentMiniPlayerShowHint = ViewDataBinding.safeUnbox(fragmentMiniPlayerShowHintGet);
        }

        if((dirtyFlags & 272L) != 0L) {
            fragmentStreamCurrentTrackImage = BaseFragment.streamCurrentTrackImage;
            this.updateRegistration(4, fragmentStreamCurrentTrackImage);
        }

        // Mask 17408 = 16384 + 1024, so isPlaybackStarted is read only in passes where music is
        // playing.
        if((dirtyFlags & 17408L) != 0L) {
            fragmentIsPlaybackStarted = BaseFragment.isPlaybackStarted;
            this.updateRegistration(5, fragmentIsPlaybackStarted);
            fragmentIsPlaybackStartedGet = fragmentIsPlaybackStarted != null ? fragmentIsPlaybackStarted.get():null;
            // true while playback has not started yet
            fragmentIsPlaybackStartedGetBooleanFalse = !ViewDataBinding.safeUnbox(fragmentIsPlaybackStartedGet);
            if((dirtyFlags & 1024L) != 0L) {
                if(fragmentIsPlaybackStartedGetBooleanFalse) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            // Example: playing and not started gives play_button_preplay; playing and started
            // gives pause_button.
            if((dirtyFlags & 1024L) != 0L) {
                if(fragmentIsPlaybackStartedGetBooleanFalse) {
                    fragmentPlayButtonDrawableRes = R.drawable.play_button_preplay;
                } else {
                    fragmentPlayButtonDrawableRes = R.drawable.pause_button;
                }

                fragmentPlayButtonDrawableFromResourcePlayButtonDrawableRes = getDrawableFromResource(this.playButton, fragmentPlayButtonDrawableRes);
            }
        }

        // When not playing, the progress bar is hidden and the plain play_button drawable replaces
        // anything chosen above. For example, playing=false with started=false still shows
        // play_button with no spinner.
        if((dirtyFlags & 292L) != 0L) {
            if(!fragmentIsMusicPlayingGetBooleanFalse) {
                fragmentIsPlaybackStartedGetBooleanFalse = false;
                fragmentPlayButtonDrawableFromResourcePlayButtonDrawableRes = getDrawableFromResource(this.playButton, R.drawable.play_button);
            }
        }

        if((dirtyFlags & 264L) != 0L) {
            BooleanVisibility.bindVisibilityToBooolean(this.arrow, fragmentMiniPlayerShowHint);
            BooleanVisibility.bindVisibilityToBooolean(this.textPressToPlay, fragmentMiniPlayerShowHint);
        }

        // Mask 260 is full rebind or playing changed. Cover, visualizer, artist and title are
        // shown only while playing. bindGifImageView receives the boxed value, which may be null.
        if((dirtyFlags & 260L) != 0L) {
            BooleanVisibility.bindVisibilityToBooolean(this.coverImage, fragmentIsMusicPlayingGetBooleanFalse);
            BooleanVisibility.bindVisibilityToBooolean(this.musicVisualizer, fragmentIsMusicPlayingGetBooleanFalse);
            GlideImageBinding.bindGifImageView(this.musicVisualizer, fragmentIsMusicPlayingGet);
            BooleanVisibility.bindVisibilityToBooolean(this.songArtist, fragmentIsMusicPlayingGetBooleanFalse);
            BooleanVisibility.bindVisibilityToBooolean(this.songTitle, fragmentIsMusicPlayingGetBooleanFalse);
        }

        // Mask 272: the image string is loaded into the cover, with default_mini_cover passed as
        // the fallback drawable.
        if((dirtyFlags & 272L) != 0L) {
            fragmentStreamCurrentTrackImageToJavaLangString = BindableString.convertBindableToString(fragmentStreamCurrentTrackImage);
            fragmentStreamCurrentTrackImageRawDrawableFragmentPlayButtonDrawableFromResourcePlayButtonDrawableRes1 = getDrawableFromResource(this.coverImage, R.drawable.default_mini_cover);
            GlideImageBinding.bindCoverImageView(this.coverImage, fragmentStreamCurrentTrackImageToJavaLangString, fragmentStreamCurrentTrackImageRawDrawableFragmentPlayButtonDrawableFromResourcePlayButtonDrawableRes1);
        }

        // Mask 292 again, so the progress bar and button get the values derived above for either
        // branch.
        if((dirtyFlags & 292L) != 0L) {
            BooleanVisibility.bindVisibilityToBooolean(this.progressBar, fragmentIsPlaybackStartedGetBooleanFalse);
            ImageViewBindingAdapter.setImageDrawable(this.playButton, fragmentPlayButtonDrawableFromResourcePlayButtonDrawableRes);
        }

        // The listener is attached only on a full rebind and stays the same afterwards.
        if((dirtyFlags & 256L) != 0L) {
            this.playButton.setOnClickListener(this.playClickListener);
        }

        // Mask 320 is full rebind or scroll change. View.setAlpha needs API 11, hence the SDK
        // check. scrollPercent is used directly as alpha, so 0.5 makes the controls half
        // transparent.
        if((dirtyFlags & 320L) != 0L && this.getBuildSdkInt() >= 11) {
            this.radioControlsLayout.setAlpha(scrollPercent);
        }

        // Artist and title text each follow their own bit, with convertBindableToString turning
        // the BindableString into the text that is set.
        if((dirtyFlags & 258L) != 0L) {
            fragmentStreamCurrentTrackArtistToJavaLangObjectNull = BindableString.convertBindableToString(fragmentStreamCurrentTrackArtist);
            TextViewBindingAdapter.setText(this.songArtist, fragmentStreamCurrentTrackArtistToJavaLangObjectNull);
        }

        if((dirtyFlags & 257L) != 0L) {
            fragmentStreamCurrentTrackTitleToJavaLangObjectNull = BindableString.convertBindableToString(fragmentStreamCurrentTrackTitle);
            TextViewBindingAdapter.setText(this.songTitle, fragmentStreamCurrentTrackTitleToJavaLangObjectNull);
        }

    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the fragment at click time, so the latest setFragment wins; with no fragment set
        // the click does nothing.
        BaseFragment mFragment = this.mFragment;
        boolean fragmentNotNull = mFragment != null;
        if(fragmentNotNull) {
            mFragment.playMusic();
        }
    }

    @NonNull
    public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.mini_player through DataBindingUtil, which creates this binding for
        // the inflated root.
        return (MiniPlayerBinding)DataBindingUtil.inflate(inflater, R.layout.mini_player, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the new root through the tag-checked bind.
        return bind(inflater.inflate(R.layout.mini_player, null, false), bindingComponent);
    }

    @NonNull
    public static MiniPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MiniPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag layout/mini_player_0; any other or missing tag throws
        // a RuntimeException instead of binding the wrong view.
        if(!"layout/mini_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MiniPlayerBinding(bindingComponent, view);
        }
    }
}
