/*
 * Puts a player row at position 0 ahead of the inherited article rows, and shifts every article
 * down by one. getItemCount adds one row, while getItemViewType and onBindViewHolder subtract one
 * before deferring to the base class, so row n shows base item n-1. The player row holds a looping
 * background video, a play-music button, a volume seekbar and pulse and appear animations, and it
 * hands playback to the fragment. VideoHolder writes the adapter fields videoItemBinding,
 * mAnimatorSet, mAudioManager and the volume values, and stopAnimation reads mAnimatorSet. Which
 * animations run depends on BaseFragment's static flags isNeedToShowPlayMusicMessage and
 * isMusicPlaying.
 */
package ua.com.valvoza.ui.adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import ua.com.valvoza.ValvozaApp;
import ua.com.valvoza.R;
import ua.com.valvoza.databinding.ArticleItemBinding;
import ua.com.valvoza.databinding.FragmentHomeVideoItemBinding;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.service.BackgroundPlayMusicService;
import ua.com.valvoza.ui.activity.PostDetailActivity;
import ua.com.valvoza.ui.fragments.BaseFragment;
import ua.com.valvoza.ui.fragments.HomeListFragment;
import ua.com.valvoza.utils.PreferencesHelper;
import ua.com.valvoza.utils.adapters.BaseRecylceViewAdapter;
import ua.com.valvoza.utils.frameviedoview.FrameVideoViewListener;

public class PostsListAdapterHome extends PostsListAdapter {

    /**
     * createDataHolder builds a VideoHolder only for ITEM_HOLDER_VIDEO and builds a PostHolder for
     * any other type.
     */
    private static final int ITEM_HOLDER_VIDEO = 0, ITEM_HOLDER_POST = 1;

    private HomeListFragment fragment;
    private int mAudioManagerMaxVolume;
    private int mVolumeSeekbarPosition;
    private AudioManager mAudioManager;
    private AnimatorSet mAnimatorSet;
    /**
     * Reassigned by every VideoHolder constructor, so it always points at the most recently built
     * player row.
     */
    FragmentHomeVideoItemBinding videoItemBinding;

    public PostsListAdapterHome(HomeListFragment fragment) {
        this.fragment = fragment;
        // Clears the base adapter's showInitialLoad flag before any rows are bound.
        showInitialLoad = false;
    }

    /**
     * Ends the player row's pulse with the list's views; the next player row starts it again.
     */
    public void stopAnimation() {
        // Stays null until the first VideoHolder builds the pulse set.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 never reaches the base binding, so the player row is not rebound through this
        // path. Row 3, for example, binds the base item at index 2.
        if (position > 0) {
            super.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public DataHolder<Post> createDataHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == ITEM_HOLDER_VIDEO) {
            View view = inflater.inflate(R.layout.fragment_home_video_item, parent, false);
            // The row's height is trimmed only when the play-music prompt is not pending.
            if (!BaseFragment.isNeedToShowPlayMusicMessage.get()) {
                setupBottomPadding(view);
            }
            return new VideoHolder(view, this);
        } else {
            View view = inflater.inflate(R.layout.article_item, parent, false);
            return new PostHolder(view, this);
        }
    }

