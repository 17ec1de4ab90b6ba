/*
 * Stand-in for com.mitator.rtc.ConnectStateChangedReason, part of TTD's RTC engine over Agora, which
 * no registry serves. Its caller (com.mitator.qarecordlib.core.ComunicationControl) reads map to
 * show the reason Agora gives for a connection state change; the texts name Agora's documented
 * reasons (io.agora.rtc2.Constants.CONNECTION_CHANGED_*).
 */
package com.mitator.rtc;

import io.agora.rtc2.Constants;

import java.util.HashMap;
import java.util.Map;

public class ConnectStateChangedReason {

    public static final Map<Integer, String> map = new HashMap<>();

    static {
        map.put(Constants.CONNECTION_CHANGED_CONNECTING, "正在连接");
        map.put(Constants.CONNECTION_CHANGED_JOIN_SUCCESS, "加入频道成功");
        map.put(Constants.CONNECTION_CHANGED_INTERRUPTED, "网络连接中断");
        map.put(Constants.CONNECTION_CHANGED_BANNED_BY_SERVER, "被服务器禁止");
        map.put(Constants.CONNECTION_CHANGED_JOIN_FAILED, "加入频道失败");
        map.put(Constants.CONNECTION_CHANGED_LEAVE_CHANNEL, "离开频道");
        map.put(Constants.CONNECTION_CHANGED_INVALID_APP_ID, "App ID无效");
        map.put(Constants.CONNECTION_CHANGED_INVALID_CHANNEL_NAME, "频道名无效");
        map.put(Constants.CONNECTION_CHANGED_INVALID_TOKEN, "Token无效");
        map.put(Constants.CONNECTION_CHANGED_TOKEN_EXPIRED, "Token已过期");
        map.put(Constants.CONNECTION_CHANGED_REJECTED_BY_SERVER, "被服务器拒绝");
        map.put(Constants.CONNECTION_CHANGED_SETTING_PROXY_SERVER, "设置代理服务器");
        map.put(Constants.CONNECTION_CHANGED_RENEW_TOKEN, "更新Token");
        map.put(Constants.CONNECTION_CHANGED_CLIENT_IP_ADDRESS_CHANGED, "客户端IP地址变更");
        map.put(Constants.CONNECTION_CHANGED_KEEP_ALIVE_TIMEOUT, "连接保活超时");
        map.put(Constants.CONNECTION_CHANGED_REJOIN_SUCCESS, "重新加入频道成功");
        map.put(Constants.CONNECTION_CHANGED_LOST, "连接丢失");
        map.put(Constants.CONNECTION_CHANGED_ECHO_TEST, "回声测试");
        map.put(Constants.CONNECTION_CHANGED_CLIENT_IP_ADDRESS_CHANGED_BY_USER, "用户变更IP地址");
        map.put(Constants.CONNECTION_CHANGED_SAME_UID_LOGIN, "相同UID重复登录");
        map.put(Constants.CONNECTION_CHANGED_TOO_MANY_BROADCASTERS, "主播人数超限");
        map.put(Constants.CONNECTION_CHANGED_LICENSE_VALIDATION_FAILURE, "许可证验证失败");
        map.put(Constants.CONNECTION_CHANGED_CERTIFICATION_VERYFY_FAILURE, "证书验证失败");
    }
}
