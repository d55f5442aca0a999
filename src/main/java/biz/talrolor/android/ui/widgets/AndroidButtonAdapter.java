package biz.talrolor.android.ui.widgets;

import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.TextView;

import biz.talrolor.primitives.Color;
import biz.talrolor.ui.WidgetState;
import biz.talrolor.ui.widgets.View;

/**
 * Provides all the functionality of a generic button, but using the Android's TextView class instead.
 *
 * @see AndroidButton
 */
public class AndroidButtonAdapter extends AndroidImageButtonAdapter {
	
	/** 
	 * Android specific state list to associate resources with different interactive states of this button. 
	 */
	private static final int[][] m_States = new int[][] {
		new int[] {android.R.attr.state_pressed},
		new int[] {android.R.attr.state_enabled},
		new int[] {-android.R.attr.state_enabled},
	};
	
	/**
	 * Maps all of the {@link WidgetState}s to their corresponding text display 
	 * colors as they appear in the Android button. 
	 */
	private final int[] m_StateColors;
	
	/**
	 * Creates a new instance.
	 * @param buttonView the internal Biz type which embeds ({@link Button} or any of the Button derivatives.
	 * @param nativeButtonView the internal Android type which represents the embedded widget (e.g. a native {@link Button}).
	 */
	public AndroidButtonAdapter(View buttonView, TextView nativeButtonView) {
		super(buttonView, nativeButtonView);
	
		// Sized by the number of WidgetState values and indexed by each state's index, so each
		// index must match the row of the same position in m_States.
		m_StateColors = new int[WidgetState.values().length];

		ColorStateList textColors = nativeButtonView.getTextColors();
		
		// Seeds each state from the native theme colors so that setting one state later keeps
		// sensible colors for the others.
		m_StateColors[WidgetState.NORMAL.index] = textColors.getColorForState(m_States[WidgetState.NORMAL.index], textColors.getDefaultColor());
		m_StateColors[WidgetState.PRESSED.index] = textColors.getColorForState(m_States[WidgetState.PRESSED.index], textColors.getDefaultColor());
		m_StateColors[WidgetState.DISABLED.index] = textColors.getColorForState(m_States[WidgetState.DISABLED.index], textColors.getDefaultColor());
	}
	
	public void setTextColor(Color textColor) {
		int color = textColor.toAndroidFormat();
		
		// All three entries are updated so a later per-state call starts from this color, not the
		// theme colors.
		m_StateColors[WidgetState.NORMAL.index] = color;
		m_StateColors[WidgetState.PRESSED.index] = color;
		m_StateColors[WidgetState.DISABLED.index] = color;

		// The same color is used for every state.
		((TextView) m_ButtonView).setTextColor(color);
	}
	
	public void setTextColor(WidgetState state, Color color) {
		m_StateColors[state.index] = color.toAndroidFormat();
		// Rebuilt in full each time because ColorStateList cannot be changed; the pressed row
		// comes first so it wins over the enabled row.
		ColorStateList colorList = new ColorStateList(m_States, m_StateColors);
		((TextView) m_ButtonView).setTextColor(colorList);
	}
}
