// Stand-in for ViewPagerGallery's com.lzj.gallery.library.views.BannerViewPager (not served): a ViewPager of
// pictures, each with the given bitmap (the poster's QR code) in its corner.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends ViewPager {

    private final List<String> mUrls = new ArrayList<>();
    private Bitmap mCornerBitmap;
    private int mCornerRadius;

    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the pictures; when gallery is true the neighbouring pages show at the sides. */
    public BannerViewPager initBanner(List<String> urls, boolean gallery, Bitmap cornerBitmap) {
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mCornerBitmap = cornerBitmap;
        setClipChildren(!gallery);
        setClipToPadding(!gallery);
        return this;
    }

    /** Space between pages and the side padding that lets neighbours show, in dp. */
    public BannerViewPager addPageMargin(int pageMargin, int sidePadding) {
        float density = getResources().getDisplayMetrics().density;
        setPageMargin((int) (pageMargin * density));
        int side = (int) (sidePadding * density);
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        return this;
    }

    /** Corner radius of each page, in dp. */
    public BannerViewPager addRoundCorners(int radius) {
        mCornerRadius = (int) (radius * getResources().getDisplayMetrics().density);
        return this;
    }

    public BannerViewPager finishConfig() {
        setOffscreenPageLimit(Math.max(1, mUrls.size()));
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                View page = createPage(container.getContext(), position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    private d mListener;

    public BannerViewPager addBannerListener(d listener) {
        mListener = listener;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    mListener.a(position);
                }
            }
        });
        return this;
    }

    private View createPage(Context context, final int position) {
        FrameLayout page = new FrameLayout(context);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(picture, new FrameLayout.LayoutParams(-1, -1));
        Glide.with(context).load(mUrls.get(position)).into(picture);
        if (mCornerBitmap != null) {
            ImageView corner = new ImageView(context);
            corner.setImageBitmap(mCornerBitmap);
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            page.addView(corner, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        }
        if (mCornerRadius > 0) {
            page.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mCornerRadius);
                }
            });
            page.setClipToOutline(true);
        }
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.b(position);
                }
            }
        });
        return page;
    }

    /** Banner events: a(position) a page was selected, b(position) a page was clicked. */
    public interface d {
        void a(int position);

        void b(int position);
    }
}
