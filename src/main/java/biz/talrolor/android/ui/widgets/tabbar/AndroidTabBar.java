/*
 * Shows one page at a time in a content frame, with a strip of tab buttons below it. m_Pages holds
 * the pages' native views in tab order, and m_CurrentTab indexes into that list, with -1 meaning
 * no page. Only the active page is attached to the content frame. Every add or remove rebuilds the
 * buttons from the list. Above five pages, the first four get buttons and a fifth "more" button
 * opens a list dialog. Each switch first calls deactivatePage, which asks the listeners and may
 * veto, and then activatePage, which attaches the page and notifies the listeners.
 */
package biz.talrolor.android.ui.widgets.tabbar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.android.ui.widgets.AndroidView;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.system.KeyboardListener;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.UI;
import biz.talrolor.ui.layouts.LayoutStrategy;
import biz.talrolor.ui.widgets.TabBar;
import biz.talrolor.ui.widgets.TabBarListener;
import biz.talrolor.util.ListenerList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Android implementation of TabBar.
 *  @ingroup AndroidUIImplementation
 */
public final class AndroidTabBar extends AndroidView<FrameLayout> implements TabBar
{
    /** ID value used to identify the "more" button in listeners. */
    public static final int MORE_BUTTON_ID = Integer.MAX_VALUE;
    /** Number of buttons that will fit into the tab bar. */
    public static final int NUM_BUTTONS = 5;
    /** Color to use in "more" button for highlighting button responsible for selected page. */
    public static final int SELECTION_COLOR = new Color(255, 255, 255, 80).toAndroidFormat();
    
    /**
     * A page's position in this list is its tab index, as passed to listeners and stored in
     * m_CurrentTab.
     */
    private final List<View> m_Pages;
    
    /**
     * Vertical layout: the content frame sits on top, and the button strip sits below it.
     */
    private final LinearLayout m_MainLayout;
    private final LinearLayout m_ButtonsLayout;
    /**
     * Holds at most the active page's view at any time.
     */
    private final FrameLayout m_ContentsLayout;
    
    private final Context m_Context;
    
    private final ListenerList<TabBarListener> m_Listeners;
    /**
     * Counts only the real page buttons, not the "more" button. setPageSelected styles only
     * indices below this count.
     */
    private int m_NumVisibleButtons;
    
    /** Custom icon for use in the "more" button. */
    private Image m_MoreButtonIcon;
    /** Custom icon for use in the "more" button when it's selected. */
    private Image m_MoreButtonIconSelected;
    
    /**
     * Padding in scale-independent units as given. The field below holds the same values
     * multiplied by the UI scale factor.
     */
    private Margins m_Padding;
    private Margins m_PaddingInPixels;
    
    /**
     * -1 while no page is active, for example before the first add or after clear.
     */
    private int m_CurrentTab;
    
    /**
     * Kept in a field so the registered listener object stays reachable for as long as the tab bar
     * is.
     */
    private final KeyboardListener m_KeyboardListener;
    
