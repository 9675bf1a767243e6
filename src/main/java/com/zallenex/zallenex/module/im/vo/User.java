/*
 * Person entry built either as a chat user from id, name and avatar, or as a phone contact from
 * mail_name and phone. Each constructor gets the index letter from the given name through
 * PinyinUtils, so lists can sort and group by it. compareTo uses only that letter and puts '#'
 * last. equals and hashCode compare userName and phone together.
 */
package com.zallenex.zallenex.module.im.vo;

import androidx.annotation.NonNull;

import com.zallenex.zallenex.module.greendaos.entity.EntityIml;

import java.util.Objects;

import app.order.db.PinyinUtils;

public class User implements Comparable, EntityIml {
    public String user_id;//用户id
    public String mail_name;
    public String userName;//用户名
    public String header_image;//头像地址
    /**
     * Set only in the constructors and has no setter, so it keeps the value it was given at
     * creation.
     */
    private char headLetter;
    public String headLetterStr;
    public boolean isSelected;
    private String phone;
    public String is_friend;

    public User(String user_id, String userName, String header_image) {
        this.user_id = user_id;
        this.userName = userName;
        this.header_image = header_image;
        // The assignment inside valueOf sets headLetter and its string form in one step, so the
        // two always match.
        this.headLetterStr = String.valueOf(headLetter = PinyinUtils.getFirstLetter(userName));
    }

    public User(String mail_name, String phone) {
        this.mail_name = mail_name;
        this.phone = phone;
        // The contact path leaves userName and user_id null; the letter comes from mail_name
        // instead.
        this.headLetterStr = String.valueOf(headLetter = PinyinUtils.getFirstLetter(mail_name));
    }

    public char getHeadLetter() {
        return headLetter;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        if (o instanceof User) {
            User user = (User) o;
            if (this.getHeadLetter() == '#') {
                if (user.getHeadLetter() == '#') {
                    return 0;
                } else {
                    return 1;
                }
            } else if (user.getHeadLetter() == '#') {
                return -1;
            } else if (user.getHeadLetter() > this.getHeadLetter()) {
                return -1;
            } else if (user.getHeadLetter() == this.getHeadLetter()) {
                return 0;
            } else {
                return 1;
            }
        }
        throw new ClassCastException();
    }

    /**
     * hashCode below uses the same fields, so equal users hash alike in hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
        // getClass rather than instanceof, so an instance of a subclass never equals a plain User.
        if (o == null || this.getClass() != o.getClass()) return false;
        if (this == o) return true;
        User related = (User) o;
        // userName is unset for contacts and phone is unset for chat users
        return Objects.equals(getUserName(), related.getUserName()) && Objects.equals(getPhone(), related.getPhone());
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts the null userName or phone that each kind of entry leaves unset.
        return Objects.hash(getUserName(), getPhone());
    }
}
