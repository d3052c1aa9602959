/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Result of PolyvVideoUtil.validateLocalVideo: the downloaded file of a vid, if there is one.
 */
package com.easefun.polyvsdk.vo;

import java.io.File;

public class PolyvValidateLocalVideoVO {
    private final File file;

    public PolyvValidateLocalVideoVO(File file) {
        this.file = file;
    }

    public boolean hasLocalVideo() {
        return file != null;
    }

    /**
     * @return the downloaded file, null when there is none
     */
    public File getFile() {
        return file;
    }
}
