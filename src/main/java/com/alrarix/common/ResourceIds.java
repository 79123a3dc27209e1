/*
 * Declares named int id constants for other classes to use in place of raw numbers. Being
 * compile-time constants, they can serve as switch case labels and are inlined into every class
 * that reads them, so a changed value needs those classes rebuilt. Several names here also appear
 * in the other id classes with different values.
 */
package com.alrarix.common;

public final class ResourceIds {
	/**
	 * scrollMode is declared before type1 and type2 yet holds the larger value; nothing should
	 * rely on declaration order matching value order.
	 */
	public static final int scrollMode = 2131165195;
	public static final int type1 = 2131165193;
	public static final int type2 = 2131165194;
	public static final int normal = 2131165197;
	public static final int disabled = 2131165196;
	public static final int alwaysScroll = 2131165198;
	public static final int top = 2131165199;
	public static final int bottom = 2131165200;
	public static final int left = 2131165201;
	public static final int right = 2131165202;
	public static final int center_vertical = 2131165203;
	public static final int fill_vertical = 2131165204;
	public static final int center_horizontal = 2131165205;
	public static final int fill_horizontal = 2131165206;
	/**
	 * center breaks the ascending run that the fields from top to clip_horizontal follow, with a
	 * value below all of them.
	 */
	public static final int center = 2131165189;
	public static final int fill = 2131165207;
	public static final int clip_vertical = 2131165208;
	public static final int clip_horizontal = 2131165209;
	public static final int start = 2131165210;
	public static final int end = 2131165211;
	public static final int pullFromStart = 2131165212;
	public static final int pullFromEnd = 2131165213;
	public static final int both = 2131165214;
	public static final int manualOnly = 2131165215;
	public static final int pullDownFromTop = 2131165216;
	public static final int pullUpFromBottom = 2131165217;
	public static final int rotate = 2131165218;
	public static final int flip = 2131165219;
	public static final int fish = 2131165220;
	public static final int visible = 2131165221;
	public static final int invisible = 2131165222;
	/**
	 * Capitalised because lowercase default is a reserved word in Java and cannot name a field.
	 */
	public static final int Default = 2131165223;
	public static final int Accordion = 2131165224;
	public static final int Background2Foreground = 2131165225;
	public static final int CubeIn = 2131165226;
	public static final int DepthPage = 2131165227;
	public static final int Fade = 2131165228;
	public static final int FlipHorizontal = 2131165229;
	public static final int FlipPage = 2131165230;
	public static final int Foreground2Background = 2131165231;
	public static final int RotateDown = 2131165232;
	public static final int RotateUp = 2131165233;
	public static final int Stack = 2131165234;
	public static final int Tablet = 2131165235;
	public static final int ZoomIn = 2131165236;
	public static final int ZoomOutSlide = 2131165237;
	public static final int ZoomOut = 2131165238;
	public static final int oval = 2131165239;
	public static final int rect = 2131165240;
	/**
	 * webview and gridview are declared far apart, but gridview's value falls between rect and
	 * webview.
	 */
	public static final int webview = 2131165242;
	public static final int scrollview = 2131165243;
	/**
	 * From daimajia_slider_viewpager to default_center_top_left_indicator the values rise by one
	 * per field.
	 */
	public static final int daimajia_slider_viewpager = 2131165774;
	public static final int default_center_bottom_indicator = 2131165775;
	public static final int default_bottom_right_indicator = 2131165776;
	public static final int default_bottom_left_indicator = 2131165777;
	public static final int default_center_top_indicator = 2131165778;
	public static final int default_center_top_right_indicator = 2131165779;
	public static final int default_center_top_left_indicator = 2131165780;
	public static final int title_tv = 2131165294;
	public static final int image = 2131165399;
	public static final int discard = 2131165400;
	public static final int rotateLeft = 2131165401;
	public static final int rotateRight = 2131165402;
	/**
	 * Same name as StringIds.save with a different value; inside each class an unqualified save
	 * means that class's own field.
	 */
	public static final int save = 2131165403;
	public static final int pull_to_refresh_image = 2131165680;
	public static final int pull_to_refresh_progress = 2131165681;
	public static final int fl_inner = 2131165677;
	public static final int fish_icon = 2131165678;
	public static final int refresh_tip_icon = 2131165679;
	public static final int left_container = 2131165682;
	public static final int pull_to_refresh_text = 2131165683;
	public static final int pull_to_refresh_sub_text = 2131165684;
	public static final int gridview = 2131165241;
	public static final int h_scroll_title = 2131165363;
	public static final int prompt_tv = 2131165295;
	public static final int title_label = 2131165297;
	public static final int daimajia_slider_image = 2131165701;
	public static final int description_layout = 2131165703;
	public static final int description = 2131165704;
	public static final int tab_img = 2131165603;
	public static final int tab_name = 2131165604;
	public static final int icon_loading = 2131165496;
	public static final int ssn_right_arrow_icon = 2131165812;
	public static final int ssn_separate_line = 2131165813;
	public static final int ssn_split_line = 2131165811;
	/**
	 * Same name as LayoutIds.ssn_horizontal_line with a different value, so the class must match
	 * the call it is passed to.
	 */
	public static final int ssn_horizontal_line = 2131165808;
	public static final int divider_line = 2131165819;
	public static final int message_label = 2131165807;
	public static final int ssn_view_container = 2131165806;
	/**
	 * left_btn holds a larger value than right_btn, the reverse of their declaration order.
	 */
	public static final int left_btn = 2131165810;
	public static final int right_btn = 2131165809;
	public static final int ssn_list_view = 2131165814;
	public static final int ssn_header_layout = 2131165815;
	public static final int ssn_footer_layout = 2131165816;
	public static final int to_top_btn = 2131165817;
	public static final int orderlist_radiogroup = 2131165818;
	public static final int viewpager = 2131165820;
	/**
	 * loading_bar sits numerically between daimajia_slider_image and description_layout rather
	 * than with the fields declared around it.
	 */
	public static final int loading_bar = 2131165702;
	public static final int cancel_btn = 2131165523;
	public static final int bottom_line = 2131165483;
	/**
	 * The last four fields are out of value order: top_scroll_view is lowest, then
	 * bottom_scroll_layout, title_container and bottom_scroll_view.
	 */
	public static final int top_scroll_view = 2131165880;
	public static final int bottom_scroll_view = 2131165883;
	public static final int title_container = 2131165882;
	public static final int bottom_scroll_layout = 2131165881;
}
