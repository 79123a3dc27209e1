/*
 * Holds literal integer ids for drawable resources grouped by use: ssn_ alert and action sheet
 * backgrounds, crop controls, rotation and arrow icons, refresh and loading images, and
 * switch_title backgrounds. RotateLoadingLayout returns default_ptr_rotate from here as its
 * default image.
 */
package com.alrarix.common;

public final class DrawableResIds
{
    public static final int ssn_alert_bg = 2130837772;
    public static final int ssn_alert_frame = 2130837773;
    public static final int ssn_action_sheet_bg = 2130837771;
    
    /**
     * camera_crop_height (2130837546) is one below camera_crop_width (2130837547), so this pair is
     * declared in reverse numeric order.
     */
    public static final int camera_crop_width = 2130837547;
    public static final int camera_crop_height = 2130837546;
    public static final int btn_crop_operator = 2130837534;
    public static final int btn_crop_pressed = 2130837535;
    public static final int selector_crop_button = 2130837762;
    
    public static final int ic_rotate_right = 2130837603;
    public static final int ic_rotate_left = 2130837602;
    
    public static final int refresh_tip = 2130837754;
    public static final int indicator_autocrop = 2130837698;
    public static final int indicator_arrow = 2130837697;
    public static final int indicator_bg_top = 2130837700;
    public static final int indicator_bg_bottom = 2130837699;

    public static final int icon_round_arrow_up = 2130837661;
    public static final int icon_round_arrow_down = 2130837660;

    public static final int right_arrow_icon = 2130837755;

    public static final int loading_icon = 2130837702;

    /**
     * The seven icon_refresh ids are consecutive, 2130837653 to 2130837659, and
     * icon_round_arrow_down and icon_round_arrow_up above continue the run at 2130837660 and
     * 2130837661.
     */
    public static final int icon_refresh_1 = 2130837653;
    public static final int icon_refresh_2 = 2130837654;
    public static final int icon_refresh_3 = 2130837655;
    public static final int icon_refresh_4 = 2130837656;
    public static final int icon_refresh_5 = 2130837657;
    public static final int icon_refresh_6 = 2130837658;
    public static final int icon_refresh_7 = 2130837659;
    public static final int to_top_icon = 2130837797;

    public static final int red_circle_bg = 2130837735;
    
    /**
     * Of these ids, only default_ptr_rotate is read in the code shown, by
     * RotateLoadingLayout.getDefaultDrawableResId.
     */
    public static final int default_ptr_rotate = 2130837560;
    public static final int default_ptr_flip = 2130837559;

    public static final int ic_launcher = 2130837601;
    public static final int drawable = 2130837566;
    /**
     * The three switch_title_rb2 backgrounds are consecutive: center 2130837780, left 2130837781,
     * right 2130837782.
     */
    public static final int switch_title_rb2_right_bg = 2130837782;
    public static final int switch_title_rb2_left_bg = 2130837781;
    public static final int switch_title_rb2_center_bg = 2130837780;
	public static final int red_line = 2130837742;
	public static final int rb_red_line = 2130837732;
	public static final int white_stroke_red_bg = 2130837815;
	
    
}
