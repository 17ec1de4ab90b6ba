package com.mitator.frame4open.http.base;

/**
 * The platform's reply: code (200 for success), msg, and data holding the bean of type T.
 * E is the type its callers give the reply's other part, which none of them reads.
 */
public class HttpResult<T, E> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private Data<T> data;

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

    public Data<T> getData() {
        return data;
    }

    public void setData(Data<T> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public static class Data<T> {
        private T bean;

        public T getBean() {
            return bean;
        }

        public void setBean(T bean) {
            this.bean = bean;
        }
    }
}
