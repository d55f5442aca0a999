/*
 * Keeps the app's visual theme in static state and hands it to screens: key and title colours, the
 * tab bar icon style, and images for the title bar, tab bar, buttons and logo. Accessors lazily
 * create the single instance, and its constructor loads the bundled title bar icons. load copies
 * colours and styles from the ApplicationXML, then starts asynchronous downloads of the remote
 * images. Each completion or failure lowers a shared pending counter, and when the counter reaches
 * zero the ModuleInitStatus gets one success or failure report. Until then the remote image
 * accessors return null.
 */
package biz.talrolor.common;

import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.common.screens.TitleBarButtonStyle;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkCacheMode;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.primitives.Color;
import biz.talrolor.primitives.Rect;
import biz.talrolor.primitives.RepeatMode;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.layouts.Layout;
import biz.talrolor.ui.widgets.TitleBar;
import biz.talrolor.ui.widgets.TitleBarButton;
import biz.talrolor.ui.widgets.Widgets;

import java.util.regex.Pattern;

public final class Theme
{
    private final static Pattern ABSOLUTE_URI_PATTERN = Pattern.compile("^[a-z]+://.*");
    /**
     * Pixel sizes and offset used to cut the title bar and tab bar strips out of the single theme
     * image in loadResources.
     */
    private final static int TITLEBAR_WIDTH = 128;
    private final static int TITLEBAR_HEIGHT = 88;
    private final static int TABBAR_WIDTH = 128;
    private final static int TABBAR_HEIGHT = 96;
    private final static int TABBAR_OFFSET_Y = 90;

    /**
     * Null until load runs; the create*Button methods compare it only with IOS6, so a null style
     * gets the iOS 7 icons and the key colour background.
     */
    private static TabBarIconStyle m_TabBarIconStyle;
    private static Color m_KeyColor = Color.WHITE;
    private static Theme m_Instance;
    private static Color m_TitleTextColor = Color.WHITE;
    private static TitleBarButtonStyle m_TitleBarButtonStyle;
    private Image m_BackButtonIcon;
    private Image m_BackButtonIconIos7;
    private Image m_ExitButtonIcon;
    private Image m_ExitButtonIconIos7;
    private Image m_SettingsButtonIcon;
    private Image m_SettingsButtonIconIos7;
    private Image m_ButtonBackgroundImage;
    private Image m_LogoImage;
    private Image m_TitleBarBackgroundImage;
    private Image m_TabBarBackgroundImage;
    /**
     * Starts at 1 in loadResources as a guard, is raised before each request and lowered on each
     * completion or failure and by the final guard release; the status is reported only when it
     * returns to zero.
     */
    private int m_NumPendingResources;
    /**
     * Set by any failed or undecodable resource and reset at the start of each load; decides
     * whether the zero-count report is a success or a failure.
     */
    private boolean m_LoadFailed;

    /**
     * Creates the instance on first use by any accessor, which also loads the bundled button
     * icons; later calls reuse it.
     */
    private static void ensureInitialized()
    {
        if (m_Instance == null)
        {
            m_Instance = new Theme();
        }
    }

    public static Image tabBarBackgroundImage()
    {
        ensureInitialized();
        return m_Instance.m_TabBarBackgroundImage;
    }

    public static Color keyColor()
    {
        return m_KeyColor;
    }

    public static Color titleColor()
    {
        return m_TitleTextColor;
    }

    public static TabBarIconStyle tabBarIconStyle()
    {
        return m_TabBarIconStyle;
    }

    private Theme()
    {
        m_Instance = this;
        // TitleBar buttons.
        m_BackButtonIcon = Resources.getImage("myapps_common_back_button.png");
        m_BackButtonIconIos7 = Resources.getImage("myapps_common_back_button_ios7.png");
        m_ExitButtonIcon = Resources.getImage("myapps_common_exit_button.png");
        m_ExitButtonIconIos7 = Resources.getImage("myapps_common_exit_button_ios7.png");
        m_SettingsButtonIcon = Resources.getImage("myapps_common_settings.png");
        m_SettingsButtonIconIos7 = Resources.getImage("myapps_common_settings_ios7.png");
    }

