/*
 * Shows the about screen. It inflates the layout, binds it, and passes itself to the binding, so
 * layout clicks can call the navigation and playback methods it inherits.
 */
package ua.com.valvoza.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.FragmentAboutBinding;

public class AboutFragment extends BaseFragment {

	FragmentAboutBinding binding;

	public AboutFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_about, container, false);

		// The binding wraps the view that was already inflated, and the layout reaches this
		// fragment only through setFragment.
		binding = DataBindingUtil.bind(view);
		binding.setFragment(this);

		return view;
	}

	@Override
	protected void restoreInstanceState(Bundle savedInstanceState) {

	}
}
