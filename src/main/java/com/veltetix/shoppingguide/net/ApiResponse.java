package com.veltetix.shoppingguide.net;

/**
 * The backend's answer: status 0 with data, or a non-zero status with msg; total counts a list's
 * matches over all pages.
 */
public class ApiResponse<T> {
    /**
     * A field missing from the JSON stays 0, so a response without status counts as success.
     */
    private int status;
    private String msg;
    private int total;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}
