/*
 * Declares named int constants, one per layout, so other code can refer to each id by name rather
 * than by raw number.
 */
package com.alrarix.common;

/**
 * Every field is static final with a literal value, so javac inlines it into each caller; changing
 * a value means recompiling those callers.
 */
public final class LayoutIds {
	public static final int loading_dialog = 2130903117;
	public static final int sf_tab_item = 2130903223;
	public static final int slider_layout = 2130903235;
	public static final int render_type_default = 2130903194;
	public static final int render_type_text = 2130903195;
	/**
	 * Written in hex unlike its neighbours; the notation does not change the int it holds.
	 */
	public static final int main = 0x7f030052;
	public static final int cropimage = 2130903085;
	public static final int pull_to_refresh_header_horizontal = 2130903183;
	public static final int switch_page_with_title = 2130903249;
	public static final int pull_to_refresh_header_vertical = 2130903184;
	public static final int pull_to_refresh_fish_header_vertical = 2130903182;
	public static final int two_scroll_switch_layout = 2130903269;
	public static final int switch_page_with_title_rb_1 = 2130903250;
	public static final int switch_page_with_title_rb_2 = 2130903251;
	public static final int switch_page_with_title_rb_3 = 2130903252;
	public static final int scroll_title_item = 2130903201;
	public static final int ssn_1btn_alert_layout = 2130903240;
	public static final int ssn_2btn_alert_layout = 2130903241;
	public static final int ssn_action_sheet_layout = 2130903243;
	public static final int ssn_action_sheet_btn = 2130903242;
	public static final int ssn_table_view_layout = 2130903248;
	public static final int ssn_table_view_cell = 2130903247;
	/**
	 * Same name as ResourceIds.ssn_horizontal_line but a different value, so qualify the class
	 * when using it.
	 */
	public static final int ssn_horizontal_line = 2130903246;
	public static final int ssn_custom1_alert_layout = 2130903244;
	public static final int ssn_custom2_alert_layout = 2130903245;
}
