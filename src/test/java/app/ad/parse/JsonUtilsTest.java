/*
 * Checks the JsonUtils getters. A present string is read, and a missing key gives the supplied
 * default. A number is read as an int, while a non-numeric string gives the fallback -1. A nested
 * object is returned, and a string value asked for as an object gives null.
 */
package app.ad.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void readsValuesAndFallsBackOnMissingOrWrongType() throws Exception {
        JSONObject json = new JSONObject("{\"name\":\"ad\",\"count\":\"many\",\"size\":3,\"slot\":{\"id\":7}}");
        JsonUtils utils = new JsonUtils();
        assertEquals("ad", utils.getStringFrom(json, "name"));
        assertEquals("none", utils.getStringFrom(json, "missing", "none"));
        assertEquals(3, utils.getIntFrom(json, "size", -1));
        assertEquals(-1, utils.getIntFrom(json, "count", -1));
        assertEquals(7, utils.getJSONObjectFrom(json, "slot").getInt("id"));
        assertNull(utils.getJSONObjectFrom(json, "name"));
    }
}
