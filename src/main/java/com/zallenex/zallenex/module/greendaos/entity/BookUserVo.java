package com.zallenex.zallenex.module.greendaos.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class BookUserVo implements EntityIml {

    @Id
    public Long id;
    @Unique
    public String userName;
    public String phone;
    public String headLetterStr;
    public boolean isSelected;
    public String header_image;
    public String user_id;
    public String is_friend;
    public String mail_name;

    @Generated(hash = 1226580427)
    public BookUserVo(Long id, String userName, String phone, String headLetterStr,
            boolean isSelected, String header_image, String user_id, String is_friend,
            String mail_name) {
        this.id = id;
        this.userName = userName;
        this.phone = phone;
        this.headLetterStr = headLetterStr;
        this.isSelected = isSelected;
        this.header_image = header_image;
        this.user_id = user_id;
        this.is_friend = is_friend;
        this.mail_name = mail_name;
    }

    @Generated(hash = 1864559317)
    public BookUserVo() {
    }

    public String getHeadLetterStr() {
        return this.headLetterStr;
    }

    public void setHeadLetterStr(String headLetterStr) {
        this.headLetterStr = headLetterStr;
    }

    public String getHeader_image() {
        return this.header_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getIs_friend() {
        return this.is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public String getMail_name() {
        return this.mail_name;
    }

    public void setMail_name(String mail_name) {
        this.mail_name = mail_name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
