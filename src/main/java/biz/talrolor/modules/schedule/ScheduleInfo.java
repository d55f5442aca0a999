/*
 * Fills the detail page with an event's title in the title bar and its description as the body
 * text.
 */
package biz.talrolor.modules.schedule;

public class ScheduleInfo extends UIScheduleInfo {

    public ScheduleInfo(final Event entry) {
        this.uiTitleBar.setText(entry.title);
        this.uiValue.setText(entry.description);
    }
}
