/*
 * Declares the single barcode lookup entry point that the scanner screen calls.
 */
package com.welvevex.product_identify;

public interface IScanPresenter {
    void searchProduct(String barcode);
}
