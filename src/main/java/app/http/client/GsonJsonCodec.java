/*
 * JsonCodec that delegates both conversions to one k.c0.c.g.a instance created with the codec.
 */
package app.http.client;

import com.webank.mbank.wejson.WeJsonException;

public class GsonJsonCodec implements JsonCodec {

    private k.c0.c.g.a gson = new k.c0.c.g.a();

    @Override
    public <T> String toJson(T object) {
        return gson.t(object);
    }

    @Override
    public <T> T fromJson(String json, Class<T> cls) throws WeJsonException {
        return gson.b(json, cls);
    }
}
