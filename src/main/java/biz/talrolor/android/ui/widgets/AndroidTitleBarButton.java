package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.android.ui.AndroidUI;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBarButton;
import biz.talrolor.util.ListenerList;

/**
 * A frame holding at most one child: a text Button or an image button, whichever setText or
 * setIcon created last. Creating one removes the other.
 */
public final class AndroidTitleBarButton extends AndroidView<FrameLayout> implements TitleBarButton
{
	/**
	 * Image button that draws the scaled icon and its own pressed/non-pressed background.
	 *
	 */
	private final class CustomImageButton extends ImageButton
	{
		/**
		 * The padding of the image view.
		 *
		 */
		private static final int PADDING = 10;

		/**
		 * Cached image is drawn.
		 *
		 */
		private AndroidImage m_CachedImage;

		/**
		 * The background drawable.
		 *
		 */
		private final Drawable m_BackgroundDrawable;

		/**
		 * The pressed background drawable.
		 *
		 */
		private final Drawable m_PressedBackgroundDrawable;
		
		/**
		 * The drawable currently is used as a background.
		 *
		 */
		private Drawable m_CurrentBackgroundDrawable;
		
		/**
		 * Creates a CustomImageButton with the given context.
		 * 
		 * @param context the context.
		 */
		public CustomImageButton(Context context)
		{
			super(context);
			
			// Uses the outer m_Context; the outer constructor has already assigned it before any
			// inner button is created.
			m_BackgroundDrawable = new BackgroundDrawable(m_Context, false, false);
			m_PressedBackgroundDrawable = new BackgroundDrawable(m_Context, true, false);
			m_CurrentBackgroundDrawable = m_BackgroundDrawable;
			
			setOnTouchListener(new OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
			    	switch (event.getAction())
			    	{
			    	case MotionEvent.ACTION_DOWN:
			    		m_CurrentBackgroundDrawable = m_PressedBackgroundDrawable;
			    		v.invalidate();
			    		break;
			    		
			    	case MotionEvent.ACTION_UP:
			    		m_CurrentBackgroundDrawable = m_BackgroundDrawable;
			    		v.invalidate();
			    		break;
			    	}
			    	
					// Returning false lets the normal click handling run, so the click listener
					// set in initButton still fires.
					return false;
				}
			});
		}
		
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
        	// Square button: both sides take the height spec's size, so the width spec is ignored.
        	setMeasuredDimension(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
        	final int w = getWidth();
        	final int h = getHeight();
        	
        	if (!m_HasBorder)
        	{
        		// Without a border the icon is rescaled on every draw and drawn at the top-left
        		// corner with no padding.
        		AndroidImage img = (AndroidImage)m_ButtonImage.scale(w, h, AspectRatioMode.KEEP);
                canvas.drawBitmap(img.convertToBitmap(), 0, 0, null);
        	}
        	else
        	{

                // The cache is compared against the full view size, but it is built at size minus
                // PADDING, so the sizes match only if scaling keeps the full bounds.
                if (m_CachedImage == null || m_CachedImage.width() != w || m_CachedImage.height() != h)
                {
                	m_CachedImage = (AndroidImage)m_ButtonImage.scale(w - PADDING, h - PADDING, AspectRatioMode.KEEP);	
                }
                
            	// Centres the icon: with w = 40 and an icon 30 wide, x = 5.
            	final int x = (w - m_CachedImage.width()) / 2;
            	final int y = (h - m_CachedImage.height()) / 2;
            	
            	// The background is drawn before the icon, so the icon stays on top.
            	m_CurrentBackgroundDrawable.draw(canvas);	
            	canvas.drawBitmap(m_CachedImage.convertToBitmap(), x, y, null);
        	}
        }
	}

	/**
	 * Padding for the title bar button.
	 *
	 */
	private static final int DEFAULT_TOP_BOTTOM_PADDING = 5;
	private static final int DEFAULT_LEFT_RIGHT_PADDING = 11;
	private static final int DEFAULT_LEFT_BACK_PADDING = 15;
	
	/**
	 * The visual button.
	 *
	 */
	private Button m_Button;
	
	/**
	 * The visual image button.
	 *
	 */
	private ImageButton m_ImageButton;
	
	/**
	 * The clickable image.
	 *
	 */
	private AndroidImage m_ButtonImage;
	
	/**
	 * Click listeners.
	 *
	 */
	private final ListenerList<ClickListener> m_ClickListeners;

	/**
	 * The border is available.
	 *
	 */
	private boolean m_HasBorder;
	
	/**
	 * Is the left arrow enabled.
	 *
	 */
	private boolean m_IsLeftArrowEnabled;
	
	/**
	 * Notifies the click listeners on a click.
	 *
	 */
	private final View.OnClickListener m_OnClickListener;
	
	/**
	 * The context of the implemented widget.
	 *
	 */
	private final Context m_Context;
	
	/**
	 * Color of the text.
	 *
	 */
	private int m_TextColor;
	
	/**
	 * Creates the title bar button as a layout element, which holds a button.
	 * 
	 * @param context the context where the button is placed.
	 */
	public AndroidTitleBarButton(final Context context)
	{
		super(new FrameLayout(context));
		
		m_Context = context;
		// opaque white
		m_TextColor = -1;
		m_ClickListeners = new ListenerList<ClickListener>();
		
		m_OnClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				for (ClickListener listener : m_ClickListeners)
				{
					// Listeners get no event data; null is passed as the second argument.
					listener.onClicked(AndroidTitleBarButton.this, null);
				}
			}
		};
		
		// Clicks on the frame itself also notify the listeners, not only clicks on the inner
		// button.
		m_View.setOnClickListener(m_OnClickListener);
	}
	
	@Override
	public void setLeftArrowEnabled(boolean isEnabled)
	{
		m_IsLeftArrowEnabled = isEnabled;
		// Arrow mode always turns the border on or off together with the arrow.
		setHasBorder(isEnabled);
	}
	
	/**
	 * Creates a visual button on the view.
	 * 
	 */
	private void createTextButton()
	{
		if (m_ImageButton != null)
		{
			m_View.removeView(m_ImageButton);
			m_ImageButton = null;
		}
		
		m_Button = new Button(m_Context);
		
		initButton(m_Button);
		
		m_Button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		m_Button.setGravity(Gravity.CENTER_VERTICAL);
		m_Button.setTextColor(m_TextColor);
		
		// A text button always gets a border, overriding any earlier setHasBorder(false).
		setHasBorder(true);
		
		m_View.addView(m_Button);
	}
	
	/**
	 * Creates a visual image button on the view.
	 * 
	 */
	private void createImageButton()
	{
		if (m_Button != null)
		{
			m_View.removeView(m_Button);
			m_Button = null;
		}
		
		m_ImageButton = new CustomImageButton(m_Context);
		
		m_ImageButton.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		m_ImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		initButton(m_ImageButton);
		
		// Reapplies the stored border flag. Only the text button gets padding or a background
		// here, so for the image button this only keeps the flag.
		setHasBorder(m_HasBorder);
		
		m_View.addView(m_ImageButton);
	}

	/**
	 * Inits a button.
	 * 
	 * @param button the button to init.
	 */
	private void initButton(View button)
	{
		// Transparent background so only the custom drawables or the frame colour show.
		button.setBackgroundColor(new Color(255, 255, 255, 0).toAndroidFormat());
		button.setPadding(0, 0, 0, 0);
		button.setOnClickListener(m_OnClickListener);
	}
	
	@Override
	public ListenerList<ClickListener> clickListeners()
	{
		return m_ClickListeners;
	}

	@Override
	public void setHasBorder(final boolean hasBorder)
	{
		m_HasBorder = hasBorder;
		
		if (m_Button != null)
		{
			final float scale = AndroidUI.getScaleFactor();
			// Padding values are scaled from dp to pixels; at a scale of 2.0 the back-arrow left
			// padding becomes 30 px.
			final int paddingBackLeftRight = (int)(scale * DEFAULT_LEFT_BACK_PADDING);
			final int paddingLeftRight = (int)(scale * DEFAULT_LEFT_RIGHT_PADDING); 
			final int paddingTopBottom = (int)(scale * DEFAULT_TOP_BOTTOM_PADDING);
			
			int left, top, right, bottom;
			left = m_IsLeftArrowEnabled ? paddingBackLeftRight : paddingLeftRight;
			top = paddingTopBottom;
			right = paddingLeftRight;
			bottom = paddingTopBottom;
			
			m_Button.setPadding(left, top, right, bottom);
			
			BackgroundDrawable nonPressedDrawable = null;
			BackgroundDrawable pressedDrawable = null;
			
			// Without a border both states get null drawables, so the StateListDrawable draws
			// nothing.
			if (hasBorder)
			{
				nonPressedDrawable 	= new BackgroundDrawable(m_Context, false, m_IsLeftArrowEnabled);
				pressedDrawable 	= new BackgroundDrawable(m_Context, true, m_IsLeftArrowEnabled);
			}
			
			StateListDrawable states = new StateListDrawable();
			// The pressed look is used for the pressed state. Every other state falls through to
			// the non-pressed drawable.
			states.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
			states.addState(new int[] {-android.R.attr.state_pressed}, nonPressedDrawable);
			
			m_Button.setBackgroundDrawable(states);
		}
	}
	
	@Override
	public void setText(String text)
	{
		if (m_Button == null)
		{
			createTextButton();
		}
		
		// Reuses the existing Button if there is one, so the text can change without rebuilding
		// the view.
		m_Button.setText(text);
	}

	@Override
	public String text()
	{
		if (m_Button == null)
		{
			// Returns null while no text button exists, for example after setIcon.
			return null;
		}
		
		return m_Button.getText().toString();
	}

	@Override
	public void setTextColor(Color color)
	{
		m_TextColor = color.toAndroidFormat();
		
		if (m_Button != null)
		{
			m_Button.setTextColor(m_TextColor);	
		}
	}

	@Override
	public void setIcon(Image icon)
	{
		if (m_ImageButton == null)
		{
			createImageButton();
		}
		
		m_ButtonImage = (AndroidImage)icon;
		// The icon must be an AndroidImage; any other Image type throws ClassCastException.
		m_ImageButton.setImageDrawable(m_ButtonImage.drawable());
	}
	
	@Override
	public void setBackgroundColor(Color color)
	{
		m_View.setBackgroundColor(color.toAndroidFormat());
	}

	@Override
	public Image icon()
	{
		// Wraps the current drawable in a new object, so callers never get the instance passed to
		// setIcon.
		return m_ImageButton == null ? null : new AndroidImage(m_ImageButton.getDrawable());
	}
}
