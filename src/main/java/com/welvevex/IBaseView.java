package com.welvevex;

/**
 * What every presenter-driven screen shows: a wait state around a request, and a failure message.
 */
public interface IBaseView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);
}
