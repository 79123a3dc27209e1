/*
 * Makes the Apache HTTP client keep connections alive for the holder's keepAliveDuration.
 */
package com.alrarix.m.app.async;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

class KeepAliveStrategy implements ConnectionKeepAliveStrategy
{
    final HttpClientHolder outer;

    KeepAliveStrategy(HttpClientHolder outer)
    {
        this.outer = outer;
    }

    @Override
    public long getKeepAliveDuration(HttpResponse response,
            HttpContext context)
    {
        // Ignores the response and context, and reads the field on each call, so later changes
        // apply.
        return outer.keepAliveDuration;
    }
}
