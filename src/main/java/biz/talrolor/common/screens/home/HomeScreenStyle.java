/*
 * Layout choices for the home screen: tabs, icon grid or list.
 */
package biz.talrolor.common.screens.home;

public enum HomeScreenStyle
{
	TABS,
	ICONS,
	LIST,
}
