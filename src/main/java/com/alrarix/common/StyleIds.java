/*
 * Declares named int constants for style ids; being compile-time constants, they are copied into
 * callers, so changing one means rebuilding those callers.
 */
package com.alrarix.common;

public final class StyleIds {
	public static final int ssn_ui_action_sheet_animation = 0x7f0b0002;
	public static final int ssn_ui_alert_style = 2131427328;
	public static final int ssn_ui_action_sheet_style = 2131427329;
	public static final int CropButton = 2131427331;
	public static final int switchPageWithTitleRb = 2131427332;
	public static final int switchPageWithTitleRb3 = 2131427333;
	public static final int switchPageWithTitleRb2 = 2131427334;
	public static final int LoadingDialogStyle = 2131427335;
}