    /** Constructor. */
    public AndroidTabBar(final Context context)
    {
        super(new FrameLayout(context));
        // setPadding only touches m_View and the padding fields, so it can run before the rest of
        // the state is set up.
        setPadding(new Margins());

        m_Context = context;
        
        m_CurrentTab = -1;
        
        m_Pages = new ArrayList<View>();
        m_Listeners = new ListenerList<TabBarListener>();
        m_NumVisibleButtons = 0;
 
        m_MainLayout = new LinearLayout(context);
        m_MainLayout.setOrientation(LinearLayout.VERTICAL);
        m_View.addView(m_MainLayout, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        
        m_ContentsLayout = new FrameLayout(context);
        m_ButtonsLayout = new LinearLayout(context);
        m_ButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        
        LinearLayout.LayoutParams contentsLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // Weight 1 gives the content frame all leftover height. The strip has weight 0 and wraps
        // its content, so it keeps its natural height at the bottom.
        contentsLayoutParams.weight = 1;
        
        m_MainLayout.addView(m_ContentsLayout, contentsLayoutParams);
        
        LinearLayout.LayoutParams buttonsLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsLayoutParams.weight = 0;
        m_MainLayout.addView(m_ButtonsLayout, buttonsLayoutParams);
        
        m_KeyboardListener = new KeyboardListener()
        {
            @Override
            public void onKeyboardVisibilityChanged(boolean isVisible)
            {
                // Hide buttons when keyboard is opened.
                m_ButtonsLayout.setVisibility(isVisible ? LinearLayout.GONE : LinearLayout.VISIBLE);
            }
        };
        
        SystemAPI.keyboardListeners.addWeakListener(m_KeyboardListener);
    }

    /* ***** View interface. ***** */

    @Override
    public void add(final biz.talrolor.ui.widgets.View page)
    {
        // Assumes that every page's native view is an Android View.
        final android.view.View nativeChild = (android.view.View)page.nativeView();
        
        m_Pages.add(nativeChild);
        
        final AndroidView<?> androidChild = AndroidView.fromNativeView(nativeChild);
        androidChild.setParent(this);

        // Rebuilding the buttons gives the new page its own button, or brings in the "more" button
        // once there are six pages.
        recreateTabButtons();
        
        // Later adds leave the active page unchanged.
        if (m_Pages.size() == 1)
        {
            // If this is the first added page, make it the active page.
            m_CurrentTab = 0;
            activatePage(m_CurrentTab);
        }
    }
    
    @Override
    public void remove(final biz.talrolor.ui.widgets.View page)
    {
        final android.view.View nativeChild = (android.view.View)page.nativeView();
        // A view that is not one of the pages gives -1, so the call does nothing.
        final int pageIndex = m_Pages.indexOf(nativeChild);
        
        if (pageIndex >= 0)
        {
            // The next page is preferred, then the previous one. For example, with four pages and
            // the last one (3) active, 4 is out of range, so newIndex becomes 2. With only one
            // page, newIndex ends up as -1.
            int newIndex = pageIndex + 1;
            final boolean wasCurrent = (pageIndex == m_CurrentTab);
            
            if (newIndex >= m_Pages.size()) newIndex = pageIndex - 1;
            
            // Removing a page other than the active one keeps the active page.
            if (!wasCurrent) newIndex = m_CurrentTab;
            else deactivatePage(pageIndex, newIndex, true);
            
            m_Pages.remove(pageIndex);

            // Indices above the removed page shift down by one. For example, removing active page
            // 1 of four picks 2, which becomes 1. Removing page 1 while page 3 is active gives an
            // active index of 2.
            if (newIndex > pageIndex) newIndex--;
            
            m_CurrentTab = newIndex;
            
            final AndroidView<?> androidChild = AndroidView.fromNativeView(nativeChild);
            // Removed pages are detached from this tab bar.
            androidChild.setParent(null);
            
            recreateTabButtons();
            
            // The currently active page is deactivated if it was removed, so activate the right page.
            if (wasCurrent) activatePage(newIndex);
        }
    }
    
    @Override
    public void removeLast()
    {
        final int numChildren = m_Pages.size();
        
        // Going through remove means the last page gets the same selection handling and listener
        // calls as any other removal.
        if (numChildren > 0) remove(AndroidView.fromNativeView(m_Pages.get(numChildren - 1)));
    }
    
    @Override
    public void clear()
    {
        if (m_CurrentTab >= 0)
        {
            // Listeners are told that the new index is -1. No activation follows, so
            // onPageActivated is not called.
            deactivatePage(m_CurrentTab, -1, true);
            
            m_CurrentTab = -1;
        }
        
        for (View page : m_Pages)
        {
            AndroidView.fromNativeView(page).setParent(null);
        }
        
        m_ContentsLayout.removeAllViews();
        m_ButtonsLayout.removeAllViews();
        m_Pages.clear();
    }
    
    @Override
    public biz.talrolor.ui.widgets.View getChild(final int index)
    {
        // An index outside 0..numChildren()-1 throws from the list.
        return AndroidView.fromNativeView(m_Pages.get(index));
    }
    
    @Override
    public int numChildren()
    {
        return m_Pages.size();
    }
    
    @Override
    public Margins padding()
    {
        return m_Padding;
    }
    
    @Override
    public Margins paddingInPixels()
    {
        return m_PaddingInPixels;
    }
    
    @Override
    public void setPadding(final Margins padding)
    {
        final float scale = UI.getScaleFactor();
        
        m_Padding = padding;
        
        // Casting truncates. For example, 5 units at scale 1.5 become 7 pixels.
        m_PaddingInPixels = new Margins(
            (int)(padding.left * scale), (int)(padding.top * scale),
            (int)(padding.right * scale), (int)(padding.bottom * scale));
        
        m_View.setPadding(m_PaddingInPixels.left, m_PaddingInPixels.top,
                          m_PaddingInPixels.right, m_PaddingInPixels.bottom);
    }
    
    @Override
    public void update()
    {
        m_View.invalidate();
    }

    
    /* ***** TabBar interface. ***** */
    
    /** Get the index of the currently active tab. */
    @Override
    public int currentTab()
    {
        return m_CurrentTab;
    }
    
    /** Set a new active tab. */
    @Override
    public void setCurrentTab(int tabIndex, boolean force)
    {
        // Asking for the current index does nothing, even with force set.
        if (m_CurrentTab != tabIndex)
        {
            // If an invalid tab index is specified, it's interpreted as no selection.
            if (tabIndex < 0) tabIndex = -1;
            else if (tabIndex >= m_Pages.size()) tabIndex = m_Pages.size() - 1;
            
            // If a listener refuses an unforced switch, m_CurrentTab is left unchanged and the old
            // page stays shown.
            final boolean okToSwitch = deactivatePage(m_CurrentTab, tabIndex, force);
            
            if (okToSwitch)
            {
                m_CurrentTab = tabIndex;
                
                activatePage(tabIndex);
            }
        }
    }
    
    /** Get this tab bar's listeners. */
    @Override
    public ListenerList<TabBarListener> listeners()
    {
        return m_Listeners;
    }

    /** Regenerate and re-add all the button views. */
    private final void recreateTabButtons()
    {
        int numButtons = m_Pages.size();
        
        boolean showMoreButton = false;

        // If there are 6 or more pages, replace last button by the more button.
        if (numButtons > NUM_BUTTONS)
        {
            // With six or more pages, four buttons plus "more" make five, so the strip never holds
            // more than NUM_BUTTONS views. With exactly five pages, there are five page buttons.
            numButtons = NUM_BUTTONS - 1;
            
            showMoreButton = true;
        }
        
        // Every old button, together with its click listener, is thrown away before the strip is
        // rebuilt.
        m_ButtonsLayout.removeAllViews();
        
        final LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // The same params are shared by every button. Weight 1 splits the strip's width equally
        // among them.
        buttonLayoutParams.gravity = Gravity.CENTER;
        buttonLayoutParams.weight = 1;
        
        for (int buttonIndex = 0; buttonIndex < numButtons; buttonIndex++)
        {
            // The loop variable is copied into a final local so each click listener captures its
            // own tab index.
            final int index = buttonIndex;
            final AndroidTabButton tabButton = new AndroidTabButton(m_Context,
                AndroidView.fromNativeView(m_Pages.get(buttonIndex)));

            tabButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final android.view.View button)
                {
                    setCurrentTab(index, false);
                }
            });

