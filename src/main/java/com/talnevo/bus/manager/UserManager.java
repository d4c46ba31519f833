/*
 * Every read parses the stored JSON again with a new Gson, and saveUser and clear overwrite the
 * one stored entry, so no cached user can fall out of step with storage.
 */
package com.talnevo.bus.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.utils.SPUtils;

/**
 * The logged-in user, kept in SPUtils as JSON.
 */
public class UserManager {
    private static final String USER_INFO = "user_info";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        UserInfo user = getUser();
        // A stored user whose token is null or empty also counts as logged out.
        return user != null && !TextUtils.isEmpty(user.token);
    }

    public UserInfo getUser() {
        return new Gson().fromJson(SPUtils.getString(USER_INFO), UserInfo.class);
    }

    public void saveUser(UserInfo user) {
        SPUtils.put(USER_INFO, new Gson().toJson(user));
    }

    public void clear() {
        SPUtils.put(USER_INFO, "");
    }
}
