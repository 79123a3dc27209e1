/*
 * Defines the reserved parameter names sent with calls. Each starts with an underscore, which
 * keeps them apart from plain names such as itemId that request classes put into params. The
 * fields hold only key names, never values, and together they cover method, call, session, device,
 * signature, client and location data.
 */
package com.alrarix.m.app.client;

/**
 * <p>
 * Common parameters provided by default, these parameter names begin with "_".
 * </p>
 */
public final class CommonParameter {

    /**
     * The ID of method to be invoked.
     */
    public static final String method = "_mt";

    /**
     * Unique serial number of current call.
     */
    public static final String callId = "_cid";

    /**
     * Key under which the dynamic value is sent; like every field here it names a parameter and
     * carries no value.
     */
    public static final String dynamic = "_dyn";

    /**
     * Session identifier.
     */
    public static final String token = "_tk";

    /**
     * Session user id.
     */
    public static final String userId = "_uid";

    /**
     * Registered application identifier.
     */
    public static final String applicationId = "_aid";

    /**
     * The name of serialization format.
     */
    public static final String format = "_ft";

    /**
     * Signature of this request.
     */
    public static final String signature = "_sig";

    /**
     * Signature method.
     */
    public static final String signatureMethod = "_sm";

    /**
     * The version number of accessing client.
     */
    public static final String versionCode = "_vc";

    /**
     * Mobile device identifier.
     */
    public static final String deviceId = "_did";

    /**
     * Key for the device token, sent separately from the device identifier, which uses _did.
     */
    public static final String deviceToken = "_dtk";

    /**
     * The phone number of currently registered phone user.
     */
    public static final String phoneNumber = "_pn";

    /**
     * The ID of accessing channel.
     */
    public static final String channelId = "_ch";

    /**
     * The current location information.
     */
    public static final String location = "_lo";
}
