package com.iflytek.autofly.ent.repository.network;

/**
 * The content server's answer: a code ("0" on success), a message, the data and, for pages, the
 * total count. The observer's own failures carry the codes of AbstractHttpObserver.
 */
public class BaseResult<T> {

    public static final String CODE_SUCCEED = "0";
    /**
     * The account's token is no longer valid: the user has to log in again.
     */
    public static final String CODE_TOKEN_ERROR = "401";

    private String code;
    private String msg;
    private int originCode;
    private int total;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return msg;
    }

    /**
     * The code of the content provider behind the server; 1004 means the operation was done before.
     */
    public int getOriginCode() {
        return originCode;
    }

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }

    public boolean isSucceed() {
        return CODE_SUCCEED.equals(code);
    }

    public boolean isTokenError() {
        return CODE_TOKEN_ERROR.equals(code);
    }
}
