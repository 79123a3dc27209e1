/*
 * Receives clicks on the four order tabs, one method for each tab position.
 */
package com.alrarix.m.app.view.usercenter;

public interface OrderTabListener {
	
	public void onFirstTabClick();
	public void onSecondTabClick();
	public void onThirdTabClick();
	public void onFourthTabClick();

}
