/*
 * Single-method callback through which a JSON result is handed back to the caller.
 */
package ad.base;

import org.json.JSONObject;

/*
 *获取json数据的回调接口
 */
public interface JsonCallback {

    void onResult(JSONObject jsonObject);
}
