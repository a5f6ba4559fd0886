package com.by.zhangying.adhelper.util;

/**
 * The ad helper's name for the app's Tool.
 */
public class Tool extends com.Telvotor.remote.control.ad.util.Tool {
}
