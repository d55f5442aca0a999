/*
 * Keeps a lazily created, process-wide stack of screens and shows the top screen's root view
 * through UI. push adds a screen and displays it. back asks the top screen to go back first and
 * pops it only when that screen reports IMPOSSIBLE. clear empties both the shown view and the
 * stack.
 */
package biz.talrolor.common.screens;

import biz.talrolor.primitives.OperationResult;
import biz.talrolor.ui.AnimationType;
import biz.talrolor.ui.UI;
import biz.talrolor.util.Util;

import java.util.Stack;

/**
 * ScreenStack abstracts away the page history.
 */
public final class ScreenStack
{
	private static ScreenStack m_Instance;
	private final Stack<Screen> m_Screens;


	private ScreenStack()
	{
		m_Instance = this;
		m_Screens = new Stack<Screen>();
	}


	private static void ensureInitialized()
	{
		if(m_Instance == null)
		{
			m_Instance = new ScreenStack();
		}
	}


	public static void clear()
	{
		ensureInitialized();

		UI.setRootView(null);
		m_Instance.m_Screens.clear();
	}


	public static Screen activeScreen()
	{
		ensureInitialized();

		return m_Instance.m_Screens.empty() ? null : m_Instance.m_Screens.peek();
	}


	public static void push(Screen screen)
	{
		ensureInitialized();

		m_Instance.m_Screens.push(screen);
		// The first screen appears without animation; later ones flip in from the right.
		UI.setRootView(
				screen.rootView(),
				(m_Instance.m_Screens.size() > 1)
					? AnimationType.FLIP_FROM_RIGHT
					: AnimationType.NONE
		);
	}


	public static OperationResult back()
	{
		ensureInitialized();

		if(m_Instance.m_Screens.empty())
		{
			return OperationResult.IMPOSSIBLE;
		}

		final Screen screen = m_Instance.m_Screens.peek();
		// The screen first tries to go back within itself, and only IMPOSSIBLE lets the stack pop
		// it. E.g. with [home, module] and module answering IMPOSSIBLE, home is shown and SUCCESS
		// returned.
		switch(screen.back())
		{
			case SUCCESS:		return OperationResult.SUCCESS;
			case CANCELLED:		return OperationResult.CANCELLED;
			case IMPOSSIBLE:	break; // Continue.
			default:
				Util.die("Internal logic error.");
				return null;
		}

		m_Instance.m_Screens.pop();
		if(m_Instance.m_Screens.empty())
		{
			// The last screen always stays on the stack.
			m_Instance.m_Screens.push(screen);
			return OperationResult.IMPOSSIBLE;
		}
		else
		{
			UI.setRootView(activeScreen().rootView(), AnimationType.FLIP_FROM_LEFT);
			return OperationResult.SUCCESS;
		}
	}
}
