/*
 * Searches YouTube for the "search_term" extra and lists the videos found. Tapping a row opens the
 * video for playing; a row's share button sends the video's link followed by the "share" extra,
 * which is empty for a typed search and the match's details, starting with a newline, otherwise.
 */
package com.welvevex.video_play_module;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.R;
import com.welvevex.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitel)
    TextView tvToolBarTitle;
    @BindView(R.id.lvVideos)
    ListView lvVideos;

    /**
     * The adapter holds this same list object, so adding to it and then calling
     * notifyDataSetChanged is what fills the screen.
     */
    private final ArrayList<VideoPojo> videoArrayList = new ArrayList<>();
    private VideoListAdapter mVideoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        initView();

        // The share text is fixed for the life of the screen and is appended to each video's link
        // when that video is shared.
        mVideoListAdapter = new VideoListAdapter(this, videoArrayList, getIntent().getStringExtra("share"));
        lvVideos.setAdapter(mVideoListAdapter);

        // When offline, no request is made and the list stays empty behind the dialog.
        if (Utils.checkInternet(this)) {
            searchVideos(getIntent().getStringExtra("search_term"));
        } else {
            Utils.internetDialog(this);
        }
    }

    private void initView() {
        toolbar.setTitle("");
        tvToolBarTitle.setText(R.string.title_videos);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes the screen; the up arrow does the same as Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void searchVideos(String term) {
        Utils.showProgressDialog(this);
        // The term is percent-encoded before it is put into the query, so "Intro Band" becomes
        // "Intro%20Band". At most 25 results come back in one page.
        String url = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&maxResults=25&q=TERM&key=YOUR_API_KEY"
                .replace("TERM", Uri.encode(term));

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    Utils.dismissProgressDialog();
                    try {
                        // Each item needs id.videoId, snippet.title and
                        // snippet.thumbnails.default.url; if any key is missing, the JSONException
                        // handler ends parsing with a toast.
                        JSONArray items = new JSONObject(response).getJSONArray("items");
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            JSONObject snippet = item.getJSONObject("snippet");
                            videoArrayList.add(new VideoPojo(item.getJSONObject("id").getString("videoId"),
                                    snippet.getString("title"),
                                    snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url")));
                        }
                        // One refresh after the whole loop, rather than one per item.
                        mVideoListAdapter.notifyDataSetChanged();
                        if (videoArrayList.isEmpty()) {
                            // A successful reply with no items is reported, so an empty list does
                            // not look like a hang.
                            Toast.makeText(this, R.string.no_videos, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
            // The wait dialog is closed on failure too; otherwise it would stay up, because it
            // cannot be cancelled.
            Utils.dismissProgressDialog();
            Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
        });
        // Every search goes to the network instead of being answered from Volley's disk cache.
        stringRequest.setShouldCache(false);
        // The shared queue must already exist; MainApplication creates it at start.
        Utils.mVolleyQueue.add(stringRequest);
    }

    /**
     * The device's player or browser plays the video.
     */
    @OnItemClick(R.id.lvVideos)
    protected void onVideoClick(int position) {
        // The position indexes the list directly, because the adapter's rows follow the list order
        // one to one.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoArrayList.get(position).getLink())));
    }
}
