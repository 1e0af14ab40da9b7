/*
 * Hosts the app's main screen: a drawer menu bound through data binding and one fragment container
 * whose content is swapped by the show methods through setMainFragment. The home list, home, home
 * posts and articles fragments are created once and reused from a map, while about and contacts
 * are created anew each time. The current tag and fragment are saved and restored across
 * recreation. Between onStart and onStop it flags the main activity as visible, which the
 * notification service reads to choose an in-app dialog over a system notification, and it watches
 * system settings to post music volume changes. The rest builds intents for web pages, social
 * apps, email and sharing.
 */
package ua.com.valvoza.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import org.greenrobot.eventbus.EventBus;

import ua.com.valvoza.R;
import ua.com.valvoza.ValvozaApp;
import ua.com.valvoza.databinding.ActivityMainBinding;
import ua.com.valvoza.ui.fragments.AboutFragment;
import ua.com.valvoza.ui.fragments.ContactsFragment;
import ua.com.valvoza.ui.fragments.HomeFragment;
import ua.com.valvoza.ui.fragments.HomeListFragment;
import ua.com.valvoza.ui.fragments.HomePostsFragment;
import ua.com.valvoza.ui.fragments.PostsFragment;
import ua.com.valvoza.utils.bus_events.ChangedSystemVolumeEvent;
import ua.com.valvoza.utils.bus_events.ScrollToTheRadioEvent;

public class MainActivity extends BaseActivity {


    /**
     * TAG_FRAGMENT is the saved-state key; the other tags serve as FragmentManager tags, cache
     * keys and the input for menu highlighting.
     */
    public static final String TAG_FRAGMENT = "fragment";
    public static final String TAG_HOME = "home";
    public static final String TAG_HOME_POSTS = "home_posts";
    public static final String TAG_HOME_LIST = "home_list";
    public static final String TAG_ARTICLES = "articles";
    public static final String TAG_ABOUT = "about";
    public static final String TAG_CONTACTS = "contacts";

    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    private ActivityMainBinding binding;
    /**
     * Cache of reusable fragments keyed by tag; it starts empty after recreation, so a restored
     * fragment is not in it and the next show call creates a new instance.
     */
    private ArrayMap<String, Fragment> fragments = new ArrayMap<>();
    private String currentFragmentTag;
    private Fragment currentFragment;
    private SettingsContentObserver settingsObserver;

    //intent send email and share
    public static final String SENDTO_INTENT_SCHEME = "mailto";
    public static final String SHARE_INTENT_TYPE = "text/plain";

    private static final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";
    private static final String INSTAGRAM_LINK_URI = "http://instagram.com/_u/";
    private static final String SLASH = "/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.navMenu.setActivity(this);

