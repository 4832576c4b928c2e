package com.welvevex;

import android.app.Application;

import com.android.volley.toolbox.Volley;
import com.welvevex.utils.Utils;

/**
 * Creates the app's one Volley queue at start; the scanner's presenter and the video list send
 * their requests through it.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.mVolleyQueue = Volley.newRequestQueue(this);
    }
}
