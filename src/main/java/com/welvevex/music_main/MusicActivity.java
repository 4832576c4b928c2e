/*
 * Identifies music heard through the microphone with the ACRCloud SDK, then shows the match, saves
 * it and opens a video search for it. onCreate binds the views, creates the database handler and
 * the model folder, then configures the client and starts prerecording. The Recognize button
 * checks connectivity and calls toggleListenViews, which uses the button label to choose between
 * start() and cancel(). The SDK hands a JSON string to onResult, which parses it into shared
 * fields, wraps them in a MusicPojo, displays it through setResult and stores it through
 * DatabaseHandler. The mProcessing flag and the button label together track whether a recognition
 * is running, and musicPojo plus result keep the last match for gotoYoutubeVideo.
 */
package com.welvevex.music_main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.acrcloud.rec.sdk.ACRCloudClient;
import com.acrcloud.rec.sdk.ACRCloudConfig;
import com.acrcloud.rec.sdk.IACRCloudListener;
import com.welvevex.R;
import com.welvevex.database_module.DatabaseHandler;
import com.welvevex.history.HistoryActivity;
import com.welvevex.utils.Utils;
import com.welvevex.utils.imageloader.ImageLoader;
import com.welvevex.video_play_module.VideoListActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the recognition callbacks because initAcrObject registers this activity as the config's
 * acrcloudListener.
 */
