package biz.talrolor.ui.widgets;

/**
 * A widget which can be turned on and off.
 */
public interface SwitchWidget extends View
{
	/**
	 * @return whether the switch is currently in the on position.
	 */
	public boolean isOn();
	/**
	 * Switches the widget on or off.
	 * @param value whether the switch should be in the on position.
	 */
	public void setOn(boolean value);
}
