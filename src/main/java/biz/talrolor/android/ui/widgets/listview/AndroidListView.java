/*
 * Wraps a pull-to-refresh list and a centered loading spinner in a frame layout, and connects them
 * to a framework ListViewAdapter. setAdapter wraps that adapter in an AndroidListViewAdapter and
 * fills the fixed header and footer containers from it. It also wires pull-down to
 * onRefreshRequested and reaching the last row to onNextPageRequested. The two overscroll flags
 * are only stored by their setters; setupMode turns them into the library's pull mode. setupMode
 * runs at the end of setAdapter and update, and whenever the refresh or next-page indicator is
 * hidden. update does nothing until setAdapter has been called.
 */
package biz.talrolor.android.ui.widgets.listview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import biz.talrolor.android.ui.AndroidFont;
import biz.talrolor.android.ui.AndroidImage;
import biz.talrolor.android.ui.widgets.AndroidView;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Font;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.ListView;
import biz.talrolor.ui.widgets.ListViewAdapter;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.ListenerList;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AndroidListView extends AndroidView<FrameLayout> implements ListView
{
  private static final Color DEFAULT_OVERSCROLL_TEXT_COLOR = new Color (172, 172, 172);
  private static final Font DEFAULT_OVERSCROLL_TEXT_FONT = Resources.getFont (FontFamily.DEFAULT, 15, FontStyle.BOLD);


  private final ListenerList<ClickListener> m_ClickListeners;
  private final PullToRefreshListView m_ListView;
  private final ProgressBar m_LoadingIndicator;
  private boolean m_OverscrollHeaderEnabled;
  private boolean m_OverscrollFooterEnabled;
  private final FrameLayout m_NativeHeaderView;
  private final FrameLayout m_NativeFooterView;
  private ListViewAdapter m_Adapter;
  private AndroidListViewAdapter m_NativeAdapter;
  private Color m_DividerColor;
  private Context m_Context;


  public AndroidListView (Context context) {
    super (new FrameLayout (context));

    m_DividerColor = new Color (204, 204, 204);
    m_Context = context;
    m_ListView = new PullToRefreshListView (context);
    m_ListView.setLayoutParams (new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT,
                                                              FrameLayout.LayoutParams.MATCH_PARENT));
    m_ListView.setOrientation (LinearLayout.VERTICAL);
    // BOTH is only the starting mode; setAdapter replaces it from the overscroll flags, which
    // start false, so the list ends up DISABLED unless they were enabled first.
    m_ListView.setMode (com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
    m_ListView.getRefreshableView ().setCacheColorHint (android.graphics.Color.TRANSPARENT);
    m_ListView.getRefreshableView ().setFastScrollEnabled (false);
    m_ListView.getRefreshableView ().setSmoothScrollbarEnabled (true);
    // The inner list's own edge effect is turned off; pulling past either end is handled by the
    // wrapper's loading layouts.
    m_ListView.getRefreshableView ().setOverScrollMode (android.view.View.OVER_SCROLL_NEVER);
    m_ListView.setShowIndicator (false);

    // Set default font styles and color for the overscroll indicators
    setOverscrollTextColor (DEFAULT_OVERSCROLL_TEXT_COLOR);
    setOverscrollTextFont  (DEFAULT_OVERSCROLL_TEXT_FONT);

    m_View.addView (m_ListView);

    m_ClickListeners = new ListenerList<ClickListener> ();
    m_ListView.setOnItemClickListener (new AdapterView.OnItemClickListener () {
      @Override
      public void onItemClick (AdapterView<?> parent, android.view.View view, int position, long id) {
        // Notify all click listeners in the list
        for (ClickListener listener : m_ClickListeners) {
          // Subtract 2 for the header views preceding the items
          listener.onClicked (AndroidListView.this, position - 2);
        }
      }
    });

    // Added after the list, so the frame draws it centered above the rows; it starts hidden, and
    // only setLoadingIndicatorVisible changes that.
    m_LoadingIndicator = new ProgressBar (context, null, android.R.attr.progressBarStyle);
    FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                       FrameLayout.LayoutParams.WRAP_CONTENT);
    layParams.gravity = Gravity.CENTER;
    m_LoadingIndicator.setLayoutParams (layParams);
    m_LoadingIndicator.setVisibility (android.view.View.INVISIBLE);
    m_View.addView (m_LoadingIndicator);

    // Create the header view, this will hold the custom sdk view defined by the view adapter interface.
    AbsListView.LayoutParams headerLayParams =
      new AbsListView.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // The header and footer containers always stay in the list and are only hidden or shown, so
    // the header offset on clicks stays constant. Taps don't reach them as rows.
    m_NativeHeaderView = new FrameLayout (context);
    m_NativeHeaderView.setLayoutParams (headerLayParams);
    m_NativeHeaderView.setVisibility (android.view.View.INVISIBLE);
    m_ListView.getRefreshableView ().addHeaderView (m_NativeHeaderView, null, false);

    // Create the footer view, this will hold the custom sdk view defined by the view adapter interface.
    m_NativeFooterView = new FrameLayout (context);
    // The footer shares the header's params object: full width and wrap-content height.
    m_NativeFooterView.setLayoutParams (headerLayParams);
    m_NativeFooterView.setVisibility (android.view.View.INVISIBLE);
    m_ListView.getRefreshableView ().addFooterView (m_NativeFooterView, null, false);

    m_ListView.getRefreshableView ().setScrollContainer (false);
  }


  @Override
  public ListenerList<ClickListener> clickListeners () {
    return m_ClickListeners;
  }


  @Override
  public void setNextPageIndicatorVisible (final boolean visible) {
    // Passing true does nothing. Only hiding ends the library's refreshing state and reapplies the
    // pull mode, so flag changes made in the meantime take effect here.
    if (visible == false) {
      m_ListView.onRefreshComplete ();
      setupMode ();
    }
  }


  @Override
  public void setOverscrollHeaderEnabled (final boolean enabled) {
    // Stored only; the pull mode follows at the next setupMode call.
    m_OverscrollHeaderEnabled = enabled;
  }


  @Override
  public void setOverscrollFooterEnabled (final boolean enabled) {
    // Besides setting the pull mode, this flag is read on each last-item callback, so disabling it
    // stops next-page requests at once.
    m_OverscrollFooterEnabled = enabled;
  }


  @Override
  public void setRefreshIndicatorVisible (final boolean visible) {
    if (visible == false) {
      m_ListView.onRefreshComplete ();
      setupMode ();
    }
  }


  @Override
  public void setAdapter (final ListViewAdapter adapter) {
    m_Adapter = adapter;
    // A new native adapter is built on every call. m_Adapter must be assigned first because
    // updateHeaderAndFooterViews reads it, and the header and footer are filled before the list
    // receives the adapter.
    m_NativeAdapter = new AndroidListViewAdapter (adapter);

    updateHeaderAndFooterViews ();

    m_ListView.getRefreshableView ().setAdapter (m_NativeAdapter);
    // With FOCUS_AFTER_DESCENDANTS, focusable children inside rows get focus before the list
    // itself does.
    m_ListView.getRefreshableView ().setDescendantFocusability (FrameLayout.FOCUS_AFTER_DESCENDANTS);

    // Get any overscroll header image defined by the adapter
    AndroidImage headerImage = (AndroidImage)adapter.getOverscrollHeaderImage ();
    // The (true, false) proxy covers only the start-side loading layout; a null adapter image sets
    // a null drawable there.
    m_ListView.getLoadingLayoutProxy (true, false).setLoadingDrawable
      ((headerImage != null ? headerImage.drawable () : null));

    // Indicate that we don't have an overscroll footer image
    m_ListView.getLoadingLayoutProxy (false, true).setLoadingDrawable (null);

    m_ListView.setOverscrollHeaderPullDownText (adapter.getOverscrollHeaderPullDownText ());
    m_ListView.setOverscrollHeaderRefreshText  (adapter.getOverscrollHeaderRefreshText ());
    m_ListView.setOverscrollHeaderReleaseText  (adapter.getOverscrollHeaderReleaseText ());

    // The end-side loading layout, shown while a next page loads, is centered.
    m_ListView.getLoadingLayoutProxy (false, true).setLayoutGravity (Gravity.CENTER);

    m_ListView.setOnRefreshListener (new PullToRefreshBase.OnRefreshListener2<android.widget.ListView> () {
      @Override
      public void onPullDownToRefresh (PullToRefreshBase<android.widget.ListView> refreshView) {
        adapter.onRefreshRequested ();
      }

      // Pull-up does nothing here; next pages are requested from the last-item listener below.
      @Override
      public void onPullUpToRefresh (PullToRefreshBase<android.widget.ListView> refreshView) {
      }
    });

    m_ListView.setOnLastItemVisibleListener (new PullToRefreshBase.OnLastItemVisibleListener () {
      @Override
      public void onLastItemVisible () {
        // With the footer flag set, reaching the last row puts the list into end-side refreshing
        // so its indicator shows, and asks the adapter for the next page. The indicator stays
        // until setNextPageIndicatorVisible(false) is called.
        if (m_OverscrollFooterEnabled) {
          m_ListView.setRefreshing (com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
          adapter.onNextPageRequested ();
        }
      }
    });

    setupMode ();
  }


  @Override
  public void update () {
    if (m_NativeAdapter != null) {
      updateHeaderAndFooterViews ();
      // Both notifications are sent, and the views are invalidated, so every visible row is
      // rebuilt from the adapter. The change notice comes last, since the list takes its item
      // count from it, while the invalidation notice sets the count to zero.
      m_NativeAdapter.notifyDataSetInvalidated ();
      m_NativeAdapter.notifyDataSetChanged ();
      m_ListView.getRefreshableView ().invalidateViews ();
      // The pull mode is reapplied so that flag changes take effect with the refresh.
      setupMode ();
    }
  }


  @Override
  public void setSeparatorEnabled (final boolean enabled) {
    // Disabling drops the divider drawable. Enabling builds a fresh 1 px divider from the current
    // color, by default grey 204, 204, 204.
    if (enabled == false) {
      m_ListView.getRefreshableView ().setDivider (null);
    }
    else {
      m_ListView.getRefreshableView ().setDivider (new ColorDrawable (m_DividerColor.toAndroidFormat ()));
      m_ListView.getRefreshableView ().setDividerHeight (1);
    }
  }


  @Override
  public void setSeparatorColor (final Color color) {
    // The check compares references, so a new Color with equal components still replaces the
    // divider. Setting a color installs a divider even if separators were disabled, so
    // setSeparatorEnabled(false) must come after it to keep them off.
    if (color != m_DividerColor) {
      m_DividerColor = color;
      m_ListView.getRefreshableView ().setDivider (new ColorDrawable (m_DividerColor.toAndroidFormat ()));
      m_ListView.getRefreshableView ().setDividerHeight (1);
    }
  }


  @Override
  public void setOverscrollTextColor (final Color color) {
    // Set the color of the text indicator in the overscroll indicators
    m_ListView.getLoadingLayoutProxy ().setTextColor (color.toAndroidFormat ());
  }


  @Override
  public void setSelectable (boolean selectable) {
    Drawable selector;
    if (selectable) {
      // Set the list selector to the default android selector
      selector = m_Context.getResources ().getDrawable (android.R.drawable.list_selector_background);
    }
    else {
      // Use the empty drawable to make our selector invisible
      selector = new ColorDrawable ();
    }
    m_ListView.getRefreshableView ().setSelector (selector);
  }


  @Override
  public void setLoadingIndicatorVisible (boolean visible) {
    m_LoadingIndicator.setVisibility (visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
  }


  @Override
  public void setOverscrollTextFont (final Font font) {
    // The font must be an AndroidFont or the cast throws; its size is applied in raw pixels to
    // both loading layouts.
    final AndroidFont aFont = (AndroidFont)font;
    m_ListView.getLoadingLayoutProxy ().setTextSize (TypedValue.COMPLEX_UNIT_PX, aFont.size);
    m_ListView.getLoadingLayoutProxy ().setTextTypeface (aFont.typeface);
  }


  private void setupMode () {
    // The two flags map to a mode: both give BOTH, neither gives DISABLED, only the header gives
    // PULL_FROM_START and only the footer gives PULL_FROM_END.
    if (m_OverscrollHeaderEnabled && m_OverscrollFooterEnabled) {
      m_ListView.setMode (com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
    }
    else if (m_OverscrollHeaderEnabled == false && m_OverscrollFooterEnabled == false) {
      m_ListView.setMode (com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
    }
    else if (m_OverscrollHeaderEnabled) {
      m_ListView.setMode (com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
    }
    else {
      m_ListView.setMode (com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
    }
  }


  private void updateHeaderAndFooterViews () {
    // m_Adapter must be set; both containers are refilled from it on every setAdapter and update
    // call.
    updateAuxiliaryView (m_NativeHeaderView, m_Adapter.getHeaderView ());
    updateAuxiliaryView (m_NativeFooterView, m_Adapter.getFooterView ());
  }


  private void updateAuxiliaryView (final FrameLayout parentLayout, final View newView) {
    // A null view empties and hides the container, which then stays in the list as an empty row.
    if (newView == null) {
      parentLayout.removeAllViews ();
      parentLayout.setVisibility (android.view.View.INVISIBLE);
    }
    else {
      final android.view.View newNativeView = (android.view.View)newView.nativeView ();
      android.view.View oldNativeView = null;
      // Only a container with exactly one child counts as holding an old view; otherwise the old
      // view stays null and the container is rebuilt.
      if (parentLayout.getChildCount () == 1) {
        oldNativeView = parentLayout.getChildAt (0);
      }
      // When the native view is the same as before, nothing is detached or re-added, so repeated
      // update calls keep the current header in place.
      if (newNativeView != oldNativeView) {
        parentLayout.removeAllViews ();
        // An adapter may hand the same header to a new list; it leaves the old list first.
        if (newNativeView.getParent () != null) {
          ((android.view.ViewGroup)newNativeView.getParent ()).removeView (newNativeView);
        }
        parentLayout.addView (newNativeView);
        parentLayout.setVisibility (android.view.View.VISIBLE);
      }
    }
  }
}
