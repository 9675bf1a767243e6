/*
 * Wraps a SideBar and a hint TextView inflated from view_hint_side_bar, registering itself as the
 * SideBar's listener. A chosen letter is shown in the hint and an unchosen state hides it. Both
 * events are then forwarded to the optional outer listener.
 */
package com.zallenex.zallenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallenex.zallenex.R;

public class HintSideBar extends RelativeLayout implements SideBar.OnChooseLetterChangedListener {

    private SideBar.OnChooseLetterChangedListener listener;

    private TextView hintText;

    public HintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_hint_side_bar, this);
        // The layout must contain both sideBar and tv_hint; they are looked up only after the
        // inflate has attached them to this view.
        setupViews();
    }

    private void setupViews() {
        SideBar sideBar= findViewById(R.id.sideBar);
        hintText= findViewById(R.id.tv_hint);

        sideBar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onChooseLetter(String str) {
        hintText.setText(str);
        hintText.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onChooseLetter(str);
        }
    }

    @Override
    public void onNoChooseLetter() {
        hintText.setVisibility(GONE);
        if(listener!= null){
            listener.onNoChooseLetter();
        }
    }

    /**
     * With null, forwarding stops, but the hint still updates because this view stays the
     * SideBar's listener.
     */
    public void setOnChooseLetterChangedListener(SideBar.OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }
}
