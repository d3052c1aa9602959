/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Why a download failed.
 */
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    public enum ErrorType {
        /** PolyvSDKClient has no download directory (the app did not set one up). */
        DOWNLOAD_DIR_IS_NULL,
        /** The video server answered something else than the file. */
        HTTP_ERROR,
        /** Reading from the network or writing the file failed. */
        IO_ERROR
    }

    private final ErrorType type;
    private final String message;

    public PolyvDownloaderErrorReason(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public ErrorType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + (message == null ? "" : ": " + message);
    }
}
