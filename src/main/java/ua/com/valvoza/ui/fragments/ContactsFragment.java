/*
 * Shows the contacts screen. It inflates the layout, binds it, and passes itself to the binding,
 * so layout clicks can call the inherited share, email and social link methods.
 */
package ua.com.valvoza.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.com.valvoza.R;
import ua.com.valvoza.databinding.FragmentContactsBinding;

public class ContactsFragment extends BaseFragment {

	FragmentContactsBinding binding;

	public ContactsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_contacts, container, false);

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