    private void setupBottomPadding(View view) {
        try {
            // getItemCount includes the player row, so a count above 1 means at least one post
            // exists. In that case the layout height is left alone. With no posts, the row fills
            // the screen minus 70dp. For example, at density 3.0 and a height of 1920px the
            // padding is 210px, giving a row height of 1710px.
            if (getItemCount() > 1)
                return;
            DisplayMetrics metrics = new DisplayMetrics();
            fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int dpPadding = 70;
            int pixelPadding = (int)(dpPadding * metrics.density);
            // inflate was given the parent, so the view already carries layout params that can be
            // resized before it is attached. If this block throws, for instance because the
            // fragment has no activity, the stack trace is printed and the inflated height stays.
            view.getLayoutParams().height = metrics.heightPixels - pixelPadding;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public DataHolder<Post> getItemHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createDataHolder(inflater, parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The player type is fixed at row 0. Any later row asks the base class with the shifted
        // index.
        if (position == 0) {
            return ITEM_HOLDER_VIDEO;
        }
        return super.getItemViewType(position - 1);
    }

    /**
     * Returns 0 if the display can't be read. initializeAppearAnimation treats 0 as unknown and
     * falls back to a fixed 100px offset.
     */
    private static int getScreenHeight() {
        try {
            Display display = ((WindowManager) ValvozaApp.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            return outMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the player row, so an empty base list still yields one row.
        return super.getItemCount() + 1;
    }

    @Override
    public ArrayList<Post> getItems() {
        return super.getItems();
    }

    private class PostHolder extends BaseRecylceViewAdapter.DataHolder<Post> {

        ArticleItemBinding articleItemBinding;

        public PostHolder(View itemView, BaseRecylceViewAdapter<Post> adapter) {
            super(itemView, adapter);
            articleItemBinding = DataBindingUtil.bind(itemView);
            articleItemBinding.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (articleItemBinding.getPost() == null) {
                        return;
                    }
                    PostDetailActivity.open(itemView.getContext(), articleItemBinding.getPost());
                }
            });
        }

        @Override
        public void showData(DataItem<Post> item, final int position) {
            articleItemBinding.setPost(item.model);
            // isFirst compares the position handed to showData with 0.
            articleItemBinding.setIsFirst(position == 0);
        }

    }

    /**
     * The constructor does all of the player row's setup, and the order matters. The binding is
     * stored first, then the video starts. The one-time appear animation runs next, then the pulse
     * set is built and started or cancelled. The seekbar and click handlers are wired last.
     */
    private class VideoHolder extends BaseRecylceViewAdapter.DataHolder<Post> {

        public VideoHolder(View itemView, BaseRecylceViewAdapter<Post> adapter) {
            super(itemView, adapter);
            videoItemBinding = DataBindingUtil.bind(itemView);
            videoItemBinding.setFragment(fragment);

            initializeVideoView();
            if (BaseFragment.isNeedToShowPlayMusicMessage.get()) {

                // mAnimatorSet is null only before the first initializePlayBgAnimView call. The
                // prompt views therefore slide in only for the first player row this adapter
                // builds.
                if (mAnimatorSet == null) {
                    List<View> viewList = new ArrayList<>();
                    viewList.add(videoItemBinding.playBtnBgCircle);
                    viewList.add(videoItemBinding.turnOnTheMusicText);
                    viewList.add(videoItemBinding.playBtn);
                    viewList.add(videoItemBinding.bgAnimatingCircle);

                    initializeAppearAnimation(viewList, true, 1500L);
                }
            }
            // Each new player row replaces mAnimatorSet with a fresh pulse set. setAnimation then
            // starts it, or cancels it if music is already playing.
            initializePlayBgAnimView();
            setAnimation();
            initializeVolumeSeekbar();

            // Tapping the background circle and tapping the button both lead to the same
            // playMusic.
            videoItemBinding.playBtnBgCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playMusic();
                }
            });
            videoItemBinding.playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playMusic();
                }
            });
        }

        @Override
        public void showData(DataItem<Post> item, final int position) {
            videoItemBinding.setFragment(fragment);
        }

        public void playMusic() {
            // The music-info slide-in and the big-circle scale-up run only while the prompt flag
            // is still set.
            if (BaseFragment.isNeedToShowPlayMusicMessage.get()) {
                List<View> viewList = new ArrayList<>();
                viewList.add(videoItemBinding.musicInfoLayout);
                initializeAppearAnimation(viewList, true, 1000L);

                viewList = new ArrayList<>();
                viewList.add(videoItemBinding.playBtnBgBigCircle);
                initializeAppearAnimation(viewList, false, 1000L);
            }
            Handler handler = new Handler();
            // The Handler posts to the current thread's queue, so the delayed setAnimation runs
            // after fragment.playMusic() below has returned. It then reads isMusicPlaying as that
            // call left it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnimation();
                }
            }, 500L);
            fragment.playMusic();
        }

        private void initializeVideoView() {
            try {

                // Builds an android.resource URI from the app package and the raw resource id of
                // the show clip.
                Uri uri = Uri.parse("android.resource://" + ValvozaApp.getInstance().getPackageName() + "/" + R.raw.show);
                videoItemBinding.homeFrameVideoView.setup(uri);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }

            videoItemBinding.homeFrameVideoView.requestFocus();
            videoItemBinding.homeFrameVideoView.setFrameVideoViewListener(new FrameVideoViewListener() {
                // The clip loops and starts as soon as it is prepared. Prepare failures are
                // ignored, so the row simply shows no video.
                @Override
                public void mediaPlayerPrepared(MediaPlayer mp) {
                    // Called when media player is done preparing.
                    //Loop video
                    mp.setLooping(true);
                    // Starting VideoView By Default
                    mp.start();
                }

                @Override
                public void mediaPlayerPrepareFailed(MediaPlayer mp, String errMsg) {
                    // This is called when the media player threw an error while preparing.
                }
            });
        }

        private void initializePlayBgAnimView() {
            // In each pulse cycle, playBtnBgCircle fades from 0.6 to 0.2 while bgAnimatingCircle
            // grows from half to full size and fades from 0.3 to 0.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(videoItemBinding.playBtnBgCircle, "alpha", 0.6f, 0.2f);

            ObjectAnimator animatorSetMainScaleX = ObjectAnimator.ofFloat(videoItemBinding.bgAnimatingCircle, "ScaleX", 0.5f, 1.0f);
            ObjectAnimator animatorSetMainScaleY = ObjectAnimator.ofFloat(videoItemBinding.bgAnimatingCircle, "ScaleY", 0.5f, 1.0f);
            ObjectAnimator animatorSetMainAlpha = ObjectAnimator.ofFloat(videoItemBinding.bgAnimatingCircle, "Alpha", 0.3f, 0.0f);

            List<Animator> animatorList = new ArrayList<>();
            animatorList.add(alpha);
            animatorList.add(animatorSetMainScaleX);
            animatorList.add(animatorSetMainScaleY);
            animatorList.add(animatorSetMainAlpha);

            // Every child restarts forever, so the set never ends on its own. Only cancel, from
            // setAnimation or stopAnimation, stops it.
            for (Animator animator : animatorList) {
                ((ObjectAnimator) animator).setRepeatCount(ObjectAnimator.INFINITE);
                ((ObjectAnimator) animator).setRepeatMode(ObjectAnimator.RESTART);
            }

            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.playTogether(animatorList);
            mAnimatorSet.setInterpolator(new DecelerateInterpolator());
            // The set's duration applies to each child, giving a 4-second cycle.
            mAnimatorSet.setDuration(4000L);
        }

        private void setAnimation() {
            if (mAnimatorSet == null)
                return;

            if (BaseFragment.isMusicPlaying.get()) {
                mAnimatorSet.cancel();
            } else {
                mAnimatorSet.start();

            }
        }

        private void initializeVolumeSeekbar() {
            try {
                // The saved volume level defaults to 0 when nothing is stored.
                mVolumeSeekbarPosition = PreferencesHelper.getSharedPreferenceInt(fragment.getActivity(), "MUSIC_SEEKBAR_VOLUME_LEVEL", 0);
                if (mAudioManager == null)
                    mAudioManager = (AudioManager) fragment.getActivity().getSystemService(Context.AUDIO_SERVICE);
                mAudioManagerMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                videoItemBinding.volumeSeekBar.setMax(mAudioManagerMaxVolume);
                // A stored 0, whether absent or saved by dragging to zero, is shown as full
                // volume.
                if (  mVolumeSeekbarPosition == 0 ) {
                    mVolumeSeekbarPosition = mAudioManagerMaxVolume;
                }
                videoItemBinding.volumeSeekBar.setProgress(mVolumeSeekbarPosition);
                // The listener is attached after setProgress, so the initial position doesn't
                // trigger a volume write or a save.
                videoItemBinding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {

                        mVolumeSeekbarPosition = progress;

                        // Volume is sent as a fraction of the stream maximum. For example,
                        // progress 5 with a maximum of 15 sends 0.333.
                        BackgroundPlayMusicService.setVolume(fragment.getContext(),  (float) progress / mAudioManagerMaxVolume);
                        PreferencesHelper.setSharedPreferenceInt(fragment.getActivity(), "MUSIC_SEEKBAR_VOLUME_LEVEL", progress);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Scales each view from half to full size. When isScalingInTranslatingUp is true, it also
         * slides the view up into place. All the animators run together in one set.
         */
        private void initializeAppearAnimation(List<View> viewList, boolean isScalingInTranslatingUp, long duration) {
            List<Animator> animatorList = new ArrayList<>();

            // Animations
            int screenHeight = getScreenHeight();

            for (View view : viewList) {

                // The start offset is a tenth of the screen height, using integer division. A
                // 1920px screen slides the view up from 192px; a height of 0 uses 100px instead.
                ObjectAnimator animatorSetTranslationY = ObjectAnimator.ofFloat(view, "translationY", screenHeight == 0 ? 100.0f : screenHeight / 10, 0.0f);
                ObjectAnimator animatorSetMainScaleX = ObjectAnimator.ofFloat(view, "ScaleX", 0.5f, 1.0f);
                ObjectAnimator animatorSetMainScaleY = ObjectAnimator.ofFloat(view, "ScaleY", 0.5f, 1.0f);

                if (isScalingInTranslatingUp) {
                    animatorList.add(animatorSetTranslationY);
                }

                animatorList.add(animatorSetMainScaleX);
                animatorList.add(animatorSetMainScaleY);

            }

            AnimatorSet mainAnimatorSet = new AnimatorSet();
            mainAnimatorSet.playTogether(animatorList);
            mainAnimatorSet.setInterpolator(new DecelerateInterpolator());
            mainAnimatorSet.setDuration(duration);
            // This set is not stored, so stopAnimation can't cancel it. It stops when its duration
            // runs out.
            mainAnimatorSet.start();
        }

    }
}
