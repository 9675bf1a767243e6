/*
 * Shows invitation poster cards, each with a picture and a QR code of the member's registration
 * link. The list passed to the constructor is used directly. CardAdapterHelper is called with the
 * card view when a holder is created, and with the position and count when it is bound.
 * onBindViewHolder also writes the link into the bean's url and appends the share view to
 * viewList, which getView reads back by index.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.vo.InviteAdListVo;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageUtils;
import kit.app.core.widget.CardAdapterHelper;
import app.cache.ImageLoader;

public class InvitationPosterAdapter extends RecyclerView.Adapter<InvitationPosterAdapter.ViewHolder> {

    private List<InviteAdListVo.AdlistBean> mList = new ArrayList<>();
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();

    private Context context;

    private View view;
    public List<View> viewList=new ArrayList<>();

    private String url;


    /**
     * Replaces the empty list from the field initializer. The caller's list is held by reference,
     * so getItemCount reads the caller's current size.
     */
    public InvitationPosterAdapter(Context context, List<InviteAdListVo.AdlistBean> mList) {
        this.context = context;
        this.mList = mList;
    }


    public InviteAdListVo.AdlistBean getImageUrlUrl(int position) {
      return    mList.get(position);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Indexes viewList in the order rows were bound, so it matches an adapter position only while
     * each position was bound once and in order.
     */
    public View getView(int postion) {
        return viewList.get(postion);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        mCardAdapterHelper.bindCard(holder.itemView, position, getItemCount());
        InviteAdListVo.AdlistBean item = mList.get(position);
        ImageLoader.showImage(context, holder.ivShare, item.picture);

        // Overwrites item.url on every bind, using the member's user_id and the app_label from the
        // configs. The QR code below encodes this string at 200 by 200.
        item.url = String.format("%1$s/mobile/user/register/user_id/%2$s/invite_source/ad/app_label/%3$s.html",
                "https://app.example/",
                WrapperApplication.getMemberInfo().user_id,
                WrapperApplication.getConfigs().app_label);

        holder.ivPosterQr.setImageBitmap(ImageUtils.createQrCodeBitmap(item.url, 200, 200));

                    viewList.add(holder.llShareView);
    }

    @Override
    public InvitationPosterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_iv_poster, parent, false);
        mCardAdapterHelper.attachCard(parent, view);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_share_view)
        public RelativeLayout llShareView;
        @BindView(R.id.iv_share)
        public SelectableRoundedImageView ivShare;
        @BindView(R.id.iv_poster_qr)
        public ImageView ivPosterQr;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
