package com.belvalor.sports.service.http;

/**
 * 接口返回: code 200 成功, 2011 登录失效
 */
public class APIResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
