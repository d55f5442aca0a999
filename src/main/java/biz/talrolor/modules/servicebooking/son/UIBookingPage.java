/*
 * Builds a booking form screen: a title bar, a 40-unit gray step bar, and a scrollable white area
 * holding required full name, phone and email fields, an optional comment area and a book button.
 * The protected constructor builds the whole tree top-down, and each nested brace block creates
 * one widget group and adds it to its parent before the parent is attached higher up. After the
 * tree is complete, the instance registers with I18N. From then on onLanguageChanged re-applies
 * every translatable label, hint and button text from Strings.
 */
package biz.talrolor.modules.servicebooking.son;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.KeyboardType;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.LinearLayout;
import biz.talrolor.ui.layouts.ScrollLayout;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TextArea;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.Widgets;

public class UIBookingPage implements LanguageChangeListener {

  /**
   * The root is created by the field initializer, so the constructor body can configure it before
   * any child exists.
   */
  protected final LinearLayout uiMainLayout = Layouts.createLinearLayout();
  protected final TitleBar uiTitleBar;
  protected final LinearLayout uiLabelLayout;
  protected final Label uiStep;
  protected final Label uiStepName;
  protected final ScrollLayout uiScrollLayout;
  protected final LinearLayout uiMarginsLayout;
  protected final LinearLayout uiField;

  /**
   * Each input field uses the same five-part group: a vertical outer layout, a label row holding
   * the caption and a red star, an outer SimpleLayout, an inner SimpleLayout inset by 1, and the
   * InputLine itself.
   */
  protected final LinearLayout uiFullNameLayout;
  protected final LinearLayout uiFullNameLabelLayout;
  protected final Label uiFullNameLabel;
  protected final Label uiFullNameStar;
  protected final SimpleLayout uiFullNameBorderLayout;
  protected final SimpleLayout uiFullNameLay;
  protected final InputLine uiFullNameInputLine;

  protected final LinearLayout uiPhoneLayout;
  protected final LinearLayout uiPhoneLabelLayout;
  protected final Label uiPhoneLabel;
  protected final Label uiPhoneLabelStar;
  protected final SimpleLayout uiPhoneBorderLayout;
  protected final SimpleLayout uiPhoneNameLay;
  protected final InputLine uiPhoneInputLine;

  protected final LinearLayout uiEmailLayout;
  protected final LinearLayout uiEmailLabelLayout;
  protected final Label uiEmailLabel;
  protected final Label uiEmailLabelStar;
  protected final SimpleLayout uiEmailBorderLayout;
  protected final SimpleLayout uiEmailNameLay;
  protected final InputLine uiEmailInputLine;

  protected final LinearLayout uiCommentsLayout;
  protected final Label uiCommentsLabel;
  protected final TextArea uiCommentsTextArea;

  protected final LinearLayout uiBookButtonBackground;
  protected final Button uiBookButton;

