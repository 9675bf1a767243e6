/*
 * Supplies fixed data: random picks from a set of image URLs and avatar resources, numbered
 * strings, and a sorted list of users. All methods are static. Each call to a random picker
 * creates a new Random. initData adds sixteen of the users twice before sorting.
 */
package com.zallenex.zallenex.module.home.vo;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TextData {
    /**
     * Avatar resource ids; getImageHead can return only the first three of these four.
     */
    private static Integer[] image2 = {R.mipmap.default_avatar_set_up, R.mipmap.default_avatar_set_up_blue,
            R.mipmap.default_avatar_set_up_orange, R.mipmap.default_avatar_set_up_pink};
    /**
     * Remote image URLs; getImage can return only the first two.
     */
    public static String[] image = {
            "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2244727020,139415594&fm=26&gp=0.jpg",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fa0.att.hudong.com%2F52%2F62%2F31300542679117141195629117826.jpg&refer=http%3A%2F%2Fa0.att.hudong.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1618655123&t=401722b2fc16c04bf74e9584a4b5ab3f",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fawb.img.xmtbang.com%2Fimg%2Fuploadnew%2F201506%2F06%2Fb7b7917e604544ccafff7af8f9abccbf.jpg&refer=http%3A%2F%2Fawb.img.xmtbang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1618655177&t=7fe4705a01266bfc23911a13007ef794",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20190530%2F11%2F1559186561-CrujemOyHp.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1618655199&t=d9a7c4a2b5ba78c39fe2c99a1aea410f"};

    public static String getImage() {
        Random random = new Random();
        // nextInt(2) yields 0 or 1, so the result is always image[0] or image[1].
        return image[random.nextInt(2)];
    }

    public static Integer getImageHead() {
        Random random = new Random();
        // nextInt(3) yields 0 to 2, so the fourth avatar is never chosen.
        return image2[random.nextInt(3)];
    }

    /**
     * Builds num strings with the index embedded, counting from 0. For num 3 the indices are 0, 1
     * and 2, and a num of zero or less gives an empty list.
     */
    public static List<String> getTextData(int num) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            list.add("第" + i + "条数据");
        }
        return list;
    }


    /**
     * Builds thirty-five users, each with the same second constructor argument. The names mix
     * Chinese characters, Latin letters and leading symbols such as '#' and '@', which exercises
     * every case of the ordering.
     */
    public static List<User> initData() {
        List<User> data= new ArrayList<>();
        User dfd = new User("陈", "12345678");
        User cp22 = new User("赵", "12345678");
        User sdk = new User("南", "12345678");
        User rm = new User("司徒", "12345678");
        User hmccss = new User("李", "12345678");

        User s = new User("Y", "12345678");
        User cn = new User("C", "12345678");
        User cn2 = new User("吴", "12345678");
        User chm = new User("钱", "12345678");
        User cxk = new User("蔡", "12345678");
        User wcm = new User("许", "12345678");
        User cn3 = new User("沈", "12345678");
        User cc = new User("吴", "12345678");
        User cj = new User("邬", "12345678");
        User zl = new User("A", "12345678");
        User cptq = new User("#奇怪符号", "12345678");
        User df = new User("@神奇符号", "12345678");
        User hh = new User("s", "12345678");
        User sdfsd = new User("孙", "12345678");
        User kkk = new User("周", "12345678");
        User ddd = new User("A郑", "12345678");
        User ddsfsdd = new User("王", "12345678");
        User dddd = new User("黄", "12345678");
        User kk = new User("弟", "12345678");
        User k = new User("浩", "12345678");
        User ddd2 = new User("BA郑", "12345678");
        User dd2d = new User("应", "12345678");
        User ds = new User("徐", "12345678");
        User sdfs = new User("刘", "12345678");
        User dsfs = new User("弟", "12345678");
        User gh = new User("浩", "12345678");
        User fgof = new User("胡", "12345678");
        User f = new User("胡", "12345678");
        User ad =  new User("修", "12345678");
        User fd =  new User("秀", "12345678");
        data.add(dfd);
        data.add(cp22);
        data.add(sdk);
        data.add(rm);
        data.add(hmccss);
        data.add(s);
        data.add(cn);
        data.add(cn2);
        data.add(chm);
        data.add(cxk);
        data.add(wcm);
        data.add(cn3);
        data.add(cc);
        data.add(cj);
        data.add(zl);
        data.add(cptq);
        data.add(df);
        data.add(hh);
        data.add(sdfsd);
        data.add(kkk);
        data.add(ddd);
        data.add(ddsfsdd);
        data.add(dddd);
        data.add(kk);
        data.add(k);
        data.add(ddd2);
        data.add(dd2d);
        data.add(ds);
        data.add(sdfs);
        data.add(dsfs);
        data.add(gh);
        data.add(fgof);
        data.add(f);
        data.add(ad);
        data.add(fd);

//redo
        data.add(kkk);
        data.add(ddd);
        data.add(ddsfsdd);
        data.add(dddd);
        data.add(kk);
        data.add(k);
        data.add(ddd2);
        data.add(dd2d);
        data.add(ds);
        data.add(sdfs);
        data.add(dsfs);
        data.add(gh);
        data.add(fgof);
        data.add(f);
        data.add(ad);
        data.add(fd);
        // The sort relies on User's natural ordering, so User must be Comparable. The repeated
        // references are sorted along with the rest.
        Collections.sort(data);
        return data;
    }
}
