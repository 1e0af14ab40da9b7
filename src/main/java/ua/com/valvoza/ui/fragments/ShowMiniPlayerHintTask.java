/*
 * A Runnable that, when run, sets the shared mini player hint flag in BaseFragment back to true.
 */
package ua.com.valvoza.ui.fragments;

class ShowMiniPlayerHintTask implements Runnable {
	final BaseFragment fragment;

	ShowMiniPlayerHintTask(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		BaseFragment.miniPlayerShowHint.set(true);
	}
}
