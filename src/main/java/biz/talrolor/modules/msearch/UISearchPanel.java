/*
 * Builds the search header: a row with a text input and a search button above a hidden "no
 * results" label, all inside a vertical outer layout. SearchListModel uses the outer layout as the
 * list header, listens for button clicks, reads the input text and shows or hides the label after
 * each refresh. The panel registers itself for language changes and reapplies its three texts from
 * Strings when the language changes.
 */
package biz.talrolor.modules.msearch;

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
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.InputLine;
import biz.talrolor.ui.widgets.Label;
import biz.talrolor.ui.widgets.Widgets;

public class UISearchPanel implements LanguageChangeListener
{
  protected final LinearLayout uiMarginsLayout;
  protected final LinearLayout uiMainLayout;
  protected final InputLine uiSearchInputLine;
  protected final Button uiSearchButton;
  protected final Label uiNoResultsLabel;
  
  protected UISearchPanel()
  {
    uiMarginsLayout = Layouts.createLinearLayout();
    // The input line and button fill the width, with a fixed height of 45.
    uiMarginsLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    uiMarginsLayout.setOrientation(Orientation.VERTICAL);

    uiMainLayout = Layouts.createLinearLayout();
    uiMainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // A margin of 5 on every side keeps the input and button off the list edges.
    uiMainLayout.layoutParams().setMargins(new Margins(5, 5, 5, 5));
    uiMainLayout.setAlignment(Alignment.CENTER);

    uiSearchInputLine = Widgets.createInputLine();
    uiSearchInputLine.layoutParams().setSize(LayoutParams.FILL_PARENT, 45);
    // Both widgets ask for FILL_PARENT width, so the weights 2 and 5 decide how the row is shared
    // between them.
    uiSearchInputLine.layoutParams().setWeight(2);
    // A right margin of 5 leaves a gap between the input and the button.
    uiSearchInputLine.layoutParams().setMargins(new Margins(0, 0, 5, 0));
    uiSearchInputLine.setAlignment(Alignment.CENTER_LEFT);
    uiSearchInputLine.setHint(Strings.SEARCH_PRODUCT);
    uiSearchInputLine.setFont(Resources.getFont(FontFamily.DEFAULT, 

        18, FontStyle.NORMAL));
    uiMainLayout.add(uiSearchInputLine);

    uiSearchButton = Widgets.createButton();
    uiSearchButton.layoutParams().setSize(LayoutParams.FILL_PARENT, 45);
    uiSearchButton.setText(Strings.SEARCH_BUTTON);
    uiSearchButton.setFont(Resources.getFont(FontFamily.DEFAULT, 18, FontStyle.BOLD));
    uiSearchButton.setPadding(new Margins(10, 0, 10, 0));
    uiSearchButton.layoutParams().setWeight(5);

    uiMainLayout.add(uiSearchButton);
    
    uiMarginsLayout.add(uiMainLayout);
    
    uiNoResultsLabel = Widgets.createLabel();
    uiNoResultsLabel.setTextColor(Color.BLACK);
    uiNoResultsLabel.setFont(Resources.getFont(FontFamily.DEFAULT, 20, FontStyle.BOLD));
    uiNoResultsLabel.setText(Strings.NO_RESULTS);
    // Hidden at first; SearchListModel makes it visible only after a refresh ends with an error or
    // zero items.
    uiNoResultsLabel.setVisible(false);
    uiNoResultsLabel.layoutParams().setAlignment(Alignment.CENTER);
    uiMarginsLayout.add(uiNoResultsLabel);
    
    // Added as a weak listener, so this registration does not by itself keep the panel alive.
    I18N.addWeakLanguageChangeListener(this);
  }
 

  @Override
  public void onLanguageChanged(Language language)
  {
    // Reads the static Strings fields again, since the texts set in the constructor were the
    // values current at that time.
    uiSearchInputLine.setHint(Strings.SEARCH_PRODUCT);
    uiSearchButton.setText(Strings.SEARCH_BUTTON);
    uiNoResultsLabel.setText(Strings.NO_RESULTS);
  }
  
}