    public static Image titleBarBackgroundImage()
    {
        ensureInitialized();
        return m_Instance.m_TitleBarBackgroundImage;
    }

    public static Image buttonBackgroundImage()
    {
        ensureInitialized();
        return m_Instance.m_ButtonBackgroundImage;
    }

    public static Image logoImage()
    {
        ensureInitialized();
        return m_Instance.m_LogoImage;
    }

    public static void apply(final TitleBar titleBar)
    {
        ensureInitialized();
        // Leaves the title bar's own background in place when no theme image has been decoded yet.
        if (m_Instance.m_TitleBarBackgroundImage != null)
        {
            titleBar.setBackgroundImage(m_Instance.m_TitleBarBackgroundImage);
        }
        titleBar.setTextColor(m_TitleTextColor);
    }
    
    public static void apply(final Layout pageBackground, final TitleBar titleBar)
    {
        ensureInitialized();
        pageBackground.setBackgroundColor(Color.WHITE);
        // A missing or zero-byte theme image falls back to a plain white title bar, which matches
        // the white page background set above.
        if (m_Instance.m_TitleBarBackgroundImage != null && m_Instance.m_TitleBarBackgroundImage.sizeInBytes() != 0)
        {
            titleBar.setBackgroundImage(m_Instance.m_TitleBarBackgroundImage);
        }
        else
        {            
            titleBar.setBackgroundColor(Color.WHITE);
        }
        titleBar.setTextColor(m_TitleTextColor);
    }

    public static TitleBarButton createBackButton()
    {
        ensureInitialized();
        TitleBarButton button = Widgets.createTitleBarButton();
        // The back button drops its border in both styles, whereas createExitButton drops it only
        // outside IOS6.
        button.setHasBorder(false);
        if (m_TabBarIconStyle == TabBarIconStyle.IOS6)
        {
            button.setIcon(m_Instance.m_BackButtonIcon);
        }
        else
        {
            button.setIcon(m_Instance.m_BackButtonIconIos7);
            button.setBackgroundColor(m_KeyColor);
        }
        return button;
    }

    public static TitleBarButton createExitButton()
    {
        ensureInitialized();
        TitleBarButton button = Widgets.createTitleBarButton();
        if (m_TabBarIconStyle == TabBarIconStyle.IOS6)
        {
            button.setIcon(m_Instance.m_ExitButtonIcon);
        }
        else
        {
            button.setIcon(m_Instance.m_ExitButtonIconIos7);
            button.setHasBorder(false);
            button.setBackgroundColor(m_KeyColor);
        }
        return button;
    }

    public static TitleBarButton createSettingsButton()
    {
        ensureInitialized();
        TitleBarButton button = Widgets.createTitleBarButton();
        if (m_TabBarIconStyle == TabBarIconStyle.IOS6)
        {
            button.setIcon(m_Instance.m_SettingsButtonIcon);
            button.setHasBorder(false);
        }
        else
        {
            button.setIcon(m_Instance.m_SettingsButtonIconIos7);
            button.setBackgroundColor(m_KeyColor);
            button.setHasBorder(false);
        }
        return button;
    }

    /**
     * The ModuleInitStatus is reported when the last request callback finishes, which may be after
     * this method returns.
     */
    static void load(final ApplicationXML appXML, final ModuleInitStatus status) 
    {
        ensureInitialized();
        m_KeyColor = appXML.keyColor();
        m_TabBarIconStyle = appXML.tabBarIconStyle();
        m_TitleTextColor = appXML.titleTextColor();
        m_TitleBarButtonStyle = appXML.titleBarButtonStyle();
        m_Instance.loadResources(appXML, status);
    }

