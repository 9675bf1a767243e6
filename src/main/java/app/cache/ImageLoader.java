/*
 * Loads images with Glide into views. The show methods chain down to loadWithManager, each adding
 * a default: -1 for placeholder and error, null for the transformation. Only showImage and
 * showImageWithPlaceholder cut the URL down to its first ';'-separated part. The loadTarget
 * methods chain into loadTarget, which accepts any Glide model and hands the result to an
 * ImageView as its drawable or to any other view as its background. loadScaledToWidth resizes a
 * container to the screen width before using the image as its background.
 */
package app.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.utils.DensityUtil;

public class ImageLoader{
	private static ImageLoader instance;
	
	private ImageLoader(){}
	
	public static ImageLoader getInstance(){
		ImageLoader current = instance;
		if(current == null){
			synchronized (ImageLoader.class) {
				current = instance = new ImageLoader();
			}
		}
		return current;
	}
	
	/**
	 * Returns "" for null or empty input, otherwise the first ';'-separated part, e.g.
	 * "a.jpg;b.jpg" gives "a.jpg" and ";b.jpg" gives "". A string of only semicolons splits into
	 * an empty array, so it is returned unchanged.
	 */
	private static String normalizeUrl(String imgUrl){
		if(TextUtils.isEmpty(imgUrl)) {
			return "";
		} else {
			String[] imgUrls = imgUrl.split(";");
			if(imgUrls.length > 0){
				return imgUrls[0];
			}
			
			return imgUrl;
		}
	}

    public static void showImage(Context context, ImageView iv, String imgUrl) {
        showImageWithPlaceholder(context, iv, imgUrl, -1);
    }

    public static void showImageWithPlaceholder(Context context, ImageView iv, String imgUrl, int placeholder){
        String url = normalizeUrl(imgUrl);
        showImageWithError(context, iv, url, placeholder, -1);
    }

    public static void showImageWithError(Context context, ImageView iv, String imgUrl, int placeholder, int errorResId) {
        showImageWithTransform(context, iv, imgUrl, null, placeholder, errorResId);
    }

    public static void showImageWithTransform(Context context, ImageView iv, String imgUrl, BitmapTransformation transformation, int placeholder, int errorResId) {
		RequestManager requestManager = Glide.with(context);
		loadWithManager(requestManager, iv, imgUrl, transformation, placeholder, errorResId);
    }

	/**
	 * Builds the request options from whichever values are set, then loads into a SimpleTarget so
	 * that a non-ImageView can still receive the image.
	 */
	public static void loadTarget(Context context, Object target, int placeholder, int errorResId, BitmapTransformation transformation, final View targetView) {
		BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
		// Both 0 and -1 mean "no placeholder", so wrappers pass -1 to skip it; the error resource
		// below follows the same rule.
		if (placeholder != 0 && placeholder != -1) {
			requestOptions
					.placeholder(placeholder);
		}

		if (transformation != null) {
			requestOptions.transform(transformation);
		}

		if (errorResId != 0 && errorResId != -1) {
			requestOptions.error(errorResId);
		}

		Glide.with(context)
				.load(target)
				.apply(requestOptions)
				.into(new SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
						// ImageViews get the drawable as their content, and every other view gets
						// it as its background.
						if (targetView instanceof ImageView) {
							((ImageView) targetView).setImageDrawable(resource);
						} else {
							targetView.setBackground(resource);
						}
					}
				});
	}

	public static void loadTargetWithPlaceholder(Context context, Object target, int placeholder, final View targetView){
		loadTargetWithTransform(context, target, placeholder, null, targetView);
	}

	public static void loadTargetWithTransform(Context context, Object target, int placeholder, BitmapTransformation transformation, final View targetView){
		loadTarget(context, target, placeholder, -1, transformation, targetView);
	}

	public static void loadTargetSimple(Context context, Object target, final View targetView){
		loadTargetWithPlaceholder(context, target, -1, targetView);
    }

	/**
	 * Does the work for every show method; taking the RequestManager as a parameter lets a caller
	 * pass one bound to a narrower lifecycle than Glide.with(context).
	 */
	public static void loadWithManager(RequestManager manager, ImageView iv, String imgUrl, BitmapTransformation transformation, int placeholder, int errorResId){
		// A null URL is passed on as an empty string.
		if (imgUrl == null) {
			imgUrl = "";
		}
		BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
		if (placeholder != 0 && placeholder != -1) {
			requestOptions
					.placeholder(placeholder);
		}

		if (transformation != null) {
			requestOptions.transform(transformation);
		}

		if (errorResId != 0 && errorResId != -1) {
			requestOptions.error(errorResId);
		}

		// Loading into the ImageView itself, rather than into a custom target, lets Glide tie the
		// request to that view.
		manager.load(imgUrl).apply(requestOptions).into(iv);
	}

	public static void loadScaledToWidth(final Context context, final View container, String imgUrl){
		Glide.with(context)
				.load(imgUrl)
				.into(new SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
						// The drawable's minimum size is used as its natural size for the aspect
						// ratio below.
						int width = resource.getMinimumWidth();
						int height = resource.getMinimumHeight();
						// Sets the container width from the screen width and keeps the drawable's
						// aspect ratio, e.g. 1080 width and a 200x100 image give a height of 540.
						// A zero minimum width would divide by zero.
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.getRealScreenWidth(context), DensityUtil.getRealScreenWidth(context) * height / width);
						container.setLayoutParams(layoutParams);
						// The image is set as the background, not as content, so it stretches to
						// fill the resized container.
						container.setBackground(resource);
					}

				});
	}
}
