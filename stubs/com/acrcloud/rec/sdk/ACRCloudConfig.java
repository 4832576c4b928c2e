/*
 * Stand-in for the ACRCloud recognition SDK, which no registry serves (see README): the settings
 * a client is started with. The stand-in keeps them and uses none of them.
 */
package com.acrcloud.rec.sdk;

import android.content.Context;

public class ACRCloudConfig {

    public enum ACRCloudRecMode {
        REC_MODE_REMOTE
    }

    public IACRCloudListener acrcloudListener;
    public Context context;
    public String dbPath;
    public String host;
    public String accessKey;
    public String accessSecret;
    public ACRCloudRecMode reqMode;
}
