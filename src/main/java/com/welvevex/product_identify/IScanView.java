/*
 * Adds the success callback that hands the finished product description to the scanning view.
 */
package com.welvevex.product_identify;

import com.welvevex.IBaseView;

public interface IScanView extends IBaseView {
    void onSuccess(String description);
}
