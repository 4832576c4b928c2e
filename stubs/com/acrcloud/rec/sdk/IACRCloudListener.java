/*
 * Stand-in for the ACRCloud recognition SDK, which no registry serves (see README): the listener
 * through which the SDK hands back a recognition result, in ACRCloud's JSON form.
 */
package com.acrcloud.rec.sdk;

public interface IACRCloudListener {
    void onResult(String result);

    void onVolumeChanged(double volume);
}
