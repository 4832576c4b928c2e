/*
 * Opens VideoListActivity with a search term and share text and waits for the list to fill from
 * the network queue. It then checks the row titles, that tapping a row opens its YouTube watch
 * URL, and that a row's share button sends that URL followed by the share text.
 */
package com.welvevex.video_play_module;

import static com.welvevex.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.welvevex.R;
import com.welvevex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void listsPlaysAndSharesFoundVideos() throws Exception {
        TestSupport.useWebStandIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("search_term", "Intro Band").putExtra("share", "\nTitle Intro\n");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lvVideos);
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        // Robolectric lays out no list rows by itself; populateItems creates them so that
        // getChildAt can reach each row's views.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Intro - Band (Official Video)", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText());
        assertEquals("Band live: INTRO", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText());

        shadowOf(list).performItemClick(1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.youtube.com/watch?v=vid002", play.getDataString());

        click(list.getChildAt(0).findViewById(R.id.btnShare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the watch URL for the first row's vid001, followed directly by the
        // share extra, which starts with its own newline.
        assertEquals("https://www.youtube.com/watch?v=vid001\nTitle Intro\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
