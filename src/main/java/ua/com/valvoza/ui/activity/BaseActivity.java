package ua.com.valvoza.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.onesignal.OSNotificationPayload;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import ua.com.valvoza.R;
import ua.com.valvoza.utils.bus_events.MusicPlayerErrorEvent;
import ua.com.valvoza.utils.bus_events.MusicPlayerPrepareEvent;
import ua.com.valvoza.utils.bus_events.ShowNotificationDialogEvent;

/**
 * Shared base for activities: shows the buffering progress, radio error and OneSignal pop-up
 * dialogs in response to EventBus events.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * dialog with progress, that appears when connecting to buffering radio stream
     */
    protected static ProgressDialog mProgressDialog;
    /**
     * dialog with error, that appears, when radio is unavailable
     */
    private AlertDialog mRadioPlayErrorDialog;
    /**
     * dialog with popUp message, that appears when received notification from OneSignal and app is running
     */
    private static AlertDialog mNotificationDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is static, so it always holds the dialog of the most recently created
        // activity.
        mProgressDialog = new ProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A notification dialog left open would keep this activity and, still reporting that it
        // shows, drop every later notification.
        if (mNotificationDialog != null && mNotificationDialog.getOwnerActivity() == this) {
            mNotificationDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are only received between onStart and onStop; ones posted while stopped are not
        // delivered to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Dismissed here so the dialog doesn't stay attached to a window that is no longer shown.
        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    protected void openWebPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * receiving info that we have started preparing to play audio stream
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicPlayerPrepareEvent isPreparingEvent) {
        if (isPreparingEvent.isPrepareInProgress) {
            showAudioStreamBufferingProgress(true);
        } else {
            showAudioStreamBufferingProgress(false);
        }
    }

    /**
     * receiving info about radio stream error
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicPlayerErrorEvent errorEvent) {
        showErrorDialog(getString(R.string.error_couldnt_play_radio_please_check_internet_try_again));
    }

    /**
     * receiving info that has appeared notification from OneSignal
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowNotificationDialogEvent event) {
        showNotificationDialog(event.payload);
    }

    /**
     * showing or closing buffering radio stream progress
     *
     * @param show: if <code>true</code> - show dialog, else - dismiss
     */
    synchronized private void showAudioStreamBufferingProgress(boolean show) {
        //if activity has been destroyed - just stop work of this method
        if (isDestroyed()) return;

        String message = getString(R.string.buffering_radio_msg);
        try {
            if (show) {
                // Prevents a second show() while the same dialog is already up.
                if (mProgressDialog.isShowing()) return;

                mProgressDialog.setCancelable(false);
                mProgressDialog.setMessage(message);
                mProgressDialog.show();
            } else {
                // Dismissing when not shown is skipped, so a false event without a prior true does
                // nothing.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showing error took during radio stream playing
     *
     * @param error: text of error message
     */
    private void showErrorDialog(String error) {
        //if dialog is still showing - just stop work of this method
        if (mRadioPlayErrorDialog != null && mRadioPlayErrorDialog.isShowing())
            return;
        try {
            mRadioPlayErrorDialog = new AlertDialog.Builder(this)
                    .setMessage(error)
                    .setPositiveButton(getString(R.string.ok), null)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showing popup notification, that appeared from OneSignal
     */
    synchronized private void showNotificationDialog(OSNotificationPayload payload) {
        //if dialog is still showing - just stop work of this method
        if (mNotificationDialog != null && mNotificationDialog.isShowing())
            return;
        // Only one notification dialog at a time; since the field is static, a payload arriving
        // while any activity's dialog is open is dropped.
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(payload.title);
            dialogBuilder.setMessage(payload.body);

            JSONObject data = payload.additionalData;
            // The Go-to button appears only when additionalData carries a "url"; otherwise the
            // dialog has just OK.
            if (data != null && data.optString("url", null) != null) {
                final String openURL = data.optString("url", null);

                dialogBuilder.setPositiveButton(getString(R.string.go_to), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            // NEW_TASK lets the browser open in its own task.
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            browserIntent.setData(Uri.parse(openURL));
                            startActivity(browserIntent);
                        } catch (Exception e) {e.printStackTrace();}
                    }
                });
                dialogBuilder.setNegativeButton(getString(R.string.cancel), null);
            } else {
                dialogBuilder.setPositiveButton(getString(R.string.ok), null);
            }

            mNotificationDialog = dialogBuilder.show();
            mNotificationDialog.setOwnerActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
