/*
 * Holds literal integer ids for custom view attributes, grouped by prefix: hlv_, ptr, and
 * unprefixed ones such as auto_cycle and selected_color that go with SliderStyle and
 * PagerIndicatorStyle. The 69 values fill 2130771992 to 2130772060 with no gaps, and each is used
 * once, so reusing a value would make two names refer to the same attribute. Each value is a
 * literal, so it changes only when edited here. Source order does not follow numeric order, so the
 * position of a declaration says nothing about its value.
 */
package com.alrarix.common;

public final class AttrResIds
{
    /**
     * titleMode sits alone at 2130771992, just below the first hlv_ id.
     */
    public static final int titleMode = 2130771992;
    
    /**
     * hlv_ ids come in two blocks: 2130771993 to 2130772000 here, and 2130772001 to 2130772013
     * further down, which together form one run.
     */
    public static final int hlv_dividerWidth = 2130771993;
    public static final int hlv_headerDividersEnabled = 2130771994;
    public static final int hlv_footerDividersEnabled = 2130771995;
    public static final int hlv_overScrollHeader = 2130771996;
    public static final int hlv_overScrollFooter = 2130771997;
	public static final int hlv_measureWithChild = 2130771998;
	public static final int hlv_stackFromRight = 2130771999;
	public static final int hlv_transcriptMode = 2130772000;
	
    /**
     * The 19 ptr ids run without gaps from 2130772014 to 2130772032, so each one keeps a fixed
     * offset from ptrRefreshableViewBackground; ptrRotateDrawableWhilePulling, for example, is
     * 2130772029 - 2130772014 = 15 after it.
     */
    public static final int ptrRefreshableViewBackground = 2130772014;
    public static final int ptrHeaderBackground = 2130772015;
    public static final int ptrHeaderTextColor = 2130772016;
    public static final int ptrHeaderSubTextColor = 2130772017;
    public static final int ptrMode = 2130772018;
    public static final int ptrShowIndicator = 2130772019;
    public static final int ptrDrawable = 2130772020;
    public static final int ptrDrawableStart = 2130772021;
    public static final int ptrDrawableEnd = 2130772022;
    public static final int ptrOverScroll = 2130772023;
    public static final int ptrHeaderTextAppearance = 2130772024;
    public static final int ptrSubHeaderTextAppearance = 2130772025;
    public static final int ptrAnimationStyle = 2130772026;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772027;
    public static final int ptrListViewExtrasEnabled = 2130772028;
    public static final int ptrRotateDrawableWhilePulling = 2130772029;
    public static final int ptrAdapterViewBackground = 2130772030;
    public static final int ptrDrawableTop = 2130772031;
    public static final int ptrDrawableBottom = 2130772032;
    
    /**
     * indicator_visibility (2130772033) is the lowest id in this group even though auto_cycle
     * (2130772034) is declared first; SliderStyle and PagerIndicatorStyle (2130772059, 2130772060)
     * end the whole run.
     */
    public static final int auto_cycle = 2130772034;
    public static final int pager_animation = 2130772035;
    public static final int pager_animation_span = 2130772036;
    public static final int visibility = 2130772037;
    public static final int indicator_visibility = 2130772033;
    /**
     * The plain padding ids (2130772047 to 2130772050) come before selected_padding (2130772051 to
     * 2130772054) and unselected_padding (2130772055 to 2130772058), although the unselected ones
     * are declared first.
     */
    public static final int padding_left = 2130772047;
    public static final int padding_right = 2130772048;
    public static final int padding_top = 2130772049;
    public static final int padding_bottom = 2130772050;
    public static final int shape = 2130772038;
    public static final int selected_color = 2130772039;
    public static final int unselected_color = 2130772040;
    public static final int selected_drawable = 2130772041;
    public static final int unselected_drawable = 2130772042;
    public static final int selected_width = 2130772043;
    public static final int selected_height = 2130772044;
    public static final int unselected_width = 2130772045;
    public static final int unselected_height = 2130772046;
    public static final int unselected_padding_left = 2130772055;
    public static final int unselected_padding_right = 2130772056;
    public static final int unselected_padding_top = 2130772057;
    public static final int unselected_padding_bottom = 2130772058;
    public static final int selected_padding_left = 2130772051;
    public static final int selected_padding_right = 2130772052;
    public static final int selected_padding_top = 2130772053;
    public static final int selected_padding_bottom = 2130772054;
    public static final int SliderStyle = 2130772059;
    public static final int PagerIndicatorStyle = 2130772060;
    
    /**
     * In the second hlv_ block, hlv_absHListViewStyle (2130772001) is the lowest id and the
     * indicator and child ids run from 2130772005 to 2130772013.
     */
    public static final int hlv_listViewStyle = 2130772002;
    public static final int hlv_listPreferredItemWidth = 2130772003;
    public static final int hlv_absHListViewStyle = 2130772001;
    public static final int hlv_indicatorGravity = 2130772005;
    public static final int hlv_childIndicatorGravity = 2130772006;
    public static final int hlv_childDivider = 2130772007;
    public static final int hlv_expandableListViewStyle = 2130772004;
    public static final int hlv_groupIndicator = 2130772008;
    public static final int hlv_childIndicator = 2130772009;
    public static final int hlv_indicatorPaddingLeft = 2130772010;
    public static final int hlv_indicatorPaddingTop = 2130772011;
    public static final int hlv_childIndicatorPaddingLeft = 2130772012;
    public static final int hlv_childIndicatorPaddingTop = 2130772013;
}
