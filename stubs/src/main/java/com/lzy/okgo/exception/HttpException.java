// Replacement for OkGo 3 (not served): a non-2xx HTTP answer.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
