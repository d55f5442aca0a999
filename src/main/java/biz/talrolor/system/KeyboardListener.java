package biz.talrolor.system;

/**
  A listener for keyboard visibility.
*/
public interface KeyboardListener
{
  /**
   * Receives true when the keyboard appears and false when it hides.
   */
  void onKeyboardVisibilityChanged(boolean keyboardIsVisible);
}
