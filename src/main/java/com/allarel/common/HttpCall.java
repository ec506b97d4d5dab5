/*
 * Call that also carries its target URL, fixed at construction.
 */
package com.allarel.common;

public class HttpCall extends Call {

    private String _url;

    public HttpCall(String url) {
        _url = url;
    }

    public String getURL() {
        return _url;
    }
}
