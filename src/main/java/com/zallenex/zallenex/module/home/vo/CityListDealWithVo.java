/*
 * Wraps a list of cities that sort by the first letter of their name, with '#' entries placed
 * after every other letter.
 */
package com.zallenex.zallenex.module.home.vo;

import androidx.annotation.NonNull;

import com.zallenex.zallenex.module.greendaos.entity.EntityIml;

import java.util.List;

import app.order.db.PinyinUtils;

public class CityListDealWithVo {
    public List<ListBean> list;

    public static class ListBean implements Comparable, EntityIml {
        public String city_name;
        public String adcode;
        private char headLetter;

        public String headLetterStr;

        public char getHeadLetter() {
            return headLetter;
        }

        /**
         * The head letter and its string form are computed once here, so a later change to
         * city_name does not update them.
         */
        public ListBean(String city_name, String adcode) {
            this.city_name = city_name;
            this.adcode = adcode;
            this.headLetter = PinyinUtils.getFirstLetter(city_name);
            headLetterStr=String.valueOf(headLetter);
        }

        @Override
        public int compareTo(@NonNull Object other) {
            if (!(other instanceof ListBean))
                throw new ClassCastException();
            char letter2 = ((ListBean) other).getHeadLetter();
            if (getHeadLetter() == '#') {
                return letter2 == '#' ? 0 : 1;
            } else {
                if (letter2 == '#')
                    return -1;
                else {
                    if (letter2 > getHeadLetter()) return -1;
                    else if (letter2 == getHeadLetter()) return 0;
                    else return 1;
                }
            }
        }
    }
}
