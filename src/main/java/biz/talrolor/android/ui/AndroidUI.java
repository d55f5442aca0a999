package biz.talrolor.android.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;

import biz.talrolor.primitives.Size;
import biz.talrolor.system.KeyboardListener;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.AnimationType;
import biz.talrolor.ui.UI;
import biz.talrolor.ui.layouts.Layouts;

/** Android implementation of the static UI API. It can only start
 *  the MyApps Framework applications within specially customized Activity
 *  instances. */
public final class AndroidUI extends UI implements UI.Implementation
{
   /** A value based on which it's determined whether soft keyboard is
    *  currently visible. */
   private int m_ActualHeight;

   /** Currently registered root view. */
   private View m_OldView;

   /** Currently registered GlobalOnLayoutListener. */
   private ViewTreeObserver.OnGlobalLayoutListener m_GlobalLayoutListener;

   /** The owner activity of this UI object. */
   private final Activity m_Activity;

   /** Constructor.
    *
    *  @param activity The owner activity of this UI object. */
   public AndroidUI (Activity activity)
   {
      m_Implementation = this;
      Layouts.deviceScaleFactorGetter = this;
      m_Activity = activity;
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Android implementation notes:</b> the view instance is registered
    *  as a content view of the owner activity. If null is passed, a empty
    *  ViewStub instance is registered instead to ensure that the old root
    *  view's WidgetManager is not updated by the Android UI thread anymore.
    *  @param animation Ignored. */
   @Override
   public void setApplicationRootView (biz.talrolor.ui.widgets.View view, AnimationType animation)
   {
      // The listener is removed from the previous root so that a replaced view stops reporting
      // keyboard changes.
      if (m_OldView != null && m_GlobalLayoutListener != null)
      {
         m_OldView.getViewTreeObserver().removeGlobalOnLayoutListener (m_GlobalLayoutListener);
      }

      if (view == null)
      {
         // On this path m_OldView keeps the previous root, so a later call tries to remove the
         // listener from it again.
         m_Activity.setContentView (new ViewStub (m_Activity));
      }
      else
      {
         // -1 marks that no baseline exists yet, so the first layout after a root change only
         // records a baseline.
         m_ActualHeight = -1;
         final View root = (View) view.nativeView();
         m_OldView = root;

         m_GlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
         {
            @Override
            public void onGlobalLayout()
            {
               final Rect rect = new Rect();
               root.getWindowVisibleDisplayFrame (rect);
               final int screenHeight = root.getRootView().getHeight();
               // This is the height the window does not show, such as status bars or a soft
               // keyboard.
               final int heightDifference = screenHeight - (rect.bottom - rect.top);

               if (m_ActualHeight < 0)
               {
                  m_ActualHeight = heightDifference;
               }
               else
               {
                  // Any change from the baseline counts as the keyboard being visible. Listeners
                  // are told on every layout, not only when visibility changes.
                  final boolean isVisible = (heightDifference != m_ActualHeight);

                  for (final KeyboardListener l: SystemAPI.keyboardListeners)
                  {
                     l.onKeyboardVisibilityChanged (isVisible);
                  }
               }
            }
         };

         root.getViewTreeObserver().addOnGlobalLayoutListener (m_GlobalLayoutListener);
         m_Activity.setContentView (root);
      }
   }

   /** {@inheritDoc} */
   @Override
   public float getDeviceScaleFactor()
   {
      return m_Activity.getResources().getDisplayMetrics().density;
   }

   /** {@inheritDoc} */
   @Override
   public Size getNativeScreenSize()
   {
      final View contentView = m_Activity.getWindow().findViewById (android.R.id.content);
      return new Size (contentView.getWidth(), contentView.getHeight());
   }
}
