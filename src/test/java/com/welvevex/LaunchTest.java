/*
 * Checks the app's launcher entries and that each one opens its screen under Robolectric. It
 * queries the launcher activities in the app's own package and compares their class names, sorted,
 * against exactly the music screen and the barcode scanner. It then builds each activity with the
 * launcher intent, checks the music screen's toolbar title, and checks that the scanner's content
 * frame holds the scanner view as its first child.
 */
package com.welvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvevex.music_main.MusicActivity;
import com.welvevex.product_identify.BarcodeScannerActivity;
import com.welvevex.utils.barcodelib.view.ZXingScannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherEntriesStartTheirScreens() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            names.add(info.activityInfo.name);
        }
        // Natural string order puts "com.welvevex.music_main..." before
        // "com.welvevex.product_identify...", because 'm' comes before 'p', which matches the
        // expected list.
        names.sort(null);
        assertEquals(Arrays.asList(MusicActivity.class.getName(), BarcodeScannerActivity.class.getName()), names);

        // setup runs the activity through create, start and resume, so its layout and title are in
        // place.
        Activity music = Robolectric.buildActivity(MusicActivity.class, main).setup().get();
        assertEquals("Music", ((TextView) music.findViewById(R.id.tvTitel)).getText().toString());

        Activity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, main).setup().get();
        ViewGroup frame = scanner.findViewById(R.id.content_frame);
        // Only the type of the first child is checked; no camera is opened or asserted here.
        assertTrue(frame.getChildAt(0) instanceof ZXingScannerView);
    }
}
