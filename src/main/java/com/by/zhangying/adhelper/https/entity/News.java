/*
 * Holds the parsed news answer. There are no setters: the JSON parser fills the private fields, so
 * a key absent from the answer leaves its field null (or 0 for stat). Callers must therefore check
 * getResult and getData for null.
 */
package com.by.zhangying.adhelper.https.entity;

import java.util.List;

/**
 * News answer: {"result":{"stat":1,"data":[{"title":..,"url":..}]}}.
 */
public class News {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int stat;
        private List<Data> data;

        public int getStat() {
            return stat;
        }

        public List<Data> getData() {
            return data;
        }

        public static class Data {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
