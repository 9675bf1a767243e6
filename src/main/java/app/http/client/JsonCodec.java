/*
 * Pluggable JSON conversion; ClientConfig defaults to GsonJsonCodec.
 */
package app.http.client;

import com.webank.mbank.wejson.WeJsonException;

public interface JsonCodec {

    <T> String toJson(T object);

    <T> T fromJson(String json, Class<T> className) throws WeJsonException;
}
