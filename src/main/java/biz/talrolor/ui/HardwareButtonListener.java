package biz.talrolor.ui;

/**
 * Listener for hardware keypad events.
 *
 */
public abstract class HardwareButtonListener {

    /**
     * Both handlers are empty, so subclasses override only the buttons they need.
     */
    public void onHardwareMenuButtonPressed() {
        // This implementation does nothing.
    }

    public void onHardwareBackButtonPressed() {
        // This implementation does nothing.
    }
}
