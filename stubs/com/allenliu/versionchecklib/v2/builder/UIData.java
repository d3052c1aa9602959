/* Stand-in for the CheckVersionLib library (com.allenliu.versionchecklib), not served here: only the members this app calls. */
package com.allenliu.versionchecklib.v2.builder;

/** What the update dialog shows and where the new package is downloaded from. */
public class UIData {

    private String downloadUrl;
    private String content;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }
}
