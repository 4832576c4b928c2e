/*
 * Opens ProductDetailActivity with a description extra and checks that the text is shown, is read
 * aloud through TextToSpeech and is handed to a share chooser as plain text.
 */
package com.welvevex.product_detail;

import static com.welvevex.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.TextView;

import com.welvevex.R;
import com.welvevex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Test
    public void readsAndSharesTheDescription() {
        String description = "Product Name:\nCRUNCHY OATS CEREAL\n";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("description", description);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // Runs the work the activity posted to the main looper while starting, before its views
        // are checked.
        TestSupport.idle();
        assertEquals(description, ((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());

        Button read = activity.findViewById(R.id.btnRead);
        read.performClick();
        assertEquals("Stop", read.getText().toString());
        // While speech runs, the button reads Stop, and the shadow of the latest engine records
        // the exact text it was given to speak.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(description, shadowOf(tts).getLastSpokenText());
        TestSupport.idle();

        click(activity.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // ACTION_CHOOSER wraps the actual send intent in EXTRA_INTENT, and that intent carries the
        // description as EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(description, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
