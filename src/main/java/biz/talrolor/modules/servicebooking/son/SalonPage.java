/*
 * Step one of booking lists the salons; a tap opens a sex chooser and then a date chooser before
 * pushing ServicePage. Each sheet advances only on OK, and cancel ends the chain without leaving
 * the page. The chosen salon, sex index and formatted date travel together to the next page.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.modules.servicebooking.Instance;
import biz.talrolor.ui.actionsheets.ActionSheet;
import biz.talrolor.ui.actionsheets.ActionSheetButton;
import biz.talrolor.ui.actionsheets.ActionSheets;
import biz.talrolor.ui.actionsheets.DateSelectionActionSheet;
import biz.talrolor.ui.actionsheets.DateSelectionActionSheetListener;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheet;
import biz.talrolor.ui.actionsheets.SingleSelectionActionSheetListener;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.util.Util;

import java.util.Calendar;
import java.util.Date;

public class SalonPage extends UIBookingList implements ModulePage
{
	/**
	 * Index 0 is male and 1 is female; ServiceDataModel filters services by that same numbering.
	 */
	private static final String[] SEX_ITEMS = { Strings.MALE, Strings.FEMALE };

	public SalonPage(final SalonListAdapter adapter, final Instance module)
	{
		Theme.apply(uiMain, uiTitleBar);

		uiStep.setText(Strings.STEP_1);
		uiStepName.setText(Strings.CHOOSE_SALON);
		uiListView.setAdapter(adapter);
		uiListView.clickListeners().addStrongListener(new ClickListener()
		{
			@Override
			public void onClicked(View view, Object elementIndex)
			{
				// The click payload is the row index, which getSalon maps back to the adapter's
				// salon.
				final int index = (Integer)elementIndex;
				final Salon salon = adapter.getSalon(index);
				final SingleSelectionActionSheet sheet = ActionSheets.createSingleSelectionActionSheet(
					SEX_ITEMS,
					ActionSheet.OK_CANCEL
				);
				sheet.setTitle(Strings.SELECT_SEX);
				sheet.setListener(new SingleSelectionActionSheetListener()
				{
					@Override
					public void onActionSheetClosed(
						SingleSelectionActionSheet actionSheet,
						ActionSheetButton button,
						final int selectedIndex
					)
					{
						if (button == ActionSheetButton.OK_BUTTON)
						{
							DateSelectionActionSheet dateSheet = ActionSheets.createDateSelectionActionSheet(ActionSheet.OK_CANCEL);
							dateSheet.setTitle(Strings.CHOOSE_TIME);
							dateSheet.setListener(new DateSelectionActionSheetListener()
							{
								@Override
								public void onActionSheetClosed(DateSelectionActionSheet actionSheet, ActionSheetButton button, int day, int month, int year)
								{
									if (button == ActionSheetButton.OK_BUTTON)
									{
										// The sheet's month is 1-based while Calendar.MONTH is
										// 0-based, so month 3 is stored as 2; the time of day
										// stays that of now.
										Calendar calendar = Calendar.getInstance();
										calendar.set(Calendar.DATE, day);
										calendar.set(Calendar.MONTH, month - 1);
										calendar.set(Calendar.YEAR, year);
										Date selectedDate = calendar.getTime();
										// Reuses the calendar for the comparison value: the
										// current time with milliseconds, seconds, minutes and the
										// HOUR field set to zero.
										calendar.setTimeInMillis(System.currentTimeMillis());
										calendar.set(Calendar.MILLISECOND, 0);
										calendar.set(Calendar.SECOND, 0);
										calendar.set(Calendar.MINUTE, 0);
										calendar.set(Calendar.HOUR, 0);
										Date currentDate = calendar.getTime();

										// Only a strictly earlier instant is rejected; an equal
										// value continues to the next page.
										if (selectedDate.compareTo(currentDate) < 0)
											Util.showMessageBox(Strings.ERROR_PAST_TIME);
										else
										{
											// The 1-based month is formatted directly, so day 5 of
											// month 3 gives the month-day part 03-05 after a
											// four-digit year.
											String date = String.format("%04d-%02d-%02d", year, month, day);
											// selectedIndex from the sex sheet becomes the sex
											// argument.
											module.pageStack.push(new ServicePage(module, salon, selectedIndex, date));
										}
									}
								}
							});
							dateSheet.show();
						}
					}
				});
				sheet.show();
			}
		});
	}

	@Override
	public TitleBar titleBar()
	{
		return uiTitleBar;
	}

	@Override
	public View rootView()
	{
		return uiMain;
	}
}
