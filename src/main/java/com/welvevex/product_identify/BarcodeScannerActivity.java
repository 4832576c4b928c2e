/*
 * Runs a live camera barcode scanner and turns each scan into a product lookup. The scanner view
 * is added to the content frame in onCreate, started in onResume and stopped in onPause. A scan
 * stops the camera and shows a confirmation dialog. Confirming while online asks the presenter to
 * search. The presenter's callbacks show progress, open ProductDetailActivity on success, or show
 * an error dialog that restarts scanning.
 */
package com.welvevex.product_identify;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvevex.R;
import com.welvevex.product_detail.ProductDetailActivity;
import com.welvevex.utils.Utils;
import com.welvevex.utils.barcodelib.view.ZXingScannerView;
import com.google.zxing.Result;

public class BarcodeScannerActivity extends AppCompatActivity implements IScanView, ZXingScannerView.ResultHandler {

    @BindView(R.id.content_frame)
    ViewGroup mContentFrame;
    private ZXingScannerView mScannerView;
    private IScanPresenter iScanPresenter;


    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_barcode_scanner);
        ButterKnife.bind(this);
        iScanPresenter = new ScanPresenterImp(this);
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        mContentFrame.addView(mScannerView);                // Put the scanner view into the content frame
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also restarts the camera when the user returns from the details screen, since a scan
        // left it stopped.
        startScanning();
    }

    private void startScanning() {
        // Registers this activity so the next decoded barcode reaches handleResult.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        showBarcodeDialog(rawResult.getText());
        // The camera stays off while the dialog and lookup run, so a second scan cannot start a
        // parallel search.
        mScannerView.stopCamera();
    }

    private void showBarcodeDialog(final String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.barcode_detected)).setCancelable(false).setMessage(msg);
        dialog.setPositiveButton(getString(R.string.btn_ok), (dialog1, which) -> {
            if (Utils.checkInternet(this)) {
                iScanPresenter.searchProduct(msg);
            } else {
                // Without a connection the error dialog is shown instead, and its OK restarts
                // scanning.
                showErrorDialog(getString(R.string.internet_error));
            }
            dialog1.cancel();
        });
        dialog.show();
    }

    @Override
    public void onSuccess(String description) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // The "description" key must match the extra read by ProductDetailActivity.
        intent.putExtra("description", description);
        startActivity(intent);
    }

    @Override
    public void showWait() {
        Utils.showProgressDialog(this);
    }

    @Override
    public void removeWait() {
        Utils.dismissProgressDialog();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        showErrorDialog(appErrorMessage);
    }

    private void showErrorDialog(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.warning)).setCancelable(false).setMessage(msg);
        dialog.setPositiveButton(getString(R.string.btn_ok), (dialog1, which) -> {
            // Restarts the camera, which was stopped when the barcode was read.
            startScanning();
            dialog1.cancel();
        });
        dialog.show();
    }
}
