package ua.com.valvoza.ui.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.FragmentPostDetailBinding;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.ui.activity.MainActivity;
import ua.com.valvoza.utils.PreferencesHelper;

/**
 * One post: header fields through the binding, the HTML content in the WebView.
 */
public class PostDetailFragment extends BaseFragment {

	private static final String ARG_POST = "post";

	FragmentPostDetailBinding binding;
	private Post post;

	public static PostDetailFragment newInstance(Post post) {
		PostDetailFragment fragment = new PostDetailFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_POST, post);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_post_detail, container, false);
		binding = DataBindingUtil.bind(view);
		post = getArguments().getParcelable(ARG_POST);
		binding.setPost(post);
		binding.setFragment(this);
		binding.postBody.loadDataWithBaseURL(null, post.getContent(), "text/html", "UTF-8", null);
		return view;
	}

	public void onClickBack() {
		getActivity().onBackPressed();
	}

	/**
	 * CLEAR_TOP without SINGLE_TOP recreates MainActivity, which starts on the home list; with the
	 * flag cleared, the list's onStart scrolls to the player.
	 */
	public void goBackAndShowRadio() {
		PreferencesHelper.setSharedPreferenceBoolean(getActivity(), "DETAILS_OPENED", false);
		startActivity(new Intent(getActivity(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		getActivity().finish();
	}

	public void openPostLinkInWeb() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(post.getLink())));
	}

	/**
	 * Shares the post's link; the base version needs MainActivity as host.
	 */
	@Override
	public void share() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, post.getLink());
		sendIntent.setType(MainActivity.SHARE_INTENT_TYPE);
		startActivity(sendIntent);
	}

	@Override
	protected void restoreInstanceState(Bundle savedInstanceState) {

	}
}
