/*
 * Creates one instance on first request, and its constructor parses the app's config XML once,
 * taking the resources from the context that ResourceUtil holds. Every getter then hands back part
 * of that single parse, so repeated calls never read the file again.
 */
package org.apache.cordova.core;

import android.content.Context;

import com.frame.ResourceUtil;
import com.alrarix.m.R;

import java.util.List;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.Whitelist;

/**
 * The app's Cordova settings: res/xml/config.xml (plugins by service name, whitelists, preferences),
 * read once through Cordova's ConfigXmlParser.
 */
public final class Config {

    /**
     * Null until the first shareInstance call, and after that it is never replaced.
     */
    private static Config instance;

    private final ConfigXmlParser parser = new ConfigXmlParser();

    /**
     * Synchronized so that two threads calling this for the first time cannot each build and parse
     * a separate instance.
     */
    public static synchronized Config shareInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    private Config() {
        // ResourceUtil must already hold a context when shareInstance is first called, because the
        // resources are read from it here.
        Context context = ResourceUtil.getContext();
        parser.parse(context.getResources().getXml(R.xml.config));
    }

    public CordovaPreferences getPreferences() {
        return parser.getPreferences();
    }

    public List<PluginEntry> getPluginEntries() {
        return parser.getPluginEntries();
    }

    public Whitelist getInternalWhitelist() {
        return parser.getInternalWhitelist();
    }

    public Whitelist getExternalWhitelist() {
        return parser.getExternalWhitelist();
    }
}
