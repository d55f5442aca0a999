/*
 * Shows a start screen, styled from global preferences, where the user enters a numeric
 * application ID. It then fetches that application's XML description, downloads its icon and
 * splash image, and starts it behind a splash screen. Control passes in a fixed chain: the Go
 * button, validateAppID, the asynchronous loadMainXml, downloadAppIcon, downloadSplash and then
 * startApplication. loadMainXml fills the name and URL fields that the later steps read, so the
 * steps must keep that order. reset puts the start screen back and is reached from the back-button
 * quit dialog, the download error dialog and the started application's exit listener.
 */
package biz.talrolor.viewer;

import biz.talrolor.common.Application;
import biz.talrolor.common.BaseServer;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.settings.SettingsScreen;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Size;
import biz.talrolor.primitives.SpinnerColor;
import biz.talrolor.system.Log;
import biz.talrolor.system.NoNetworkException;
import biz.talrolor.system.Resources;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.AnimationType;
import biz.talrolor.ui.HardwareButtonListener;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.UI;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.dialogs.MessageBoxListener;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.SpinnerWidget;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.ui.widgets.Widgets;
import biz.talrolor.util.ImageDownloadListener;
import biz.talrolor.util.PictureCache;
import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

public final class Viewer
{
    /**
     * The icon is requested at 64 by 64 pixels with the aspect ratio ignored, so non-square icons
     * are stretched.
     */
    private static final int APP_ICON_SIZE = 64;

    /**
     * Stays null when the text_color preference is blank. It colours the title texts here and the
     * application title shown later by loadMainXml.
     */
    private final Color m_TextColor;
    private final UIViewer m_UI;
    private final SplashScreenUI m_SplashUI;
    /**
     * These three are written by loadMainXml's response handler and read by downloadAppIcon and
     * downloadSplash. They are unset until a description has loaded.
     */
    private String m_AppName;
    private String m_AppIconURL;
    private String m_SplashURL;
    private Image m_IconImage;
    private Image m_SplashImage;

