/*
 * Drives MusicActivity under Robolectric: each test gets a freshly set-up activity and its
 * identify button, and plays the recognizer's part by calling activity.onResult with
 * ACRCloud-style JSON once a click has started listening. The tests check the button and message
 * states, the shown and saved match, the no-network dialog, and which VideoListActivity or
 * HistoryActivity intent a tap or menu item starts.
 */
package com.welvevex.music_main;

import static com.welvevex.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvevex.R;
import com.welvevex.database_module.DatabaseHandler;
import com.welvevex.history.HistoryActivity;
import com.welvevex.video_play_module.VideoListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    /**
     * One recognized track in the form onResult reads: status code 0 and a single metadata.music
     * entry whose title, artist, album, two genres, release date and YouTube vid are each checked
     * below.
     */
    static final String MATCH = "{\"status\":{\"msg\":\"Success\",\"code\":0},\"metadata\":{"
            + "\"timestamp_utc\":\"2026-12-18 10:00:00\",\"music\":[{\"title\":\"Intro\","
            + "\"artists\":[{\"name\":\"Band\"}],\"album\":{\"name\":\"First\"},"
            + "\"genres\":[{\"name\":\"Pop\"},{\"name\":\"Dance\"}],\"release_date\":\"2014-10-20\","
            + "\"external_metadata\":{\"youtube\":{\"vid\":\"yt42\"}}}]}}";
    /**
     * The match as expected in tvResult: one labelled line per field, each ending in a newline,
     * with the genres joined as "Pop, Dance"; the timestamp and YouTube id are not shown.
     */
    static final String SHOWN = "Title Intro\nAlbum First\nArtist Band\nGenres Pop, Dance\nRelease Date 2014-10-20\n";

    private MusicActivity activity;
    private Button button;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MusicActivity.class);
        button = activity.findViewById(R.id.btnRecognizeMusic);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void identifyShowsAndSavesTheMatch() {
        // A first click starts listening and a second one cancels, which returns both the button
        // and the message to their idle texts.
        click(button);
        assertEquals("Stop", button.getText().toString());
        assertEquals(activity.getString(R.string.listening_progress), text(R.id.tvMessage));
        click(button);
        assertEquals(activity.getString(R.string.identify_music), button.getText().toString());
        assertEquals(activity.getString(R.string.no_search), text(R.id.tvMessage));

        // Code 1001 is no match: its status.msg goes to a toast and the history stays empty, which
        // holds only because each test starts with a fresh database.
        click(button);
        activity.onResult("{\"status\":{\"msg\":\"No result\",\"code\":1001}}");
        assertEquals("No result", ShadowToast.getTextOfLatestToast());
        assertTrue(new DatabaseHandler(activity).getAllMusicHistory().isEmpty());

        click(button);
        activity.onResult(MATCH);
        assertEquals(SHOWN, text(R.id.tvResult));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resultScrollView).getVisibility());
        assertEquals(activity.getString(R.string.identify_music), button.getText().toString());
        // A new handler reads the history back, so this checks what was written: exactly one row,
        // with the genres stored joined and the id taken from external_metadata.youtube.vid.
        List<MusicPojo> saved = new DatabaseHandler(activity).getAllMusicHistory();
        assertEquals(1, saved.size());
        assertEquals("Intro", saved.get(0).getTitle());
        assertEquals("Pop, Dance", saved.get(0).getGenres());
        assertEquals("yt42", saved.get(0).getYoutube_id());
    }

    @Test
    public void identifyWithoutNetworkShowsTheDialog() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the click only raises the internet_error dialog, and the button
        // never turns to Stop.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(button);
        assertEquals(activity.getString(R.string.internet_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(activity.getString(R.string.identify_music), button.getText().toString());
    }

    @Test
    public void searchByTextOpensVideos() {
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlSearchLayout).getVisibility());
        EditText search = activity.findViewById(R.id.etSearch);

        // Once trimmed, " a " is a single letter, and tapping the search icon starts no activity
        // for it.
        search.setText(" a ");
        click(activity.findViewById(R.id.ivSearch));
        assertNull(shadowOf(activity).getNextStartedActivity());

        search.setText("Intro Band");
        // The keyboard's Done action searches as well; a typed search passes the term unchanged
        // and an empty share text.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Intro Band", started.getStringExtra("search_term"));
        assertEquals("", started.getStringExtra("share"));
    }

    @Test
    public void tappingTheMatchOpensItsVideos() {
        click(button);
        activity.onResult(MATCH);
        click(activity.findViewById(R.id.ivPlay));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), started.getComponent().getClassName());
        // The search term is the title and artist joined by a space ("Intro" + " " + "Band"), and
        // the share text is the shown result with a newline in front.
        assertEquals("Intro Band", started.getStringExtra("search_term"));
        assertEquals("\n" + SHOWN, started.getStringExtra("share"));
    }

    @Test
    public void historyMenuOpensHistory() {
        shadowOf(activity).clickMenuItem(R.id.action_history);
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