  /**
   * Every final field must be assigned exactly once on every path through this constructor; the
   * braces only group code and do not limit field scope, so moving an assignment into a branch or
   * removing a block stops compilation.
   */
  protected UIBookingPage() {

    uiMainLayout.setOrientation(Orientation.VERTICAL);
    uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

    {
      uiTitleBar = Widgets.createTitleBar();
      uiTitleBar.setText(Strings.TITLE);
      uiTitleBar.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
      // Weight 0 keeps the title bar at its wrapped height instead of letting it share spare
      // space.
      uiTitleBar.layoutParams().setWeight(0.0f);
      uiMainLayout.add(uiTitleBar);
    }
    {
      uiLabelLayout = Layouts.createLinearLayout();
      uiLabelLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);

      uiLabelLayout.setBackgroundColor(new Color(0xf2, 0xf2, 0xf2));
      uiLabelLayout.setAlignment(Alignment.CENTER);

      // uiStep and uiStepName receive no text here or in onLanguageChanged. They remain blank
      // until text is assigned through their protected fields.
      uiStep = Widgets.createLabel();
      uiStep.setTextColor(Color.DARK_GRAY);
      // The 2 in the third Margins slot here mirrors the 2 in the first slot of uiStepName's
      // Margins, so the spacing is split between the two adjacent labels.
      uiStep.layoutParams().setMargins(new Margins(0, 0, 2, 0));
      uiStep.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));

      uiLabelLayout.add(uiStep);

      uiStepName = Widgets.createLabel();
      uiStepName.setTextColor(Color.BLACK);
      uiStepName.layoutParams().setMargins(new Margins(2, 0, 0, 0));
      uiStepName.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));

      uiLabelLayout.add(uiStepName);


      uiMainLayout.add(uiLabelLayout);
    }

    // The scroll layout wraps the whole form, so on short screens the fields and the book button
    // can be scrolled into view while the title bar and step bar stay fixed above it.
    uiScrollLayout = Layouts.createScrollLayout();
    uiScrollLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    uiScrollLayout.setBackgroundColor(Color.WHITE);
    // The 5-unit value in the second Margins slot separates the scroll area from the gray step bar
    // above it.
    uiScrollLayout.layoutParams().setMargins(new Margins(0, 5, 0, 0));

    {
      uiMarginsLayout = Layouts.createLinearLayout();
      uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
      uiMarginsLayout.setBackgroundColor(Color.WHITE);
      // These margins are added on top of uiField's own 15-unit side margins below, which gives
      // each side 10 + 15 = 25 units of inset from the scroll area's edges.
      uiMarginsLayout.layoutParams().setMargins(new Margins(0+10, 5, 0+10, 10));
      {
        uiField = Layouts.createLinearLayout();
        uiField.setOrientation(Orientation.VERTICAL);
        uiField.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Centered alignment matters mostly for the fixed 150-unit book button; the field groups
        // fill the full width, so it does not move them.
        uiField.setAlignment(Alignment.CENTER);
        uiField.setBackgroundColor(Color.WHITE);
        uiField.layoutParams().setMargins(new Margins(0+15, 0, 0+15, 0));
        {
          uiFullNameLayout = Layouts.createLinearLayout();
          uiFullNameLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
          uiFullNameLayout.setOrientation(Orientation.VERTICAL);
          {
            uiFullNameLabelLayout = Layouts.createLinearLayout();
            // Only this label row gets an explicit WRAP_CONTENT size; the phone and email label
            // rows keep whatever size the layout factory assigns by default.
            uiFullNameLabelLayout.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            {
              uiFullNameLabel = Widgets.createLabel();
              uiFullNameLabel.setText(Strings.FULL_NAME);
              uiFullNameLabel.layoutParams().setMargins(new Margins(0 + 1, 4, 0, 0));
              uiFullNameLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
              uiFullNameLabel.setTextColor(Color.BLACK);
              uiFullNameLabelLayout.add(uiFullNameLabel);

              uiFullNameStar = Widgets.createLabel();
              // The star is a literal, not a Strings entry, so onLanguageChanged does not need to
              // update it.
              uiFullNameStar.setText("*");
              uiFullNameStar.layoutParams().setMargins(new Margins(0 + 2, 0, 0, 0));
              uiFullNameStar.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
              uiFullNameStar.setTextColor(Color.RED);
              uiFullNameLabelLayout.add(uiFullNameStar);
            }
            uiFullNameLayout.add(uiFullNameLabelLayout);

            uiFullNameBorderLayout = Layouts.createSimpleLayout();
            uiFullNameBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

            // The inner layout has a white background and is inset by 1 on every side inside
            // uiFullNameBorderLayout. This class never sets a background on the outer layout.
            uiFullNameLay = Layouts.createSimpleLayout();
            uiFullNameLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiFullNameLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
            uiFullNameLay.setBackgroundColor(Color.WHITE);

            {
              uiFullNameInputLine = Widgets.createInputLine();
              // A fixed 40-unit height keeps all three single-line inputs the same height,
              // whatever their font.
              uiFullNameInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
              uiFullNameInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
              // The hint reuses the caption text, so a language change must update both the label
              // and the hint, as onLanguageChanged does.
              uiFullNameInputLine.setHint(Strings.FULL_NAME);
              uiFullNameInputLine.setAlignment(Alignment.CENTER_LEFT);

              uiFullNameLay.add(uiFullNameInputLine);
            }

            uiFullNameBorderLayout.add(uiFullNameLay);
            uiFullNameLayout.add(uiFullNameBorderLayout);
          }

          uiField.add(uiFullNameLayout);
        }
        {
          uiPhoneLayout = Layouts.createLinearLayout();
          uiPhoneLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
          uiPhoneLayout.setOrientation(Orientation.VERTICAL);
          {
            uiPhoneLabelLayout = Layouts.createLinearLayout();
            {
              uiPhoneLabel = Widgets.createLabel();
              uiPhoneLabel.setText(Strings.PHONE);
              uiPhoneLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
              uiPhoneLabel.layoutParams().setMargins(new Margins(0 + 1, 4, 0, 0));
              uiPhoneLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
              uiPhoneLabel.setTextColor(Color.BLACK);
              uiPhoneLabelLayout.add(uiPhoneLabel);

              uiPhoneLabelStar = Widgets.createLabel();
              uiPhoneLabelStar.setText("*");
              uiPhoneLabelStar.layoutParams().setMargins(new Margins(0 + 2, 0, 0, 0));
              uiPhoneLabelStar.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
              uiPhoneLabelStar.setTextColor(Color.RED);
              uiPhoneLabelLayout.add(uiPhoneLabelStar);
            }
            uiPhoneLayout.add(uiPhoneLabelLayout);

            uiPhoneBorderLayout = Layouts.createSimpleLayout();
            uiPhoneBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

            uiPhoneNameLay = Layouts.createSimpleLayout();
            uiPhoneNameLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiPhoneNameLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
            uiPhoneNameLay.setBackgroundColor(Color.WHITE);
            {
              uiPhoneInputLine = Widgets.createInputLine();
              uiPhoneInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
              // KeyboardType.PHONE only chooses the input keyboard; nothing in this class checks
              // what the user types.
              uiPhoneInputLine.setInputType(KeyboardType.PHONE);
              uiPhoneInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
              uiPhoneInputLine.setHint(Strings.PHONE);
              uiPhoneInputLine.setAlignment(Alignment.CENTER_LEFT);
              uiPhoneNameLay.add(uiPhoneInputLine);
            }
            uiPhoneBorderLayout.add(uiPhoneNameLay);
            uiPhoneLayout.add(uiPhoneBorderLayout);
          }
          uiField.add(uiPhoneLayout);

          {
            // The email, comments and button blocks are nested inside the phone block's braces,
            // but the order of uiField.add calls sets the on-screen order: full name, phone,
            // email, comments, then the button.
            uiEmailLayout = Layouts.createLinearLayout();
            uiEmailLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            uiEmailLayout.setOrientation(Orientation.VERTICAL);
            {
              uiEmailLabelLayout = Layouts.createLinearLayout();
              {
                uiEmailLabel = Widgets.createLabel();
                uiEmailLabel.setText(Strings.EMAIL);
                uiEmailLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                uiEmailLabel.layoutParams().setMargins(new Margins(0, 4, 0, 0));
                uiEmailLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
                uiEmailLabel.setTextColor(Color.BLACK);
                uiEmailLabelLayout.add(uiEmailLabel);

                uiEmailLabelStar = Widgets.createLabel();
                uiEmailLabelStar.setText("*");
                uiEmailLabelStar.layoutParams().setMargins(new Margins(2, 0, 0, 0));
                uiEmailLabelStar.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.BOLD));
                uiEmailLabelStar.setTextColor(Color.RED);
                uiEmailLabelLayout.add(uiEmailLabelStar);
              }
              uiEmailLayout.add(uiEmailLabelLayout);

              uiEmailBorderLayout = Layouts.createSimpleLayout();
              uiEmailBorderLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

              uiEmailNameLay = Layouts.createSimpleLayout();
              uiEmailNameLay.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
              uiEmailNameLay.layoutParams().setMargins(new Margins(1, 1, 1, 1));
              uiEmailNameLay.setBackgroundColor(Color.WHITE);
              {
                uiEmailInputLine = Widgets.createInputLine();
                uiEmailInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 40);
                // KeyboardType.EMAIL affects only the keyboard offered; the field is not validated
                // here.
                uiEmailInputLine.setInputType(KeyboardType.EMAIL);
                uiEmailInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 16, FontStyle.NORMAL));
                uiEmailInputLine.setHint(Strings.EMAIL);
                uiEmailInputLine.setAlignment(Alignment.CENTER_LEFT);
                uiEmailNameLay.add(uiEmailInputLine);
              }
              uiEmailBorderLayout.add(uiEmailNameLay);
              uiEmailLayout.add(uiEmailBorderLayout);
            }

            uiField.add(uiEmailLayout);

            {
              // The comment group has no red star and no border layouts. Its TextArea wraps its
              // content height instead of using the fixed 40 units of the input lines.
              uiCommentsLayout = Layouts.createLinearLayout();
              uiCommentsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
              uiCommentsLayout.setOrientation(Orientation.VERTICAL);
              uiCommentsLayout.layoutParams().setMargins(new Margins(0, 0, 0, 5));
              {
                uiCommentsLabel = Widgets.createLabel();
                uiCommentsLabel.setText(Strings.COMMENT);
                uiCommentsLabel.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                uiCommentsLabel.layoutParams().setMargins(new Margins(0, 4, 5, 0));
                // Comment caption and text use size 18, while the other fields use 16.
                uiCommentsLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
                uiCommentsLabel.setTextColor(Color.BLACK);
                uiCommentsLayout.add(uiCommentsLabel);

                uiCommentsTextArea = Widgets.createTextArea();
                uiCommentsTextArea.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                uiCommentsTextArea.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.NORMAL));
                uiCommentsTextArea.setHint(Strings.COMMENT);
                uiCommentsLayout.add(uiCommentsTextArea);
              }
              uiField.add(uiCommentsLayout);
            }

            {
              uiBookButtonBackground = Layouts.createLinearLayout();
              // A fixed 150 by 50 size does not follow the text width, so a long translation of
              // Strings.BOOK must fit within this box.
              uiBookButtonBackground.layoutParams().setSize(150, 50);
              uiBookButtonBackground.setBackgroundColor(new Color(0x0a, 0x9c, 0xce));
              uiBookButtonBackground.layoutParams().setMargins(new Margins(0, 15, 0, 15));
              {
                uiBookButton = Widgets.createButton();
                uiBookButton.layoutParams().setSize(150, 50);
                uiBookButton.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
                // The button text uses the same RGB (0x0a, 0x9c, 0xce) as uiBookButtonBackground,
                // and the button is sized to that layout's full 150 by 50.
                uiBookButton.setTextColor(new Color(0x0a, 0x9c, 0xce));
                uiBookButton.setBackgroundImage(
                    Resources.getImage("myapps_modules_servicebooking_accept_button.png"));
                uiBookButton.setText(Strings.BOOK);
                uiBookButtonBackground.add(uiBookButton);
              }
              uiField.add(uiBookButtonBackground);
            }
          }
          uiMarginsLayout.add(uiField);
        }

      }

      uiScrollLayout.add(uiMarginsLayout);
    }
    uiMainLayout.add(uiScrollLayout);
    // Registration happens only after every field is assigned, so any later callback reaches fully
    // built widgets.
    I18N.addWeakLanguageChangeListener(this);
  }

  @Override
  public void onLanguageChanged(Language newLang) {
    uiTitleBar.setText(Strings.TITLE);
    uiFullNameLabel.setText(Strings.FULL_NAME);
    uiFullNameInputLine.setHint(Strings.FULL_NAME);
    uiPhoneLabel.setText(Strings.PHONE);
    uiPhoneInputLine.setHint(Strings.PHONE);
    uiEmailLabel.setText(Strings.EMAIL);
    uiEmailInputLine.setHint(Strings.EMAIL);
    uiCommentsLabel.setText(Strings.COMMENT);
    uiCommentsTextArea.setHint(Strings.COMMENT);
    uiBookButton.setText(Strings.BOOK);
  }
}
