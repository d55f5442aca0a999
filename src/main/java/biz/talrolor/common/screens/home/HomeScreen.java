/*
 * A screen that hosts modules and reports which module is active.
 */
package biz.talrolor.common.screens.home;

import biz.talrolor.common.modules.Module;
import biz.talrolor.common.screens.Screen;

public interface HomeScreen extends Screen
{
	public boolean needsTopmostBackButton();
	public Module activeModule();
	public void addModule(Module m);
}
