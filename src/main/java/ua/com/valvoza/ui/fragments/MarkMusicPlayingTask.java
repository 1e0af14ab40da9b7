/*
 * A Runnable that, when run, marks music as playing in the shared BaseFragment flag.
 */
package ua.com.valvoza.ui.fragments;

class MarkMusicPlayingTask implements Runnable {
	final BaseFragment fragment;

	MarkMusicPlayingTask(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		BaseFragment.isMusicPlaying.set(true);
	}
}
