package com.by.zhangying.adhelper.https.entity;

/**
 * The ad helper's switch answer: the app's OFF (code, data, message).
 */
public class OFF extends com.Telvotor.remote.control.entity.OFF {
}
