/*
 * Holds literal integer ids for dimension resources: font sizes and the margins, paddings, heights
 * and corners used by indicators, header and footer, payment and switch_page layouts. The 28 ids
 * fill 2131296256 to 2131296283 with each value used once, though source order does not follow
 * numeric order.
 */
package com.alrarix.common;

public final class DimenResIds
{
    /**
     * The font ids run from biggest_font at 2131296262 to smaller_font at 2131296271 and are split
     * between this block and the one further down.
     */
    public static final int big_font = 2131296265;
    public static final int bigger_center_font = 2131296263;
    public static final int bigger_font = 2131296264;
    public static final int bub_right_margin = 2131296272;
    public static final int minus_bub_right_margin = 2131296273;
    public static final int biggest_font = 2131296262;
    public static final int guide_indicator_bottom_margin = 2131296261;
    public static final int header_footer_left_right_padding = 2131296259;
    public static final int header_footer_top_bottom_padding = 2131296260;

    public static final int pay_title_top_margin = 2131296279;
    public static final int pay_button_left_margin = 2131296280;
    public static final int pay_button_height = 2131296281;
    
    /**
     * The three indicator ids are the lowest in the class: 2131296256 to 2131296258.
     */
    public static final int indicator_corner_radius = 2131296257;
    public static final int indicator_internal_padding = 2131296258;
    public static final int indicator_right_padding = 2131296256;

    public static final int normal_font = 2131296267;
    public static final int normal_small_font = 2131296268;
    public static final int normal_smaller_font = 2131296269;
    public static final int small_font = 2131296270;
    public static final int smaller_font = 2131296271;
    public static final int max_fish_size = 2131296274;
    public static final int mid_font = 2131296266;
    public static final int switch_page_rb_line_height = 2131296275;
    public static final int switch_page_rb_margin_other = 2131296276;
    public static final int switch_page_rb_margin_other_2 = 2131296277;
    public static final int switch_title_item_corner =  2131296278;
    public static final int tab_item_prompt_dot_size = 2131296282;
    public static final int switch_page_rb_tab_padding =  2131296283;
    
}
