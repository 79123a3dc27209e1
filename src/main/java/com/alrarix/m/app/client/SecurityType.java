/*
 * Security levels as single-bit flags, so levels combine with bitwise OR, while None is 0 and sets
 * no bit. For example UserLoginAndMobileOwner is MobileOwner | UserLogin, that is 2048 + 8192 =
 * 10240.
 */
package com.alrarix.m.app.client;

public class SecurityType {
	public static final int None				= 0;

	public static final int RegisteredDevice	= 1 << 8;
	public static final int MobileOwner 		= 1 << 11;
	public static final int MobileOwnerTrustedDevice  = 1 << 12;

	public static final int UserTrustedDevice	= 1 << 10;
	public static final int UserLogin			= 1 << 13;
	public static final int UserLoginAndMobileOwner = MobileOwner | UserLogin;

	public static final int Integrated			= 1 << 28;

	public static final int Internal			= 1 << 29;
}
