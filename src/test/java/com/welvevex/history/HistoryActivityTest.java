/*
 * Drives the history screen under Robolectric against rows written straight into the database
 * through DatabaseHandler. openWith saves the given titles before the screen starts, so the screen
 * reads them when it opens, and then lays out the list rows so tests can reach their views. The
 * tests cover rows and search suggestions opening the video list with their search and share
 * extras, the empty-history dialog, deleting ticked rows and then all rows through yes and no
 * answers, and a pushed-notification broadcast that shows a dialog and cancels the matching
 * notification.
 */
package com.welvevex.history;

import static com.welvevex.TestSupport.click;
import static com.welvevex.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvevex.R;
import com.welvevex.database_module.DatabaseHandler;
import com.welvevex.music_main.MusicPojo;
import com.welvevex.video_play_module.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Uses the same database file as the screen, so rows added here are what the screen lists and
     * what savedTitles reads back after deletions.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    private HistoryActivity openWith(String... titles) {
        for (String title : titles) {
            // Every saved match shares artist "Band", genre "Rock", release date "2014-10-20" and
            // video id "yt", and has an empty album; only the title differs.
            db.addMusic(new MusicPojo(title, "Band", "", "Rock", "2014-10-20", "yt", "", "", ""));
        }
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        // Without this the ListView has no child views yet, and getChildAt would return null.
        shadowOf((ListView) activity.findViewById(R.id.lvMusicHistory)).populateItems();
        return activity;
    }

    private List<String> savedTitles() {
        List<String> titles = new ArrayList<>();
        // Read in the database's newest-first order, which is the order the expected lists below
        // are written in.
        for (MusicPojo music : db.getAllMusicHistory()) {
            titles.add(music.getTitle());
        }
        return titles;
    }

    private static void answer(int which) {
        // After the button is clicked, idle runs whatever work it posted to the main looper before
        // the test checks the result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    @Test
    public void listsMatchesAndOpensTheirVideos() {
        HistoryActivity activity = openWith("Intro", "Outro");
        ListView list = activity.findViewById(R.id.lvMusicHistory);
        // Child 0 is the last title saved, "Outro", because history lists newest first.
        View newest = list.getChildAt(0);
        assertEquals("Title Outro", ((TextView) newest.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Genres Rock", ((TextView) newest.findViewById(R.id.tvGenres)).getText().toString());
        // The album saved was empty, so its line is expected to be hidden rather than blank.
        assertEquals(View.GONE, newest.findViewById(R.id.tvAlbum).getVisibility());

        AutoCompleteTextView search = activity.findViewById(R.id.mAutoCompleteTextView);
        search.setText("inTR");
        ListAdapter suggestions = search.getAdapter();
        // "inTR" is expected to match "Intro" regardless of case, and not to match "Outro", which
        // has no "intr" in it.
        assertEquals(1, suggestions.getCount());
        suggestions.getView(0, null, list).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), started.getComponent().getClassName());
        // The search term expected is title, a space, then artist.
        assertEquals("Intro Band", started.getStringExtra("search_term"));

        shadowOf(list).performItemClick(0);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("Outro Band", started.getStringExtra("search_term"));
        // The share text expected is one line each for title, artist, genres and release date,
        // wrapped in newlines. The date "2014-10-20" appears converted to "20 Oct 2014", and the
        // empty album line is left out.
        assertEquals("\nTitle Outro\nArtist Band\nGenres Rock\nRelease Date 20 Oct 2014\n",
                started.getStringExtra("share"));
    }

    @Test
    public void emptyHistoryTellsSoAndLeaves() {
        HistoryActivity activity = openWith();
        // With no rows, the search bar is expected hidden and a dialog expected with the
        // empty-history message.
        assertEquals(View.GONE, activity.findViewById(R.id.rlSearchLayout).getVisibility());
        assertEquals(activity.getString(R.string.msg_empty_history),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming the dialog closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletesTickedRowsThenAllAfterYes() {
        HistoryActivity activity = openWith("One", "Two", "Three");
        ListView list = activity.findViewById(R.id.lvMusicHistory);
        // Selection mode is expected to show the delete button and a tick box on each row; the
        // rows are laid out again so the tick boxes can be reached.
        shadowOf(activity).clickMenuItem(R.id.clear_selected_menu);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDelete).getVisibility());
        shadowOf(list).populateItems();
        // In newest-first order, child 1 is "Two", the row that gets ticked.
        CheckBox tick = list.getChildAt(1).findViewById(R.id.chkDelete);
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.setChecked(true);

        click(activity.findViewById(R.id.btnDelete));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only "Two" is removed; the rest stay newest first, and the delete button hides again
        // afterward.
        assertEquals(List.of("Three", "One"), savedTitles());
        assertEquals(View.GONE, activity.findViewById(R.id.btnDelete).getVisibility());
        AutoCompleteTextView search = activity.findViewById(R.id.mAutoCompleteTextView);
        search.setText("Band");
        // Both remaining rows have artist "Band", so the suggestions are expected to match on
        // artist as well as title.
        assertEquals(2, search.getAdapter().getCount());

        shadowOf(activity).clickMenuItem(R.id.clear_history_menu);
        // Answering no leaves both rows in place; only yes clears the table.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, savedTitles().size());
        shadowOf(activity).clickMenuItem(R.id.clear_history_menu);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(savedTitles().isEmpty());
        // Once the history is empty, the search bar is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.rlSearchLayout).getVisibility());
    }

    @Test
    public void notificationBroadcastShowsDialogAndCancelsIt() {
        HistoryActivity activity = openWith("Intro");
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification with id 7 is posted so the test can check that the broadcast's
        // "notificationId" extra, "7" as text, cancels it.
        manager.notify(7, new Notification());

        Intent intent = new Intent("notification").putExtra("title", "New")
                .putExtra("message", "A song for you").putExtra("url", "http://localhost/none.jpg")
                .putExtra("notificationId", "7");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        // The local broadcast is delivered on the main looper, so idle is needed before the dialog
        // exists.
        idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New", shadowOf(dialog).getTitle().toString());
        assertEquals("A song for you", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(manager).getNotification(7));
    }
}
