/*
 * Single-method contract for producing a T, allowed to throw IOException or JSONException.
 */
package com.alrarix.m.app.utils;

import java.io.IOException;

import org.json.JSONException;

public interface DataLoader<T>
{

    public abstract T loadData()
        throws IOException, JSONException;
}
