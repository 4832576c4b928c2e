/*
 * Feeds BarcodeScannerActivity camera frames that hold a drawn UPC-A code, then follows the
 * detected-code dialog and the product lookup through to either the detail screen or a warning,
 * after which scanning starts again. Network answers come back asynchronously, so the tests poll
 * with TestSupport.waitFor. Two checks swap in a queue whose server gives one fixed body, so that
 * search answers without a food item are reported as not found. Another check asks for an unknown
 * report number.
 */
package com.welvevex.product_identify;

import static com.welvevex.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.Volley;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.welvevex.R;
import com.welvevex.TestSupport;
import com.welvevex.product_detail.ProductDetailActivity;
import com.welvevex.utils.Utils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest {

    private BarcodeScannerActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.useWebStandIn();
        activity = Robolectric.setupActivity(BarcodeScannerActivity.class);
    }

    private Camera camera() {
        ViewGroup frame = activity.findViewById(R.id.content_frame);
        // Reads the private camera field of the first view in content_frame; the tests take a null
        // camera to mean that scanning has stopped.
        return ReflectionHelpers.getField(frame.getChildAt(0), "camera");
    }

    /**
     * A preview frame (NV21) that shows the code as a UPC-A barcode.
     */
    private void showToCamera(String code) throws Exception {
        Camera camera = camera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.UPC_A, size.width, size.height);
        // NV21 holds a full-size luma plane followed by chroma at half that size, so a 640x480
        // preview needs 307200 + 153600 = 460800 bytes. Only luma is written: 0 (black) where the
        // matrix has a bar and 255 (white) elsewhere.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (bars.get(x, y) ? 0 : 255);
            }
        }
        // Hands the frame to the registered preview callback; idle then runs whatever the activity
        // posted in response.
        shadowOf(camera).invokePreviewCallback(frame);
        idle();
    }

    private AlertDialog dialogSaying(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void scannedProductOpensItsDetails() throws Exception {
        // A valid UPC-A code. Its last digit, 5, is the check digit: the odd places sum to 20,
        // times 3 gives 60, the even places add 25 for 85, and 5 more reaches 90.
        showToCamera("012345678905");
        dialogSaying(activity.getString(R.string.barcode_detected), "012345678905")
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Product Name:\nCRUNCHY OATS CEREAL\n\ningredients :\nWHOLE GRAIN OATS, SUGAR, SALT.\n\n"
                + "Nutrient (Value per 100g):\n\nEnergy - 379 kcal\nProtein - 13.2 g\n", details.getStringExtra("description"));
    }

    @Test
    public void unknownProductWarnsAndScansAgain() throws Exception {
        showToCamera("036000291452");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String warning = activity.getString(R.string.warning);
        // Waits until the latest dialog has the warning title; while that dialog shows, the
        // scanner has no camera.
        TestSupport.waitFor(() -> warning.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertNull(camera());
        dialogSaying(warning, "Product not found.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the warning brings the camera back, so a new scan can start.
        assertNotNull(camera());
    }

    /**
     * Puts a server under the app's queue that answers every request with this body.
     */
    private void webAnswers(String body) {
        // The old queue is stopped before the static field is replaced, so its dispatchers no
        // longer take requests.
        Utils.mVolleyQueue.stop();
        Utils.mVolleyQueue = Volley.newRequestQueue(activity, new BaseHttpStack() {
            @Override
            public HttpResponse executeRequest(Request<?> request, Map<String, String> headers) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                return new HttpResponse(200, Collections.emptyList(), bytes.length, new ByteArrayInputStream(bytes));
            }
        });
    }

    @Test
    public void searchAnswerWithoutAFoodIsAFailure() throws Exception {
        // Neither body holds a usable food: the first list has no item array and the second has an
        // empty one. Both must end in the same not-found warning.
        for (String answer : new String[] {"{\"list\":{\"q\":\"1\"}}", "{\"list\":{\"item\":[]}}"}) {
            webAnswers(answer);
            new ScanPresenterImp(activity).searchProduct("1");
            ProgressDialog wait = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
            // Right after searchProduct, the latest dialog is its progress dialog, so its closing
            // means the answer has been handled.
            TestSupport.waitFor(() -> !wait.isShowing());
            dialogSaying(activity.getString(R.string.warning), "Product not found.")
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void reportWithoutTheFoodIsAFailure() throws Exception {
        new ScanPresenterImp(activity).getFoodReport("99999");
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        dialogSaying(activity.getString(R.string.warning), "Nutrients list not fetched.");
    }
}
