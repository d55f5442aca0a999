/*
 * Constructs the whole widget tree once, in the constructor, from the title bar down through a
 * white scroll area whose single vertical column holds every row, and keeps the parts that change
 * as protected fields for a subclass. Small static helpers give each kind of element its fixed
 * look: rows with margins, grey separators, captions in a fixed column, bold section names, hours
 * and value buttons. Translated texts are set at build time and again on each language change.
 */
package biz.talrolor.modules.bankbranchinfo;

import static biz.talrolor.system.Resources.getFont;
import static biz.talrolor.ui.layouts.Layouts.createLinearLayout;
import static biz.talrolor.ui.layouts.Layouts.createScrollLayout;
import static biz.talrolor.ui.widgets.Widgets.createButton;
import static biz.talrolor.ui.widgets.Widgets.createLabel;
import static biz.talrolor.ui.widgets.Widgets.createMapView;
import static biz.talrolor.ui.widgets.Widgets.createTitleBar;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.MapView;
import biz.talrolor.ui.widgets.TitleBar;

/**
 * Builds the branch screen as one tree rooted at uiMain, in the manner of the contacts screen:
 * the header with logo, name and description, the email and site rows, then one section per
 * department (its name, its working hours, its phones and a separator), the address and the map.
 * The department views are direct children of uiDataLayout, so that BankbranchPage can remove a
 * section that has neither phones nor hours. Values are filled in by BankbranchPage.
 */
public class UIBankbranch implements LanguageChangeListener {
	/**
	 * The root: the title bar stays above the scroll area, which holds uiDataLayout, the column of
	 * all rows.
	 */
	protected final LinearLayout uiMain;
	protected final TitleBar uiTitleBar;
	protected final ScrollLayout uiScrollLayout;
	protected final LinearLayout uiDataLayout;

	/**
	 * Left empty here and centred; the name and description stack in a column beside it.
	 */
	protected final LinearLayout uiLogoContainer;
	protected final Label uiNameLabel;
	protected final Label uiDescriptionLabel;

	protected final LinearLayout uiEmailBlock;
	protected final Label uiEmailLabel;
	protected final Button uiEmailValue;
	protected final LinearLayout uiLineAfterEmail;
	protected final LinearLayout uiSiteBlock;
	protected final Label uiSiteLabel;
	protected final Button uiSiteValue;
	protected final LinearLayout uiLineAfterSite;

	/**
	 * Each department has a name row, an hours row, a phone row and a separator; only the private
	 * one has a phone caption, with its numbers in the vertical uiPrivatePhoneContainer.
	 */
	protected final LinearLayout uiPrivateNameContainer;
	protected final Label uiPrivateName;
	protected final LinearLayout uiPrivateHoursContainer;
	protected final Label uiPrivateWorkingTime;
	protected final LinearLayout uiPrivateBlock;
	protected final Label uiPrivatePhoneLabel;
	protected final LinearLayout uiPrivatePhoneContainer;
	protected final LinearLayout uiLineAfterPrivate;

	protected final LinearLayout uiBusinessNameContainer;
	protected final Label uiBusinessName;
	protected final LinearLayout uiBusinessHoursContainer;
	protected final Label uiBusinessWorkingTime;
	/**
	 * Vertical blocks with no caption, unlike uiPrivateBlock, which puts a phone caption beside
	 * its container.
	 */
	protected final LinearLayout uiBusinessBlock;
	protected final LinearLayout uiLineAfterBusiness;

	protected final LinearLayout uiCorpNameContainer;
	protected final Label uiCorpName;
	protected final LinearLayout uiCorpHoursContainer;
	protected final Label uiCorpWorkingTime;
	protected final LinearLayout uiCorpBlock;
	protected final LinearLayout uiLineAfterCorp;

	protected final Label uiAddressLabel;
	protected final Label uiAddressValue;
	protected final MapView uiMapView;

