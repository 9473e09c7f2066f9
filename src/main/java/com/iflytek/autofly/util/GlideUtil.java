/*
 * Static helpers that load images into ImageViews through Glide, each first asking isDestroy
 * whether the Context is a finishing or destroyed Activity. Remote loads build RequestOptions for
 * a circle crop, rounded corners or a plain display with placeholder or error drawables. Some of
 * them also skip Glide and set the default drawable directly when NetWorkUtils reports no
 * connection. Local resource loads have no network check, and where no default is given a
 * destroyed context leaves the view as it was.
 */
package com.iflytek.autofly.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.mediagroup.R;

/**
 * Glide工具类，加载前检查Activity是否已结束或销毁
 */

public class GlideUtil {

    public static void cancel(Context context) {
        // This pauses rather than cancels: the requests of this context's Glide manager stop until
        // resumed but are not cleared.
        Glide.with(context).pauseAllRequests();
    }

    public static void clearGlide(Context context, ImageView imageView) {
        // Cancels any pending load for this view and clears the image Glide set on it.
        Glide.with(context).clear(imageView);
    }

    public static boolean isDestroy(Activity mActivity) {
        // A null Activity counts as destroyed, so callers passing null take the fallback path
        // instead of reaching Glide.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDestroy(Context context) {
        if (context instanceof Activity) {
            return isDestroy((Activity) context);
        }
        // Non-Activity contexts, such as the application context, are never treated as destroyed.
        return false;
    }

    public static void loadCircleImg(Context mContext, String pic_url, ImageView imageView, int defaultImg) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .error(defaultImg).dontAnimate();
        boolean destroy = GlideUtil.isDestroy(mContext);
        // Offline or destroyed: the default image is set at once, so the view does not keep an
        // older picture.
        if (destroy || !NetWorkUtils.isNetworkConnected()) {
            imageView.setImageResource(defaultImg);
        } else {
            // No placeholder is set here, so the view keeps its current image until the
            // circle-cropped result or the error drawable arrives.
            Glide.with(mContext).load(pic_url).apply(requestOptions).into(imageView);
        }
    }

    public static void loadCircleImg(Context mContext, String pic_url,
                                     ImageView imageView, int defaultImg, RequestListener<Drawable> requestListener) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .error(defaultImg);
        boolean destroy = GlideUtil.isDestroy(mContext);
        // Unlike the overload above, there is no network check, so an offline load still goes
        // through Glide and reaches the listener's failure callback.
        if (destroy) {
            imageView.setImageResource(defaultImg);
        } else {
            Glide.with(mContext).load(pic_url).apply(requestOptions).listener(requestListener).into(imageView);
        }
    }

    public static void loadLocalCircleImg(Context mContext, int resId, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        boolean destroy = GlideUtil.isDestroy(mContext);
        // With a destroyed context nothing is set and the view keeps what it had.
        if (!destroy) {
            Glide.with(mContext).load(resId).apply(requestOptions).into(imageView);
        }
    }

    public static void loadLineImg(Context mContext, String pic_url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        // The returned object is not kept; the call changes requestOptions itself, which is then
        // applied.
        requestOptions.error(R.drawable.skin_iflytek_mediagroup_default_list_icon);
        boolean destroy = GlideUtil.isDestroy(mContext);
        if (!destroy) {
            Glide.with(mContext).load(pic_url).apply(requestOptions).into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, int defaultIconId) {
        RequestOptions options = new RequestOptions().placeholder(defaultIconId).error(defaultIconId);
        boolean destroy = GlideUtil.isDestroy(context);
        if (destroy || !NetWorkUtils.isNetworkConnected()) {
            imageView.setImageResource(defaultIconId);
        } else {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    public static void loadImage(Context context, int resourceId, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        boolean destroy = GlideUtil.isDestroy(context);
        // This resource load needs no network; when destroyed the view is
        // left unchanged.
        if (!destroy) {
            Glide.with(context).load(resourceId).apply(options).into(imageView);
        }
    }

    public static void loadImage(Context context, int resourceId, ImageView imageView, RequestListener<Drawable> requestListener) {
        RequestOptions options = new RequestOptions();
        boolean destroy = GlideUtil.isDestroy(context);
        if (!destroy) {
            Glide.with(context).load(resourceId).listener(requestListener).apply(options).into(imageView);
        }
    }

    public static void loadonLineCornersImg(Context context, String url, ImageView imageView, int radius) {
        // The radius goes to RoundedCorners as pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        options.error(R.drawable.skin_iflytek_mediagroup_default_list_icon);
        boolean destroy = GlideUtil.isDestroy(context);
        if (!destroy) {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    public static void loadCornersImgNoError(Context context, String url, ImageView imageView, int radius) {
        // No error drawable is set here, unlike loadonLineCornersImg.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        boolean destroy = GlideUtil.isDestroy(context);
        if (!destroy) {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    public static void loadonLineCornersImg(Context context, String url, ImageView imageView, int radius, int defaultIconId) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius)).placeholder(defaultIconId).error(defaultIconId).dontAnimate();
        boolean destroy = GlideUtil.isDestroy(context);

        // Same offline fallback as loadImage: the default icon is shown without starting a
        // request.
        if (destroy || !NetWorkUtils.isNetworkConnected()) {
            imageView.setImageResource(defaultIconId);
        } else {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }
}
