/*
 * Static helpers that the Mvp screens hand off to, so the activity and fragment bases share one
 * copy. They cover presenter creation by reflection, inflation of list header views, code-built
 * empty and footer views, and the loading dialog. Nothing is kept between calls; each helper
 * builds a new object, and the callers decide whether to keep it.
 */
package com.easyder.wrapper.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.callback.HolderHelper;

/**
 * Helpers shared by the Mvp screens: the presenter is made from the screen's type argument
 * (e.g. WrapperMvpActivity&lt;CommonPresenter&gt;), and a small progress dialog is shown while a
 * request asked for one.
 */
final class Presenters {

    private Presenters() {
    }

    /**
     * Creates the presenter named by the first class type argument of the screen's superclasses.
     */
    @SuppressWarnings("unchecked")
    static <P> P create(Class<?> screenClass) {
        Class<?> c = screenClass;
        // Climbs from the concrete class upward. A level whose first type argument is a type
        // variable, such as WrapperPickerActivity extending WrapperMvpActivity<P>, is skipped, so
        // a presenter is only found where a subclass names a real class.
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    // A generic presenter such as Foo<Bar> is reduced to its raw class Foo so that
                    // it can still be instantiated.
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    try {
                        // Needs a no-argument constructor that is reachable without setAccessible;
                        // any reflective failure becomes an IllegalStateException and the screen
                        // fails to create.
                        return (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create presenter " + arg, e);
                    }
                }
            }
            c = c.getSuperclass();
        }
        // Null when no level names a class; every caller then checks for null and runs without a
        // presenter.
        return null;
    }

    static View helperView(Context context, ViewGroup parent, int layoutRes, HolderHelper helper) {
        // A header or empty view of a list: the list may have no layout manager yet, so the
        // list's own parent gives the layout params.
        ViewGroup root = parent instanceof androidx.recyclerview.widget.RecyclerView && parent.getParent() instanceof ViewGroup
                ? (ViewGroup) parent.getParent() : parent;
        // attachToRoot is false: the root only supplies layout params, and the caller adds the
        // view where it needs it.
        View view = LayoutInflater.from(context).inflate(layoutRes, root, false);
        DialogViewHelper viewHelper = new DialogViewHelper(view);
        // The helper is optional; with null the inflated view is returned unbound.
        if (helper != null) {
            helper.help(viewHelper);
        }
        return view;
    }

    static View emptyView(Context context, int image, CharSequence text) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Sizes are dp times density; for example, 40 dp at density 3 gives 120 px of top and
        // bottom padding.
        int pad = (int) (40 * density);
        layout.setPadding(0, pad, 0, pad);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Resource ids are positive, so 0 or -1 adds no image and only the text is shown.
        if (image > 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(image);
            layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, (int) (12 * density), 0, 0);
        layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    static View footerView(Context context, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        // TextUtils.isEmpty treats null like an empty string, so both fall back to the default
        // text.
        textView.setText(android.text.TextUtils.isEmpty(text) ? "没有更多了" : text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        int pad = (int) (14 * density);
        textView.setPadding(0, pad, 0, pad);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Only outside touches are blocked; setCancelable is left at its default, so the back key
        // can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // Clears the window's default background so that only the spinner shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
