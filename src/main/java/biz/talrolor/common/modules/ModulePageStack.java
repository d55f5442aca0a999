/*
 * Screen that stacks a module's pages inside one layout. push slides a page's view in, and pop
 * removes the last view. A single back button and lazily made exit and settings buttons move from
 * the leaving page's title bar to the arriving one. Subclasses hear each change through
 * onPageChanged after the stack, layout and title bars are updated.
 */
package biz.talrolor.common.modules;

import biz.talrolor.common.Application;
import biz.talrolor.common.Theme;
import biz.talrolor.common.screens.Screen;
import biz.talrolor.common.screens.ScreenStack;
import biz.talrolor.common.settings.SettingsScreen;
import biz.talrolor.primitives.OperationResult;
import biz.talrolor.ui.AnimationType;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBarButton;
import biz.talrolor.ui.widgets.View;

import java.util.Stack;

public class ModulePageStack
implements Screen
{
	private TitleBarButton m_ExitButton, m_SettingsButton;
	private final Stack<ModulePage> m_Stack = new Stack<ModulePage>();
	private final SimpleLayout m_Layout = Layouts.createSimpleLayout();
	private final TitleBarButton m_BackButton;


	public ModulePageStack()
	{
		m_Layout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		m_BackButton = Theme.createBackButton();
		m_BackButton.clickListeners().addStrongListener(new ClickListener()
		{
			@Override
			public void onClicked(View view, Object param)
			{
				ScreenStack.back();
			}
		});
	}


	@Override
	public final View rootView()
	{
		return m_Layout;
	}

	@Override
	public final OperationResult back()
	{
		OperationResult result;
		// With one page or none left, nothing is popped and IMPOSSIBLE is returned, so the root
		// page stays shown.
		if (m_Stack.size() <= 1)
		{
			result = OperationResult.IMPOSSIBLE;
		}
		else
		{
			pop();
			result = OperationResult.SUCCESS;
		}

		return result;
	}

	public final void clear()
	{
		ModulePage oldModulePage = top();

		// Buttons are stripped from the old top page before the stack empties. On an empty stack,
		// both this call and the hook receive null.
		setupTitleBars(oldModulePage, null);

		m_Stack.clear();
		m_Layout.clear();

		onPageChanged(oldModulePage, null);
	}

	public final ModulePage top()
	{
		return m_Stack.empty() ? null : m_Stack.peek();
	}

	public final void push(ModulePage newModulePage)
	{
		ModulePage currentModulePage = top();

		// The page is pushed before setupTitleBars so the size checks count it. For example,
		// pushing a second page gives size 2 and therefore a back button.
		m_Stack.push(newModulePage);
		setupTitleBars(currentModulePage, newModulePage);
		// The first page appears without animation; later pages reveal from the right.
		m_Layout.addWithAnimation(m_Stack.peek().rootView(), m_Stack.size() > 1 ? AnimationType.REVEAL_RIGHT : AnimationType.NONE);

		onPageChanged(currentModulePage, newModulePage);
	}

	public final ModulePage pop()
	{
		ModulePage oldModulePage;
		if (m_Stack.empty())
		{
			oldModulePage = null;
		}
		else
		{
			oldModulePage = m_Stack.pop();

			ModulePage newModulePage = top();

			setupTitleBars(oldModulePage, newModulePage);
			m_Layout.removeLastWithAnimation(AnimationType.REVEAL_LEFT);

			onPageChanged(oldModulePage, newModulePage);
		}

		return oldModulePage;
	}

	public void resetCurrentModuleTitleBar()
	{
		if (!m_Stack.empty())
		{
			ModulePage currentModulePage = top();
			// Passing the same page as both old and new clears its buttons and then recomputes
			// them.
			setupTitleBars(currentModulePage, currentModulePage);
		}
	}

	private void setupTitleBars(ModulePage oldModulePage, ModulePage newModulePage)
	{
		// Emptying the old bar first keeps each shared button on one title bar at a time.
		if (oldModulePage != null)
		{
			oldModulePage.titleBar().setLeftView(null);
			oldModulePage.titleBar().setRightView(null);
		}

		if (newModulePage != null)
		{
			// The back button takes precedence. When neither button applies, the new page's left
			// view is left as it was.
			if (needsBackButton())
			{
				// the same back button is shared by all title bars of this stack
				newModulePage.titleBar().setLeftView(m_BackButton);
			}
			else if (needsExitButton())
			{
				newModulePage.titleBar().setLeftView(exitButton());
			}

			if (needsSettingsButton())
			{
				newModulePage.titleBar().setRightView(settingsButton());
			}
		}
	}

	private TitleBarButton exitButton()
	{
		if (m_ExitButton == null)
		{
			m_ExitButton = Theme.createExitButton();
			// Registered as a weak listener, unlike the strong listeners on the back and settings
			// buttons.
			m_ExitButton.clickListeners().addWeakListener(Application.exitButtonListener);
		}

		return m_ExitButton;
	}

	private TitleBarButton settingsButton()
	{
		if (m_SettingsButton == null)
		{
			m_SettingsButton = Theme.createSettingsButton();
			m_SettingsButton.clickListeners().addStrongListener(new ClickListener()
			{
				@Override
				public void onClicked(View view, Object param)
				{
					ScreenStack.push(SettingsScreen.init());
				}
			});
		}

		return m_SettingsButton;
	}

	protected boolean needsBackButton()
	{
		return m_Stack.size() > 1 || Application.homeScreen().needsTopmostBackButton();
	}

	protected boolean needsExitButton()
	{
		// Example: one page, an exit listener set and no topmost back button gives the exit
		// button. After a second page is pushed, the back button replaces it.
		return m_Stack.size() == 1 && Application.exitButtonListener != null && !Application.homeScreen().needsTopmostBackButton();
	}

	protected boolean needsSettingsButton()
	{
		return Application.numSettingsPages() > 0;
	}

	protected void onPageChanged(ModulePage oldModulePage, ModulePage newModulePage)
	{
	}

}
