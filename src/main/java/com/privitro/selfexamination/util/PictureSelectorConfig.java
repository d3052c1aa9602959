/*
 * Launches the PictureSelector picker in three setups: a multi-select gallery over all media, an
 * images-only gallery with optional cropping, and the camera with optional cropping. Each setup
 * compresses results and loads images through GlideEngine.createGlideEngine(). Results come back
 * to the calling Activity's onActivityResult. Both gallery methods use
 * PictureConfig.CHOOSE_REQUEST and the camera uses PictureConfig.REQUEST_CAMERA, so a caller using
 * both gallery methods can't tell them apart by request code alone.
 */
package com.privitro.selfexamination.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.privitro.selfexamination.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorConfig {
    /**
     * selectNum caps the number of images picked, at most one video may be picked, and videos
     * can't be combined with images in one selection. The camera button is hidden, and cropping is
     * switched off although the crop-frame options are still set. Files over 10 MB are not listed.
     */
    public static void goPhoto(Activity activity, int selectNum) {
        // None of the settings act on their own; the final forResult call launches the picker from
        // activity with all of them.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_WeChat_style)// 主题样式设置 具体参考 values/styles
                .selectionMode(2)// 多选
                .isPageStrategy(true, true)// 是否开启分页策略 & 每页多少条
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(".png")// 拍照保存图片格式后缀
                .maxSelectNum(selectNum)// 最大图片选择数量
                .maxVideoSelectNum(1)// 视频最大选择数量
                .videoMaxSecond(100)// 查询多少秒内的视频
                .recordVideoSecond(15)//录制视频秒数
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) boolean
                .previewImage(false)
                .previewVideo(true)
                .enableCrop(false)// 是否裁剪
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cutOutQuality(100)// 裁剪输出质量
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .showCropFrame(true)
                .showCropGrid(true)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)
                .hideBottomControls(false)
                .compress(true)// 是否压缩
                .compressFocusAlpha(true)// 压缩后是否开启透明通道
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)//视频录制质量 0 or 1 int
                .synOrAsy(true)//同步true或异步false 压缩
                .queryMaxFileSize(10.0F)// 只查多少M以内的图片、视频、音频  单位M
                .isMultipleSkipCrop(true)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//固定竖屏
                .isOriginalImageControl(false)//是否显示原图控制按钮
                .setRecyclerAnimationMode(1)// RecyclerView动画效果
                .isWithVideoImage(false)// 视频是否可以和图片一起选择
                .isMaxSelectEnabledMask(true)// 选择到最大值时是否开启蒙层
                .isAutomaticTitleRecyclerTop(true)// 连续点击标题栏RecyclerView是否自动回到顶部
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult requestCode
    }

    /**
     * Same gallery limited to images, with no video or file-size limits set. isCropping turns the
     * cropper on, starting at a 1:1 ratio, and compression skips images under 50 KB rather than
     * 100 KB.
     */
    public static void goOnlyPhoto(Activity activity, int selectNum, boolean isCropping) {
        // Settings apply only when forResult at the end of the chain starts the picker.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_WeChat_style)// 主题样式设置 具体参考 values/styles
                .selectionMode(2)// 多选
                .isPageStrategy(true, true)// 是否开启分页策略 & 每页多少条
                .isWeChatStyle(true)
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(".png")// 拍照保存图片格式后缀
                .maxSelectNum(selectNum)// 最大图片选择数量
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) boolean
                .previewImage(false)
                .isEnableCrop(isCropping)// 是否裁剪
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cutOutQuality(100)// 裁剪输出质量
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .showCropFrame(true)
                .showCropGrid(true)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)
                .hideBottomControls(false)
                .isCompress(true)// 是否压缩
                .compressFocusAlpha(true)// 压缩后是否开启透明通道
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isMultipleSkipCrop(true)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//固定竖屏
                .isOriginalImageControl(false)//是否显示原图控制按钮
                .setRecyclerAnimationMode(1)// RecyclerView动画效果
                .isMaxSelectEnabledMask(true)// 选择到最大值时是否开启蒙层
                .isAutomaticTitleRecyclerTop(true)// 连续点击标题栏RecyclerView是否自动回到顶部
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult requestCode
    }

    /**
     * Opens the camera for a photo instead of the gallery, and the result comes back under
     * REQUEST_CAMERA rather than CHOOSE_REQUEST. No theme, orientation lock or selection count is
     * set here.
     */
    public static void goCamera(Activity activity, boolean isCropping) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCompress(true)
                .isEnableCrop(isCropping)
                .compressFocusAlpha(true)
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cutOutQuality(100)// 裁剪输出质量
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .showCropFrame(true)
                .showCropGrid(true)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult code
    }
}
