/*
 * Connects the views of the fragment_home_video_item layout to music-playback state held in static
 * observable fields of HomeListFragment: whether music is playing, whether to show a play-music
 * hint, whether playback has started, and the current track's title, artist, cover image and
 * bitrate. The constructor finds the views and calls invalidateAll, which marks a full rebind.
 * Each observable change sets its own bit in mDirtyFlags through onFieldChange. executeBindings
 * then reads only the observables the set bits select and pushes visibility, drawables, images and
 * text into the views. The dirty bits are guarded by the binding's monitor, and static inflate and
 * bind methods create instances from the layout or from an existing view.
 */
package ua.com.valvoza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.com.valvoza.R;
import ua.com.valvoza.ui.fragments.HomeListFragment;
import ua.com.valvoza.utils.databinding.BindableString;
import ua.com.valvoza.utils.databinding.BooleanVisibility;
import ua.com.valvoza.utils.databinding.GlideImageBinding;

/**
 * Holds one field per view of the layout and recomputes their state from HomeListFragment's
 * observables whenever the base class schedules a rebind.
 */
public class FragmentHomeVideoItemBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts that need their own binding objects.
     */
    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Maps the ids of views that carry no binding expression to slots 15 to 19 of the array
         * mapBindings fills, so those views are found by id instead of by tag.
         */
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
        static {
            sViewsWithIds.put(R.id.homeFrameVideoView, 15);
            sViewsWithIds.put(R.id.circles, 16);
            sViewsWithIds.put(R.id.play_btn_bg_circle, 17);
            sViewsWithIds.put(R.id.music_info_layout, 18);
            sViewsWithIds.put(R.id.bottom_view, 19);
        }
        // views
        @NonNull
        public final android.widget.ImageView bgAnimatingCircle;
        @NonNull
        public final android.view.View bottomView;
        @NonNull
        public final android.widget.RelativeLayout circles;
        @NonNull
        public final ua.com.valvoza.utils.frameviedoview.FrameVideoView homeFrameVideoView;
        @NonNull
        public final android.widget.RelativeLayout mainContainer;
        /**
         * These views are private because only executeBindings touches them; the public ones are
         * exposed for callers that drive the player views directly.
         */
        @NonNull
        private final android.widget.ImageView imageView11;
        @NonNull
        private final android.widget.ImageView imageView12;
        @NonNull
        private final android.widget.ImageView imageView13;
        @NonNull
        private final ua.com.valvoza.utils.views.FontTextView textView14;
        @NonNull
        private final fr.castorflex.android.circularprogressbar.CircularProgressBar progressBar4;
        @NonNull
        private final ua.com.valvoza.utils.views.FontTextView textView7;
        @NonNull
        public final android.widget.RelativeLayout musicInfoLayout;
        @NonNull
        public final android.widget.ImageView musicVisualizer;
        @NonNull
        public final android.widget.ImageView playBtn;
        @NonNull
        public final de.hdodenhof.circleimageview.CircleImageView playBtnBgBigCircle;
        @NonNull
        public final android.widget.ImageView playBtnBgCircle;
        @NonNull
        public final ua.com.valvoza.utils.views.FontTextView songArtist;
        @NonNull
        public final ua.com.valvoza.utils.views.FontTextView songTitle;
        @NonNull
        public final ua.com.valvoza.utils.views.FontTextView turnOnTheMusicText;
        @NonNull
        public final android.widget.SeekBar volumeSeekBar;

        /**
         * Stored by setFragment, but executeBindings never reads it: every value it binds comes
         * from static fields of HomeListFragment.
         */
        @Nullable
        private HomeListFragment mFragment;
        // dirty flag
        private  long mDirtyFlags = -1L;
    /**
     * Slots 0 to 14 come from tagged views and each has its tag cleared after lookup; slots 15 to
     * 19 come from the id table and keep their tags.
     */
    public FragmentHomeVideoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observables this binding can listen to, matching local field ids
        // 0 to 6 handled in onFieldChange.
        super(bindingComponent, root, 7);
        // Fills a 20-slot array, indices 0 to 19, with the views of the inflated hierarchy; each
        // cast below must match the view type at that index in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.bgAnimatingCircle = (android.widget.ImageView) bindings[2];
        // Clears the tag used to locate the view during mapping, leaving the tag free for other
        // code.
        this.bgAnimatingCircle.setTag(null);
        this.bottomView = (android.view.View) bindings[19];
        this.circles = (android.widget.RelativeLayout) bindings[16];
        this.homeFrameVideoView = (ua.com.valvoza.utils.frameviedoview.FrameVideoView) bindings[15];
        this.mainContainer = (android.widget.RelativeLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.imageView11 = (android.widget.ImageView) bindings[11];
        this.imageView11.setTag(null);
        this.imageView12 = (android.widget.ImageView) bindings[12];
        this.imageView12.setTag(null);
        this.imageView13 = (android.widget.ImageView) bindings[13];
        this.imageView13.setTag(null);
        this.textView14 = (ua.com.valvoza.utils.views.FontTextView) bindings[14];
        this.textView14.setTag(null);
        this.progressBar4 = (fr.castorflex.android.circularprogressbar.CircularProgressBar) bindings[4];
        this.progressBar4.setTag(null);
        this.textView7 = (ua.com.valvoza.utils.views.FontTextView) bindings[7];
        this.textView7.setTag(null);
        this.musicInfoLayout = (android.widget.RelativeLayout) bindings[18];
        this.musicVisualizer = (android.widget.ImageView) bindings[6];
        this.musicVisualizer.setTag(null);
        this.playBtn = (android.widget.ImageView) bindings[3];
        this.playBtn.setTag(null);
        this.playBtnBgBigCircle = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.playBtnBgBigCircle.setTag(null);
        this.playBtnBgCircle = (android.widget.ImageView) bindings[17];
        this.songArtist = (ua.com.valvoza.utils.views.FontTextView) bindings[9];
        this.songArtist.setTag(null);
        this.songTitle = (ua.com.valvoza.utils.views.FontTextView) bindings[8];
        this.songTitle.setTag(null);
        this.turnOnTheMusicText = (ua.com.valvoza.utils.views.FontTextView) bindings[5];
        this.turnOnTheMusicText.setTag(null);
        this.volumeSeekBar = (android.widget.SeekBar) bindings[10];
        this.volumeSeekBar.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to its binding
        // later.
        setRootTag(root);
        // Runs last so the first rebind is requested only after every view field is assigned.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with bit 8 alone, which every mask in executeBindings includes, so
     * the next pass recomputes every view; requestRebind then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit, whether a changed observable, a full-rebind request or the all-ones start
     * value, counts as pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 3 and returns false for any other id so the caller knows the
     * variable does not belong to this layout; a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "fragment" variable
        if (3 == variableId) {
            setFragment((ua.com.valvoza.ui.fragments.HomeListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested here.
     */
    public void setFragment(@Nullable ua.com.valvoza.ui.fragments.HomeListFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Nullable
    public ua.com.valvoza.ui.fragments.HomeListFragment getFragment() {
        return mFragment;
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the slot given to
     * updateRegistration in executeBindings, so the cases here must match those slots. Returning
     * true tells the base class a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentIsNeedToShowPlayMusicMessage((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentStreamCurrentTrackTitle((ua.com.valvoza.utils.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeFragmentStreamCurrentTrackArtist((ua.com.valvoza.utils.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeFragmentIsMusicPlaying((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFragmentStreamCurrentTrackImage((ua.com.valvoza.utils.databinding.BindableString) object, fieldId);
            case 5 :
                return onChangeFragmentIsPlaybackStarted((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFragmentStreamCurrentTrackBitrate((ua.com.valvoza.utils.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that the whole observable changed
    private boolean onChangeFragmentIsNeedToShowPlayMusicMessage(android.databinding.ObservableField<java.lang.Boolean> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 selects the title text.
     */
    private boolean onChangeFragmentStreamCurrentTrackTitle(ua.com.valvoza.utils.databinding.BindableString Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 selects the artist text.
     */
    private boolean onChangeFragmentStreamCurrentTrackArtist(ua.com.valvoza.utils.databinding.BindableString Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 feeds the play button, visualizer, background circle, control visibility, spinner and
     * cover placeholder.
     */
    private boolean onChangeFragmentIsMusicPlaying(android.databinding.ObservableField<java.lang.Boolean> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 selects the cover image.
     */
    private boolean onChangeFragmentStreamCurrentTrackImage(ua.com.valvoza.utils.databinding.BindableString Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 selects the spinner.
     */
    private boolean onChangeFragmentIsPlaybackStarted(android.databinding.ObservableField<java.lang.Boolean> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 selects the bitrate text.
     */
    private boolean onChangeFragmentStreamCurrentTrackBitrate(ua.com.valvoza.utils.databinding.BindableString Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every value first and writes the views afterwards, each group guarded by the same
     * mask so a view is only touched when something it depends on changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // bits 0-6 mark changed observables, bit 8 a full rebind; higher bits select branches
        Boolean fragmentIsNeedToShowPlayMusicMessageGet = null;
        boolean fragmentIsNeedToShowPlayMusicMessageSafeUnbox = false;
        BindableString fragmentStreamCurrentTrackTitle = null;
        BindableString fragmentStreamCurrentTrackArtist = null;
        Boolean fragmentIsMusicPlayingGet = null;
        boolean fragmentIsMusicPlayingSafeUnbox = false;
        boolean musicNotPlaying = false;
        boolean bgAnimatingCircleVisible = false;
        Drawable playBtnDrawable = null;
        Drawable coverPlaceholderDrawable = null;
        String streamCurrentTrackImage = null;
        BindableString fragmentStreamCurrentTrackBitrate = null;
        boolean playMusicMessageHidden = false;
        boolean playbackNotStarted = false;
        boolean musicControlsVisible = false;
        boolean turnOnTheMusicTextVisible = false;
        boolean progressBarVisible = false;

        // Mask 0x101 is bit 0 or a full rebind. Re-registering on every read keeps the listener
        // attached even if the static field now holds a different observable.
        if ((dirtyFlags & 0x101L) != 0) {
                // read fragment.isNeedToShowPlayMusicMessage
                ObservableField<Boolean> fragmentIsNeedToShowPlayMusicMessage = HomeListFragment.isNeedToShowPlayMusicMessage;
                updateRegistration(0, fragmentIsNeedToShowPlayMusicMessage);
                if (fragmentIsNeedToShowPlayMusicMessage != null) {
                    fragmentIsNeedToShowPlayMusicMessageGet = fragmentIsNeedToShowPlayMusicMessage.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing value hides the hint
                // views.
                fragmentIsNeedToShowPlayMusicMessageSafeUnbox = ViewDataBinding.safeUnbox(fragmentIsNeedToShowPlayMusicMessageGet);
        }
        if ((dirtyFlags & 0x102L) != 0) {
                // read fragment.streamCurrentTrackTitle
                fragmentStreamCurrentTrackTitle = HomeListFragment.streamCurrentTrackTitle;
                updateRegistration(1, fragmentStreamCurrentTrackTitle);
        }
        if ((dirtyFlags & 0x104L) != 0) {
                // read fragment.streamCurrentTrackArtist
                fragmentStreamCurrentTrackArtist = HomeListFragment.streamCurrentTrackArtist;
                updateRegistration(2, fragmentStreamCurrentTrackArtist);
        }
        // Mask 0x139 covers bits 0, 3, 4 and 5 and the full-rebind bit, the changes whose outputs
        // depend on the play state. A null observable or a null value reads as not playing.
        if ((dirtyFlags & 0x139L) != 0) {
                // read fragment.isMusicPlaying
                ObservableField<Boolean> fragmentIsMusicPlaying = HomeListFragment.isMusicPlaying;
                updateRegistration(3, fragmentIsMusicPlaying);
                if (fragmentIsMusicPlaying != null) {
                    fragmentIsMusicPlayingGet = fragmentIsMusicPlaying.get();
                }
                fragmentIsMusicPlayingSafeUnbox = ViewDataBinding.safeUnbox(fragmentIsMusicPlayingGet);
            // The branch bits set below record which side of each ternary the later code needs;
            // 0x800 and 0x10000 both mean not playing and trigger reading the hint flag, and
            // 0x4000 means playing and triggers reading the playback-started flag.
            if ((dirtyFlags & 0x108L) != 0) {
                if (fragmentIsMusicPlayingSafeUnbox) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (fragmentIsMusicPlayingSafeUnbox) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {
                if (fragmentIsMusicPlayingSafeUnbox) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x118L) != 0) {
                if (fragmentIsMusicPlayingSafeUnbox) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // Shows the pause icon while playing and the play icon otherwise.
            if ((dirtyFlags & 0x108L) != 0) {
                // read fragment.isMusicPlaying ? pause_white : play_white
                playBtnDrawable = fragmentIsMusicPlayingSafeUnbox ? getDrawableFromResource(playBtn, R.drawable.pause_white) : getDrawableFromResource(playBtn, R.drawable.play_white);
            }
            if ((dirtyFlags & 0x109L) != 0) {
                musicNotPlaying = !fragmentIsMusicPlayingSafeUnbox;
                if (musicNotPlaying) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
                // The flag test only matters when bit 0 alone changed: then the value is false,
                // but the background circle is written only under mask 0x108, so it is not
                // touched.
                bgAnimatingCircleVisible = (dirtyFlags & 0x108L) != 0 ? musicNotPlaying : false;
            }
            // Placeholder for the cover: default_cover while playing, white_circle_opacity10
            // otherwise.
            if ((dirtyFlags & 0x118L) != 0) {
                // read fragment.isMusicPlaying ? default_cover : white_circle_opacity10
                coverPlaceholderDrawable = fragmentIsMusicPlayingSafeUnbox ? getDrawableFromResource(playBtnBgBigCircle, R.drawable.default_cover) : getDrawableFromResource(playBtnBgBigCircle, R.drawable.white_circle_opacity10);
            }
        }
        // The image URL is read whenever the image or the play state changed, because the cover
        // call needs both the URL and the placeholder.
        if ((dirtyFlags & 0x118L) != 0) {
                // read fragment.streamCurrentTrackImage.get()
                BindableString fragmentStreamCurrentTrackImage = HomeListFragment.streamCurrentTrackImage;
                updateRegistration(4, fragmentStreamCurrentTrackImage);
                if (fragmentStreamCurrentTrackImage != null) {
                    streamCurrentTrackImage = fragmentStreamCurrentTrackImage.get();
                }
        }
        if ((dirtyFlags & 0x140L) != 0) {
                // read fragment.streamCurrentTrackBitrate
                fragmentStreamCurrentTrackBitrate = HomeListFragment.streamCurrentTrackBitrate;
                updateRegistration(6, fragmentStreamCurrentTrackBitrate);
        }
        // Reads the hint flag again when the play state is known to be false, because the control
        // and hint visibility below then depend on it.
        if ((dirtyFlags & 0x10800L) != 0) {
                // read fragment.isNeedToShowPlayMusicMessage
                ObservableField<Boolean> fragmentIsNeedToShowPlayMusicMessage = HomeListFragment.isNeedToShowPlayMusicMessage;
                updateRegistration(0, fragmentIsNeedToShowPlayMusicMessage);
                if (fragmentIsNeedToShowPlayMusicMessage != null) {
                    fragmentIsNeedToShowPlayMusicMessageGet = fragmentIsNeedToShowPlayMusicMessage.get();
                }
            // Example: not playing and the hint flag true gives playMusicMessageHidden false, so
            // the controls stay hidden below.
            if ((dirtyFlags & 0x800L) != 0) {
                fragmentIsNeedToShowPlayMusicMessageSafeUnbox = ViewDataBinding.safeUnbox(fragmentIsNeedToShowPlayMusicMessageGet);
                playMusicMessageHidden = !fragmentIsNeedToShowPlayMusicMessageSafeUnbox;
            }
        }
        // Only reached when bit 0x4000 was set, meaning music is playing; a null observable or
        // null value counts as not started.
        if ((dirtyFlags & 0x4000L) != 0) {
                // read !safeUnbox(fragment.isPlaybackStarted.get())
                ObservableField<Boolean> fragmentIsPlaybackStarted = HomeListFragment.isPlaybackStarted;
                updateRegistration(5, fragmentIsPlaybackStarted);
                playbackNotStarted = !ViewDataBinding.safeUnbox(fragmentIsPlaybackStarted != null ? fragmentIsPlaybackStarted.get() : null);
        }
        // Example: not playing with the hint flag true gives musicControlsVisible false and
        // turnOnTheMusicTextVisible true; while playing the controls show and the text hides.
        if ((dirtyFlags & 0x109L) != 0) {
                // controls are shown while playing, otherwise only when the hint is hidden
                musicControlsVisible = fragmentIsMusicPlayingSafeUnbox ? true : playMusicMessageHidden;
                // When the play state is false but the hint flag was not read in this pass, its
                // local stays null and safeUnbox yields false, hiding the text.
                turnOnTheMusicTextVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(musicNotPlaying ? ViewDataBinding.safeUnbox(fragmentIsNeedToShowPlayMusicMessageGet) : false));
        }
        // Example: playing and playback not yet started gives true; once started or when stopped
        // the spinner hides.
        if ((dirtyFlags & 0x128L) != 0) {
                // spinner is shown while playing until playback has started
                progressBarVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!fragmentIsMusicPlayingSafeUnbox ? false : playbackNotStarted));
        }

        // Writes for the play-state group; the visualizer receives the raw Boolean, which may be
        // null.
        if ((dirtyFlags & 0x108L) != 0) {
            BooleanVisibility.bindVisibilityToBooolean(this.bgAnimatingCircle, bgAnimatingCircleVisible);
            GlideImageBinding.bindGifImageViewHome(this.musicVisualizer, fragmentIsMusicPlayingGet);
            ImageViewBindingAdapter.setImageDrawable(this.playBtn, playBtnDrawable);
        }
        // Every music control shares one visibility value; only the turn-on text uses its own.
        if ((dirtyFlags & 0x109L) != 0) {
            BooleanVisibility.bindVisibilityToBooolean(this.imageView11, musicControlsVisible);
            BooleanVisibility.bindVisibilityToBooolean(this.imageView12, musicControlsVisible);
            BooleanVisibility.bindVisibilityToBooolean(this.textView7, musicControlsVisible);
            BooleanVisibility.bindVisibilityToBooolean(this.musicVisualizer, musicControlsVisible);
            BooleanVisibility.bindVisibilityToBooolean(this.playBtnBgBigCircle, musicControlsVisible);
            BooleanVisibility.bindVisibilityToBooolean(this.songArtist, musicControlsVisible);
            BooleanVisibility.bindVisibilityToBooolean(this.songTitle, musicControlsVisible);
            BooleanVisibility.bindVisibilityToBooolean(this.turnOnTheMusicText, turnOnTheMusicTextVisible);
            BooleanVisibility.bindVisibilityToBooolean(this.volumeSeekBar, musicControlsVisible);
        }
        // The two hint views follow the hint flag directly, independent of the play state.
        if ((dirtyFlags & 0x101L) != 0) {
            BooleanVisibility.bindVisibilityToBooolean(this.imageView13, fragmentIsNeedToShowPlayMusicMessageSafeUnbox);
            BooleanVisibility.bindVisibilityToBooolean(this.textView14, fragmentIsNeedToShowPlayMusicMessageSafeUnbox);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            BooleanVisibility.bindVisibilityToBooolean(this.progressBar4, progressBarVisible);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // Shows the bitrate in textView7, which is also one of the controls hidden above when
            // music is not playing.
            TextViewBindingAdapter.setText(this.textView7, BindableString.convertBindableToString(fragmentStreamCurrentTrackBitrate));
        }
        if ((dirtyFlags & 0x118L) != 0) {
            // Loads the cover from the URL into the big circle with the chosen placeholder; the
            // URL may be null when the observable is missing.
            GlideImageBinding.bindCoverImageView(this.playBtnBgBigCircle, streamCurrentTrackImage, coverPlaceholderDrawable);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.songArtist, BindableString.convertBindableToString(fragmentStreamCurrentTrackArtist));
        }
        if ((dirtyFlags & 0x102L) != 0) {
            TextViewBindingAdapter.setText(this.songTitle, BindableString.convertBindableToString(fragmentStreamCurrentTrackTitle));
        }
    }
    /**
     * Uses the default binding component; the next overload inflates the layout under an optional
     * parent.
     */
    @NonNull
    public static FragmentHomeVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomeVideoItemBinding>inflate(inflater, ua.com.valvoza.R.layout.fragment_home_video_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and binds the resulting view directly.
     */
    @NonNull
    public static FragmentHomeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(ua.com.valvoza.R.layout.fragment_home_video_item, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeVideoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root view must carry the tag layout/fragment_home_video_item_0 set for this layout; any
     * other view, including one with no tag, fails with a RuntimeException naming the tag found.
     */
    @NonNull
    public static FragmentHomeVideoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_home_video_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeVideoItemBinding(bindingComponent, view);
    }
}
