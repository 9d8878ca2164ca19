package com.zk.rbchat.httputils;

import com.example.http.HttpClient;

/**
 * 各业务接口的调用：接口路径取自方法名（控制器/动作）。
 */
public class HttpUtil {
}