        // First creation shows the home list; on recreation the saved tag is used to fetch the
        // same fragment instance that onSaveInstanceState stored.
        if (savedInstanceState == null) {
            showHome();
        } else {
            currentFragmentTag = savedInstanceState.getString(TAG_FRAGMENT);
            currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, currentFragmentTag);
            setMainFragment(currentFragment, currentFragmentTag);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAG_FRAGMENT, currentFragmentTag);
        getSupportFragmentManager().putFragment(outState, currentFragmentTag, currentFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        ValvozaApp.setMainActivityVisible(true);
        // A fresh observer is made on each start so its volume snapshot is current; it listens to
        // every system setting, descendants included, and is unregistered in onStop.
        settingsObserver = new SettingsContentObserver(new Handler());
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        ValvozaApp.setMainActivityVisible(false);
        getContentResolver().unregisterContentObserver(settingsObserver);
    }

    //left menu
    public void toggleMenu() {
        if (binding.drawer.isDrawerOpen(binding.leftDrawer)) {
            binding.drawer.closeDrawer(binding.leftDrawer);
        } else {
            binding.drawer.openDrawer(binding.leftDrawer);
        }
    }

    //radio
    public void showHome() {
        if (!fragments.containsKey(TAG_HOME_LIST)) {
            HomeListFragment fr = new HomeListFragment();
            fragments.put(TAG_HOME_LIST, fr);
        }
        setMainFragment(fragments.get(TAG_HOME_LIST), TAG_HOME_LIST);
    }

    /**
     * Only creates and caches the fragment without placing it in the container; the caller decides
     * where it is shown.
     */
    public Fragment getHomeFragment() {
        if (!fragments.containsKey(TAG_HOME)) {
            HomeFragment fr = new HomeFragment();
            fragments.put(TAG_HOME, fr);
        }
        return fragments.get(TAG_HOME);
    }

    //radio live posts
    public Fragment getHomePostsFragment() {
        if (!fragments.containsKey(TAG_HOME_POSTS)) {
            HomePostsFragment fr = new HomePostsFragment();
            fragments.put(TAG_HOME_POSTS, fr);
        }
        return fragments.get(TAG_HOME_POSTS);
    }

    //about
    public void showAbout() {
        setMainFragment(new AboutFragment(), TAG_ABOUT);
    }

    //contacts
    public void showContacts() {
        setMainFragment(new ContactsFragment(), TAG_CONTACTS);
    }

    //articles
    public void showPosts() {
        if (!fragments.containsKey(TAG_ARTICLES)) {
            PostsFragment fr = new PostsFragment();
            fragments.put(TAG_ARTICLES, fr);
        }
        setMainFragment(fragments.get(TAG_ARTICLES), TAG_ARTICLES);
    }

    private void setMainFragment(Fragment fragment, String tag) {

        // On the first placement currentFragmentTag is still null, so no scroll event is posted.
        if (tag != null && currentFragmentTag != null) {
            if (tag.equals(TAG_HOME_LIST) && tag.equals(currentFragmentTag)) {
                EventBus.getDefault().post(new ScrollToTheRadioEvent());
                //if listFragment is already appearing - send event to scroll this fragment to the radio
            }
        }

        this.currentFragmentTag = tag;
        this.currentFragment = fragment;
        // commit is asynchronous, so the fragment is attached after this method returns, while the
        // current fields are already updated.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fragment_container, fragment, tag).commit();

        // Closes the drawer after a menu choice so the chosen screen is visible.
        if (binding.drawer.isDrawerOpen(binding.leftDrawer)) toggleMenu();

        selectCurrentMenuItem(tag);
    }

    /**
     * make visually selected only current item of menu
     *
     * @param tag of current inserted fragment
     */
    private void selectCurrentMenuItem(String tag) {
        binding.navMenu.menuRadioItem.setAlpha(1f);
        binding.navMenu.menuArticlesItem.setAlpha(1f);
        binding.navMenu.menuAboutValvozaItem.setAlpha(1f);
        binding.navMenu.menuContactsItem.setAlpha(1f);

        // Every tag not listed, including TAG_HOME_LIST, falls to default and dims the radio item;
        // the chosen item is shown at half alpha and the rest at full.
        switch (tag) {
            case TAG_ARTICLES:
                binding.navMenu.menuArticlesItem.setAlpha(0.5f);
                break;
            case TAG_ABOUT:
                binding.navMenu.menuAboutValvozaItem.setAlpha(0.5f);
                break;
            case TAG_CONTACTS:
                binding.navMenu.menuContactsItem.setAlpha(0.5f);
                break;
            default:
                binding.navMenu.menuRadioItem.setAlpha(0.5f);
                break;
        }
    }

    //shares
    public void openValvozaWebsitePage() {
        openWebPage("http://www.radio.example/");
    }

    public void openValvozaFacebookPage() {
        try {
            // If no app handles the facebook scheme, startActivity throws, and the catch opens the
            // same page over https instead.
            openWebPage("facebook://www.facebook.com/exampleradio.fm");
        } catch (Exception e) {
            openWebPage("https://www.facebook.com/exampleradio.fm"); //catches and opens a url to the desired page
        }
    }

    public void openValvozaFacebookJournalPage() {
        try {
            openWebPage("facebook://www.facebook.com/exampleradio.journal");
        } catch (Exception e) {
            openWebPage("https://www.facebook.com/exampleradio.journal"); //catches and opens a url to the desired page
        }
    }

    public void openValvozaInstagramPage() {
        try {
            // The catch covers a failing startActivity for the app intent, falling back to the
            // ordinary browser intent.
            Intent intent = getInstagramAppIntent(getPackageManager(), "https://www.instagram.com/exampleradiogram/");
            startActivity(intent);
        } catch (Exception e) {
            //makes ordinary intent to open page if got exception
            openWebPage("https://www.instagram.com/exampleradiogram/"); //catches and opens a url to the desired page
        }
    }

    /**
     * With the app installed, a trailing slash is stripped and the last path segment becomes the
     * account name: ".../exampleradiogram/" gives "exampleradiogram", appended to
     * INSTAGRAM_LINK_URI and limited to the app's package. Without it, the not-found exception is
     * ignored and the original URL is used as a generic view intent.
     */
    public static Intent getInstagramAppIntent(PackageManager pm, String uriText) {
        Intent phoneIntent = new Intent(Intent.ACTION_VIEW);
        try {
            PackageInfo packageInfo = pm.getPackageInfo(INSTAGRAM_PACKAGE_NAME, 0);

            if (packageInfo != null) {
                String uri = uriText;
                if (uriText.endsWith(SLASH)) {
                    uri = uriText.substring(0, uriText.length() - 1);
                }
                String id = uri.substring(uri.lastIndexOf(SLASH) + 1);
                phoneIntent.setData(Uri.parse(INSTAGRAM_LINK_URI + id));
                phoneIntent.setPackage(INSTAGRAM_PACKAGE_NAME);
                return phoneIntent;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        phoneIntent.setData(Uri.parse(uriText));
        return phoneIntent;
    }

    public void sendEmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the chooser is
        // shown even when one app is the default.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(SENDTO_INTENT_SCHEME, "radio@radio.example", null));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.send_email_to_valvoza_text));
        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
    }

    public void share(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the localized message followed by the site link.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_valvoza_link_text) +" http://www.radio.example/");
        sendIntent.setType(SHARE_INTENT_TYPE);
        startActivity(sendIntent);
    }

    /**
     * Fires on any system setting change but posts only when the music stream volume differs from
     * the last value seen: 7 to 8 posts 8, while an unrelated change leaves 7 equal to 7 and posts
     * nothing.
     */
    private class SettingsContentObserver extends ContentObserver {
        int previousVolume;

        SettingsContentObserver(Handler handler) {
            super(handler);
            // Snapshot at construction so the first change is compared with the volume at onStart.
            previousVolume = ((AudioManager) getSystemService(AUDIO_SERVICE))
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            if (currentVolume != previousVolume) {
                EventBus.getDefault().post(new ChangedSystemVolumeEvent(currentVolume));
            }
            previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }
}
