/*
 * Sorts a failed call into three cases, HTTP status, I/O failure and anything else, each giving a
 * code and a text for the screen.
 */
package com.welrobex.ezl.http;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a failed call into the message a screen shows.
 */
public class ErrorHelper {

    public static class ErrorInfo {
        public int code;
        public String message;

        public ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static ErrorInfo handle(Throwable e) {
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            // The HTTP status becomes the code; a 404 gives "服务器错误(404)".
            return new ErrorInfo(http.code(), "服务器错误(" + http.code() + ")");
        }
        if (e instanceof IOException) {
            // -1 marks a failure before any HTTP reply, such as a lost connection or a timeout.
            return new ErrorInfo(-1, "网络连接失败，请检查网络");
        }
        // -2 covers every other error; toString stands in when the message is null.
        return new ErrorInfo(-2, e.getMessage() == null ? e.toString() : e.getMessage());
    }
}
