/*
 * Entry point of the schedule module: init creates the UI and starts an asynchronous load of the
 * data model, then reports failure to the init status or, on success, wires up the list and pushes
 * the main page. The list shows all events or only those of one day. Tapping the date filter label
 * or its arrow opens a single-choice sheet listing the day titles, with an all-events entry last.
 * A clickable flag shared by both listeners blocks a second sheet, and taps on events, while a
 * sheet is open. Tapping an event with a non-blank description pushes its detail page.
 */
package biz.talrolor.modules.schedule;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.ActionSheets;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheetListener;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

import org.w3c.dom.Element;

public class Instance extends biz.talrolor.common.modules.Module {

    private UISchedule m_UI;
    private SingleSelectionActionSheet sheet;
    private ScheduleListAdapter adapter;
    private ClickListener clickListener;
    private String[] titles;
    /**
     * Cleared when the date sheet opens and set again when it closes.
     */
    private boolean clickable = true;

    public Instance() {
        super(Strings.TITLE, Resources.getImage("myapps_modules_schedule_icon.png", true));
        this.setSelectedIcon(Resources.getImage("myapps_modules_schedule_icon_selected.png", true));
        // With the iOS 7 tab style this icon replaces the one given to the super constructor.
        if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7) {
            this.setIcon(Resources.getImage("myapps_modules_schedule_icon_ios7.png", true));
        }
    }

    @Override
    public void init(final ApplicationXML appXML, final Element moduleXML, final ModuleInitStatus status) {
        this.m_UI = new UISchedule();
        final ScheduleDataModel model = new ScheduleDataModel();
        // Marks init as pending; the reload callback then reports either failure or success.
        status.beginAsyncInit();
        model.reload(new ScheduleDataModel.Listener() {

            @Override
            public void onReloadEnd(final Throwable error) {
                if (error != null) {
                    status.reportFailure(error);
                } else {
                    // setup runs only after a successful load, so the adapter is built from data
                    // that is already parsed.
                    Instance.this.setup(moduleXML, model);
                    status.reportSuccess();
                }
            }
        });
    }

    private void setup(final Element moduleXML, final ScheduleDataModel model) {
        this.adapter = new ScheduleListAdapter(model, this.m_UI.uiListView);
        this.m_UI.uiListView.setOverscrollHeaderEnabled(true);
        this.m_UI.uiListView.setAdapter(this.adapter);
        this.m_UI.uiListView.clickListeners().addStrongListener(new ClickListener() {
            @Override
            public void onClicked(final View view, final Object elementIndex) {
                // The list passes the row index as an Integer, which indexes the adapter's current
                // array, whether filtered or not.
                final Event event = Instance.this.adapter.getEvent((Integer) elementIndex);
                // Rows with a blank description open nothing, which matches the arrow
                // ScheduleListEntry hides for them.
                if (Instance.this.clickable && !Util.isEmptyOrWhitespace(event.description)) {
                    final ScheduleInfo about = new ScheduleInfo(event);
                    Instance.this.pageStack.push(new StandardModulePage(about.uiMainLayout,
                                                                        about.uiScrollLayout,
                                                                        about.uiTitleBar));
                }
            }
        });

        this.clickListener = new ClickListener() {

            @Override
            public void onClicked(final View view, final Object param) {
                if (Instance.this.clickable) {
                    Instance.this.clickable = false;
                    // Titles are fetched each time so they match the days of the latest load; the
                    // last entry is always the all-events title.
                    Instance.this.titles = model.getEventDayTitles();
                    Instance.this.sheet = ActionSheets.createSingleSelectionActionSheet(Instance.this.titles,
                                                                                        Dialog.OK_CANCEL);
                    Instance.this.sheet.setTitle(Strings.SELECT_EVENT_DATE);
                    // Preselects the all-events entry whatever filter is currently applied.
                    Instance.this.sheet.setSelectedIndex(Instance.this.titles.length - 1);
                    Instance.this.sheet.setListener(new SingleSelectionActionSheetListener() {

                        @Override
                        public void onActionSheetClosed(final SingleSelectionActionSheet sheet,
                                                        final ActionSheetButton btn,
                                                        int idx) {
                            // An index outside the titles falls back to the first day.
                            if (idx < 0 || idx >= Instance.this.titles.length) {
                                idx = 0;
                            }
                            Instance.this.m_UI.uiDateFilterLabel.setText(Instance.this.titles[idx]);

                            // The last index means all events, and any other index maps straight
                            // into getEventDays because both arrays come from the same sorted key
                            // set. With three days, titles has four entries: 3 shows everything
                            // and 1 shows the second day.
                            Instance.this.adapter.selectDay((idx == Instance.this.titles.length - 1) ? null
                                                                                                    : model.getEventDays()[idx]);
                            Instance.this.clickable = true;
                            Instance.this.titles = null;
                        }
                    });

                    Instance.this.sheet.show();
                }
            }
        };

        // Matches the adapter, which starts out with all events.
        this.m_UI.uiDateFilterLabel.setText(Strings.ALL_EVENTS);
        this.m_UI.uiDateFilterLabel.clickListeners().addStrongListener(this.clickListener);
        this.m_UI.uiDateFilterSelector.setBackgroundImage(Resources.getImage("myapps_modules_schedule_select_arrow.png"));
        this.m_UI.uiDateFilterSelector.setPadding(0, 0, 0, 0);
        this.m_UI.uiDateFilterSelector.setText("");
        // Label and arrow share one listener, so either of them opens the same sheet.
        this.m_UI.uiDateFilterSelector.clickListeners().addStrongListener(this.clickListener);

        this.parseModuleTitle(moduleXML, this.m_UI.uiTitleBar, Strings.TITLE);
        // The main page is pushed last, once the list and the filter are ready.
        this.pageStack.push(new StandardModulePage(this.m_UI.uiMain, this.m_UI.uiDataLayout, this.m_UI.uiTitleBar));
    }
}
