/*
 * Wraps a horizontal Android ProgressBar that is hidden on creation; setLimit sets the maximum
 * that setProgress values are measured against, and both forward directly to the native bar.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import biz.talrolor.ui.widgets.ProgressBarWidget;

class AndroidProgressBarWidget extends AndroidView<ProgressBar> implements ProgressBarWidget
{
	protected AndroidProgressBarWidget(Context context)
	{
		super(new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
		m_View.setVisibility(View.INVISIBLE);
	}

	@Override
	public void setLimit(int range)
	{
		m_View.setMax(range);
	}

	@Override
	public void setProgress(int progress)
	{
		m_View.setProgress(progress);
	}
}
