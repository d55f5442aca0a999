/*
 * Builds the Android version of each cross-platform widget type, giving every widget the Context
 * passed in when the factory was created. Each createNative method makes a new widget on every
 * call and keeps no reference to it, so the caller owns the result. The constructor puts this
 * object in the inherited implementation slot of Widgets, so one instance acts as both the Widgets
 * object and its platform implementation.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;

import biz.talrolor.android.ui.widgets.listview.AndroidListView;
import biz.talrolor.android.ui.widgets.tabbar.AndroidTabBar;
import biz.talrolor.android.ui.widgets.tabbar.AndroidTabPage;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ImageButton;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.MapView;
import biz.talrolor.ui.widgets.PageView;
import biz.talrolor.ui.widgets.ProgressBarWidget;
import biz.talrolor.ui.widgets.ScrollableImageView;
import biz.talrolor.ui.widgets.SpinnerWidget;
import biz.talrolor.ui.widgets.SwitchWidget;
import biz.talrolor.ui.widgets.TabBar;
import biz.talrolor.ui.widgets.TabPage;
import biz.talrolor.ui.widgets.TextArea;
import biz.talrolor.ui.widgets.TextView;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.TitleBarButton;
import biz.talrolor.ui.widgets.Widgets;
import biz.talrolor.ui.widgets.YouTubeView;

public final class AndroidWidgets extends Widgets implements Widgets.Implementation
{
	/**
	 * One Context is shared by every widget this factory creates, and it is held for as long as
	 * the factory lives.
	 */
	private final Context m_Context;

	public AndroidWidgets(final Context context)
	{
		// m_Implementation is inherited from Widgets, so creating this object is what installs the
		// Android back end.
		m_Implementation = this;
		
		m_Context = context;
	}
	
	@Override
	public Button createNativeButton()
	{
		// Nothing is pooled: two calls return two separate native buttons.
		return new AndroidButton(m_Context); 
	}
	
	@Override
	public ImageButton createNativeImageButton()
	{
		return new AndroidImageButton(m_Context);
	}

	@Override
	public Label createNativeLabel()
	{
		return new AndroidLabel(m_Context);
	}
	
	@Override
	public TextView createNativeTextView()
	{
		return new AndroidTextView(m_Context);
	}

	@Override
	public InputLine createNativeInputLine()
	{
		return new AndroidInputLine(m_Context);
	}
	
	@Override
	public TextArea createNativeTextArea()
	{
		return new AndroidTextArea(m_Context);
	}
	
	@Override
	public ListView createNativeListView()
	{
		// The list view comes from a separate listview package but is built the same way, from the
		// Context alone.
		return new AndroidListView(m_Context);
	}
	
	@Override
	public SpinnerWidget createNativeSpinner()
	{
	    return new AndroidSpinnerWidget(m_Context);
	}

	@Override
	public TitleBar createNativeTitleBar()
	{
		return new AndroidTitleBar(m_Context);
	}
	
	@Override
	public TabPage createNativeTabPage() 
	{
		return new AndroidTabPage(m_Context);
	}
	
	@Override
	public TabBar createNativeTabBar()
	{
		// The tab bar and tab page come from the tabbar package and are created independently;
		// nothing here connects a page to a bar.
		return new AndroidTabBar(m_Context);
	}
	
	@Override
	public TitleBarButton createNativeTitleBarButton()
	{
		// The title bar button starts as an empty FrameLayout and only creates its inner text or
		// image button when setText or setIcon is first called.
		return new AndroidTitleBarButton(m_Context); 
	}
	
	@Override
	public MapView createNativeMapView()
	{
		return new AndroidMapView(m_Context); 
	}

    @Override
    public YouTubeView createNativeYouTubeView(String videoID)
    {
        // The video ID goes straight to the view, which starts loading the player inside its
        // constructor, so creating the widget already starts a network request.
        return new AndroidYouTubeView(m_Context, videoID);
    }
    
    @Override
    public ImageView createNativeImageView()
    {
        return new AndroidImageView(m_Context);
    }
    
    @Override
    public ScrollableImageView createNativeScrollableImageView()
    {
        return new AndroidScrollableImageView(m_Context);
    }
    
    @Override
    public SwitchWidget createNativeSwitchWidget()
    {
        return null;
    }
    
    @Override
    public PageView createNativePageView()
    {
        return new AndroidPageView(m_Context);
    }

	@Override
	public ProgressBarWidget createNativeProgressBarWidget()
	{
		return new AndroidProgressBarWidget(m_Context);
	}
}
