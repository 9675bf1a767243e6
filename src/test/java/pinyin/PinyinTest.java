/*
 * Checks Pinyin's conversion of single characters and the sort order of the city list. Chinese
 * characters give upper-case readings, other characters come back as they are, and ListBean sorts
 * by its pinyin initial.
 */
package pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallenex.zallenex.module.home.vo.CityListDealWithVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinyinTest {

    @Test
    public void convertsAChineseNameCharByChar() {
        StringBuilder name = new StringBuilder();
        for (char c : "张伟".toCharArray()) {
            // Each character is converted on its own and followed by a space, hence the trailing
            // space in the expected text.
            name.append(Pinyin.toPinyin(c)).append(' ');
        }
        assertEquals("ZHANG WEI ", name.toString());
        assertEquals("LING", Pinyin.toPinyin('\u3007'));
        // A character that is not Chinese is returned unchanged, keeping its lower case.
        assertEquals("a", Pinyin.toPinyin('a'));
        assertFalse(Pinyin.isChinese('a'));
        assertTrue(Pinyin.isChinese('中'));
    }

    @Test
    public void cityListSortsByPinyinInitialWithOthersLast() {
        List<CityListDealWithVo.ListBean> cities = new ArrayList<>();
        for (String name : Arrays.asList("上海", "1号城", "北京", "澳门", "广州")) {
            cities.add(new CityListDealWithVo.ListBean(name, "0"));
        }
        // Sorting goes through ListBean's own ordering. A name that starts with a digit gets the
        // initial # and goes after every name with a letter initial.
        Collections.sort(cities);
        StringBuilder order = new StringBuilder();
        for (CityListDealWithVo.ListBean city : cities) {
            order.append(city.headLetterStr).append(city.city_name).append(' ');
        }
        assertEquals("A澳门 B北京 G广州 S上海 #1号城 ", order.toString());
    }
}
