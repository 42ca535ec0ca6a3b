package com.demo.app;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The signed-in user, kept as the server's user JSON in SharedPreferences. */
public class UserUtils {
    private static final String NAME = "sdk_user";

    /** Never null: a user with id 0 when nobody is signed in. */
    public static User getUser(Context context) {
        User user = new User();
        // The "user" key holds the user JSON text. No saved text means a user with id 0.
        String text = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("user", null);
        if (text == null) return user;
        try {
            JSONObject json = new JSONObject(text);
            // Missing keys read as 0 or "". Text that cannot be parsed stops before any setter
            // runs, so id stays 0.
            user.setId(json.optLong("id"));
            user.setNickname(json.optString("nickname"));
            user.setAvatar(json.optString("avatar"));
            user.setBg(json.optString("bg"));
            user.setPhoneNumber(json.optString("phoneNumber"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static void login(Context context, JSONObject data) {
        if (data != null) {
            // commit writes synchronously on the caller's thread. Null data keeps whatever user
            // was stored before.
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString("user", data.toString()).commit();
        }
    }

    public static void login(Context context, User user) {
        try {
            // JSONObject.put with a null value drops the key, so a null field is read back by
            // getUser as "".
            JSONObject json = new JSONObject();
            json.put("id", user.getId());
            json.put("nickname", user.getNickname());
            json.put("avatar", user.getAvatar());
            json.put("bg", user.getBg());
            json.put("phoneNumber", user.getPhoneNumber());
            login(context, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void outLogin(Context context) {
        // Once the key is removed, getUser returns a user with id 0.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove("user").commit();
    }
}
