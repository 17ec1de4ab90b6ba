package com.jalrara.easyfund.net;

/**
 * The fund server's reply envelope: {@code {"code": 200, "msg": "...", "data": ...}}.
 * A reply is a success when its code is 200; any other code goes to BaseActivity.resolveFailResponse.
 */
public class Response<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
