/*
 * Holds literal integer ids for animation resources: loading, ssn_ action sheet show and dismiss,
 * and slides in or out at top and bottom.
 */
package com.alrarix.common;

public final class AnimResIds
{
    public static final int fish_loading = 2130968580;
    public static final int loading_rotate = 2130968581;
    
    public static final int ssn_action_sheet_dismiss = 2130968597;
    public static final int ssn_action_sheet_show = 2130968598;
    
    public static final int slide_in_from_bottom = 2130968589;
    public static final int slide_in_from_top = 2130968590;
    public static final int slide_out_to_bottom = 2130968591;
    public static final int slide_out_to_top = 2130968592;
}
