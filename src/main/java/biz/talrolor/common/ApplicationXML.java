/*
 * Downloads the app's configuration XML from the server, parses it into fields, and exposes those
 * fields through getters. load sends the app ID and current language to "editor/saveapp" and
 * parses the reply. It reports exactly one outcome to the given ModuleInitStatus: failure for a
 * download error, a server error code or a parse error, and success otherwise. Until load
 * succeeds, most getters return null, while the colors and tab bar style keep their defaults.
 * Application calls load first and then passes this object to Theme, the home screens and
 * ModuleManager.
 */
package biz.talrolor.common;

import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.common.screens.TitleBarButtonStyle;
import biz.talrolor.common.screens.home.HomeScreenStyle;
import biz.talrolor.i18n.I18N;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Log;
import biz.talrolor.util.PictureCache;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Wrapper around application XML file.
 */
public final class ApplicationXML {
    private String m_AppBaseURL;
    private String m_Protocol;
    private String m_AppName;
    private String m_AppDescription;
    private String m_AppIconURL;
    private ApplicationType m_AppType;
    private HomeScreenStyle m_HomeScreenStyle;
    /**
     * Stays WHITE when the XML has no settings/theme element, because only that branch overwrites
     * it. The title color and tab bar style defaults behave the same way.
     */
    private Color m_KeyColor = Color.WHITE;
    private Color m_TitleColor = Color.WHITE;
    private TabBarIconStyle m_TabBarIconStyle = TabBarIconStyle.IOS6;
    private TitleBarButtonStyle m_TitleBarButtonStyle;
    private String m_ThemeImageURI;
    private String m_ButtonBackgroundImageURI;
    private String m_LogoURI;
    private String m_RequestCallBackMessage;
    /**
     * Root of the parsed reply, kept so that other readers of rootElement can pick out their own
     * sections.
     */
    private Element m_Xml;

    /**
     * Returns root element of the XML.
     * 
     * @return reference to root element of the XML document
     */
    public Element rootElement() {
        return m_Xml;
    }

    /**
     * Gets application base url.
     * 
     * @return application base url
     */
    public String appBaseURL() {
        return m_AppBaseURL;
    }

    /**
     * Gets protocol of application.
     * 
     * @return application protocol.
     */
    public String protocol() {
        return m_Protocol;
    }

    /**
     * Gets application name.
     * 
     * @return String with application name.
     */
    public String appName() {
        return m_AppName;
    }

    /**
     * Gets application description.
     * 
     * @return String with description.
     */
    public String appDescription() {
        return m_AppDescription;
    }

    /**
     * Gets URL for application icon.
     * 
     * @return String with URL to application icon.
     */
    public String appIconURL() {
        return m_AppIconURL;
    }

    /**
     * Gets application type.
     * 
     * @return application type.
     */
    public ApplicationType appType() {
        return m_AppType;
    }

    /**
     * Gets home screen style of application.
     * 
     * @return home screen style.
     */
    public HomeScreenStyle homeScreenStyle() {
        return m_HomeScreenStyle;
    }

    /**
     * Gets application's key color.
     * 
     * @return application's key color.
     */
    public Color keyColor() {
        return m_KeyColor;
    }

    /**
     * Gets application's title text color.
     * 
     * @return application's title text color.
     */
    public Color titleTextColor() {
        return m_TitleColor;
    }

    /**
     * Gets style of application's tab bar icons.
     * 
     * @return style of application's tab bar icons.
     */
    public TabBarIconStyle tabBarIconStyle() {
        return m_TabBarIconStyle;
    }

    /**
     * Gets style of title bar buttons.
     * 
     * @return style of title bar buttons.
     */
    public TitleBarButtonStyle titleBarButtonStyle() {
        return m_TitleBarButtonStyle;
    }

    /**
     * Gets URI of application's theme image.
     * 
     * @return URI of application's theme image (String)
     */
    public String themeImageURI() {
        return m_ThemeImageURI;
    }

    /**
     * Gets URI of application's button background image.
     * 
     * @return URI of application's button background image (String).
     */
    public String buttonBackgroundImageURI() {
        return m_ButtonBackgroundImageURI;
    }

    /**
     * Gets URI of application's logo.
     * 
     * @return URI of application's logo (String).
     */
    public String logoURI() {
        return m_LogoURI;
    }

    /**
     * Gets request call back message header.
     * 
     * @return String with request call back message header.
     */
    public String requestCallBackMessage() {
        return m_RequestCallBackMessage;
    }