            m_ButtonsLayout.addView(tabButton, buttonLayoutParams);
        }
        
        if (showMoreButton)
        {
            // Get the icon background color of the first button.
            final AndroidTabButton firstButton = (AndroidTabButton)m_ButtonsLayout.getChildAt(0);
            final Color iconBackgroundColor = firstButton.iconBackgroundColor();
            
            final AndroidTabButton moreButton = new AndroidTabButton(m_Context,
                m_MoreButtonIcon, m_MoreButtonIconSelected);
            moreButton.setMoreButtonTextColor(iconBackgroundColor);
            
            // When the first button's icon background is transparent or white, the "more" title
            // falls back to white.
            if (iconBackgroundColor.value == 0x00000000
                || iconBackgroundColor.value == Color.WHITE.value)
            {
                moreButton.setTitleTextColor(Color.WHITE);
            }
            else moreButton.setTitleTextColor(iconBackgroundColor);
            
            moreButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final android.view.View tabButton)
                {
                    // Show a choose-from-list dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    
                    // The dialog lists every page, not only the hidden ones, so the clicked row
                    // index equals the tab index. Because it is built on each click, it shows the
                    // current pages.
                    final ListAdapter listAdapter = new AndroidTabListAdapter(m_Context,
                        Collections.unmodifiableList(m_Pages), iconBackgroundColor);
                    
                    builder.setAdapter(listAdapter, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(final DialogInterface dialog, final int index)
                        {
                            setCurrentTab(index, false);
                        }
                    });

                    builder.create().show();
                }
            });
            
            m_ButtonsLayout.addView(moreButton, buttonLayoutParams);
        }
        
        // Set to the page-button count before setPageSelected reads it, so the highlight sees the
        // new strip.
        m_NumVisibleButtons = numButtons;
        
        // Ensure that the main pane button remains visually selected.
        setPageSelected(m_CurrentTab, true);
    }
    
    /** Set the visual state of the page at ordinal tabIndex to selected or not selected. */
    private void setPageSelected(final int tabIndex, final boolean isSelected)
    {
        // Ignores -1, and ignores tabs reached only through the "more" dialog, which have no
        // button of their own.
        if (tabIndex >= 0 && tabIndex < m_NumVisibleButtons)
        {
            final AndroidTabButton tabButton =
                (AndroidTabButton)m_ButtonsLayout.getChildAt(tabIndex);
            
            final Color iconBackgroundColor = tabButton.iconBackgroundColor();
            final Color textColor = tabButton.textColor();
            
            if (isSelected)
            {
                // A selected button shows the active icon on its icon background colour with a
                // white title. A deselected one shows the inactive icon on a transparent
                // background with its own text colour.
                tabButton.setIcon(tabButton.activeIcon());
                tabButton.setBackgroundColor(iconBackgroundColor.toAndroidFormat());
                tabButton.setTitleTextColor(Color.WHITE);
            }
            else
            {
                tabButton.setIcon(tabButton.inactiveIcon());
                tabButton.setBackgroundColor(0);
                tabButton.setTitleTextColor(textColor);
            }
        }
    }

    private void activatePage(final int tabIndex)
    {
        // Clearing first ensures that only one page is shown, and a page view is never added to
        // the frame twice.
        m_ContentsLayout.removeAllViews();
        
        if (tabIndex >= 0)
        {
            setPageSelected(tabIndex, true);
            
            final View page = m_Pages.get(tabIndex);
            
            m_ContentsLayout.addView(page,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                           ViewGroup.LayoutParams.FILL_PARENT));
            
            // Listeners are notified only when a real page is activated.
            for (TabBarListener listener : m_Listeners)
            {
                listener.onPageActivated(tabIndex);
            }
        }
    }
    
    /** Ask the listeners whether the page may be deactivated and, if so, deactivate it. */
    private boolean deactivatePage(final int tabIndex, final int newTabIndex, final boolean force)
    {
        if (tabIndex >= 0)
        {
            // Every listener is asked; a refusal is ignored when forced.
            for (TabBarListener listener : m_Listeners)
            {
                // Without force, the first refusal returns at once, later listeners are not asked,
                // and the page stays attached and highlighted.
                if (!listener.onPageWillDeactivate(tabIndex, newTabIndex, force) && !force) return false;
            }
            
            setPageSelected(tabIndex, false);
            
            m_ContentsLayout.removeAllViews();
            
            return true;
        }
        
        // If the tab index is invalid, just remove any possible current contents
        m_ContentsLayout.removeAllViews();
        
        return true;
    }

    /** Set the background image for the tab bar. */
    @Override
    public void setBackgroundImage(final Image image)
    {
        // Passing null removes the strip's background image.
        if (image == null) m_ButtonsLayout.setBackgroundDrawable(null);
        else
        {
            final Drawable drawable = ((AndroidImage)image).drawable();
            
            // A zero inset keeps the image unchanged. Reporting a zero minimum size lets the
            // strip's height come from its buttons rather than from the image's dimensions.
            m_ButtonsLayout.setBackgroundDrawable(new InsetDrawable(drawable, 0)
            {
                @Override
                public int getMinimumWidth() { return 0; }
                @Override
                public int getMinimumHeight() { return 0; }
            });
        }
    }

    /** Get the layout strategy. The tab bar buttons are non-resizable, so null is returned. */
    @Override
    public LayoutStrategy layoutStrategy()
    {
        return null;
    }
    
    /** Set the background color of the tab-bar. */
    @Override
    public void setBackgroundColor(final Color color)
    {
        // Colours the whole frame behind the content and the strip, while the background image
        // covers only the strip.
        m_View.setBackgroundColor(color.toAndroidFormat());
    }

    /** Set a custom icon and selected icon to use on the "more" button. */
    @Override
    public void setIconForMoreButton(final Image icon, final Image selectedIcon)
    {
        // These icons are read only when the buttons are rebuilt, so they take effect on the next
        // add or remove.
        m_MoreButtonIcon = icon;
        m_MoreButtonIconSelected = selectedIcon;
    }
}
