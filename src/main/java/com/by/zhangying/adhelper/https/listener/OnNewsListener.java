/*
 * Callbacks for the news request: the parsed item list on success, otherwise a key and a message.
 */
package com.by.zhangying.adhelper.https.listener;

import com.by.zhangying.adhelper.https.entity.News;

import java.util.List;

/**
 * 新闻: success gets the news list, failure a key and a message.
 */
public interface OnNewsListener {
    void onNewsSuccess(List<News.ResultBean.Data> list);

    void onNewsFail(int key, String message);
}
