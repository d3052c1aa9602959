/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * The video that PolyvSDKUtil.loadVideoJSON2Video reads from the video cloud stand-in.
 */
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video extends PolyvVideoVO {

    Video(JSONObject json) throws JSONException {
        vid = json.getString("vid");
        title = json.optString("title", "");
        duration = json.optString("duration", "00:00:00");
        JSONArray sizes = json.getJSONArray("filesize");
        filesize = new long[sizes.length()];
        for (int i = 0; i < sizes.length(); i++) {
            filesize[i] = sizes.getLong(i);
        }
    }
}
