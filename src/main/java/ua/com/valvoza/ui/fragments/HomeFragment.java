/*
 * Shows a home screen with a looping background video, a pulsing ring around a play button, and a
 * slider for the music stream volume. onCreateView sets up the video first. It then builds the
 * pulse set without starting it and, when the base class asks for the play prompt, slides the play
 * controls in. Next it starts or cancels the pulse from the base class's music-playing flag, and
 * last it wires the slider. playMusic runs the base class's playback, then repeats that
 * start-or-cancel decision 500 ms later. The slider position is stored in preferences and read
 * back each time the view is created.
 */
package ua.com.valvoza.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.FragmentHomeBinding;
import ua.com.valvoza.utils.PreferencesHelper;
import ua.com.valvoza.utils.frameviedoview.FrameVideoViewListener;

@Deprecated
public class HomeFragment extends BaseFragment {

    /**
     * Assigned in onCreateView, and every other method reaches views through it, so none of them
     * may run before onCreateView.
     */
    FragmentHomeBinding binding;
    private AudioManager mAudioManager;
    private int mVolumeSeekbarPosition;
    /**
     * Built once per view by initializePlayBgAnimView, started or cancelled by setAnimation, and
     * cancelled in onDestroyView.
     */
    private AnimatorSet mAnimatorSet;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        initializeVideoView();
        initializePlayBgAnimView();
        // The play button, its caption and both circles rise 200 px and grow from 60% scale over
        // 1.5 s, but only when the base class flag asks for the play prompt.
        if(isNeedToShowPlayMusicMessage.get()) {
            List<View> views = new ArrayList<>();
            views.add(binding.playBtnBgCircle);
            views.add(binding.turnOnTheMusicText);
            views.add(binding.playBtn);
            views.add(binding.bgAnimatingCircle);
            initializeAppearAnimation(views, 1500);
        }
        // Must follow initializePlayBgAnimView, because setAnimation does nothing while the set is
        // null.
        setAnimation();
        initializeVolumeSeekbar();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pulse repeats forever and holds the views, so it ends with them; onCreateView starts
        // it again.
        mAnimatorSet.cancel();
    }

    private void initializeVideoView() {
        try {
            // Points at the app's own raw video resource by package name and resource id. A
            // failure is only logged, and focus and the listener are still set below.
            Uri video = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.video_background);
            binding.homeFrameVideoView.setup(video);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        binding.homeFrameVideoView.requestFocus();
        binding.homeFrameVideoView.setFrameVideoViewListener(new FrameVideoViewListener() {

            @Override
            public void mediaPlayerPrepareFailed(MediaPlayer mp, String message) {
            }

            @Override
            public void mediaPlayerPrepared(MediaPlayer mp) {
                // The video restarts by itself once prepared. A failed prepare is ignored, so the
                // background simply stays without video.
                mp.setLooping(true);
                mp.start();
            }
        });
    }

    private void initializePlayBgAnimView() {
        // The inner circle dims from 0.6 to 0.4 alpha while the outer circle grows from half to
        // full size and fades from 0.3 to 0. All four restart together on every cycle, forever.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.playBtnBgCircle, "alpha", 0.6f, 0.4f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.bgAnimatingCircle, "ScaleX", 0.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.bgAnimatingCircle, "ScaleY", 0.5f, 1.0f);
        ObjectAnimator alphaAnimat = ObjectAnimator.ofFloat(binding.bgAnimatingCircle, "Alpha", 0.3f, 0f);
        List<Animator> animators = new ArrayList<>();
        animators.add(alpha);
        animators.add(scaleX);
        animators.add(scaleY);
        animators.add(alphaAnimat);

        for (Animator animator : animators) {
            // The cast holds because every element added above is an ObjectAnimator.
            ObjectAnimator obj = (ObjectAnimator) animator;
            obj.setRepeatCount(ValueAnimator.INFINITE);
            obj.setRepeatMode(ValueAnimator.RESTART);
        }

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        // The interpolator and the 4000 ms duration set on the AnimatorSet apply to all four
        // children, so each pulse cycle lasts 4 s.
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.setDuration(4000);
    }

    /**
     * The pulse runs only while music is not playing, as a prompt to start it.
     */
    private void setAnimation() {
        if (mAnimatorSet == null) return;
        if (isMusicPlaying.get()) {
            mAnimatorSet.cancel();
        } else {
            mAnimatorSet.start();
        }
    }

    private void initializeVolumeSeekbar() {
        try {
            mVolumeSeekbarPosition = PreferencesHelper.getSharedPreferenceInt(getActivity(), "MUSIC_SEEKBAR_VOLUME_LEVEL", 0);
            mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            int maxVolumeLevel= mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            binding.volumeSeekBar.setMax(maxVolumeLevel);
            // A stored 0, which is also the default for a missing key, counts as unset and becomes
            // a tenth of the maximum. With integer division a maximum of 15 gives 1, and a maximum
            // below 10 gives 0.
            if (mVolumeSeekbarPosition == 0) mVolumeSeekbarPosition = maxVolumeLevel / 10;
            binding.volumeSeekBar.setProgress(mVolumeSeekbarPosition);

            binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Flags of 0 change the music stream volume without showing the system volume
                    // UI. The listener is attached after setProgress above, so the initial
                    // position is not written back.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    mVolumeSeekbarPosition = progress;
                    PreferencesHelper.setSharedPreferenceInt(getActivity(), "MUSIC_SEEKBAR_VOLUME_LEVEL", progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {

    }


    @Override
    public void playMusic() {
        if(isNeedToShowPlayMusicMessage.get()) {
            List<View> views = new ArrayList<>();
            views.add(binding.musicInfoLayout);
            initializeAppearAnimation(views, 2500);
        }
        super.playMusic();
        // The Handler posts to the calling thread's looper, so the delayed setAnimation runs on
        // that same thread after 500 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                    setAnimation();
            }
        }, 500);

    }


    /**
     * Each view rises 200 px and grows from 60% to full scale, all at once over the given
     * duration. No reference to the set is kept, so it cannot be cancelled.
     */
    private void initializeAppearAnimation(List<View> views, long duration){
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", 200f, 0f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "ScaleX", 0.6f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 0.6f, 1.0f);
            animators.add(translateY);
            animators.add(scaleX);
            animators.add(scaleY);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

}
