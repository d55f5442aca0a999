/*
 * Collects static helpers for the client app: converting configuration strings into colours, icon
 * styles and app types, building a screen-wide logo layout, checking XML server responses for
 * error codes, formatting prices, and placing phone calls with a localized error dialog. Most
 * parse helpers log and return a fixed default for unrecognised input rather than throwing, except
 * where noted.
 */
package biz.talrolor.common;

import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Log;
import biz.talrolor.system.PhoneCallsNotSupportedException;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.UI;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.widgets.ImageView;
import biz.talrolor.ui.widgets.Widgets;
import biz.talrolor.util.XmlUtil;

import org.w3c.dom.Element;

/**
 * Class with a few utility functions for use in client app.
 */
public final class Util
{
    /**
     * Only PhoneCallsNotSupportedException is caught: the user sees an OK message box with
     * Strings.UNABLE_TO_CALL and the number is logged, while other exceptions propagate.
     */
    public static void callPhone(String phoneNumber)
    {
        try
        {
            SystemAPI.callPhoneNumber(phoneNumber);
        }
        catch (PhoneCallsNotSupportedException e)
        {
            final MessageBox messageBox = Dialogs.createMessageBox(
                Strings.UNABLE_TO_CALL, Dialog.OK);
            messageBox.show();

            Log.error(Util.class.getName(), "Unable to call phone number '" + phoneNumber + "'.", e);
        }
    }

    /**
     * Exact, case-sensitive match, so "Black" or an empty string is logged and yields white; a
     * null argument throws NullPointerException.
     */
    public static Color getEnumTitleColor(final String titleTextColor) 
    {
        Color color;
        if (titleTextColor.equals("black"))
        {
            color = Color.BLACK;
        }
        else if (titleTextColor.equals("white"))
        {
            color = Color.WHITE;
        }
        else
        {
            Log.error(Util.class.getName(), "Invalid title text color: \"" + titleTextColor + "\"");
            color = Color.WHITE;
        }
        return color;
    }

    /**
     * Expects six hex digits RRGGBB with no leading #, e.g. "FF8000" gives (255, 128, 0), and any
     * extra characters are ignored. Null is logged and yields white, while a shorter or non-hex
     * string throws.
     */
    public static Color getKeyColor(final String keyColor)
    {
        Color color;
        if (keyColor != null)
        {
            final String red = keyColor.substring(0, 2);
            final String green = keyColor.substring(2, 4);
            final String blue = keyColor.substring(4, 6);
            color = new Color(Integer.parseInt(red, 16), Integer.parseInt(green, 16), Integer.parseInt(blue, 16));
        }
        else
        {
            Log.error(Util.class.getName(), "Invalid key color: \"" + keyColor + "\"");
            color = Color.WHITE;
        }
        return color;
    }

    /**
     * Any value other than exactly "ios6" or "ios7" is logged and treated as IOS7.
     */
    public static TabBarIconStyle toTabBarIconStyle(final String tabBarIconStyle)
    {
        TabBarIconStyle style;
        if (tabBarIconStyle.equals("ios6"))
        {
            style = TabBarIconStyle.IOS6;
        }
        else if (tabBarIconStyle.equals("ios7"))
        {
            style = TabBarIconStyle.IOS7;
        }
        else
        {
            Log.error(Util.class.getName(), "Invalid tab bar icon style: \"" + tabBarIconStyle + "\"");
            style = TabBarIconStyle.IOS7;
        }
        return style;
    }

    /**
     * Unrecognised or differently cased values map to OTHER without logging, and null throws.
     */
    public static ApplicationType parseAppType(final String typeStr)
    {
        return
            typeStr.equals("internetshop") ? ApplicationType.INTERNET_SHOP :
            typeStr.equals("businesscard") ? ApplicationType.BUSINESS_CARD :
                typeStr.equals("events") ? ApplicationType.EVENTS :
                    typeStr.equals("bankbranch") ? ApplicationType.BANK_BRANCH :
                        typeStr.equals("restaurant") ? ApplicationType.RESTAURANT :
                            typeStr.equals("personal") ? ApplicationType.PERSONAL :
                                typeStr.equals("taxi") ? ApplicationType.TAXI :
                                    typeStr.equals("salon") ? ApplicationType.BEAUTY_SALON : ApplicationType.OTHER;
    }

    public static Layout createLayoutWithThemeLogo()
    {
        // Returns null when no logo was loaded, e.g. when the configured logo was the transparent
        // image that Theme skips, so callers must check before adding the layout.
        return Theme.logoImage() == null ? null : createLayoutWithLogo(Theme.logoImage());
    }

    public static Layout createLayoutWithLogo(final Image image)
    {
        final Layout layout = Layouts.createSimpleLayout();
        layout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        final int w = image.width();
        final int h = image.height();
        final int displayWidth = UI.getScreenSize().width;

        // Scales to the screen width while keeping proportions: a 200x50 image on a 640-pixel-wide
        // screen gives scale 3.2 and 640x160.
        final float scale = (float)displayWidth / w;
        final int nw = (int)(w * scale);
        final int nh = (int)(h * scale);

        final Image image1 = image.scale(nw, nh, AspectRatioMode.IGNORE);

        final ImageView imageView = Widgets.createImageView();
        // The view size is in units divided by the UI scale factor, truncated and then raised by
        // one; with factor 2, the 640x160 image gets a 321x81 view.
        imageView.layoutParams().setSize((int)((float)nw / UI.getScaleFactor()) + 1, (int)((float)nh / UI.getScaleFactor()) + 1);
        imageView.setAspectRatioMode(AspectRatioMode.IGNORE);
        imageView.setImage(image1);
        layout.add(imageView);

        return layout;
    }

    /**
     * Returns null both when the bytes are not parseable XML, logging them decoded as UTF-8, and
     * when the response has an errorCode element, logging its message and code such as "Not found
     * (404)"; callers cannot tell these cases apart.
     */
    public static Element parseXML(final byte[] data)
    {
        final Element response = XmlUtil.parseXML(data);
        if (response == null)
        {
            final String xmlData = new String(data, biz.talrolor.util.Util.UTF8_CHARSET);
            Log.error(Util.class.getName(), "Error parsing XML: " + xmlData);
            return null;
        }
        else
        {
            // Responses might contain error codes.
            final Element errorCode = XmlUtil.getElementByTagName(response, "errorCode");
            if (errorCode != null)
            {
                final String error = XmlUtil.getElementTextByTagName(response, "message");
                final String message = error + " (" + XmlUtil.getElementText(errorCode) + ")";
                Log.error(Util.class.getName(), "Error reported in response: " + message);
                return null;
            }
        }

        return response;
    }

    public static String getPriceString(long price, String currency)
    {
        // Price is in hundredths of the currency unit: 12345 with "RUB" gives "123.45 RUB".
        return String.format("%d.%02d %s", price / 100, price % 100, currency);
    }
}