	/**
	 * Protected, so only subclasses and this package build the screen; texts come from Strings and
	 * all values start empty.
	 */
	protected UIBankbranch() {
		uiMain = createLinearLayout();
		uiMain.setOrientation(Orientation.VERTICAL);
		uiMain.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		uiTitleBar = createTitleBar();
		uiTitleBar.setText(Strings.TITLE);
		uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		uiMain.add(uiTitleBar);

		uiScrollLayout = createScrollLayout();
		uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		uiScrollLayout.setBackgroundColor(Color.WHITE);

		uiDataLayout = createLinearLayout();
		uiDataLayout.setOrientation(Orientation.VERTICAL);
		// Wraps its height, so it can grow taller than the scroll area, which then scrolls.
		uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		// The header is a row: the logo container on the left, then a column with the bold name at
		// size 15 over the grey description at 13.
		LinearLayout header = block(Orientation.HORIZONTAL);
		uiLogoContainer = createLinearLayout();
		uiLogoContainer.setAlignment(Alignment.CENTER);
		header.add(uiLogoContainer);
		LinearLayout info = block(Orientation.VERTICAL);
		uiNameLabel = label(15, FontStyle.BOLD, Color.BLACK);
		info.add(uiNameLabel);
		uiDescriptionLabel = label(13, FontStyle.NORMAL, Color.DARK_GRAY);
		info.add(uiDescriptionLabel);
		header.add(info);
		uiDataLayout.add(header);
		uiDataLayout.add(line());

		uiEmailBlock = block(Orientation.HORIZONTAL);
		// The caption sits on the left in the 70-wide column, with the value as a button to its
		// right.
		uiEmailLabel = caption(Strings.EMAIL, uiEmailBlock);
		uiEmailValue = valueButton(uiEmailBlock);
		uiDataLayout.add(uiEmailBlock);
		uiLineAfterEmail = line();
		uiDataLayout.add(uiLineAfterEmail);

		uiSiteBlock = block(Orientation.HORIZONTAL);
		uiSiteLabel = caption(Strings.SITE, uiSiteBlock);
		uiSiteValue = valueButton(uiSiteBlock);
		uiDataLayout.add(uiSiteBlock);
		uiLineAfterSite = line();
		uiDataLayout.add(uiLineAfterSite);

		uiPrivateNameContainer = block(Orientation.HORIZONTAL);
		uiPrivateName = departmentName(Strings.PRIVATE_CLIENTS, uiPrivateNameContainer);
		uiPrivateHoursContainer = block(Orientation.HORIZONTAL);
		uiPrivateWorkingTime = hours(uiPrivateHoursContainer);
		uiPrivateBlock = block(Orientation.HORIZONTAL);
		uiPrivatePhoneLabel = caption(Strings.PHONE, uiPrivateBlock);
		// Vertical, so several phone numbers can stack beside the single Phone caption.
		uiPrivatePhoneContainer = block(Orientation.VERTICAL);
		uiPrivateBlock.add(uiPrivatePhoneContainer);
		uiLineAfterPrivate = line();
		// The four parts are added in this order as direct children of uiDataLayout, not wrapped
		// in one section layout.
		addSection(uiPrivateNameContainer, uiPrivateHoursContainer, uiPrivateBlock, uiLineAfterPrivate);

		uiBusinessNameContainer = block(Orientation.HORIZONTAL);
		uiBusinessName = departmentName(Strings.SMALL_BUSINESS, uiBusinessNameContainer);
		uiBusinessHoursContainer = block(Orientation.HORIZONTAL);
		uiBusinessWorkingTime = hours(uiBusinessHoursContainer);
		uiBusinessBlock = block(Orientation.VERTICAL);
		uiLineAfterBusiness = line();
		addSection(uiBusinessNameContainer, uiBusinessHoursContainer, uiBusinessBlock, uiLineAfterBusiness);

		uiCorpNameContainer = block(Orientation.HORIZONTAL);
		uiCorpName = departmentName(Strings.CORP_CLIENTS, uiCorpNameContainer);
		uiCorpHoursContainer = block(Orientation.HORIZONTAL);
		uiCorpWorkingTime = hours(uiCorpHoursContainer);
		uiCorpBlock = block(Orientation.VERTICAL);
		uiLineAfterCorp = line();
		addSection(uiCorpNameContainer, uiCorpHoursContainer, uiCorpBlock, uiLineAfterCorp);

		// Only the labels of the address row are kept; the row itself has no field and no
		// separator after it.
		LinearLayout addressBlock = block(Orientation.HORIZONTAL);
		uiAddressLabel = caption(Strings.ADDRESS, addressBlock);
		uiAddressValue = label(13, FontStyle.NORMAL, Color.BLACK);
		addressBlock.add(uiAddressValue);
		uiDataLayout.add(addressBlock);

		uiMapView = createMapView();
		// A fixed height, as on the contacts screen: inside scrolling content the map has no
		// definite height to fill.
		uiMapView.layoutParams().setSize(LayoutParams.FILL_PARENT, 250);
		uiDataLayout.add(uiMapView);

		// uiDataLayout goes into the scroll area only after all rows are added, and the scroll
		// area goes under the title bar in uiMain.
		uiScrollLayout.add(uiDataLayout);
		uiMain.add(uiScrollLayout);

		// Registered last, once every label that onLanguageChanged sets exists.
		I18N.addWeakLanguageChangeListener(this);
	}

