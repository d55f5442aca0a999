/*
 * Visual styles available for buttons shown in a title bar.
 */
package biz.talrolor.common.screens;

public enum TitleBarButtonStyle
{
	RELIEF,
	FLAT,
}