    /**
     * Builds and wires the start screen before any ID is entered. Integer.parseInt throws
     * NumberFormatException if logo_width or logo_height is missing or not a whole number.
     */
    public Viewer()
    {
        final String logoLinkURL = SystemAPI.getGlobalPreference("logo_url");
        final String logoResource = SystemAPI.getGlobalPreference("logo_image");
        final int logoWidth =  Integer.parseInt(SystemAPI.getGlobalPreference("logo_width"));
        final int logoHeight = Integer.parseInt(SystemAPI.getGlobalPreference("logo_height"));
        final String serviceName = SystemAPI.getGlobalPreference("service_name");
        final Color buttonColor = getColorFromProperty("button_text_color");
        final Color backgroundColor = getColorFromProperty("background_color");
        final Color inputBorderColor = getColorFromProperty("input_border_color");
        final String backgroundImage = SystemAPI.getGlobalPreference("background_image");
        m_TextColor = getColorFromProperty("text_color");

        m_UI = new UIViewer();

        // A non-blank background_image preference takes precedence, and background_color is then
        // ignored for the root layout.
        if (Util.isEmptyOrWhitespace(backgroundImage))
        {
            m_UI.uiRootLayout.setBackgroundColor(backgroundColor);
        }
        else
        {
            m_UI.uiRootLayout.setBackgroundImage(Resources.getImage(backgroundImage));
        }

        // Both the logo and the service name use this one listener. It does nothing when the
        // logo_url preference is null.
        final ClickListener serviceLinkClickListener = new ClickListener()
        {
            public void onClicked(View view, Object param)
            {
                if (logoLinkURL != null)
                {
                    SystemAPI.openURL(logoLinkURL);
                }
            }
        };

        // The logo container fills the width, while the height follows the configured logo height.
        m_UI.uiLogoContainer.layoutParams().setSize(LayoutParams.FILL_PARENT, logoHeight);

        final Image appLogo = Resources.getImage(logoResource);
        // The logo is scaled into the configured logo box with its aspect ratio kept, and the
        // image view is given the same box.
        appLogo.scale(logoWidth, logoHeight, AspectRatioMode.KEEP);

        m_UI.uiLogo.layoutParams().setSize(logoWidth, logoHeight);
        m_UI.uiLogo.setImage(appLogo);
        m_UI.uiLogo.clickListeners().addStrongListener(serviceLinkClickListener);

        m_UI.uiHelpButton.clickListeners().addStrongListener(new ClickListener()
        {
            public void onClicked(View view, Object param)
            {
                MessageBox box = Dialogs.createMessageBox(Strings.HELP_MESSAGE, Dialog.OK);
                box.show();
            }
        });

        m_UI.uiTitleTextFirst.setTextColor(m_TextColor);
        m_UI.uiTitleTextSecond.setTextColor(m_TextColor);

        m_UI.uiTitleTextService.setText(serviceName);
        m_UI.uiTitleTextService.setTextColor(m_TextColor);
        m_UI.uiTitleTextService.clickListeners().addStrongListener(serviceLinkClickListener);

        m_UI.uiInputBorder.setBackgroundColor(inputBorderColor);
        // The input line uses the page background colour, so the coloured border around it is what
        // makes it visible.
        m_UI.uiInputLine.setBackgroundColor(backgroundColor);
        m_UI.uiInputLine.setTextColor(m_TextColor);

        m_UI.uiGoButton.setTextColor(buttonColor);
        m_UI.uiGoButton.clickListeners().addStrongListener(new ClickListener()
        {
            public void onClicked(View view, Object param)
            {
                // On a valid ID, the input line, buttons and menu are hidden and the spinner is
                // shown while loading runs. The input is also disabled so it cannot be edited, and
                // reset reverses all of these.
                String input = m_UI.uiInputLine.text();

                // Returns the trimmed ID without its server suffix, or null after showing an error
                // dialog.
                input = validateAppID(input);
                if (input != null)
                {
                    m_UI.uiInputLine.setEnabled(false);
                    m_UI.uiInputLine.setVisible(false);
                    m_UI.uiGoButton.setVisible(false);
                    m_UI.uiHelpButton.setVisible(false);
                    m_UI.uiMenu.setVisible(false);
                    m_UI.uiSpinner.setVisible(true);

                    loadMainXml(input);
                }
            }
        });

        m_SplashUI = new SplashScreenUI();

        UI.setRootView(m_UI.uiRootLayout);
        // OK quits only when Application.exitButtonListener is null. Otherwise it returns to the
        // start screen through reset, which also clears that listener.
        UI.hardwareButtonListeners.addStrongListener(new HardwareButtonListener()
        {
            public void onHardwareBackButtonPressed()
            {
                MessageBox message = Dialogs.createMessageBox(biz.talrolor.common.Strings.QUIT, biz.talrolor.common.Strings.QUITMESSAGE, Dialog.OK_CANCEL);

                message.setListener(new MessageBoxListener()
                {
                    public void onDialogClosed(final MessageBox message, final DialogButton dialogButton)
                    {
                        if (dialogButton == DialogButton.OK_BUTTON)
                        {
                            if (Application.exitButtonListener == null)
                            {
                                SystemAPI.quitApplication();
                            }
                            else
                            {
                                reset();
                            }
                        }
                    }
                });
                message.show();
            }
        });

        // Runs once at the end so the layout is computed after all sizes, colours and images are
        // set.
        m_UI.uiRootLayout.update();
    }

    /**
     * Returns null for a blank preference. The hex text is parsed as a long and then cast to int,
     * so eight-digit values with the top bit set still fit: "FF336699" gives 4281558681, which
     * becomes -13408615 with the same 32 bits. Integer.parseInt would throw on that value. Text
     * that is not hex throws NumberFormatException.
     */
    private static Color getColorFromProperty(final String propertyName)
    {
        final String colorString = SystemAPI.getGlobalPreference(propertyName);
        final Color color;

        if (Util.isEmptyOrWhitespace(colorString))
        {
            color = null;
        }
        else
        {
            final int color1 = (int) Long.parseLong(colorString, 16);
            color = new Color(color1);
        }
        return color;
    }

    /**
     * Trims the input and removes one trailing '+' or '#', which selects the development or NIC
     * server; no suffix selects production. The rest must consist only of digits. For example,
     * "123+" selects DEVELOPMENT and returns "123". "12+#" selects NIC and leaves "12+", which
     * fails the digit check. The server is set before the digit check, so a rejected non-blank ID
     * still changes it.
     */
    private String validateAppID(final String id)
    {
        if (!Util.isEmptyOrWhitespace(id))
        {
            String s = id.trim();
            final boolean isDeveloper, isNic;

            if (s.length() > 0 && s.charAt(s.length() - 1) == '+')
            {
                isDeveloper = true;
            }
            else
            {
                isDeveloper = false;
            }

            if (s.length() > 0 && s.charAt(s.length() - 1) == '#')
            {
                isNic = true;
            }
            else
            {
                isNic = false;
            }

            // The last character cannot be both '+' and '#', so at most one suffix character is
            // removed.
            if (isDeveloper || isNic)
            {
                s = s.substring(0, s.length() - 1);
            }

            if (isDeveloper)
            {
                Application.setBaseServer(BaseServer.DEVELOPMENT);
            }
            else if (isNic)
            {
                Application.setBaseServer(BaseServer.NIC);
            }
            else
            {
                Application.setBaseServer(BaseServer.PRODUCTION);
            }

            // matches() needs the whole string to be digits, and there is no length limit. The ID
            // is returned as a string and never converted to a number.
            final Matcher m = Pattern.compile("[0-9]+").matcher(s);

            if (m.matches())
            {
                return s;
            }
        }
        // Reached for blank input and for IDs that fail the digit check, so the caller only has to
        // test for null.
        final MessageBox box = Dialogs.createMessageBox(Strings.INCORRECT_INPUT, Dialog.OK);

        box.show();
        return null;
    }

