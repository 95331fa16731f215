package com.bravirex.facesignin.http;

/**
 * A reply whose content is one object: {code, result ("success" or not), msg, content}.
 */
public class ResultEntity<T> extends BaseBean {
    private String result;
    private T content;

    public String getResult() {
        return result;
    }

    public T getContent() {
        return content;
    }
}
