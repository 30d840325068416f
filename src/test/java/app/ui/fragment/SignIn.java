package app.ui.fragment;



import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenribex.padjiaoxue.bean.UserBean;


import app.config.HttpApi;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.TestServer;

/** Points the app at the stand-in server and signs the seed teacher in (the login reply into UserBean). */
public class SignIn {

    public static void teacher() throws Exception {
        teacher("13800000001");
    }

    /** Signs in the seed teacher with this phone (13800000002: Chen Jun). */
    public static void teacher(String phone) throws Exception {
        TestServer.usePrivateServer();
        String body = "{\"username\":\"" + phone + "\",\"password\":\"123456\",\"platformCode\":\"301\"}";
        Request request = new Request.Builder().url(HttpApi.requestUrl + "/user/user/login")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        JsonObject data = JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        UserBean bean = UserBean.getInstance();
        bean.setToken(data.get("app_token").getAsString());
        bean.setUuid(user.get("uuid").getAsString());
        bean.setName(user.get("name").getAsString());
        bean.setUsername(user.get("username").getAsString());
    }
}