    /**
     * Sends the ID as the app_id parameter and handles the XML reply asynchronously. A failed
     * request goes to displayErrorMessage.
     */
    private void loadMainXml(final String appId)
    {
        Log.info(getClass().getName(), "Loading application with ID '" + appId + "'.");

        final HttpRequestParams params = new HttpRequestParams();
        params.addParam("app_id", appId);
        ServerAPI.asyncGet("editor/saveapp", params, new NetworkRequestListener()
        {
            public void onFailed(final NetworkRequest request, final Throwable exception)
            {
                displayErrorMessage(exception, request.getUrl());
            }

            public void onCompleted(final NetworkRequest request, final byte[] data)
            {
                final Element root = XmlUtil.parseXML(data);

                if (root != null)
                {
                    m_AppName = XmlUtil.getElementTextByTagName(root, "appname");

                    final String appicon = XmlUtil.getElementTextByTagName(root, "appicon");
                    // Relative paths get Application.baseURL() in front. That URL follows the
                    // server chosen in validateAppID, so the suffix also decides where images are
                    // fetched from.
                    if (!Network.isHttpResource(appicon))
                    {
                        m_AppIconURL = Application.baseURL() + appicon;
                    }
                    else
                    {
                        m_AppIconURL = appicon;
                    }

                    final String splash = XmlUtil.getElementTextByTagName(root, "splash");
                    if (!Network.isHttpResource(splash))
                    {
                        m_SplashURL = Application.baseURL() + splash;
                    }
                    else
                    {
                        m_SplashURL = splash;
                    }

                    // Spinner coordinates are fractions of the splash area, and the default 0.5
                    // centres the spinner. A missing or empty attribute keeps the default. An
                    // unparsable one is logged and also keeps the default.
                    float spinnerX = 0.5f;
                    float spinnerY = 0.5f;
                    final Element splashSpinner = XmlUtil.getElementByTagName(root, "splash_spinner");
                    if (splashSpinner != null)
                    {
                        final String spinX = splashSpinner.getAttribute("x");
                        try
                        {
                            if (!Util.isEmpty(spinX))
                            {
                                spinnerX = Float.parseFloat(spinX);
                            }
                        }
                        catch (final NumberFormatException e)
                        {
                            Log.error(getClass().getName(), "Invalid spinner X position '" + spinX + "'.");
                        }
                        final String spinY = splashSpinner.getAttribute("y");
                        try
                        {
                            if (!Util.isEmpty(spinY))
                            {
                                spinnerY = Float.parseFloat(spinY);
                            }
                        }
                        catch (final NumberFormatException e)
                        {
                            Log.error(getClass().getName(), "Invalid spinner Y position '" + spinY + "'.");
                        }
                    }

                    m_SplashUI.setSpinnerPosition(spinnerX, spinnerY);
                    m_UI.uiTitle.setTextColor(m_TextColor);
                    m_UI.uiTitle.setText(m_AppName);
                    m_UI.uiTitle.setVisible(true);

                    // Continues the chain: icon, then splash image, then start.
                    downloadAppIcon();
                }
            }
        });
    }

    private void downloadAppIcon()
    {
        // Both outcomes continue to downloadSplash, so a failed icon download only leaves the icon
        // hidden.
        PictureCache.getImage(m_AppIconURL, APP_ICON_SIZE, APP_ICON_SIZE, AspectRatioMode.IGNORE, new ImageDownloadListener()
        {
            public void onCompleted(final NetworkRequest request, final Image image)
            {
                m_IconImage = image;
                m_UI.uiIcon.setImage(m_IconImage);
                m_UI.uiIcon.setVisible(true);

                downloadSplash();
            }

            public void onFailed(final NetworkRequest request, final Throwable exception)
            {
                Log.error(getClass().getName(), "Unable to download app icon URL '" + request.getUrl() + "'.", exception);
                downloadSplash();
            }
        });
    }

