/*
 * Visual styles a theme can pick for tab bar icons.
 */
package biz.talrolor.common.screens;

public enum TabBarIconStyle
{
	IOS6,
	IOS7,
}
