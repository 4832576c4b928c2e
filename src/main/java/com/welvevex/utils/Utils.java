/*
 * Static helpers that screens share: a connectivity check with its error dialog, hiding the
 * keyboard, a single blocking progress dialog, and an in-app notification dialog. The progress
 * dialog lives in one static field, so showProgressDialog and dismissProgressDialog act on the
 * same dialog whichever screen calls them. A screen calls show before a request and dismiss in
 * both its success and error handlers.
 */
package com.welvevex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.welvevex.R;
import com.welvevex.utils.imageloader.ImageLoader;

public class Utils {

    /**
     * The app's one request queue, created by MainApplication at start.
     */
    public static RequestQueue mVolleyQueue;

    /**
     * At most one wait dialog exists at a time; it is held here between the show call and the
     * dismiss call.
     */
    private static ProgressDialog mProgressDialog;

    public static boolean checkInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline, so the method
        // returns false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void internetDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.internet_error)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void HideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to use, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showProgressDialog(Context context) {
        // Any dialog still open is closed first, so a second call replaces it instead of leaving
        // an orphan on screen.
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.please_wait));
        // Back cannot close it; only dismissProgressDialog can.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a later dismiss call does
        // nothing.
        mProgressDialog = null;
    }

    /**
     * Shows a pushed notification in the app: its title, message and image.
     */
    public static void notificationDialog(Context context, String title, String message, String imgUrl) {
        ImageView imageView = new ImageView(context);
        // ImageLoader puts a placeholder in the view at once and swaps in the picture when it
        // arrives, so the dialog opens without waiting for the download.
        new ImageLoader(context).DisplayImage(imgUrl, imageView);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(imageView)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