    private void loadResources(final ApplicationXML appXML, final ModuleInitStatus status)
    {
        // The initial 1 keeps the counter above zero while requests are still being issued, so a
        // request that completes immediately cannot trigger the report early; e.g. with three
        // requests it goes 1, 2, 3, 4, back down to 1 after all callbacks, and the release at the
        // end brings it to 0.
        m_NumPendingResources = 1;
        m_LoadFailed = false;
        loadResource(appXML.buttonBackgroundImageURI(), status, new ResourceDecoder()
        {
            @Override
            public void decodeResource(final byte[] data)
            {
                m_ButtonBackgroundImage = Resources.decodeImage(data);
            }
        });
        // Do not load logo if it's Transparent Common.
        if (!"/img/transparent_common.png".equals(appXML.logoURI()))
        {
            // When the logo is skipped, no request is counted and m_LogoImage keeps its earlier
            // value, null on first load, so Util.createLayoutWithThemeLogo returns null.
            loadResource(appXML.logoURI(), status, new ResourceDecoder()
            {
                @Override
                public void decodeResource(final byte[] data)
                {
                    m_LogoImage = Resources.decodeImage(data);
                }
            });
        }
        loadResource(appXML.themeImageURI(), status, new ResourceDecoder()
        {
            @Override
            public void decodeResource(final byte[] data)
            {
                final Image image = Resources.decodeImage(data);
                // Title bar strip: a 128 by 88 region at the image's top-left, tiled horizontally
                // so it stretches to any bar width.
                m_TitleBarBackgroundImage =
                    image.subImage(new Rect(0, 0, TITLEBAR_WIDTH, TITLEBAR_HEIGHT)).
                        toImageWithRepeatMode(RepeatMode.HORIZONTAL);
                // Tab bar strip: built from vertical offset 90 and the 128 by 96 tab bar size,
                // also tiled horizontally.
                m_TabBarBackgroundImage =
                    image.subImage(new Rect(0, TABBAR_OFFSET_Y, TABBAR_WIDTH, TABBAR_HEIGHT)).
                        toImageWithRepeatMode(RepeatMode.HORIZONTAL);
            }
        });

        // Releases the guard taken at the start; if every callback already ran, this is the
        // decrement that reaches zero and reports.
        updatePendingResources(status);
    }

    private void loadResource(final String uri, final ModuleInitStatus globalStatus, final ResourceDecoder decoder)
    {
        m_NumPendingResources++;

        NetworkRequestListener requestListener = new NetworkRequestListener()
        {
            @Override
            public void onCompleted(final NetworkRequest request, final byte[] data)
            {
                // A decoder that throws, e.g. on corrupt image bytes, is handled as a download
                // failure.
                try
                {
                    decoder.decodeResource(data);
                }
                catch (final Throwable exception)
                {
                    // onFailed already updates the pending counter.
                    onFailed(request, exception);
                    // Returning here keeps the counter from being lowered twice for one resource.
                    return;
                }

                updatePendingResources(globalStatus);
            }

            @Override
            public void onFailed(final NetworkRequest request, final Throwable exception)
            {
                Log.error(getClass().getName(), "Unable to load resource '" + uri + "'.", exception);
                m_LoadFailed = true;
                updatePendingResources(globalStatus);
            }
        };

        // Absolute URLs go straight to Network; anything else is fetched through ServerAPI with
        // the FORCE_CACHED_RESOURCE cache mode.
        if (ABSOLUTE_URI_PATTERN.matcher(uri).matches())
        {
            Log.info(getClass().getName(), "Loading theme resource with absolute URL '" + uri + "'.");
            Network.asyncDownload(uri, requestListener);
        }
        else
        {
            Log.info(getClass().getName(), "Loading theme resource '" + uri + "'.");
            ServerAPI.asyncGet(uri, NetworkCacheMode.FORCE_CACHED_RESOURCE, requestListener);
        }
    }

    private void updatePendingResources(final ModuleInitStatus globalStatus)
    {
        m_NumPendingResources--;
        if (m_NumPendingResources == 0)
        {
            if (!m_LoadFailed)
            {
                globalStatus.reportSuccess();
            }
            else
            {
                globalStatus.reportFailure(new RuntimeException("Not all theme images have been loaded."));
            }
        }
    }

    /**
     * An inner, non-static class, so decoder bodies assign the image fields of the enclosing Theme
     * instance.
     */
    private abstract class ResourceDecoder
    {
        public abstract void decodeResource(byte[] data);
    }
}
