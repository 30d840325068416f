/*
 * Builds the parameter maps for the three ticket endpoints and hands each to a new VolleyHelper,
 * which prefixes Constant.PASSPORT and delivers the result to the given listener.
 */
package com.iflytek.oauth.api;

import android.content.Context;

import com.iflytek.oauth.IRequestListener;
import com.iflytek.oauth.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class RemoteDataSource {

    /**
     * Sent as a POST form with the ticket, the client type and device identifiers; the appKey and
     * deviceId arguments are not used.
     */
    public static void refreshTicketGrantingTicket(Context context, String appKey, String tgt, String deviceId, final IRequestListener requestListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tgt", tgt);
        paramsMap.put("client", "app");
        paramsMap.put("mac", DeviceUtil.getWifiMac(context));
        paramsMap.put("deviceId", DeviceUtil.getUniqueDeviceId(context));
        new VolleyHelper().requetPost(context, "/sso-oauth/client/refreshTgt", paramsMap, requestListener);
    }

    /**
     * Sent as GET, so these values end up URL-encoded in the query string; appkey is included
     * here.
     */
    public static void getUserIdByTGT(Context context, String appKey, String tgt, IRequestListener requestListener) {
        Map<String, String> param = new HashMap<>();
        param.put("appkey", appKey);
        param.put("tgt", tgt);
        param.put("mac", DeviceUtil.getWifiMac(context));
        param.put("deviceId", DeviceUtil.getUniqueDeviceId(context));
        param.put("client", "app");
        new VolleyHelper().requetGet(context, "/sso-oauth/client/validateTgt", param, requestListener);
    }

    /**
     * Posts only the ticket.
     */
    public static void logout(Context context, String tgt, IRequestListener requestListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tgt", tgt);
        new VolleyHelper().requetPost(context, "/sso-oauth/client/logout", paramsMap, requestListener);
    }
}
