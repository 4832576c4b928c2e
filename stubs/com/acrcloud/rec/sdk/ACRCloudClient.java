/*
 * Stand-in for the ACRCloud recognition SDK, which no registry serves (see README). The real
 * client records from the microphone and asks ACRCloud's recognition service; neither is here,
 * so this one records nothing and answers nothing by itself. Whoever runs the app plays the
 * service: it hands a result in ACRCloud's JSON form (status.code, status.msg, metadata.music[]
 * with title, artists[].name, album.name, genres[].name, release_date, external_metadata) to the
 * config's acrcloudListener.onResult, as the SDK does.
 */
package com.acrcloud.rec.sdk;

public class ACRCloudClient {

    private ACRCloudConfig config;

    public boolean initWithConfig(ACRCloudConfig config) {
        this.config = config;
        return true;
    }

    public void startPreRecord(int recordTimeMs) {
    }

    public boolean startRecognize() {
        return config != null;
    }

    public void cancel() {
    }

    public void stopPreRecord() {
    }

    /**
     * Frees the client; it recognizes nothing afterwards.
     */
    public void release() {
        config = null;
    }
}
