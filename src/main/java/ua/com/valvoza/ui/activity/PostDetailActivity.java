package ua.com.valvoza.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ua.com.valvoza.models.Post;
import ua.com.valvoza.ui.fragments.PostDetailFragment;
import ua.com.valvoza.utils.PreferencesHelper;

/**
 * Hosts PostDetailFragment for the Post passed in the intent.
 */
public class PostDetailActivity extends BaseActivity {

    private static final String EXTRA_POST = "post";

    public static void open(Context context, Post post) {
        // HomeListFragment sees the flag on its next start and keeps its scroll position once.
        PreferencesHelper.setSharedPreferenceBoolean(context, "DETAILS_OPENED", true);
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra(EXTRA_POST, post);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Post post = getIntent().getParcelableExtra(EXTRA_POST);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, PostDetailFragment.newInstance(post)).commit();
        }
    }
}
