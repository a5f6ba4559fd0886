package com.by.zhangying.adhelper.https.entity;

/**
 * The ad helper's MD5: the app's md5Decode32.
 */
public class Md5 extends com.Telvotor.remote.control.entity.Md5 {
}