    void load(final ModuleInitStatus status) {
        HttpRequestParams params = new HttpRequestParams();
        params.addParam("app_id", Application.appID());
        params.addParam("lang", I18N.currentLanguage().iso2);
        Log.info(getClass().getName(), "Loading application XML");
        // Marks the status as pending before the asynchronous request, so that a later
        // reportSuccess or reportFailure has an init to complete.
        status.beginAsyncInit();
        ServerAPI.asyncGet("editor/saveapp", params, new NetworkRequestListener() {
            @Override
            public void onFailed(NetworkRequest request, Throwable exception) {
                status.reportFailure(new RuntimeException("Unable to download application XML", exception));
            }

            @Override
            public void onCompleted(NetworkRequest request, byte[] data) {
                Log.info(getClass().getName(), "Application XML load complete (" + data.length + " bytes)");
                try {
                    m_Xml = XmlUtil.parseXML(data);
                    // A null parse result is thrown so that the catch below reports it the same
                    // way as any other parse failure.
                    if (m_Xml == null) {
                        throw new RuntimeException("Invalid application XML.");
                    }

                    String errorCode = XmlUtil.getElementTextByTagName(m_Xml, "errorCode");
                    // A non-empty errorCode means the server refused the request. It is reported
                    // as a MyAppsException with text such as "Not found (404)", built from message
                    // "Not found" and code "404". Application treats that exception as fatal, with
                    // no retry.
                    if (!errorCode.isEmpty()) {
                        String message = XmlUtil.getElementTextByTagName(m_Xml, "message") + " (" + errorCode + ")";
                        status.reportFailure(new MyAppsException(message));
                    } else {
                        m_AppBaseURL = XmlUtil.getElementTextByTagName(m_Xml, "base_url");
                        m_Protocol = XmlUtil.getElementTextByTagName(m_Xml, "protocol");
                        m_AppName = XmlUtil.getElementTextByTagName(m_Xml, "appname");
                        m_AppType = Util.parseAppType(XmlUtil.getElementTextByTagName(m_Xml, "app_type"));
                        Element sizesElement = XmlUtil.getElementByTagName(m_Xml, "image_sizes");
                        // Each element child's text is parsed as an integer, and text nodes
                        // between the elements are skipped. A non-numeric size throws, and the
                        // catch turns that into a load failure. PictureCache is updated only when
                        // image_sizes is present.
                        if (sizesElement != null) {
                            ArrayList<Integer> sizes = new ArrayList<Integer>();
                            for (Node node = sizesElement.getFirstChild(); node != null; node = node.getNextSibling()) {
                                if (node.getNodeType() == Node.ELEMENT_NODE) {
                                    Element sizeElement = (Element) node;
                                    sizes.add(Integer.parseInt(sizeElement.getTextContent()));
                                }
                            }
                            PictureCache.setSizes(sizes.toArray(new Integer[sizes.size()]));
                        }

                        m_AppName = XmlUtil.getElementTextByTagName(m_Xml, "appname");
                        m_AppDescription = XmlUtil.getElementTextByTagName(m_Xml, "description");
                        m_AppIconURL = XmlUtil.getElementTextByTagName(m_Xml, "appicon");
                        String homeScreenStyle = XmlUtil.getElementTextByTagName(m_Xml, "homescreen_style");
                        // Defaults to ICONS. "tabs" and "list" select their styles, while "icons"
                        // keeps the default silently. Any other value, such as "grid", is logged
                        // as an error but still falls back to ICONS.
                        m_HomeScreenStyle = HomeScreenStyle.ICONS;
                        if ("tabs".equals(homeScreenStyle)) {
                            m_HomeScreenStyle = HomeScreenStyle.TABS;
                        } else if ("list".equals(homeScreenStyle)) {
                            m_HomeScreenStyle = HomeScreenStyle.LIST;
                        } else if (!"icons".equals(homeScreenStyle)) {
                            Log.error(getClass().getName(), "Invalid homescreen style '" + homeScreenStyle + "'.");
                        }

                        Element settingsElement = XmlUtil.getElementByTagName(m_Xml, "settings");
                        if (settingsElement != null) {
                            // The theme colors and tab bar style are read only when both settings
                            // and its theme child exist.
                            Element themeElement = XmlUtil.getElementByTagName(settingsElement, "theme");
                            if (themeElement != null) {
                                m_KeyColor = Util.getKeyColor(XmlUtil.getElementTextByTagName(themeElement, "key_color"));
                                m_TitleColor = Util.getEnumTitleColor(XmlUtil.getElementTextByTagName(themeElement, "title_color"));
                                m_TabBarIconStyle = Util.toTabBarIconStyle(XmlUtil.getElementTextByTagName(themeElement, "tabbar_style"));
                            }
                        }
                        // Set to RELIEF on every successful load, whatever the XML contains.
                        m_TitleBarButtonStyle = TitleBarButtonStyle.RELIEF;
                        m_ThemeImageURI = XmlUtil.getElementTextByTagName(m_Xml, "theme_url");
                        m_ButtonBackgroundImageURI = XmlUtil.getElementTextByTagName(m_Xml, "icons_bg_url");
                        m_LogoURI = XmlUtil.getElementTextByTagName(m_Xml, "logo");

                        Element messages = XmlUtil.getElementByTagName(m_Xml, "requestcallback");
                        if (messages != null) {
                            // Scans the element children of requestcallback, and the last one
                            // named "header" wins. When none exists, the message keeps its
                            // previous value.
                            for (Node node = messages.getFirstChild(); node != null; node = node.getNextSibling()) {
                                if (node.getNodeType() == Node.ELEMENT_NODE) {
                                    if (node.getNodeName().equals("header")) {
                                        m_RequestCallBackMessage = node.getTextContent();
                                    }
                                }
                            }
                        }
                        // Success is reported only after every field has been assigned, so the
                        // callbacks see a fully populated object.
                        status.reportSuccess();
                    }
                } catch (Throwable exception) {
                    // Any throwable raised while parsing or reading fields is wrapped and reported
                    // as a failure, which Application answers with a retry dialog.
                    status.reportFailure(new RuntimeException("Unable to parse application XML", exception));
                }
            }
        });
    }
}
