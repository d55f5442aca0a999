/*
 * Callbacks that Module invokes from its setters after storing a new title, icon or badge text.
 */
package biz.talrolor.common.modules;

import biz.talrolor.ui.Image;

public abstract class ModuleChangeListener
{
	public abstract void onModuleTitleChanged(Module module, String title);
	public abstract void onModuleIconChanged(Module module, Image icon);
	public abstract void onModuleBadgeChanged(Module module, String text);
}
