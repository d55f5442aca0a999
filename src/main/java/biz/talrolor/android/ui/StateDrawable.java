package biz.talrolor.android.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import biz.talrolor.ui.WidgetState;

import java.util.HashMap;
import java.util.Map;

/** A {@link Drawable} instance that can be set for multiple such
 *  instances depending on widget state values
 *  (see {@link WidgetState}). The active drawable is chosen from the
 *  enabled and pressed flags of the state set passed to
 *  {@link #onStateChange(int[])}. */
public final class StateDrawable extends Drawable
{
   /** State -> Drawable mapping. */
   private final Map<WidgetState, Drawable> m_Drawables;

   /** Current widget's state value. */
   private WidgetState m_CurrentState;

   /** Current drawable. */
   private Drawable m_CurrentDrawable;

   /** Constructor. */
   public StateDrawable()
   {
      m_Drawables = new HashMap<WidgetState, Drawable>();
   }


   /** Adds a new {@link Drawable} instance to this multi-state drawable.
    *  The {@code state} identifies the state, in which this
    *  drawable should be active.
    *
    *  @param state The state this drawable should decorate.
    *  @param d The drawable to be stored. */
   public void addState (final WidgetState state, final Drawable d)
   {
      m_Drawables.put (state, d);
      // Reapplying the current state lets a drawable added for the current state show without
      // waiting for a state change.
      onStateChange (getState());
   }

   /** {@inheritDoc} */
   @Override
   protected boolean onStateChange (final int[] stateSet)
   {
      boolean enabled = false;
      boolean pressed = false;

      for (int i: stateSet)
      {
         switch (i)
         {
         case android.R.attr.state_pressed:
            pressed = true;
            break;
         case android.R.attr.state_enabled:
            // With no break here, this falls into default, which only breaks, so the result is the
            // same.
            enabled = true;
            default:
            break;
         }
      }

      // A state set without state_enabled maps to DISABLED even when it contains state_pressed.
      WidgetState newState = WidgetState.DISABLED;

      if (enabled && pressed)
      {
         newState = WidgetState.PRESSED;
      }
      else if (enabled)
      {
         newState = WidgetState.NORMAL;
      }

      final boolean ret;

      // A state with no drawable yields null, and then nothing is drawn.
      final Drawable newDrawable = m_Drawables.get (newState);

      if (m_CurrentState != newState || m_CurrentDrawable != newDrawable)
      {
         m_CurrentState = newState;
         m_CurrentDrawable = newDrawable;
         invalidateSelf();
         ret = true;
      }
      else
      {
         ret = super.onStateChange (stateSet);
      }

      return ret;
   }

   /** {@inheritDoc} */
   @Override
   public boolean isStateful()
   {
      return true;
   }

   /** {@inheritDoc} */
   @Override
   public void draw (final Canvas canvas)
   {
      if (m_CurrentDrawable != null)
      {
         final int width = canvas.getWidth(), height = canvas.getHeight();
         // Bounds come from the canvas size, not from this drawable's own bounds.
         m_CurrentDrawable.setBounds (0, 0, width, height);
         m_CurrentDrawable.draw (canvas);
      }
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Implementation note</b>: this method is a no-op. */
   @Override
   public void setAlpha (final int alpha)
   {
      // No-op.
   }

   /** {@inheritDoc}
    *  <p/>
    *  <b>Implementation note</b>: this method is a no-op. */
   @Override
   public void setColorFilter (final ColorFilter colorFilter)
   {
      // No-op.
   }

   /** {@inheritDoc}
    *  @return The opacity of the currently active drawable as returned by
    *          {@link Drawable#getOpacity()} or 0 if there is no current
    *          drawable. */
   @Override
   public int getOpacity()
   {
      return m_CurrentDrawable == null ? 0 : m_CurrentDrawable.getOpacity();
   }
}
