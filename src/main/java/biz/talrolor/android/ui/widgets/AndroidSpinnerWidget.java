package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import biz.talrolor.primitives.SpinnerColor;
import biz.talrolor.ui.widgets.SpinnerWidget;

public class AndroidSpinnerWidget extends AndroidView<ProgressBar> implements SpinnerWidget
{
	protected AndroidSpinnerWidget(Context context)
	{
		super(new ProgressBar(context));
		// The default is LIGHT, which gives a white tint.
		setColor(SpinnerColor.LIGHT);
	}

	@Override
	public void setColor(SpinnerColor color)
	{
		Drawable sd = m_View.getIndeterminateDrawable();
		// If there is no indeterminate drawable the color change does nothing. LIGHT gives white; any
		// other color gives gray.
		if (sd != null)
			sd.setColorFilter( ( color == SpinnerColor.LIGHT ? Color.WHITE : Color.GRAY ), PorterDuff.Mode.SRC_IN);
	}
}
