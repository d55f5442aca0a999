/*
 * Gives callers a card's root layout and title bar so they can show the card.
 */
package biz.talrolor.common.modules.textcard;

import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.TitleBar;

public interface Textcard
{
    Layout rootView();

    TitleBar titleBar();
}
