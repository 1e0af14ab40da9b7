/*
 * Loads the paged post list from the API into an adapter, keeps a static copy of every page
 * loaded, and caches the first page in Realm. onResume starts a load only when nothing is loaded
 * or pending; otherwise it refills the adapter from the static list. Each successful load advances
 * page. A failure shows a retry dialog on a visible fragment of a matching type, or retries when
 * the fragment is hidden and no task is pending. Cancelling the dialog on page one falls back to
 * the Realm cache, which is opened in onCreate and closed in onDestroy.
 */
package ua.com.valvoza.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import ua.com.valvoza.R;
import ua.com.valvoza.api.ApiClient;
import ua.com.valvoza.api.Callback;
import ua.com.valvoza.models.Post;
import ua.com.valvoza.models.PostDetails;
import ua.com.valvoza.ui.adapters.PostsListAdapter;
import ua.com.valvoza.ui.adapters.PostsListAdapterHome;

public class BasePostsFragment extends BaseFragment {

	public static final String TAG = "BasePostsFragment";

	/**
	 * Client, post list and page are static, so paging position and the loaded pages outlive a
	 * single fragment instance.
	 */
	protected static ApiClient apiClient;
	protected static List<Post> postItemsList;
	/**
	 * Per instance, so a new fragment starts with an empty adapter, which the static list can
	 * refill.
	 */
	protected PostsListAdapter adapter;
	protected static int page = 1;
	private Realm realm;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaced on every onCreate, so the static client belongs to the latest created fragment,
		// and onDestroyView cancels tasks on that client.
		apiClient = new ApiClient();
		if (adapter == null) {
			adapter = new PostsListAdapter();
		}
		if (postItemsList == null) {
			postItemsList = new ArrayList<>();
		}
		if (realm == null) {
			realm = Realm.getDefaultInstance();
		}
	}




	@Override
	public void onResume() {
		super.onResume();
		startLoadingPostsListDataIfNeed();
	}

	protected synchronized void startLoadingPostsListDataIfNeed() {
		// Example: a fresh instance has an empty adapter while postItemsList already holds 20
		// posts. The else branch then puts those 20 into the adapter instead of calling the API.
		// If the list is empty but a request is pending, nothing happens.
		if (apiClient.getTasksCount() == 0 && adapter.getItems().size() == 0 && postItemsList.size() == 0) {
			loadPostsListData();
		} else {
			if (postItemsList.size() > adapter.getItems().size()) {
				adapter.clear();
				adapter.addItems(postItemsList);
			}
		}
	}

	protected synchronized void loadPostsListData() {
		Log.d(TAG, "loadPostsListData");
		apiClient.getPosts(page)
		         .success(new Callback.Success<List<Post>>() {
			         @Override
			         public void onSuccess(List<Post> posts) {
				         // A null result returns before page is advanced, so the same page is
				         // requested next time.
				         if (posts == null) {
					         return;
				         }

				         adapter.addItems(posts);

				         // postItemsList keeps every page loaded so far, starting again with page 1.
				         if (page == 1) {
					         postItemsList.clear();
				         }
				         postItemsList.addAll(posts);
				         // Only page 1 is written, and savePostsToDb wipes the database first, so
				         // the cache never holds more than the first page.
				         if (page == 1) {
					         savePostsToDb();
				         }
				         // Advanced only on success, for example from 1 to 2 after the first
				         // batch.
				         page++;
			         }
		         }).failure(new Callback.Failure() {
			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				if (isVisible()) {
					Log.d(TAG, "error loadPostsListData");
					try {
						// The dialog appears only for a PostsFragment with a plain adapter, or for
						// a HomeListFragment with the home adapter while no video item is visible.
						// Any other case is only logged.
						if (BasePostsFragment.this instanceof PostsFragment && !(adapter instanceof PostsListAdapterHome)
								|| BasePostsFragment.this instanceof HomeListFragment && !HomeListFragment.isVideoItemVisible.get() && adapter instanceof PostsListAdapterHome) {
							showErrorPostsLoadingDialog(getString(R.string.error_couldnt_load_posts_please_try_again));
						}
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					// Retries only when no other request is pending, so two loads of the same page
					// do not run side by side.
					if (apiClient.getTasksCount() == 0) {
						Log.d(TAG, "retry loadPostsListData");
						loadPostsListData();
					}
				}
			}
		});
	}

	private synchronized void savePostsToDb() {
		try {
			if (realm == null) {
				realm = Realm.getDefaultInstance();
			}
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(@NonNull Realm realm) {
					// deleteAll removes objects of every Realm model class, not only Post, before
					// the current list is copied in.
					realm.deleteAll();
					realm.copyToRealmOrUpdate(postItemsList);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs doInBackground on the io scheduler and notifies the adapter on the main thread. onError
	 * does nothing, so a failure leaves the list as it was.
	 */
	private void loadMissingDataAsync(List<Post> posts) {
		Observable.just(posts)
		          .map(new Function<List<Post>, List<Post>>() {
			          @Override
			          public List<Post> apply(List<Post> postList) {
				          return doInBackground(postList);
			          }
		          })
		          .subscribeOn(Schedulers.io())
		          .observeOn(AndroidSchedulers.mainThread())
		          .subscribe(new ResourceObserver<List<Post>>() {
			          @Override
			          public void onNext(List<Post> posts) {
				          adapter.notifyDataSetChanged();
			          }

			          @Override
			          public void onError(Throwable e) {

			          }

			          @Override
			          public void onComplete() {

			          }
		          });
	}

	/**
	 * Makes two blocking calls per post, media then category, and writes the image URL and
	 * category name into the same objects. A post whose calls throw keeps its old fields and the
	 * loop goes on. The blocking execute calls must run off the main thread.
	 */
	private List<Post> doInBackground(List<Post> list) {
		try {
			for (Post item : list) {
				try {
					Response<PostDetails> response = apiClient.getMedia(item.getMediaId()).execute();
					if (response.isSuccessful()) {
						item.setImage(response.body().getSource_url());
					}

					Response<PostDetails> categoryResponse = apiClient.getCategory(item.getCategoryId()).execute();
					if (categoryResponse.isSuccessful()) {
						item.setCategory(categoryResponse.body().getName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		apiClient.cancelAllPendingTasks();
	}

	private void showErrorPostsLoadingDialog(String message) {
		if (getActivity() == null) {
			return;
		}
		try {
			// Not cancelable, so the user has to choose either retry or cancel.
			new AlertDialog.Builder(getActivity()).setCancelable(false)
			                                      .setMessage(message)
			                                      .setPositiveButton(getString(R.string.retry),
					                                      new DialogInterface.OnClickListener() {
						                                      public void onClick(DialogInterface dialog, int whichButton) {
							                                      loadPostsListData();
						                                      }
					                                      })
			                                      .setNegativeButton(getString(R.string.cancel),
					                                      new DialogInterface.OnClickListener() {
						                                      @Override
						                                      public void onClick(DialogInterface dialogInterface, int i) {
							                                      // The cache fallback applies only before any page
							                                      // has loaded. Later pages just stop auto-loading.
							                                      if (page == 1) {
								                                      checkSavedResults();
							                                      }
							                                      adapter.stopAutoLoadMore();
						                                      }
					                                      })
			                                      .show();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showAlertDialog(String message) {
		if (getActivity() == null) {
			return;
		}
		try {
			new AlertDialog.Builder(getActivity()).setMessage(message)
			                                      .setPositiveButton(getString(R.string.ok), null)
			                                      .show();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used when the first page fails and the user cancels. It fills the adapter from the Realm
	 * cache and then tells the user the data came from the cache.
	 */
	private void checkSavedResults() {
		try {
			if (realm == null) {
				realm = Realm.getDefaultInstance();
			}
			// Reads every cached Post, and the check below decides whether to use them.
			final RealmResults<Post> list = realm.where(Post.class)
			                                     .findAll();
			// Fewer than 2 items covers an empty adapter and one holding a single item. The home
			// adapter gets an empty Post ahead of the cached items. The static list keeps detached
			// copies, since this Realm is closed with the fragment.
			if (page == 1 && adapter.getItemCount() < 2 && list != null && list.size() > 0) {
				try {
					ArrayList<Post> listNew = new ArrayList<>(realm.copyFromRealm(list));
					if (adapter instanceof PostsListAdapterHome) {
						adapter.addItem(new Post());
					}
					adapter.addItems(listNew);
					postItemsList.clear();
					postItemsList.addAll(listNew);
					Log.d(TAG, "data Loaded from DB");
					showAlertDialog(getString(R.string.data_loaded_from_cache));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Closes the instance opened by getDefaultInstance. The isClosed check prevents
			// closing it twice.
			if (realm != null && !realm.isClosed()) {
				realm.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void restoreInstanceState(Bundle savedInstanceState) {

	}
}
