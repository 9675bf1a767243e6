/*
 * Binds message list rows in two layouts chosen by the item's type. Type 1 rows show the first
 * news_push_body entry as a cover image with a title, and a nested PlatformMessageInternalAdapter
 * list for the remaining entries. Other rows show a platform avatar and the brief description
 * rendered as HTML. Their links are rebuilt as themed ClickableSpans. Every tap, whether on the
 * cover, a nested entry or a link, goes to the PlatformClickListener given to the constructor. The
 * type field, changed through setType, only decides how the time label is formatted.
 */
package com.zallenex.zallenex.module.news.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.MsgListBean;
import com.zallenex.zallenex.module.greendaos.entity.NewsPushBodyBean;
import com.zallenex.zallenex.module.news.vo.PushVo;
import com.zallenex.zallenex.widget.MyLinearLayoutManager;
import com.joooonho.SelectableRoundedImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import app.util.ThemeImageUtils;
import app.cache.ImageLoader;
import app.image.ResourceUtils;
import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

public class PlatformMessageAdapter extends BaseQuickAdapter<MsgListBean, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * TYPE_PLATFORM and TYPE_MESSAGE_FRAGMENT are the values setType expects; neither is final.
     */
    public static int TYPE_PLATFORM = 1;
    public static int TYPE_MESSAGE_FRAGMENT = 0;
    /**
     * Starts as TYPE_MESSAGE_FRAGMENT, so the time is shown as a relative value until setType
     * changes it.
     */
    public int type = TYPE_MESSAGE_FRAGMENT;
    /**
     * Receives every click from this adapter, its nested lists and its HTML links.
     */
    private PlatformClickListener onClick;

    public PlatformMessageAdapter(PlatformClickListener listener) {
        super(R.layout.item_platform_message);
        this.onClick = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Picks the time format from type and the layout from item.type. The last step toggles the
     * divider by the holder's adapter position.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void convert(BaseRecyclerHolder holder, MsgListBean item) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_pm_type_non);
        LinearLayout linearLayout2 = (LinearLayout) holder.getView(R.id.ll_pm_type_two);
        // In this mode show_create_time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown
        // as relative time. The label is hidden when the field is empty or contains the marker
        // text in the literal.
        if (type == TYPE_MESSAGE_FRAGMENT) {//消息列表页面
            String time = DateUtils.formatRelativeTime(DateUtils.parseTime(item.show_create_time, "yyyy-MM-dd HH:mm:ss"));
            holder.setText(R.id.tv_pmc_time, time);
            holder.setGone(R.id.tv_pmc_time, TextUtils.isEmpty(item.show_create_time) || item.show_create_time.contains("显示"));
        } else {
            holder.setText(R.id.tv_pmc_time, item.create_time);
        }

        SelectableRoundedImageView iv_pm = holder.getView(R.id.iv_platform_msg);
        // Type 1 uses the news card container (ll_pm_type_non); every other type uses the text
        // container.
        if (item.type == 1) {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);

            List<NewsPushBodyBean> list = item.news_push_body;
            TextView tv_platform_m = holder.getView(R.id.tv_platform_m);
            if (list != null) {
                // The first entry is the large cover. It gets 8dp corners on all sides and its own
                // click handler with the value 2 as the last argument.
                if (list.size() >= 1) {
                    NewsPushBodyBean bodyBeanFat = list.get(0);
                    ImageLoader.showImage(getContext(), iv_pm, bodyBeanFat.cover_image);
                    tv_platform_m.setText(item.title);
                    iv_pm.setCornerRadiiDP(ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(8));
                    tv_platform_m.setBackground(ResourceUtils.getDrawable(R.drawable.shape_gradient_black_v2));
                    iv_pm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClick.click(item.platform_num, bodyBeanFat.news_id, bodyBeanFat.title, bodyBeanFat.detail_url, bodyBeanFat.cover_image, 2);
                        }
                    });

                }

                //多于一条时只保留图片上方两个圆角
                if (list.size() > 1) {
                    // Runs after the single-entry setup, so with two or more entries these 4dp
                    // top-only corners and the other gradient replace it.
                    iv_pm.setCornerRadiiDP(ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4), 0, 0);
                    tv_platform_m.setBackground(ResourceUtils.getDrawable(R.drawable.shape_gradient_black));
                }
                //设置背景透明度
                tv_platform_m.getBackground().setAlpha(50);


                // With three entries, for example, the cover shows entry 0 and the nested list
                // gets subList(1, 3), which is entries 1 and 2. A new adapter and layout manager
                // are built on every bind.
                RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
                if (list.size() >= 2) {
                    PlatformMessageInternalAdapter adapter = new PlatformMessageInternalAdapter();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    MyLinearLayoutManager mManager = new MyLinearLayoutManager(getContext());
                    mManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mManager.setScrollEnabled(false);
                    mRecyclerView.setLayoutManager(mManager);
                    mRecyclerView.setAdapter(adapter);
                    adapter.setNewInstance(item.news_push_body.subList(1, item.news_push_body.size()));
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                            // Position i in the nested adapter is index i+1 of news_push_body,
                            // since the sublist starts at 1.
                            onClick.click(item.platform_num, adapter.getItem(i).news_id, adapter.getItem(i).title, adapter.getItem(i).detail_url, adapter.getItem(i).cover_image, 2);
                        }
                    });
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

        } else {
            // Clears the cover view so a recycled holder does not keep a previous row's image.
            ImageLoader.showImage(getContext(), iv_pm, "");
            linearLayout.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);


            SelectableRoundedImageView iv_pmc_img = holder.getView(R.id.iv_pm);
            ThemeImageUtils.applyThemeShapeWithSize(iv_pmc_img, 4);
            // Uses platform_image when it is non-empty. Otherwise it formats the fixed base
            // address in the literal followed by platform_picture.
            ImageLoader.showImage(getContext(), iv_pmc_img, TextUtils.isEmpty(item.platform_image) ?
                    String.format("%1$s%2$s", "https://app.example/", item.platform_picture) :
                    item.platform_image);

            // In the replacements below, the first line break becomes a paragraph gap and later
            // ones single breaks, so "A\r\nB\r\nC" becomes "A<br><br>B<br>C".
            TextView tv_pm_title = holder.getView(R.id.tv_pm_title);
            //把换行替换成html换行，并去掉多余的标记字符
            item.brief_descriptionV2 = item.brief_description.replace("：<", "：").replace(">\r", "\r")
                    .replaceFirst("\r\n", "<br><br>").replace("\r\n", "<br>")
                    .replace(">\n", "\n").replaceFirst("\n", "<br><br>")
                    .replace("\n", "<br>").replace("\\", "");
            tv_pm_title.setText(getClickableHtml(item.brief_descriptionV2, holder.getAdapterPosition()));
            // Without LinkMovementMethod, taps on the ClickableSpans built by getClickableHtml
            // would not reach their onClick.
            tv_pm_title.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // With setGone, view_pm is visible only on the last row of the list.
        holder.setGone(R.id.view_pm, holder.getAdapterPosition() != getData().size() - 1 ? true : false);

    }

    /**
     * Parses the HTML, copies it into a builder and swaps each URLSpan for a themed ClickableSpan.
     */
    private CharSequence getClickableHtml(String html, int position) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0,
                spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span, position);
        }
        return clickableHtmlBuilder;
    }

    /**
     * The ClickableSpan captures the bind-time position. On a tap it reads the item at that
     * position and passes the link's URL as detail_url.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan span, int position) {
        int start = clickableHtmlBuilder.getSpanStart(span);
        int end = clickableHtmlBuilder.getSpanEnd(span);
        int flags = clickableHtmlBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                MsgListBean item = getItem(position);
                String detail_url = span.getURL();
                String reidect_url = detail_url + position;
                onClick.click(item.platform_num, item.platform_num, item.title, detail_url, "a", 2);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link colour comes from the theme colour string, parsed by Color.parseColor.
                ds.setColor(Color.parseColor(ThemeColors.getThemeColor()));
                ds.setUnderlineText(false); //设置无下划线
            }
        };
        // Reuses the URLSpan's range and flags so the clickable area matches the link text
        // exactly. The URLSpan is then removed.
        clickableHtmlBuilder.setSpan(clickable, start, end, flags);
        clickableHtmlBuilder.removeSpan(span);
    }


    /**
     * type is the last argument of click; every call site in this class passes 2.
     */
    public interface PlatformClickListener {
        void click(String news_platform_message_id, String news_id, String title, String detail_url, String cover_image, int type);
    }


    /**
     * Reads each declared field of obj by reflection into a PushVo key/value pair. A null value
     * becomes "". A non-String value makes the cast throw, the empty catch swallows it, and that
     * field is left out.
     */
    private List<PushVo> replaceList(Object obj) {
        List<PushVo> PushVoList = new ArrayList<>();
        Class userCla = obj.getClass();
        /* 获取类的属性 */
        Field[] fs = userCla.getDeclaredFields();
        for (int i = 0; i < fs.length; i++) {
            try {
                String f_name = fs[i].getName();
                fs[i].setAccessible(true); // 设置些属性是可以访问的
                Object val = fs[i].get(obj);
                PushVo pushVo = new PushVo();
                pushVo.key = f_name;
                pushVo.value = val == null ? "" : (String) val;
                PushVoList.add(pushVo);
            } catch (Exception e) {

            }
        }
        return PushVoList;
    }


}
