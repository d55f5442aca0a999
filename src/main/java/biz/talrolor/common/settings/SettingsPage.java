/*
 * A module page that also supplies its own title for the settings list.
 */
package biz.talrolor.common.settings;

import biz.talrolor.common.modules.ModulePage;

public interface SettingsPage extends ModulePage
{
	public String title();
}
