package biz.talrolor.ui.widgets;

/**
 * Interface for receiving click events.
 */
public interface ClickListener
{
	/**
	 * Gets called when the widget has been clicked (or tapped).
	 * @param view The view which got clicked.
	 * @param data Additional data about the click.
	 */
	public void onClicked(View view, Object data);
}
