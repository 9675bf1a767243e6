/*
 * Contract for live-room screens: deliver a page of live-list results for a search and status,
 * share a room from parameters, and select a room by position.
 */
package app.live.listener;

import androidx.collection.ArrayMap;

import com.zallenex.zallenex.module.live.vo.PlayInfoListVo;

import java.io.Serializable;
import java.util.List;

public interface LiveCallback {

    void onLiveList(String search , int status , int page, List<PlayInfoListVo.ListDTO> list);
    void shareLiveRoom(ArrayMap<String, Serializable> param);
    void selLive(int position);

}
