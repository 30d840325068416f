/*
 * Creates and signs in teachers for the activity tests against TestServer. newTeacher copies a
 * seed record into the server's users collection under a time-derived phone and id, then calls
 * signIn. signIn logs in through post, copies the returned fields into the UserBean singleton and
 * fetches the account detail with the new token. It then writes the same session to shared
 * preferences and to a saved object. post is the single HTTP path, and it fails the test on any
 * reply whose code is not 200.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenribex.padjiaoxue.bean.LoginBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.UserDetailBean;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

import app.util.FileUtils;
import server.TestServer;

/**
 * Test setup for the account screens: a new teacher on the stand-in server (a copy of the seed teacher t-0001
 * under its own id and phone, so tests that change or delete it don't touch each other), signed in through the
 * server's login route and left as the login flow leaves it: UserBean with its detail, sp_user and "userBean".
 */
final class AccountUser {

    static JsonObject newTeacher() throws Exception {
        // The returned address is discarded; the call only comes ahead of the first use of
        // TestServer.server below.
        TestServer.address();
        JsonObject u = record("t-0001").deepCopy();
        // The phone is "137" plus the last eight digits of System.nanoTime, zero-padded: a
        // nanoTime of 5000000042 leaves 42, giving "13700000042" and id "t-13700000042".
        String phone = String.format("137%08d", System.nanoTime() % 100000000), id = "t-" + phone;
        u.addProperty("uuid", id);
        u.addProperty("userId", id);
        u.addProperty("username", phone);
        u.addProperty("mobile", phone);
        // Taken on the same lock as record, so record never walks the list while it is being added
        // to.
        synchronized (TestServer.server) {
            TestServer.server.coll("users").add(u);
        }
        signIn(phone, "123456");
        return u;
    }

    static UserBean signIn(String username, String password) throws Exception {
        TestServer.usePrivateServer();
        JsonObject data = post("/user/user/login", null, "{\"username\":\"" + username + "\",\"password\":\""
                + password + "\",\"platformCode\":\"301\"}").getAsJsonObject("data");
        LoginBean login = new Gson().fromJson(data, LoginBean.class);
        // Resetting the held user before getInstance keeps fields from an earlier test's sign-in
        // out of the bean filled below.
        UserBean.setmUser(null);
        UserBean user = UserBean.getInstance();
        UserBean got = login.getUserBean();
        user.setName(got.getName());
        user.setSex(got.getSex());
        user.setHeadPath(got.getHeadPath());
        user.setUuid(got.getUuid());
        user.setUsername(got.getUsername());
        user.setRoleLevel(got.getRoleLevel());
        // The token must be set before the detail request, which sends it as access_token.
        user.setToken(login.getApp_token());
        user.setDetailBean(new Gson().fromJson(post("/user/edu/cloud/get/account/by/userId", user.getToken(),
                "{\"userId\":\"" + user.getUuid() + "\"}").get("data"), UserDetailBean.class));
        // Base64.DEFAULT ends the encoding with a newline, so "123456" is kept as "MTIzNDU2\n".
        user.setPassword(Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the preferences are in place before the caller builds an
        // activity.
        app.getSharedPreferences("sp_user", Context.MODE_PRIVATE).edit().putString("userid", user.getUuid())
                .putString("userToken", user.getToken()).putString("username", user.getUsername()).commit();
        FileUtils.saveObject(app, user, "userBean");
        return user;
    }

    /**
     * Returns the whole reply envelope; callers pick "data" themselves. Any code other than 200
     * fails the test with the server's msg text.
     */
    static JsonObject post(String path, String token, String json) throws Exception {
        Request.Builder r = new Request.Builder().url(TestServer.address() + "/gateway" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // The login call passes null and so sends no access_token header.
        if (token != null) r.header("access_token", token);
        try (okhttp3.Response res = new OkHttpClient().newCall(r.build()).execute()) {
            JsonObject o = JsonParser.parseString(res.body().string()).getAsJsonObject();
            if (o.get("code").getAsInt() != 200) throw new AssertionError(o.get("msg").getAsString());
            return o;
        }
    }

    /** The server's record of the user, or null. */
    static JsonObject record(String uuid) {
        synchronized (TestServer.server) {
            for (JsonObject u : TestServer.server.coll("users")) {
                if (uuid.equals(u.get("uuid").getAsString())) return u;
            }
        }
        return null;
    }

}
