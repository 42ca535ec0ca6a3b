package com.demo.app;

/** The signed-in user; id 0 when nobody is signed in. Paths are relative to R.string.host. */
public class User {
    /**
     * 0 means nobody is signed in; UserUtils.getUser returns such a user.
     */
    private long id;
    private String nickname;
    /**
     * avatar and bg hold paths that callers prefix with R.string.host, as UserInfoActivity does
     * for the avatar.
     */
    private String avatar;
    private String bg;
    private String phoneNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
