/*
 * Base for an application section. It holds its page stack, title, icons and badge text, and tells
 * registered listeners when the title, icon or badge changes. Subclasses receive their XML element
 * and a ModuleInitStatus in init. prepareModule rebuilds the top page's title bar buttons before
 * running the subclass prepare hook.
 */
package biz.talrolor.common.modules;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.ListenerList;
import biz.talrolor.util.Util;

import org.w3c.dom.Element;

public abstract class Module
{
	public final ModulePageStack pageStack = new ModulePageStack();
	public final ListenerList<ModuleChangeListener> listeners = new ListenerList<ModuleChangeListener>();

	private String m_Title;
	private String m_BadgeText;
	private Image m_Icon, m_SelectedIcon;



	protected Module(String title, Image icon)
	{
		m_Title = title;
		// The badge starts as an empty string rather than null.
		m_BadgeText = "";
		m_Icon = icon;
		m_SelectedIcon = null;
	}

	public abstract void init(ApplicationXML applicationXML, Element moduleElement, ModuleInitStatus status);



	public void prepareModule()
	{
		pageStack.resetCurrentModuleTitleBar();
		prepare();
	}

	protected void prepare()
	{
	}

	public void onActivated()
	{
	}

	public ModulePage[] settingsPages()
	{
		return null;
	}

	public final View rootView()
	{
		return pageStack.rootView();
	}

	public final String title()
	{
		return m_Title;
	}

	public final Image icon()
	{
		return m_Icon;
	}

	public final Image selectedIcon()
	{
		return m_SelectedIcon;
	}

	public final String badgeText()
	{
		return m_BadgeText;
	}

	public final void setTitle(String title)
	{
		m_Title = title;
		for (ModuleChangeListener listener : listeners) listener.onModuleTitleChanged(this, title);
	}

	protected final void setIcon(Image icon)
	{
		m_Icon = icon;
		for (ModuleChangeListener listener : listeners) listener.onModuleIconChanged(this, icon);
	}

	/**
	 * Unlike the other setters, this one notifies no listener.
	 */
	protected void setSelectedIcon(Image selectedIcon)
	{
		m_SelectedIcon = selectedIcon;
	}

	protected final void setBadgeText(String text)
	{
		m_BadgeText = text;
		for (ModuleChangeListener listener : listeners) listener.onModuleBadgeChanged(this, text);
	}



	// returns an optional return value
	public Object handleMessage(Object msg)
	{
		return null;
	}

	public void parseModuleTitle(Element moduleElement, TitleBar titleBar, String defaultTitle)
	{
		String title = moduleElement.getAttribute("display_name");
		// getAttribute yields an empty string for a missing attribute, so an absent, empty or
		// blank display_name all fall back to defaultTitle.
		if (Util.isEmptyOrWhitespace(title)) title = defaultTitle;
		titleBar.setText(title);
		// Sets the bar text directly and also notifies listeners through setTitle.
		setTitle(title);
	}

}
