package biz.talrolor.android.ui.widgets;

import android.view.View;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.android.ui.StateDrawable;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.WidgetState;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.util.ListenerList;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides all the functionality of a generic button, but using the Android's {@link android.view.View}.
 *
 * @see AndroidImageButton
 */
public class AndroidImageButtonAdapter {
	
	/**
	 * Maps all of the {@link WidgetState}s to their corresponding background 
	 * images as they appear in the Android button.
	 */
	private final Map<WidgetState, AndroidImage> m_StateBackgrounds;
	
	/**
	 * All of the listeners which listen for events regarding the click (fire) actions
	 * of this button.
	 */
	private final ListenerList<ClickListener> m_ClickListeners;
	
	protected final View m_ButtonView;
	
	/**
	 * Creates a new instance.
	 * @param buttonView the internal Biz type which embeds the native widget.
	 * @param nativeButtonView the internal Android type which represents the embedded widget.
	 */
	public AndroidImageButtonAdapter(final biz.talrolor.ui.widgets.View buttonView, View nativeButtonView) {
		m_StateBackgrounds = new HashMap<WidgetState, AndroidImage>();
		m_ClickListeners = new ListenerList<ClickListener>();
		
		m_ButtonView = nativeButtonView;

		// Remove the native button background; backgrounds are set through background images instead.
		m_ButtonView.setBackgroundDrawable(null);
		
		m_ButtonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				for (ClickListener listener : m_ClickListeners) {					
					// Listeners receive the Biz widget, not the native view, and no event
					// argument.
					listener.onClicked(buttonView, null);
				}
			}
		});
	}
	
	public void setBackgroundImage(Image backgroundImage) {
		AndroidImage androidImage = (AndroidImage) backgroundImage;
		
		// All three states get the same image so a later per-state call still has images for the
		// other states.
		m_StateBackgrounds.put(WidgetState.NORMAL, androidImage);
		m_StateBackgrounds.put(WidgetState.PRESSED, androidImage);
		m_StateBackgrounds.put(WidgetState.DISABLED, androidImage);
	
		m_ButtonView.setBackgroundDrawable(androidImage == null ? null : androidImage.drawable());
	}

	public void setBackgroundImage(WidgetState state, Image image) {
		m_StateBackgrounds.put(state, (AndroidImage) image);
		
		StateDrawable drawable = new StateDrawable();
		
		// The drawable is rebuilt from the whole map each time, so order of per-state calls does
		// not matter; HashMap iteration order decides state order.
		for (Map.Entry<WidgetState, AndroidImage> backgrounds : m_StateBackgrounds.entrySet()) {
			// States without an image are left out
			if (backgrounds.getValue() != null) {
				drawable.addState(backgrounds.getKey(), backgrounds.getValue().drawable());  
			}
		}
		
		m_ButtonView.setBackgroundDrawable(drawable);
	}
	
	public ListenerList<ClickListener> clickListeners() {
		return m_ClickListeners;
	}

	public void setPadding(int left, int top, int right, int bottom) {
		// All values are in dp and converted to pixels here.
		m_ButtonView.setPadding(Layouts.dpToPixelsNL(left), Layouts.dpToPixelsNL(top), Layouts.dpToPixelsNL(right), Layouts.dpToPixelsNL(bottom));
	}
}