public class MusicActivity extends AppCompatActivity implements IACRCloudListener {

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitel)
    TextView tvToolBarTitle;
    @BindView(R.id.resultScrollView)
    ScrollView resultScrollView;

    @BindView(R.id.rlSearchLayout)
    RelativeLayout rlSearchLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    @BindView(R.id.btnRecognizeMusic)
    Button btnRecognizeMusic;


    /**
     * Formatted text of the last match, built by setResult and sent as the "share" extra;
     * onResult's parameter of the same name hides it inside that method.
     */
    String result = "";
    /**
     * True from a successful startRecognize until cancel clears it; while it is set, start() will
     * not begin a second recognition.
     */
    private boolean mProcessing = false;
    /**
     * Result of initWithConfig; when false, prerecording never starts and start() only shows "init
     * error".
     */
    private boolean initState = false;

    private String path = "";
    private ACRCloudConfig mConfig = null;
    private ACRCloudClient mClient = null;
    private DatabaseHandler mDatabaseHandler;
    private ImageLoader mImageLoader;
    private AlertDialog dialog;
    private BroadcastReceiver mMessageReceiver;


    /**
     * Filled by onResult's loop over "music" entries and kept between calls, so with several
     * entries the last one's values are the ones saved.
     */
    private String title = "", artist = "", album = "", release_date = "", genres = "", spotify_track_id = "", youtube_video_id = "", itunes_track_id = "", time = "";

    /**
     * Starts as an empty object so gotoYoutubeVideo has something to read before the first match;
     * setResult replaces it.
     */
    private MusicPojo musicPojo = new MusicPojo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        ButterKnife.bind(this);

        // Views must be set up before the SDK starts. initObject must run before initAcrObject
        // because it sets the path used as dbPath.
        initView();
        initObject();
        initAcrObject();

    }


    private void initView() {

        toolbar.setTitle("");
        tvToolBarTitle.setText("Music");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow behaves exactly like the back button.
        toolbar.setNavigationOnClickListener((View view) -> onBackPressed());

        // Pressing Done on the keyboard runs the same search as tapping the search icon; returning
        // false for other actions leaves them to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ivSearch.performClick();
                return true;
            }
            return false;
        });

    }

    private void initObject() {
        mDatabaseHandler = new DatabaseHandler(this);
        mImageLoader = new ImageLoader(this);

        // The model folder sits under the external storage root and is created if missing,
        // together with any missing parent folders, so the SDK's dbPath exists.
        path = Environment.getExternalStorageDirectory().toString()
                + "/ThirdEye/model";

        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
    }

    private void initAcrObject() {
        // ACRCloud init
        mConfig = new ACRCloudConfig();

        mConfig.acrcloudListener = this;
        mConfig.context = this;
        mConfig.dbPath = path;
        mConfig.host = "identify-ap-southeast-1.acrcloud.com";
        mConfig.accessKey = "YOUR_ACRCLOUD_ACCESS_KEY";
        mConfig.accessSecret = "YOUR_ACRCLOUD_ACCESS_SECRET";
        // Remote mode sends recognition requests to the host set above, and answers come back
        // through onResult.
        mConfig.reqMode = ACRCloudConfig.ACRCloudRecMode.REC_MODE_REMOTE;

        mClient = new ACRCloudClient();
        // Prerecording only starts when initialisation succeeded, so a failed init leaves the
        // microphone untouched.
        initState = mClient.initWithConfig(mConfig);

        if (initState) {

            mClient.startPreRecord(3000); //start prerecord
        }

    }

    @Override
    protected void onDestroy() {
        // Stops prerecording and releases the client, so the microphone is freed with the screen.
        mClient.stopPreRecord();
        mClient.release();
        super.onDestroy();
    }


    /**
     * On a failed init it shows a toast and calls toggleListenViews once more. Otherwise
     * startRecognize is tried only when nothing is running, and mProcessing records whether it
     * started; a null client leaves the flag false.
     */
    public void start() {
        if (!this.initState) {
            Toast.makeText(this, "init error", Toast.LENGTH_SHORT).show();
            toggleListenViews();
            return;
        }

        if (!mProcessing) {
            mProcessing = mClient != null && mClient.startRecognize();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The search item shows or hides the search bar, clearing its text in both cases; the
        // history item opens HistoryActivity. Both cases still fall through to the superclass.
        if (id == R.id.action_search) {

            if (rlSearchLayout.getVisibility() == View.VISIBLE) {
                etSearch.setText("");
                rlSearchLayout.setVisibility(View.GONE);
            } else {
                etSearch.setText("");
                rlSearchLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.action_history) {
            startActivity(new Intent(this, HistoryActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.ivSearch)
    protected void searchVideo() {

        // Terms shorter than two characters after trimming are ignored; for example " a " trims to
        // "a", of length 1, so nothing happens. Otherwise the box is cleared, the keyboard is
        // hidden and VideoListActivity opens with the term and an empty share text.
        String term = etSearch.getText().toString().trim();
        if (term.length() > 1) {
            etSearch.setText("");
            Utils.HideKeyboard(MusicActivity.this);
            Intent intent = new Intent(MusicActivity.this, VideoListActivity.class);
            intent.putExtra("search_term", term);
            intent.putExtra("share", "");
            startActivity(intent);
        }
    }


    @OnClick(R.id.btnRecognizeMusic)
    protected void search() {
        // Without a connection only the internet dialog appears, and the listening state is left
        // unchanged.
        if (Utils.checkInternet(MusicActivity.this))
            toggleListenViews();
        else
            Utils.internetDialog(MusicActivity.this);
    }

    /**
     * The button's current text decides the direction: when it reads "Stop", the label and message
     * are reset and recognition is cancelled; any other text switches to the listening texts and
     * calls start(). The result panel is hidden either way. Both the button and onResult call
     * this, so every finished recognition flips the views back.
     */
    private void toggleListenViews() {
        resultScrollView.setVisibility(View.GONE);
        if (btnRecognizeMusic.getText().toString().equals("Stop")) {
            btnRecognizeMusic.setText(R.string.identify_music);
            tvMessage.setText(R.string.no_search);
            cancel();
        } else {
            btnRecognizeMusic.setText(R.string.stop_listening);
            tvMessage.setText(R.string.listening_progress);
            start();
        }
    }


    @OnClick({R.id.ivPlay, R.id.tvResult})
    protected void gotoYoutubeVideo() {
        Intent intent = new Intent(MusicActivity.this, VideoListActivity.class);
        // The search term is the title, a space, then the first artist, for example "Song Band";
        // the share text is the result block after a leading newline.
        intent.putExtra("search_term", musicPojo.getTitle() + " " + musicPojo.getArtist_name());
        intent.putExtra("share", "\n" + result);
        startActivity(intent);

    }


    /**
     * Volume updates from the SDK are ignored.
     */
    @Override
    public void onVolumeChanged(double volume) {

    }


    /**
     * Builds a multi-line block from string-resource labels: title and artist lines always appear,
     * while album, genres and release date appear only when non-empty. For example album "" with
     * title "X" and artist "Y" gives two lines. The pojo is also stored for gotoYoutubeVideo.
     */
    private void setResult(final MusicPojo musicPojo) {
        result = "";
        this.musicPojo = musicPojo;

        result = getString(R.string.title) + " " + musicPojo.getTitle() + "\n";
        if (!musicPojo.getAlbum_name().equals(""))
            result = result + getString(R.string.album) + " " + musicPojo.getAlbum_name() + "\n";

        result = result + getString(R.string.artist) + " " + musicPojo.getArtist_name() + "\n";

        if (!musicPojo.getGenres().equals(""))
            result = result + getString(R.string.genres) + " " + musicPojo.getGenres() + "\n";

        if (!musicPojo.getRelease_date().equals(""))
            result = result + getString(R.string.release_date) + " " + musicPojo.getRelease_date() + "\n";

        tvResult.setText(result);
        resultScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when a recognition is marked running and a client exists, and clears the flag
     * before cancelling the client.
     */
    protected void cancel() {

        if (mProcessing && mClient != null) {
            mProcessing = false;
            mClient.cancel();
        }
    }

    @Override
    public void onResult(String result) {
        // The views are flipped and recognition cancelled before parsing, so every result,
        // including errors, returns the screen to idle.
        toggleListenViews();
        try {
            cancel();
            Log.e("TAG", "ACR result: " + result);
            JSONObject json = new JSONObject(result);
            JSONObject status = json.getJSONObject("status");
            String msg = status.optString("msg");
            int code = status.getInt("code");
            // Status code 0 means a match was found; any other code only shows the status message,
            // and only when it is non-empty.
            if (code == 0) {
                JSONObject metadata = json.getJSONObject("metadata");
                if (metadata.has("timestamp_utc"))
                    time = metadata.getString("timestamp_utc");
                else
                    time = "";

                if (metadata.has("music")) {
                    JSONArray musics = metadata.getJSONArray("music");
                    for (int i = 0; i < musics.length(); i++) {
                        JSONObject music = (JSONObject) musics.get(i);
                        // Title and artists are required: a missing key, or an empty artists array
                        // at get(0), throws JSONException, which is caught below and shown as a
                        // toast.
                        title = music.getString("title");
                        if (music.has("release_date"))
                            release_date = music.getString("release_date");
                        else
                            release_date = "";

                        if (music.has("genres")) {
                            JSONArray genresArray = music.getJSONArray("genres");
                            // Genre names are joined with ", ", for example Pop and Dance give
                            // "Pop, Dance"; an empty array gives "".
                            genres = "";
                            for (int g = 0; g < genresArray.length(); g++) {
                                if (g == 0)
                                    genres = genresArray.getJSONObject(g).getString("name");
                                else
                                    genres = genres + ", " + genresArray.getJSONObject(g).getString("name");
                            }
                        } else
                            genres = "";

                        JSONArray artists = music.getJSONArray("artists");
                        // Only the first artist's name is kept.
                        JSONObject firstArtist = (JSONObject) artists.get(0);
                        artist = firstArtist.getString("name");

                        // Each external id becomes "" when its service is missing, and all three
                        // do when external_metadata itself is absent.
                        if (music.has("external_metadata")) {
                            JSONObject external_metadata = music.getJSONObject("external_metadata");

                            if (external_metadata.has("spotify")) {
                                spotify_track_id = external_metadata.getJSONObject("spotify")
                                        .getJSONObject("track").getString("id");
                            } else
                                spotify_track_id = "";

                            if (external_metadata.has("itunes")) {
                                itunes_track_id = external_metadata.getJSONObject("itunes")
                                        .getJSONObject("track").getString("id");
                            } else
                                itunes_track_id = "";

                            if (external_metadata.has("youtube")) {
                                youtube_video_id = external_metadata.getJSONObject("youtube").getString("vid");
                            } else
                                youtube_video_id = "";
                        } else {
                            spotify_track_id = "";
                            itunes_track_id = "";
                            youtube_video_id = "";
                        }

                        if (music.has("album"))
                            album = music.getJSONObject("album").getString("name");
                        else
                            album = "";
                    }
                } else
                    return;

                // Only a result with a "music" entry is shown and saved; without one, the screen
                // stays idle and the fields keep the last match.
                MusicPojo pojo = new MusicPojo(title, artist, album, genres, release_date
                        , youtube_video_id, spotify_track_id, itunes_track_id, time);

                setResult(pojo);
                // The same object that is displayed is passed to addMusic, so what is shown
                // matches what is stored.
                mDatabaseHandler.addMusic(pojo);
                System.out.print(result);

            } else {
                if (msg != null && msg.length() > 0) {
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // On a parse failure the flag is cleared and the exception's message is shown.
            cancel();
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
