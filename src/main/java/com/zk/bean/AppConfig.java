package com.zk.bean;

/**
 * 登录时服务端返回的应用配置。
 */
public class AppConfig {
}
