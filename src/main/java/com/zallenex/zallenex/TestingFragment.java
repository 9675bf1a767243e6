/*
 * Lets a tester choose the API host before the app starts. initView builds a short host list,
 * restores the last choice and shows it in an editable field; tapping a row copies that host into
 * the field and moves the highlight. click saves whatever the field holds, as text and as list
 * index, then hands control back through the listener. The fragment and its adapter share selected
 * and hosts.
 */
package com.zallenex.zallenex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyder.wrapper.base.view.WrapperFragment;

import java.util.ArrayList;
import java.util.List;

import app.client.core.ApiConstants;
import app.image.SpUtils;

/**
 * Host selection before the splash: pick a listed host or type one, then enter. The choice is
 * saved under PRE_INPUT / PRE_SELECTED and the host screen is told through SelHostListener.
 */
public class TestingFragment extends WrapperFragment {

    public static final String PRE_INPUT = "pre_input";
    public static final String PRE_SELECTED = "pre_selected";

    RecyclerView mRecyclerView;
    TextView et_host;
    TextView tv_mark;
    TextView tvHunXiao;

    /**
     * Set only by newInstance; a fragment that the system recreates through the empty constructor
     * has none, which is why click checks for null.
     */
    private SelHostListener listener;
    private final List<String> hosts = new ArrayList<>();
    /**
     * -1 means no row is highlighted.
     */
    private int selected = -1;

    public static TestingFragment newInstance(SelHostListener listener) {
        TestingFragment fragment = new TestingFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_testing;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hosts.add("https://api.example/");
        // BASE_URL is added only when it differs from the fixed entry, so the same host never
        // appears twice.
        if (!hosts.contains(ApiConstants.BASE_URL)) {
            hosts.add(ApiConstants.BASE_URL);
        }
        selected = SpUtils.getInt(_mActivity, PRE_SELECTED, -1);
        String input = SpUtils.getString(_mActivity, PRE_INPUT, null);
        // Typed text wins; the stored index is used only when no text was saved and the index is
        // in range. Example: with no saved text, index 1 and two hosts, the field shows BASE_URL.
        if (TextUtils.isEmpty(input) && selected >= 0 && selected < hosts.size()) {
            input = hosts.get(selected);
        }
        et_host.setText(input);
        tv_mark.setText(WrapperApplication.getMmkv().decodeString("app_host", ""));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(new HostAdapter());
    }

    void click() {
        String host = et_host.getText().toString().trim();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        SpUtils.put(_mActivity, PRE_INPUT, host);
        // indexOf gives -1 for a host typed by hand, so next time no row is highlighted and the
        // text comes back from PRE_INPUT.
        SpUtils.put(_mActivity, PRE_SELECTED, hosts.indexOf(host));
        if (listener != null) {
            listener.onSelHost();
        }
    }

    public interface SelHostListener {
        void onSelHost();
    }

    private class HostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // 12 dp converted to pixels: at density 2.0 the padding is 24 px.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(hosts.get(position));
            textView.setSelected(position == selected);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at tap time, since the bound position can be stale after
                    // the list changes.
                    selected = holder.getAdapterPosition();
                    et_host.setText(hosts.get(selected));
                    // Rebinds every row so the old highlight is cleared and the new one drawn.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return hosts.size();
        }
    }
}
