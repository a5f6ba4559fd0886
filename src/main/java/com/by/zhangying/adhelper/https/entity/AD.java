package com.by.zhangying.adhelper.https.entity;

/**
 * Ad switch answer: code, data and message like the switch answer.
 */
public class AD extends com.Telvotor.remote.control.entity.OFF {
}
