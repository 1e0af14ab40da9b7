/*
 * Shows the post list whose first item fills the screen, and ties the app bar's colour, shadow and
 * scrolling to how far that item has scrolled away. onCreate makes sure the adapter is a
 * PostsListAdapterHome and hooks up load-more. onCreateView wires the list and a snap helper, and
 * measures the player height as the visible display frame minus the status bar. The scroll
 * listener adds up dy into position, turns it into a fraction of the player height and tints the
 * app bar from transparent to white. Past 60% it lets the toolbar scroll with the list, and each
 * time scrolling stops it records whether only item 0 is on screen in a static flag. onStart and
 * ScrollToTheRadioEvent scroll back to the top, except on a start where the DETAILS_OPENED
 * preference is set; that start clears the preference instead.
 */
package ua.com.valvoza.ui.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.FragmentHomeListBinding;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.ui.adapters.PostsListAdapterHome;
import ua.com.valvoza.utils.CustomSnapHelper;
import ua.com.valvoza.utils.adapters.BaseRecylceViewAdapter;
import ua.com.valvoza.utils.bus_events.ScrollToTheRadioEvent;

public class HomeListFragment extends BasePostsFragment {

    FragmentHomeListBinding binding;
    public static final String TAG = "HomeListFragment";
    /**
     * Fraction from 0 to 1 of playerHeight scrolled so far; it is also pushed to the layout
     * through setScrollPercent.
     */
    public float percent;
    /**
     * Static, so it outlives the view and is shared by every instance; onCreateView reads it to
     * pick the starting app bar state.
     */
    public static ObservableField<Boolean> isVideoItemVisible = new ObservableField<>(true);
    /**
     * Divisor for percent. It drops by the app bar height while the scroll behaviour is on, and is
     * reset from playerHeightOriginal when the behaviour comes off.
     */
    int playerHeight;
    private int playerHeightOriginal;
    /**
     * Running total of dy from scroll callbacks, clamped at 0; scrollListToTheTop resets it to 0.
     */
    int position = 0;
    /**
     * Keeps each crossing of the 60% mark to a single switch of behaviour, outline and
     * playerHeight.
     */
    boolean behaviorIsSet = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Replaces any inherited adapter of another type; the casts in onDestroyView rely on this.
        if (adapter == null || !(adapter instanceof PostsListAdapterHome)) {
            adapter = new PostsListAdapterHome(this);
        }
        adapter.setCallback(new BaseRecylceViewAdapter.Callback<Post>() {
            @Override
            public void onLoadMore() {
                try {
                    // Loads more when the last visible position is one of the last two rows; with
                    // 20 items, position 18 or 19 triggers a load. Any exception, such as a
                    // missing binding, is only printed.
                    int pos = ((LinearLayoutManager) binding.list.getLayoutManager()).findLastVisibleItemPosition();
                    int numItems = adapter.getItemCount();
                    if (pos != RecyclerView.NO_POSITION) {
                        if (pos == numItems || pos == numItems - 1 || pos == numItems - 2) {
                            loadPostsListData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(Post post) {
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setAdapter(adapter);
        // 0 is fully transparent ARGB, which matches percent 0 in the scroll listener.
        binding.setAppBarColor(0);
        adapter.setShowInitialLoad(true);

        // When item 0 was last seen alone on screen, the app bar starts white with no shadow, and
        // the toolbar stays put.
        if (isVideoItemVisible.get()) {
            binding.setAppBarColor(Color.WHITE);
            setAppBarOutlineProvider(null);
            setMainContentScrollBehaviour(null);
        }

        SnapHelper snapHelper = new CustomSnapHelper();
        snapHelper.attachToRecyclerView(binding.list);

        Rect rectangle = new Rect();
        Window window = getActivity().getWindow();
        // For example, a 1920 px frame with a 72 px status bar gives a player height of 1848.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = getStatusBarHeight();
        this.playerHeight = rectangle.height() - statusBarHeight;
        this.playerHeightOriginal = rectangle.height() - statusBarHeight;


        // The listener is a field, so scrollListToTheTop can call it directly with made-up values.
        binding.list.addOnScrollListener(scrollListener);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((PostsListAdapterHome) adapter).stopAnimation();
    }


    private void setAppBarOutlineProvider(ViewOutlineProvider outlineProvider) {
        // Outline providers exist only from API 21. A null provider gives the app bar no elevation
        // shadow, and BOUNDS makes the shadow follow its bounds.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            binding.appbar.setOutlineProvider(outlineProvider);
        }
    }

    /**
     * A null behaviour detaches the list from the app bar and clears the toolbar scroll flags, so
     * the toolbar stays fixed. A ScrollingViewBehavior lays the list out below the app bar and
     * lets the toolbar scroll away, come back on any downward scroll, and snap fully open or shut.
     * If the layout params have another type, the cast fails and the exception is only printed.
     */
    private void setMainContentScrollBehaviour(AppBarLayout.ScrollingViewBehavior behaviour) {
        try {
            CoordinatorLayout.LayoutParams listLayoutParams = (CoordinatorLayout.LayoutParams) binding.list.getLayoutParams();
            listLayoutParams.setBehavior(behaviour);

            AppBarLayout.LayoutParams toolbarLayoutparams = (AppBarLayout.LayoutParams) binding.toolbarLayout.getLayoutParams();
            if (behaviour == null) {
                toolbarLayoutparams.setScrollFlags(0);
            } else {
                toolbarLayoutparams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "onScrollStateChanged = " + newState);
            // The visibility check runs only once scrolling stops, not on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkIsVideoItemVisible(recyclerView);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


            // Clamped so that overscroll and rounding never push the estimate below the top.
            position += dy;
            if (position < 0) {
                position = 0;
            }
            // With position 924 and playerHeight 1848, percent is 0.5 and the app bar colour is
            // about half-way from transparent to white.
            percent = (float) position / playerHeight;
            percent = (percent > 1) ? 1 : percent;
            int newColor = (int) new ArgbEvaluator().evaluate(percent, Color.TRANSPARENT, Color.WHITE);
            binding.setAppBarColor(newColor);
            binding.setScrollPercent(percent);
            Log.d(TAG, "onScrolled dy = " + dy);
            Log.d(TAG, "onScrolled pos = " + position + "p" + percent);

            // With playerHeight 1848 the switch happens past position 1108. Removing a 168 px app
            // bar height then leaves 1680, so the same position reads about 0.66, and switching
            // back waits until position is 1008 or less.
            if (percent > 0.6 && !behaviorIsSet) {
                behaviorIsSet = true;
                setMainContentScrollBehaviour(new AppBarLayout.ScrollingViewBehavior());
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    setAppBarOutlineProvider(ViewOutlineProvider.BOUNDS);
                }
                // The percent is now measured against the space left below the app bar.
                playerHeight = playerHeight - binding.appbar.getHeight();

                binding.appbar.requestLayout();
            } else if (percent <= 0.6 && behaviorIsSet) {
                setMainContentScrollBehaviour(null);
                setAppBarOutlineProvider(null);
                behaviorIsSet = false;
                playerHeight = playerHeightOriginal;
                binding.appbar.requestLayout();
            }

        }
    };


    private void checkIsVideoItemVisible(RecyclerView recyclerView) {
        try {
            // Both true means item 0 alone is on screen. Both false means item 0 is off screen,
            // and also covers an empty list, where both return NO_POSITION. A mixed result, with
            // item 0 partly visible, leaves the flag unchanged.
            boolean isItZeroItemFirst = (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0);
            boolean isItZeroItemLast = (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == 0);
            if (isItZeroItemFirst && isItZeroItemLast && !isVideoItemVisible.get()) {
                isVideoItemVisible.set(true);
                setMainContentScrollBehaviour(null);
                setAppBarOutlineProvider(null);
                binding.appbar.requestLayout();
            } else if (!isItZeroItemFirst && !isItZeroItemLast && isVideoItemVisible.get()) {
                isVideoItemVisible.set(false);
                setMainContentScrollBehaviour(new AppBarLayout.ScrollingViewBehavior());
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    setAppBarOutlineProvider(ViewOutlineProvider.BOUNDS);
                }
                binding.appbar.requestLayout();
            }
            Log.d(TAG, "IsVideoItemVisible = " + isVideoItemVisible.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the platform's status bar height dimension and returns 0 when the platform does not
     * define it.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void playMusic() {
        super.playMusic();
        if (isVideoItemVisible.get()) {
            // Only resized while item 0 is alone on screen.
            setupBottomPaddingIfNeed();
        }
    }

    // Shrinks the top item so the next one peeks in when the list has more items
    private void setupBottomPaddingIfNeed() {
        try {
            // Item 0 must be laid out. Any exception from these lookups is printed and nothing
            // animates.
            View v = binding.list.getLayoutManager().findViewByPosition(0);
            RecyclerView.ViewHolder vH = binding.list.getChildViewHolder(v);
            // 70 dp in pixels; at density 3 that is 210, so a 1920 px decor view caps the item at
            // 1710.
            int paddingOffset = (int) (70 * getResources().getDisplayMetrics().density);
            final View view = vH.itemView;
            final int maxHeight = getActivity().getWindow().getDecorView().getHeight() - paddingOffset;

            // The item only ever shrinks, and only when there is a second item to peek in below
            // it.
            if (view.getHeight() > maxHeight && adapter.getItems().size() > 1) {
                ValueAnimator slideAnimator = ValueAnimator.ofInt(view.getHeight(), maxHeight);
                slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame writes the animated height back through the layout params, so
                        // the list lays out again at the new size.
                        Integer value = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.height = value.intValue();
                        view.setLayoutParams(layoutParams);
                    }
                });
                slideAnimator.setDuration(1000);
                slideAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // When set, this start keeps the current scroll position, and the flag is cleared so the
        // next start scrolls to the top.
        boolean isDetailsOpened = preferences.getBoolean("DETAILS_OPENED", false);
        if (!isDetailsOpened){
            scrollListToTheTop();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("DETAILS_OPENED", false);
            editor.apply();
        }
    }

    private void scrollListToTheTop() {
        try {
            // After 200 ms, position is reset and the listener is fed dy 0 and an idle state. This
            // brings percent back to 0, gives a transparent app bar, removes the behaviour and
            // re-runs the visibility check. Without the reset, the stale running total would stay
            // in position.
            binding.list.scrollToPosition(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    position = 0;
                    scrollListener.onScrolled(binding.list, 0, 0);
                    scrollListener.onScrollStateChanged(binding.list,RecyclerView.SCROLL_STATE_IDLE);

                }
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * EventBus delivers this on the main thread, where the view calls in scrollListToTheTop must
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScrollToTheRadioEvent event) {
        scrollListToTheTop();
    }


    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {

    }

}
