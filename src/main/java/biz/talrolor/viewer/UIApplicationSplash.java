/*
 * Builds a visible simple layout holding one centred image view that keeps its aspect ratio when
 * scaled, and registers itself for language changes through I18N.
 */
package biz.talrolor.viewer;

import biz.talrolor.i18n.I18N;
import biz.talrolor.i18n.Language;
import biz.talrolor.i18n.LanguageChangeListener;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Widgets;

public class UIApplicationSplash implements LanguageChangeListener {
    protected final SimpleLayout uiSplashLayout = Layouts.createSimpleLayout();
    protected final ImageView uiSplash;

    protected UIApplicationSplash() {
        uiSplashLayout.setVisible(true);

        uiSplash = Widgets.createImageView();
        uiSplash.setAspectRatioMode(AspectRatioMode.KEEP);
        uiSplash.layoutParams().setAlignment(Alignment.CENTER);
        uiSplashLayout.add(uiSplash);

        I18N.addWeakLanguageChangeListener(this);
    }

    /**
     * Empty body: no widget in the splash shows language-dependent text.
     */
    public void onLanguageChanged(final Language language) {
    }
}
