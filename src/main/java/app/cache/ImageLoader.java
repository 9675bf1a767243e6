package app.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import k.e.a.k.m.d.h_2;
import k.e.a.o.g_2;
import k.e.a.o.j.n_2;
import k.u.a.a.d1.k_2;

public class ImageLoader{
	private static ImageLoader instance;
	
	private ImageLoader(){}
	
	/**
	 * The instance field is not rechecked inside the lock, so two racing first calls can each
	 * create an instance. Every method is static, so this does not affect loading.
	 */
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
	 * Keeps only the part before the first ";", e.g. "a.png;b.png" gives "a.png"; null or empty
	 * gives "".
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

    public static void showImageWithTransform(Context context, ImageView iv, String imgUrl, h_2 transformation, int placeholder, int errorResId) {
		k.e.a.g_2 requestManager = Glide.with(context);
		loadWithManager(requestManager, iv, imgUrl, transformation, placeholder, errorResId);
    }

	public static void loadTarget(Context context, Object target, int placeholder, int errorResId, h_2 transformation, final View targetView) {
		k.e.a.o.a<g_2> requestOptions = new g_2();
		// Both 0 and -1 mean no placeholder; the same rule applies to errorResId.
		if (placeholder != 0 && placeholder != -1) {
			requestOptions
					.z0(placeholder);
		}

		if (transformation != null) {
			requestOptions.M0(transformation);
		}

		if (errorResId != 0 && errorResId != -1) {
			requestOptions.x(errorResId);
		}

		Glide.with(context)
				.n(target)
				.a(requestOptions)
				.i1(new n_2<Drawable>() {
					@Override
					public void j(Drawable resource, k.e.a.o.k.f_2<? super Drawable> transition) {
						// An ImageView gets the drawable as its image; any other view gets it as
						// its background.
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

	public static void loadTargetWithTransform(Context context, Object target, int placeholder, h_2 transformation, final View targetView){
		loadTarget(context, target, placeholder, -1, transformation, targetView);
	}

	public static void loadTargetSimple(Context context, Object target, final View targetView){
		loadTargetWithPlaceholder(context, target, -1, targetView);
    }

	public static void loadWithManager(k.e.a.g_2 manager, ImageView iv, String imgUrl, h_2 transformation, int placeholder, int errorResId){
		// A null URL becomes an empty string here; normalizeUrl is only applied on the
		// showImageWithPlaceholder path.
		if (imgUrl == null) {
			imgUrl = "";
		}
		k.e.a.o.a<g_2> requestOptions = new g_2();
		if (placeholder != 0 && placeholder != -1) {
			requestOptions
					.z0(placeholder);
		}

		if (transformation != null) {
			requestOptions.M0(transformation);
		}

		if (errorResId != 0 && errorResId != -1) {
			requestOptions.x(errorResId);
		}

		manager.q(imgUrl).a(requestOptions).l1(iv);
	}

	public static void loadScaledToWidth(final Context context, final View container, String imgUrl){
		Glide.with(context)
				.q(imgUrl)
				.i1(new n_2<Drawable>() {
					@Override
					public void j(Drawable resource, k.e.a.o.k.f_2<? super Drawable> transition) {
						int width = resource.getMinimumWidth();
						int height = resource.getMinimumHeight();
						// Sets the container width from k_2.c(context) and keeps the drawable's
						// aspect ratio, e.g. 1080 width and a 200x100 image give a height of 540.
						// A zero minimum width would divide by zero.
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(k_2.c(context), k_2.c(context) * height / width);
						container.setLayoutParams(layoutParams);
						container.setBackground(resource);
					}

				});
	}
}
