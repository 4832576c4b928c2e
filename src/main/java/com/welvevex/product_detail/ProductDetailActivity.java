/*
 * Shows a product description passed in by the starting Intent and lets the user hear it read
 * aloud or share it as plain text. onCreate binds the views, fills in the description and creates
 * the TextToSpeech engine, whose onInit callback attaches the progress listener. The Read button
 * toggles between speaking and stopping. Its label is kept in step by the click handler and by the
 * listener's onDone. Leaving the screen stops speech, and onDestroy shuts the engine down.
 */
package com.welvevex.product_detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvevex.R;

import java.util.HashMap;

public class ProductDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitel)
    TextView tvTitel;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.btnShare)
    Button btnShare;
    @BindView(R.id.btnRead)
    Button btnRead;
    private TextToSpeech mTts;
    /**
     * Holds the text that is shown, spoken and shared; onCreate replaces it with the "description"
     * extra.
     */
    private String description = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        description = getIntent().getStringExtra("description");
        tvDescription.setText(description);
        setToolbar();
        // The activity is its own OnInitListener, so onInit runs once the engine has finished
        // starting.
        mTts = new TextToSpeech(this, this);
    }

    private void setToolbar() {
        // Clears the built-in title so only the tvTitel text shows in the toolbar.
        toolbar.setTitle("");
        tvTitel.setText(R.string.title_product_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.btnRead)
    void onReadButtonClick() {
        // Blank or whitespace-only text is never spoken, so the button does nothing then.
        if (description.trim().length() > 0) {
            if (mTts == null) {
                mTts = new TextToSpeech(this, this);
            } else if (mTts.isSpeaking()) {
                // The label is reset here directly, since this branch stops the speech itself.
                btnRead.setText(R.string.title_read);
                mTts.stop();
            } else {
                btnRead.setText(R.string.stop_listening);
                HashMap<String, String> map = new HashMap<>();
                // An utterance id is needed for the progress listener to get callbacks for this
                // utterance; QUEUE_FLUSH drops anything still queued.
                map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
                mTts.speak(description, TextToSpeech.QUEUE_FLUSH, map);
            }
        }
    }


    @OnClick(R.id.btnShare)
    void onShareButtonClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, description);
        try {
            startActivity(Intent.createChooser(intent, "Select an action"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed stops any speech before finishing, so the Up arrow and the back key end
        // playback the same way.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Created by a field initializer, so it already exists when onInit runs.
     */
    private final UtteranceProgressListener mProgressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            // Progress callbacks arrive off the main thread, so the label change is posted to the
            // UI thread.
            runOnUiThread(() -> btnRead.setText(R.string.title_read));
        }

        @Override
        public void onError(String utteranceId) {
        }
    };


    @Override
    public void onInit(int status) {
        // Attaches the listener that restores the Read label when an utterance finishes.
        mTts.setOnUtteranceProgressListener(mProgressListener);
    }

    @Override
    public void onBackPressed() {
        if (mTts.isSpeaking()) {
            mTts.stop();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mTts != null) {
            // Releases the speech engine held since onCreate.
            mTts.shutdown();
        }
        super.onDestroy();
    }
}
