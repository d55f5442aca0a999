package biz.talrolor.ui.widgets;

/**
 * A widget showing the progress of a background task as a bar.
 */
public interface ProgressBarWidget extends View
{
	/**
	 * Sets the upper limit of the progress bar.
	 * @param value the new limit.
	 */
	public void setLimit(int value);
	/**
	 * Sets the current progress, measured against the limit set by setLimit.
	 */
	public void setProgress(int value);
}
