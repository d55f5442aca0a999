/*
 * Builds the bank branch screen from an already loaded BankbranchDataModel. The constructor copies
 * each model field into the inherited widgets and hides or removes blocks whose data is empty. It
 * turns each department's phones into formatted call buttons and places a marker on the map when a
 * centre is known. Click handlers read email and url from the model at click time.
 */
package biz.talrolor.modules.bankbranchinfo;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.Theme;
import biz.talrolor.common.Util;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.geo.MapMarker;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.HorizontalAlignment;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.FontFamily;
import biz.talrolor.ui.FontStyle;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.ui.widgets.Widgets;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;
import java.util.Map;

public class BankbranchPage extends UIBankbranch implements ModulePage {

  private static final int LOGO_SIZE = 90;

  private final BankbranchDataModel m_Model;

  public BankbranchPage(final ApplicationXML xml, final BankbranchDataModel model) {
    m_Model = model;

    Theme.apply(uiMain, uiTitleBar);

    // No parent views are passed for these labels, so an empty value only skips setText and leaves
    // the label as it was.
    setLabelContent(uiNameLabel, model.title);

    setLabelContent(uiDescriptionLabel, model.description);

    setLabelContent(uiPrivateWorkingTime, model.worktimePrivate);
    setLabelContent(uiBusinessWorkingTime, model.worktimeSmallBusiness);
    setLabelContent(uiCorpWorkingTime, model.worktimeCorporate);

    // The email and site buttons get a click listener only when their value is non-empty;
    // otherwise the whole block and the separator line after it are hidden.
    setButtonContent(uiEmailValue, model.email, new ClickListener() {

      @Override
      public void onClicked(final View sender, final Object data) {
        SystemAPI.openEmailWindow(m_Model.email);
      }
    }, uiEmailBlock, uiLineAfterEmail);

    setButtonContent(uiSiteValue, model.url, new ClickListener() {
      @Override
      public void onClicked(final View sender, final Object data) {
        SystemAPI.openURL(m_Model.url);
      }
    }, uiSiteBlock, uiLineAfterSite);

    // logoURL must be non-null here; an empty URL hides the logo container, otherwise ImageLoader
    // fetches the image at LOGO_SIZE.
    if (model.logoURL.length() == 0) {
      uiLogoContainer.setVisible(false);
    } else {
      final ImageLoader loader = new ImageLoader(uiLogoContainer, LOGO_SIZE);
      loader.download(model.logoURL);
    }

    createPhoneBlock(model.contacts, DepartmentType.PRIVATE_PERSONS);
    createPhoneBlock(model.contacts, DepartmentType.SMALL_BUSINESS);
    createPhoneBlock(model.contacts, DepartmentType.CORPORATE_CLIENTS);

    // The label is passed as its own parent, so an empty address hides the label itself.
    setLabelContent(uiAddressValue, model.address, uiAddressValue);

    if (model.mapCenter == null) {
      uiMapView.setVisible(false);
    } else {
      // The marker is titled with the application name and described by the address, then the map
      // centres on it at zoom 12.
      uiMapView.addMarker(new MapMarker(model.mapCenter, xml.appName(), model.address));
      uiMapView.setCenter(model.mapCenter);
      uiMapView.setZoom(12);
    }
  }

  private void createPhoneBlock(final Map<DepartmentType, List<String>> contacts, final DepartmentType section) {
    final List<String> phones = contacts.get(section);
    if (phones != null) {
      final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
      for (String phone : phones) {
        final String phoneOriginal = phone;
        try {
          // phoneNumbersLocale is the default region, so a number without '+' is read as local to
          // it and then shown in national format; on a parse failure the error is logged and the
          // raw text is shown instead.
          final Phonenumber.PhoneNumber phoneProto = phoneNumberUtil.parse(phone, m_Model.phoneNumbersLocale);
          phone = phoneNumberUtil.format(phoneProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (final NumberParseException e) {
          Log.error(this.getClass().getName(), "Unable to parse phone number '" + phoneOriginal + "'", e);
        }

        final Button btn = Widgets.createButton();
        btn.setText(phone);
        btn.setAlignment(HorizontalAlignment.LEFT);
        btn.setTextColor(new Color(15, 127, 171));
        btn.setFont(Resources.getFont(FontFamily.DEFAULT, 13, FontStyle.BOLD));

        btn.layoutParams().setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Dials the button's current text, which is the formatted number, or the raw text when
        // formatting failed.
        btn.clickListeners().addStrongListener(new ClickListener() {
          @Override
          public void onClicked(final View sender, final Object data) {
            final Button b = (Button) sender;
            final String callNumber = b.text();
            Util.callPhone(callNumber);
          }
        });

        // Private-person buttons go into the phone container, while the other two departments add
        // theirs straight to their block.
        switch (section) {
          case PRIVATE_PERSONS:
            uiPrivatePhoneContainer.add(btn);
            break;
          case CORPORATE_CLIENTS:
            uiCorpBlock.add(btn);
            break;
          case SMALL_BUSINESS:
            uiBusinessBlock.add(btn);
            break;
        }
      }

    } else {
      switch (section) {
        case PRIVATE_PERSONS:
          // The section is removed only when there are no phones and the matching working hours
          // are blank after trimming. For example, worktimeCorporate "  " removes the corporate
          // name, hours, block and line. The worktime field must be non-null here.
          if (m_Model.worktimePrivate.trim().length() == 0) {
            uiDataLayout.remove(uiPrivateNameContainer);
            uiDataLayout.remove(uiPrivateHoursContainer);
            uiDataLayout.remove(uiPrivateBlock);
            uiDataLayout.remove(uiLineAfterPrivate);
          }
          break;
        case CORPORATE_CLIENTS:
          if (m_Model.worktimeCorporate.trim().length() == 0) {
            uiDataLayout.remove(uiCorpNameContainer);
            uiDataLayout.remove(uiCorpHoursContainer);
            uiDataLayout.remove(uiCorpBlock);
            uiDataLayout.remove(uiLineAfterCorp);
          }
          break;
        case SMALL_BUSINESS:
          if (m_Model.worktimeSmallBusiness.trim().length() == 0) {
            uiDataLayout.remove(uiBusinessNameContainer);
            uiDataLayout.remove(uiBusinessHoursContainer);
            uiDataLayout.remove(uiBusinessBlock);
            uiDataLayout.remove(uiLineAfterBusiness);
          }
          break;
      }
    }

  }

  /**
   * Установить текст в label. Если текст не задан, то скрыть указанные блоки.
   */
  private void setLabelContent(final Label label, final String value, final View... parents) {
    // When Util.isEmpty reports the value empty, the label is left alone and only the given
    // parents are hidden; a non-empty value sets the text and makes the label visible.
    if (!biz.talrolor.util.Util.isEmpty(value)) {
      label.setText(value);
      label.setVisible(true);
    } else {
      if (parents != null) {
        for (final View view : parents) {
          view.setVisible(false);
        }
      }
    }
  }

  private void setButtonContent(final Button button, final String value, final ClickListener listener, final View... parents) {
    // Follows the same rule as setLabelContent, and the listener is added only in the non-empty
    // branch, so each call adds at most one.
    if (!biz.talrolor.util.Util.isEmpty(value)) {
      button.setText(value);
      button.setVisible(true);
      button.clickListeners().addStrongListener(listener);
    } else {
      if (parents != null) {
        for (final View view : parents) {
          view.setVisible(false);
        }
      }
    }
  }

  @Override
  public View rootView() {
    return uiMain;
  }

  @Override
  public TitleBar titleBar() {
    return uiTitleBar;
  }

}
