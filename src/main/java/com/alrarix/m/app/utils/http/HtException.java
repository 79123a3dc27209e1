/*
 * Unchecked exception carrying a numeric code and a domain string beside its message; HtRequest
 * always uses the domain API.
 */
package com.alrarix.m.app.utils.http;

public class HtException extends RuntimeException {

    private int _code;
    private String _domain;

    public HtException(int code, String msg, String domain) {
        super(msg);
        _code = code;
        _domain = domain;
    }

    public final int code() {
        return _code;
    }

    public final String domain() {
        return _domain;
    }
}