    private void downloadSplash()
    {
        // The splash is requested at the current screen size with the aspect ratio ignored.
        final Size screenSize = UI.getScreenSize();

        PictureCache.getImage(m_SplashURL, screenSize.width, screenSize.height, AspectRatioMode.IGNORE, new ImageDownloadListener()
        {
            public void onCompleted(final NetworkRequest request, final Image image)
            {
                final Size screen = UI.getScreenSize();

                // The screen size is read again here and the image is scaled once more, so the
                // splash matches the screen as it is when the download finishes.
                m_SplashImage = image.scale(screen.width, screen.height, AspectRatioMode.IGNORE);
                m_SplashUI.uiSplash.setImage(m_SplashImage);

                startApplication();
            }

            public void onFailed(final NetworkRequest request, final Throwable exception)
            {
                Log.error(getClass().getName(), "Unable to download splash URL '" + request.getUrl() + "'.", exception);
                // The application starts even without a splash image; the splash view then keeps
                // whatever image it had.
                startApplication();
            }
        });
    }

    /**
     * Flips to the splash screen and creates the application from the input line's text. The input
     * line still holds the entered text because it was only hidden. The exit listener passed in
     * returns to the start screen through reset.
     */
    private void startApplication()
    {
        UI.setRootView(m_SplashUI.uiSplashLayout, AnimationType.FLIP_FROM_RIGHT);

        // The ID without the '+' or '#' suffix, which chose the server in validateAppID.
        new ViewerApplication(m_UI.uiInputLine.text().trim().replaceFirst("[+#]$", ""), new ClickListener()
        {
            public void onClicked(final View view, final Object param)
            {
                reset();
            }
        });
    }

    /**
     * A NoNetworkException shows the no-network text, and any other failure shows the
     * download-failed text. The dialog offers OK and Quit.
     */
    private void displayErrorMessage(final Throwable exception, final String url)
    {
        Log.error(getClass().getName(), "Unable to download URL '" + url + "'.", exception);

        final MessageBox dialog = Dialogs.createMessageBox(
            exception instanceof NoNetworkException ? biz.talrolor.common.Strings.NO_NETWORK : Strings.DOWNLOAD_FAILED,
            new String[] {biz.talrolor.util.Strings.OK, Strings.QUIT_BUTTON}
        );

        dialog.setListener(new MessageBoxListener()
        {
            public void onDialogClosed(final MessageBox messageBox, final DialogButton button)
            {
                // Any button other than OK quits, so only OK returns to the start screen.
                if (button != DialogButton.OK_BUTTON)
                {
                    SystemAPI.quitApplication();
                }
                else
                {
                    reset();
                }
            }
        });

        dialog.show();
    }

    /**
     * Restores the start screen's visibility, clears the exit listener, unloads all modules and
     * destroys the settings screen. The entered text is kept so it can be retried.
     */
    private void reset()
    {
        m_UI.uiMenu.setVisible(true);
        m_UI.uiInputLine.setVisible(true);
        m_UI.uiInputLine.setEnabled(true);
        m_UI.uiGoButton.setVisible(true);
        m_UI.uiHelpButton.setVisible(true);
        m_UI.uiSpinner.setVisible(false);
        m_UI.uiIcon.setVisible(false);
        m_UI.uiTitle.setVisible(false);

        Application.exitButtonListener = null;
        Application.unloadAllModules();
        SettingsScreen.destroy();

        UI.setRootView(m_UI.uiRootLayout, AnimationType.FLIP_FROM_LEFT);
    }

    /**
     * Adds a full-size custom layout with a light spinner on top of the splash layout.
     * setSpinnerPosition places the spinner inside that layout.
     */
    private final class SplashScreenUI extends UIApplicationSplash
    {
        private SpinnerWidget m_SpinnerWidget;
        private Layout m_SpinnerLayout;

        public SplashScreenUI()
        {
            super();

            m_SpinnerWidget = Widgets.createSpinner();
            m_SpinnerWidget.setColor(SpinnerColor.LIGHT);

            m_SpinnerLayout = Layouts.createCustomLayout(new SpinnerLayoutStrategy());
            m_SpinnerLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            m_SpinnerLayout.add(m_SpinnerWidget);

            uiSplashLayout.add(m_SpinnerLayout);
        }

        public void setSpinnerPosition(final float x, final float y)
        {
            // Fractions become whole percentages, truncated: 0.5 gives 50 and 0.255 gives 25.
            // update() applies the new position.
            m_SpinnerWidget.layoutParams().setPosition((int) (x * 100f), (int) (y * 100f));
            m_SpinnerLayout.update();
        }
    }
}
