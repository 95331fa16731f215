package com.bravirex.facesignin.http;

import java.util.List;

/**
 * A reply whose content is a list: {code, result ("success" or not), msg, content: [...]}.
 */
public class ResultList<T> extends BaseBean {
    private String result;
    private List<T> content;

    public String getResult() {
        return result;
    }

    public List<T> getContent() {
        return content;
    }
}
