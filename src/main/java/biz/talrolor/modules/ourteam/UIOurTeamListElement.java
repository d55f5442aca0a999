/*
 * Builds the widget tree of one team-member row, with no data in it. A gray outer container holds
 * uiDataLayout, which holds a white card. The card has a header with a 70x70 photo beside name and
 * position, e-mail and Skype rows that each put a bold caption in a 70-wide column before the
 * value, a full-width phone button and a 12-high gray strip. OurTeamListEntry extends this class,
 * fills in the labels and toggles block visibility; onLanguageChanged refreshes only the two
 * captions.
 */
package biz.talrolor.modules.ourteam;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UIOurTeamListElement implements LanguageChangeListener {

    /**
     * Outermost layout; its only child is uiDataLayout.
     */
    protected final LinearLayout uiDataLayoutContainer;
    /**
     * The layout OurTeamListEntry returns as the row's view.
     */
    protected final LinearLayout uiDataLayout;
    /**
     * White card that holds every visible part of the row.
     */
    protected final LinearLayout uiDataLayoutBackground;
    protected final LinearLayout uiHeader;
    /**
     * Empty 70x70 box that the image loader in OurTeamListEntry fills with the photo.
     */
    protected final SimpleLayout uiPhoto;
    protected final LinearLayout uiInfoBlock;
    protected final Label uiFullNameLabel;
    protected final Label uiPositionLabel;
    protected final LinearLayout uiEmailSkypeBlock;
    /**
     * The whole e-mail row, hidden by OurTeamListEntry when the address is blank.
     */
    protected final LinearLayout uiEmailBlock;
    protected final LinearLayout uiEmailLabelContainer;
    /**
     * Empty label that exists only to take up space before the caption.
     */
    protected final Label uiEmailLabelPlaceholder;
    protected final Label uiEmailLabel;
    /**
     * A button rather than a label, so a tap can open the mail window.
     */
    protected final Button uiEmailValue;
    /**
     * The whole Skype row, hidden when the Skype name is blank.
     */
    protected final LinearLayout uiSkypeBlock;
    protected final LinearLayout uiSkypeLabelContainer;
    protected final Label uiSkypeLabelPlaceholder;
    protected final Label uiSkypeLabel;
    /**
     * Plain label, so the Skype name cannot be tapped.
     */
    protected final Label uiSkypeValue;
    /**
     * Wraps the phone button; hidden when there is no phone number.
     */
    protected final LinearLayout uiButtonBlock;
    protected final Button uiPhoneButton;
    /**
     * Gray strip that closes the card at the bottom.
     */
    protected final LinearLayout uiBottomGrayPadding;

    protected UIOurTeamListElement() {
        uiDataLayoutContainer = Layouts.createLinearLayout();
        {
            uiDataLayoutContainer.setOrientation(Orientation.VERTICAL);
            uiDataLayoutContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiDataLayoutContainer.setBackgroundColor(new Color(242, 242, 242));
            // Padding of 12 on every side in the list's gray, plus a 110 bottom margin, sits
            // around uiDataLayout.
            uiDataLayoutContainer.setPadding(new Margins(12, 12, 12, 12));
            uiDataLayoutContainer.layoutParams().setMargins(new Margins(0, 0, 0, 110));
            uiDataLayout = Layouts.createLinearLayout();
            {
                uiDataLayout.setOrientation(Orientation.VERTICAL);
                uiDataLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                // Same gray (242) as the list screen, so only the white card stands out.
                uiDataLayout.setBackgroundColor(new Color(242, 242, 242));

                uiDataLayoutBackground = Layouts.createLinearLayout();
                uiDataLayoutBackground.setOrientation(Orientation.VERTICAL);
                // White card background, so the margins of its children show white, not gray.
                uiDataLayoutBackground.setBackgroundColor(new Color(255, 255, 255));
                uiDataLayoutBackground.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                {
                    uiHeader = Layouts.createLinearLayout();
                    uiHeader.setOrientation(Orientation.HORIZONTAL);
                    uiHeader.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                    // 12 on the left, top and right but none below, so the e-mail and Skype
                    // column's top margin of 6 sets the gap under the header.
                    uiHeader.layoutParams().setMargins(new Margins(12, 12, 12, 0));
                    {
                        uiPhoto = Layouts.createSimpleLayout();
                        // This fixed size matches the 70 passed to the ImageLoader in
                        // OurTeamListEntry.
                        uiPhoto.layoutParams().setSize(70, 70);
                        uiHeader.add(uiPhoto);
                        uiInfoBlock = Layouts.createLinearLayout();
                        {
                            uiInfoBlock.setOrientation(Orientation.VERTICAL);
                            uiInfoBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                            // 10 on the left keeps the text off the photo.
                            uiInfoBlock.layoutParams().setMargins(new Margins(10, 0, 0, 0));
                            uiFullNameLabel = Widgets.createLabel();
                            uiFullNameLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                            uiFullNameLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 19, FontStyle.BOLD));
                            uiFullNameLabel.setTextColor(new Color(51, 51, 51));
                            // The name has 3 below and the position 3 above, so 6 separate the two
                            // lines.
                            uiFullNameLabel.layoutParams().setMargins(new Margins(0, 0, 0, 3));
                            uiInfoBlock.add(uiFullNameLabel);
                            uiPositionLabel = Widgets.createLabel();
                            uiPositionLabel.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                            uiPositionLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 14, FontStyle.NORMAL));
                            uiPositionLabel.setTextColor(new Color(94, 94, 94));
                            uiPositionLabel.layoutParams().setMargins(new Margins(0, 3, 0, 3));
                            uiInfoBlock.add(uiPositionLabel);
                        }
                        uiHeader.add(uiInfoBlock);
                    }
                    uiDataLayoutBackground.add(uiHeader);
                }
                {
                    uiEmailSkypeBlock = Layouts.createLinearLayout();
                    uiEmailSkypeBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                    uiEmailSkypeBlock.layoutParams().setMargins(new Margins(0, 6, 0, 0));
                    // Vertical, so the e-mail row sits above the Skype row.
                    uiEmailSkypeBlock.setOrientation(Orientation.VERTICAL);
                    {
                        uiEmailBlock = Layouts.createLinearLayout();
                        uiEmailBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                        // Inset 5 left and right with 3 on top; the Skype row uses the same
                        // margins, so the two rows line up.
                        uiEmailBlock.layoutParams().setMargins(new Margins(5, 3, 5, 0));
                        uiEmailLabelContainer = Layouts.createLinearLayout();
                        // A fixed width of 70 for the caption column puts both values at the same
                        // x, whatever the caption length.
                        uiEmailLabelContainer.layoutParams().setSize(70, LayoutParams.WRAP_CONTENT);
                        uiEmailLabelContainer.layoutParams().setAlignment(Alignment.CENTER_RIGHT);
                        {
                            uiEmailLabelPlaceholder = Widgets.createLabel();
                            uiEmailLabelPlaceholder.setText("");
                            // The placeholder gets weight 1000 while the caption sets no weight,
                            // so under weighted sizing the placeholder takes the spare width of
                            // the 70-wide column and the caption sits against its right side, next
                            // to the value.
                            uiEmailLabelPlaceholder.layoutParams().setWeight(1000);
                            uiEmailLabelPlaceholder.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                            uiEmailLabelContainer.add(uiEmailLabelPlaceholder);
                            uiEmailLabel = Widgets.createLabel();
                            // The caption text comes from Strings and is replaced again in
                            // onLanguageChanged.
                            uiEmailLabel.setText(Strings.EMAIL);
                            uiEmailLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.BOLD));
                            uiEmailLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            uiEmailLabel.layoutParams().setAlignment(Alignment.CENTER_RIGHT);
                            uiEmailLabel.setTextColor(new Color(51, 51, 51));
                            // 10 of space between caption and value.
                            uiEmailLabel.layoutParams().setRightMargin(10);
                            uiEmailLabelContainer.add(uiEmailLabel);
                        }
                        uiEmailBlock.add(uiEmailLabelContainer);
                        uiEmailValue = Widgets.createButton();
                        {
                            uiEmailValue.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            // 10 above and below make the row taller than its text and give a
                            // larger tap area.
                            uiEmailValue.layoutParams().setMargins(new Margins(0, 10, 0, 10));
                            uiEmailValue.setTextColor(new Color(0, 0, 0));
                            uiEmailValue.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.NORMAL));
                            uiEmailValue.layoutParams().setAlignment(Alignment.CENTER_LEFT);
                            // Underlined; tapping it opens the mail window through the listener
                            // that OurTeamListEntry adds.
                            uiEmailValue.setUnderline(true);
                            uiEmailBlock.add(uiEmailValue);
                        }
                        uiEmailSkypeBlock.add(uiEmailBlock);
                        uiSkypeBlock = Layouts.createLinearLayout();
                        {
                            uiSkypeBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                            uiSkypeBlock.layoutParams().setMargins(new Margins(5, 3, 5, 0));
                            uiSkypeLabelContainer = Layouts.createLinearLayout();
                            uiSkypeLabelContainer.layoutParams().setSize(70, LayoutParams.WRAP_CONTENT);
                            uiSkypeLabelContainer.layoutParams().setAlignment(Alignment.CENTER_RIGHT);
                            {
                                uiSkypeLabelPlaceholder = Widgets.createLabel();
                                uiSkypeLabelPlaceholder.setText("");
                                // Same placeholder arrangement as in the e-mail row.
                                uiSkypeLabelPlaceholder.layoutParams().setWeight(1000);
                                uiSkypeLabelPlaceholder.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                                uiSkypeLabelContainer.add(uiSkypeLabelPlaceholder);
                                uiSkypeLabel = Widgets.createLabel();
                                uiSkypeLabel.setText(Strings.SKYPE);
                                uiSkypeLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.BOLD));
                                uiSkypeLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                uiSkypeLabel.layoutParams().setAlignment(Alignment.CENTER);
                                uiSkypeLabel.setTextColor(new Color(51, 51, 51));
                                uiSkypeLabel.layoutParams().setRightMargin(10);
                                uiSkypeLabelContainer.add(uiSkypeLabel);
                            }
                            uiSkypeBlock.add(uiSkypeLabelContainer);
                            uiSkypeValue = Widgets.createLabel();
                            {
                                // Unlike the e-mail button, which wraps its text, the Skype value
                                // fills the remaining width of the row.
                                uiSkypeValue.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                                uiSkypeValue.layoutParams().setMargins(new Margins(0, 10, 0, 10));
                                uiSkypeValue.setFont(Resources.getFont(FontFamily.DEFAULT, 15, FontStyle.NORMAL));
                                uiSkypeValue.setTextColor(new Color(51, 51, 51));
                                uiSkypeValue.layoutParams().setAlignment(Alignment.CENTER_LEFT);
                                uiSkypeBlock.add(uiSkypeValue);
                            }
                        }
                        uiEmailSkypeBlock.add(uiSkypeBlock);
                    }
                    uiDataLayoutBackground.add(uiEmailSkypeBlock);
                }
                {
                    uiButtonBlock = Layouts.createLinearLayout();
                    uiButtonBlock.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                    // Side margins of 12 line it up with the header, and 6 below leave room before
                    // the gray strip.
                    uiButtonBlock.layoutParams().setMargins(new Margins(12, 0, 12, 6));
                    uiButtonBlock.setOrientation(Orientation.VERTICAL);
                    {
                        uiPhoneButton = Widgets.createButton();
                        // Icon and background image are set once here; the text, the formatted
                        // phone number, is set for each row.
                        uiPhoneButton.setIcon(Resources.getImage("myapps_modules_ourteam_phone.png"));
                        uiPhoneButton.setBackgroundImage(Resources.getImage("myapps_modules_ourteam_button.png"));
                        uiPhoneButton.setTextColor(new Color(51, 51, 51));
                        uiPhoneButton.layoutParams().setTopMargin(5);
                        uiPhoneButton.layoutParams().setBottomMargin(5);
                        uiPhoneButton.setFont(Resources.getFont(FontFamily.DEFAULT, 17, FontStyle.BOLD));
                        // Full width and a fixed 45 high; with padding of 5 on each side, 35
                        // remain for the icon and text.
                        uiPhoneButton.layoutParams().setSize(LayoutParams.FILL_PARENT, 45);
                        uiPhoneButton.setPadding(new Margins(5, 5, 5, 5));
                        uiPhoneButton.setSpacingBetweenImageAndText(5);
                        uiButtonBlock.add(uiPhoneButton);
                    }
                    uiDataLayoutBackground.add(uiButtonBlock);
                }
                {
                    uiBottomGrayPadding = Layouts.createLinearLayout();
                    // Fixed 12-high gray band; since UIOurTeam turns list separators off, this
                    // band and the container padding are what separate the cards.
                    uiBottomGrayPadding.layoutParams().setSize(LayoutParams.FILL_PARENT, 12);
                    uiBottomGrayPadding.setBackgroundColor(new Color(242, 242, 242));
                    uiDataLayoutBackground.add(uiBottomGrayPadding);
                }
                uiDataLayout.add(uiDataLayoutBackground);
            }
            uiDataLayoutContainer.add(uiDataLayout);
        }
        // Registered last, once uiEmailLabel and uiSkypeLabel exist, because the callback writes
        // to both.
        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Only the two captions depend on language; name, position and contact values come from data
     * and are left alone.
     */
    @Override
    public void onLanguageChanged(Language language) {
        uiEmailLabel.setText(Strings.EMAIL);
        uiSkypeLabel.setText(Strings.SKYPE);
    }
    
}