	/**
	 * Order matters: the section reads name, hours, phones, then the separator, each a separate
	 * child that can be removed on its own.
	 */
	private void addSection(LinearLayout name, LinearLayout hours, LinearLayout phones, LinearLayout line) {
		uiDataLayout.add(name);
		uiDataLayout.add(hours);
		uiDataLayout.add(phones);
		uiDataLayout.add(line);
	}

	private static LinearLayout block(Orientation orientation) {
		LinearLayout block = createLinearLayout();
		block.setOrientation(orientation);
		block.setAlignment(Alignment.CENTER_LEFT);
		block.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Every block gets a margin of 5 on each side; with fill width and wrap height it spans
		// the column and is as tall as its content.
		block.layoutParams().setMargins(new Margins(5, 5, 5, 5));
		return block;
	}

	private static LinearLayout line() {
		LinearLayout line = createLinearLayout();
		// A full-width strip of height 1 whose grey background draws the divider.
		line.layoutParams().setSize(LayoutParams.FILL_PARENT, 1);
		line.setBackgroundColor(new Color(192, 192, 192));
		return line;
	}

	private static Label label(int size, FontStyle style, Color color) {
		Label label = createLabel();
		label.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		label.setFont(getFont(FontFamily.DEFAULT, size, style));
		label.setTextColor(color);
		return label;
	}

	/**
	 * A grey caption in a fixed-width column, so that the values of the rows line up.
	 */
	private static Label caption(String text, LinearLayout row) {
		Label label = label(11, FontStyle.NORMAL, new Color(192, 192, 192));
		label.setText(text);
		// Overrides the fill width from label() with 70, the shared column width that lines up the
		// values.
		label.layoutParams().setSize(70, LayoutParams.WRAP_CONTENT);
		row.add(label);
		return label;
	}

	private static Label departmentName(String text, LinearLayout row) {
		Label label = label(15, FontStyle.BOLD, Color.BLACK);
		label.setText(text);
		row.add(label);
		return label;
	}

	private static Label hours(LinearLayout row) {
		Label label = label(13, FontStyle.NORMAL, Color.DARK_GRAY);
		row.add(label);
		return label;
	}

	private static Button valueButton(LinearLayout row) {
		Button button = createButton();
		// Wrap size in both directions, so the button is only as wide as its text rather than
		// filling the row.
		button.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		button.setTextColor(Color.BLACK);
		button.setFont(getFont(FontFamily.DEFAULT, 13, FontStyle.NORMAL));
		row.add(button);
		return button;
	}

	/**
	 * Resets only the title, the captions and the section names; emails, hours, phones and the
	 * address keep whatever values were set.
	 */
	@Override
	public void onLanguageChanged(Language language) {
		uiTitleBar.setText(Strings.TITLE);
		uiEmailLabel.setText(Strings.EMAIL);
		uiSiteLabel.setText(Strings.SITE);
		uiPrivateName.setText(Strings.PRIVATE_CLIENTS);
		uiPrivatePhoneLabel.setText(Strings.PHONE);
		uiBusinessName.setText(Strings.SMALL_BUSINESS);
		uiCorpName.setText(Strings.CORP_CLIENTS);
		uiAddressLabel.setText(Strings.ADDRESS);
	}
}
