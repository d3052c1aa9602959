/*
 * Shares a title and link, or an image, to WeChat chats or Moments through the WeChat open SDK,
 * and to QQ through a plain-text ACTION_SEND intent aimed at the QQ package. A missing app and a
 * rejected send are reported with a short toast, and nothing is returned to the caller. The QQ
 * path and the WeChat text path build their text with joinText, so a missing title or link leaves
 * no stray separator.
 */
package com.privitro.selfexamination.polyv.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.privitro.selfexamination.util.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享到微信好友、朋友圈（微信开放平台 SDK）和 QQ 好友（系统分享到 QQ）。
 */
public class PolyvShareUtils {
    /** 分享文字和链接 */
    public static final int TEXT = 0;
    /** 分享图片 */
    public static final int IMAGE = 1;

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * 分享给微信好友
     *
     * @param type   TEXT 或 IMAGE
     * @param bitmap type 为 IMAGE 时分享的图片
     */
    public static void shareWeChatFriend(Context context, String title, String link, int type, Bitmap bitmap) {
        shareWeChat(context, title, link, type, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享到微信朋友圈
     *
     * @param bitmap 缩略图，可为 null
     */
    public static void shareWeChatFriendCircle(Context context, String title, String link, Bitmap bitmap) {
        // Moments always passes TEXT, so any bitmap here is used only as the thumbnail.
        shareWeChat(context, title, link, TEXT, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享给 QQ 好友
     *
     * @param type   TEXT 或 IMAGE（图片通过系统分享无法直接传递，按文字分享）
     * @param bitmap 未使用的图片，可为 null
     */
    public static void shareQQFriend(Context context, String title, String link, int type, Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, joinText(title, link));
        // Limiting the intent to the QQ package means that if QQ is absent, startActivity throws
        // ActivityNotFoundException and the toast below is shown.
        intent.setPackage(QQ_PACKAGE);
        // Needed so the intent can be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装QQ", Toast.LENGTH_SHORT).show();
        }
    }

    private static void shareWeChat(Context context, String title, String link, int type, Bitmap bitmap, int scene) {
        // The same key is given to createWXAPI and to registerApp.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WX_KEY, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(Constants.WX_KEY);
        WXMediaMessage message;
        // IMAGE with a bitmap sends the image. Otherwise a non-empty link becomes a webpage
        // message with the title as both title and description. Failing both, plain text is sent.
        // IMAGE with a null bitmap falls through to the link or text cases.
        if (type == IMAGE && bitmap != null) {
            message = new WXMediaMessage(new WXImageObject(bitmap));
        } else if (!TextUtils.isEmpty(link)) {
            message = new WXMediaMessage(new WXWebpageObject(link));
            message.title = title;
            message.description = title;
        } else {
            String text = joinText(title, link);
            message = new WXMediaMessage(new WXTextObject(text));
            message.description = text;
        }
        // Only messages that are not images get a thumbnail, scaled to 120x120 px without keeping
        // the aspect ratio.
        if (bitmap != null && type != IMAGE) {
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Made unique per millisecond from the current time.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // A false result from sendReq shows the failure toast.
        if (!api.sendReq(req)) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ("Lesson", "L") gives "Lesson L". (null, "L") gives "L". ("Lesson", null) gives "Lesson". A
     * null title with no link gives "".
     */
    private static String joinText(String title, String link) {
        String text = title == null ? "" : title;
        if (!TextUtils.isEmpty(link)) {
            text = TextUtils.isEmpty(text) ? link : text + " " + link;
        }
        return text;
    }
}
