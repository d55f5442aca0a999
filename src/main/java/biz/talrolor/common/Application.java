/*
 * Starts the app by chaining loading stages, and then serves shared app-wide state through static
 * accessors. The two-argument constructor stores the app ID and exit listener, then runs the
 * stages in order: loadApplicationXML, then loadThemes, then createHomeScreen together with
 * loadModules, and finally hideSplashScreen. Each stage runs through ensureNetworkAvailableAndRun,
 * which holds the stage behind a retry/quit dialog while there is no network. A failed stage
 * offers a retry that restarts only that stage. The app ID, home screen, module manager and chosen
 * base server live in static fields, so the getters return whatever the most recent instance and
 * stage set.
 */
package biz.talrolor.common;

import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.common.screens.ScreenStack;
import biz.talrolor.common.screens.home.HomeScreen;
import biz.talrolor.common.screens.home.IconicHomeScreen;
import biz.talrolor.common.screens.home.ListHomeScreen;
import biz.talrolor.common.screens.home.TabbedHomeScreen;
import biz.talrolor.i18n.I18N;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.net.NetworkStatus;
import biz.talrolor.primitives.OperationResult;
import biz.talrolor.system.Log;
import biz.talrolor.system.PushNotificationListener;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.ui.HardwareButtonListener;
import biz.talrolor.ui.UI;
import biz.talrolor.ui.dialogs.Dialog;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.dialogs.MessageBoxListener;
import biz.talrolor.ui.widgets.ClickListener;

/**
 * Main application class.
 */
public abstract class Application extends AbstractModuleFactory {
    /**
     * Public and static, so it is shared by every instance. When it is null, hideSplashScreen
     * hands the home screen to an Advertisement instead of pushing it straight onto the
     * ScreenStack.
     */
    public static ClickListener exitButtonListener;
    private static final String DEVELOPMENT_SUFFIX = "D";
    private static final String PRODUCTION_SUFFIX = "P";
    private static final String NIC_SUFFIX = "N";
    private static String m_AppID;
    private static String m_DevBaseURL;
    private static String m_ProductionBaseURL;
    private static String m_NicBaseURL;
    /**
     * Starts as PRODUCTION and can be changed by setBaseServer. It selects both the preference
     * that baseURL reads and the letter that databaseTableNameSuffix appends.
     */
    private static BaseServer m_BaseServer = BaseServer.PRODUCTION;
    private static HomeScreen m_HomeScreen;
    /**
     * Assigned only in createHomeScreen, which runs after the themes load, so numSettingsPages and
     * settingsPage need that stage to have finished first.
     */
    private static ModuleManager m_Manager;
    private ApplicationXML m_XML;

    protected Application() {
        // Reads the app ID from the "myapps_app_id" global preference, and a missing value makes
        // the delegate constructor die. The listeners below are registered only after the delegate
        // constructor has already started the XML load.
        this(SystemAPI.getGlobalPreference("myapps_app_id"), null);
        UI.hardwareButtonListeners.addStrongListener(new HardwareButtonListener() {
            public void onHardwareBackButtonPressed() {
                // The quit confirmation appears only when ScreenStack.back reports IMPOSSIBLE;
                // otherwise the press just navigates back.
                if (ScreenStack.back() == OperationResult.IMPOSSIBLE) {
                    MessageBox message = Dialogs.createMessageBox(Strings.QUIT, Strings.QUITMESSAGE, Dialog.OK_CANCEL);
                    message.setListener(new MessageBoxListener() {
                        @Override
                        public void onDialogClosed(MessageBox message, DialogButton dialogButton) {
                            // Only OK quits, so cancelling the dialog leaves the app running on
                            // its current screen.
                            if (dialogButton == DialogButton.OK_BUTTON) {
                                SystemAPI.quitApplication();
                            }
                        }
                    });
                    message.show();
                }
            }
        });

        SystemAPI.pushNotificationListeners.addStrongListener(new PushNotificationListener() {
            @Override
            public void onPushNotificationTokenAcquired(String token) {
                // Forwards the token for server registration, and postToken skips a null token.
                Application.this.postToken(token);
            }

            @Override
            public void onPushNotificationRegistrationFailed(Throwable error) {
                Log.error(getClass().getName(), "Unable to retrieve push notifications token.", error);
            }

            @Override
            public void onReceivedPushNotification(String notification) {
                // A null notification is dropped; any other notification text is shown as the body
                // of a single-button message box.
                if (notification != null) {
                    MessageBox message = Dialogs.createMessageBox(Strings.PUSH_NOTIFICATION, notification, Dialog.OK);
                    message.show();
                }
            }
        });
    }

    /**
     * Basic constructor for creating an action after click.
     * 
     * @param appID
     *            Application ID.
     * @param exitListener
     *            Action when exit the advertisement.
     */
    protected Application(String appID, ClickListener exitListener) {
        // Both values go into static fields, so constructing a second Application overwrites what
        // the first one stored.
        m_AppID = appID;
        exitButtonListener = exitListener;
        if (m_AppID == null) {
            // With no ID, the app dies and none of the loading stages start.
            biz.talrolor.util.Util.die("Unable to initialize application, application ID is missing.");
        } else {
            // The language must be set before loading, because ApplicationXML.load sends the
            // current language's iso2 code as the "lang" parameter.
            I18N.setCurrentLanguage(I18N.defaultLanguage());
            m_XML = new ApplicationXML();
            loadApplicationXML();
        }
    }

    /**
     * Callback for the retry dialog: onRetry is supplied per stage, and cancel quits through
     * onFatalError unless a subclass overrides it.
     */
    private abstract class DialogBoxListener {
        public abstract void onRetry();

        public void onCancel() {
            onFatalError();
        }
    }

    private void loadApplicationXML() {
        Log.info(getClass().getName(), "Begin loading application XML.");
        ensureNetworkAvailableAndRun(new Runnable() {
            @Override
            public void run() {
                m_XML.load(new ModuleInitStatus() {
                    @Override
                    protected void onSuccess() {
                        Log.info(getClass().getName(), "Application XML has been loaded.");
                        loadThemes();
                    }

                    @Override
                    protected void onFailure(Throwable exception) {
                        Log.error(getClass().getName(), "Unable to load application XML.", exception);
                        // A MyAppsException carries an error that the server reported in the XML
                        // itself, so it is treated as final and shown without a retry option.
                        // Download and parse failures, by contrast, let the user retry this stage.
                        if (exception instanceof MyAppsException) {
                            reportFatalError(exception.getMessage());
                        } else {
                            requestUserForRetryAfterError(Strings.CONNECTION_ERROR, Strings.QUIT, new DialogBoxListener() {
                                @Override
                                public void onRetry() {
                                    loadApplicationXML();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void loadThemes() {
        Log.info(getClass().getName(), "Begin loading visual themes.");
        ensureNetworkAvailableAndRun(new Runnable() {
            @Override
            public void run() {
                Theme.load(m_XML, new ModuleInitStatus() {
                    @Override
                    public void onSuccess() {
                        Log.info(getClass().getName(), "Visual themes has been loaded.");
                        // The home screen must be created first, because createHomeScreen builds
                        // m_Manager and loadModules dereferences it.
                        createHomeScreen();
                        loadModules();
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        Log.error(getClass().getName(), "Unable to load visual themes.", exception);
                        requestUserForRetryAfterError(Strings.CONNECTION_ERROR, Strings.QUIT, new DialogBoxListener() {
                            @Override
                            public void onRetry() {
                                loadThemes();
                            }
                        });
                    }
                });
            }
        });
    }

    private void createHomeScreen() {
        // homeScreenStyle is one of TABS, LIST or ICONS, and ApplicationXML falls back to ICONS
        // for unknown text. The default branch leaves m_HomeScreen unchanged.
        switch (m_XML.homeScreenStyle()) {
        case TABS:
            m_HomeScreen = new TabbedHomeScreen(m_XML);
            break;
        case ICONS:
            m_HomeScreen = new IconicHomeScreen(m_XML);
            break;
        case LIST:
            m_HomeScreen = new ListHomeScreen(m_XML);
            break;
        default:
            break;
        }
        // The manager receives the parsed XML together with the home screen that the modules will
        // populate.
        m_Manager = new ModuleManager(m_XML, m_HomeScreen);
    }

    private void loadModules() {
        Log.info(getClass().getName(), "Begin initializing modules.");
        ensureNetworkAvailableAndRun(new Runnable() {
            @Override
            public void run() {
                m_Manager.loadModules(new ModuleManager.OnLoadListener() {
                    @Override
                    public void onLoadComplete() {
                        Log.info(getClass().getName(), "All modules have been initialized.");
                        hideSplashScreen();
                    }

                    @Override
                    public void onLoadFailed(Throwable exception, final Runnable action) {
                        Log.error(getClass().getName(), "Unable to initialize modules.", exception);
                        // The label of the cancel button depends on whether the failure supplied a
                        // fallback action: with an action it reads CONTINUE, without one it reads
                        // QUIT. The dialog body is the exception's own message.
                        requestUserForRetryAfterError(exception.getMessage(), action == null ? Strings.QUIT : Strings.CONTINUE,
                                new DialogBoxListener() {
                                    @Override
                                    public void onRetry() {
                                        loadModules();
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (action == null) {
                                            onFatalError();
                                        } else {
                                            // The splash is hidden before the fallback runs, so
                                            // the action executes with the home screen or
                                            // advertisement already in place.
                                            hideSplashScreen();
                                            action.run();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onNoModulesAvailable() {
                        Log.error(getClass().getName(), "There are no modules in the application.");
                        MessageBox message = Dialogs.createMessageBox(biz.talrolor.util.Strings.ERROR, Strings.NO_MODULES, Dialog.OK);
                        message.setListener(new MessageBoxListener() {
                            @Override
                            public void onDialogClosed(MessageBox message, DialogButton dialogButton) {
                                // Closing this dialog with any button quits, since there is
                                // nothing to show without modules.
                                onFatalError();
                            }
                        });
                        message.show();
                    }
                });
            }
        });
    }

    /**
     * Overridable hook used by every unrecoverable path in this class, including
     * DialogBoxListener.onCancel by default. The base implementation quits.
     */
    protected void onFatalError() {
        SystemAPI.quitApplication();
    }

    private void hideSplashScreen() {
        if (exitButtonListener == null) {
            new Advertisement(m_HomeScreen);
        } else {
            // The stack is cleared first so that the home screen becomes the only screen, and back
            // from it then reaches the quit prompt.
            ScreenStack.clear();
            ScreenStack.push(m_HomeScreen);
        }
    }

    private void ensureNetworkAvailableAndRun(final Runnable action) {
        // Any status other than NO_NETWORK counts as available, and the action is then posted to
        // the UI thread rather than run inline.
        if (Network.currentStatus() != NetworkStatus.NO_NETWORK) {
            SystemAPI.performInUIThread(action);
        } else {
            Log.info(getClass().getName(), "Network is not available.");
            MessageBox message = Dialogs.createMessageBox(Strings.NO_NETWORK, new String[] { Strings.RETRY, Strings.QUIT });
            message.setListener(new MessageBoxListener() {
                @Override
                public void onDialogClosed(MessageBox dialog, DialogButton dialogButton) {
                    // CANCEL_BUTTON quits; any other result re-checks the network recursively, so
                    // the dialog keeps reappearing until a network is present or the user quits.
                    if (dialogButton == DialogButton.CANCEL_BUTTON) {
                        SystemAPI.quitApplication();
                    } else {
                        ensureNetworkAvailableAndRun(action);
                    }
                }
            });
            message.show();
        }
    }

    private void reportFatalError(String description) {
        MessageBox message = Dialogs.createMessageBox(biz.talrolor.util.Strings.ERROR, description, Dialog.OK);
        message.setListener(new MessageBoxListener() {
            @Override
            public void onDialogClosed(MessageBox message, DialogButton dialogButton) {
                onFatalError();
            }
        });
        message.show();
    }

    /**
     * The second button uses the caller's label, QUIT or CONTINUE. CANCEL_BUTTON routes to
     * onCancel and any other result routes to onRetry.
     */
    private void requestUserForRetryAfterError(String message, String cancelBtn, final DialogBoxListener listener) {
        MessageBox messageBox = Dialogs.createMessageBox(message, new String[] { Strings.RETRY, cancelBtn });
        messageBox.setListener(new MessageBoxListener() {
            @Override
            public void onDialogClosed(MessageBox dialog, DialogButton dialogButton) {
                if (dialogButton == DialogButton.CANCEL_BUTTON) {
                    listener.onCancel();
                } else {
                    listener.onRetry();
                }
            }
        });
        messageBox.show();
    }

    /**
     * Gets the reference to the home screen.
     * 
     * @return reference to the home screen.
     */
    public static HomeScreen homeScreen() {
        return m_HomeScreen;
    }

    /**
     * Gets string application ID.
     * 
     * @return String with application identifier.
     */
    public static String appID() {
        return m_AppID;
    }

    /**
     * Gets current base URL of application. Depending on the type of current
     * server it can be development, production or NIC base url. Location of
     * those URLs must be specified in global preferences with keys:
     * myapps_base_url, myapps_nic_base_url, myapps_dev_base_url.
     * 
     * @return current base URL of application.
     */
    public static String baseURL() {
        String url = null;
        // Each server's URL is read from its own preference on first use, given a trailing slash
        // and cached in its own field. For example, a stored value "abc" is returned as "abc/". A
        // missing preference leaves url null and makes the app die.
        switch (m_BaseServer) {
        case DEVELOPMENT:
            if (m_BaseServer == BaseServer.DEVELOPMENT && m_DevBaseURL == null) {
                m_DevBaseURL = SystemAPI.getGlobalPreference("myapps_dev_base_url");
                if (m_DevBaseURL != null && !m_DevBaseURL.endsWith("/")) {
                    m_DevBaseURL += "/";
                }
            }
            url = m_DevBaseURL;
            break;
        case PRODUCTION:
            if (m_ProductionBaseURL == null) {
                m_ProductionBaseURL = SystemAPI.getGlobalPreference("myapps_base_url");
                if (m_ProductionBaseURL != null && !m_ProductionBaseURL.endsWith("/")) {
                    m_ProductionBaseURL += "/";
                }
            }
            url = m_ProductionBaseURL;
            break;
        case NIC:
            if (m_BaseServer == BaseServer.NIC && m_NicBaseURL == null) {
                m_NicBaseURL = SystemAPI.getGlobalPreference("myapps_nic_base_url");
                if (m_NicBaseURL != null && !m_NicBaseURL.endsWith("/")) {
                    m_NicBaseURL += "/";
                }
            }
            url = m_NicBaseURL;
            break;
        }
        if (url == null) {
            biz.talrolor.util.Util.die("Unable to initialize application, base URL is missing.");
            url = null;
        }
        return url;
    }

    /**
     * Sets base server for application URL.
     * 
     * @param server
     *            is enum identifying server (Development, production, etc.).
     */
    public static void setBaseServer(BaseServer server) {
        m_BaseServer = server;
    }

    /**
     * Gets database name suffix based on the server type.
     * 
     * @return database name suffix for modules.
     */
    public static String databaseTableNameSuffix() {
        String s;
        // Appends the letter for the current server to the app ID. For example, app ID "42" on
        // DEVELOPMENT gives "42D", and on NIC gives "42N".
        switch (m_BaseServer) {
        case PRODUCTION:
            s = appID() + PRODUCTION_SUFFIX;
            break;
        case DEVELOPMENT:
            s = appID() + DEVELOPMENT_SUFFIX;
            break;
        case NIC:
            s = appID() + NIC_SUFFIX;
            break;
        default:
            s = null;
        }
        return s;
    }

    /**
     * Gets number of available settings menus pages in application.
     * 
     * @return number of available settings pages in the application.
     */
    public static int numSettingsPages() {
        // Delegates to the module manager built in createHomeScreen.
        return m_Manager.numSettingsPages();
    }

    /**
     * Gets settings menu page given it's index.
     * 
     * @param index
     *            index of settings page.
     * @return settings page.
     */
    public static ModulePage settingsPage(int index) {
        return m_Manager.settingsPage(index);
    }

    /**
     * Sends post request to push notification server for token registration.
     * 
     * @param token
     *            String which represents token.
     */
    public void postToken(String token) {
        // The request is skipped when either the app ID or the token is null. Only failures are
        // handled, and they are just logged, so the token is not resent.
        if (m_AppID != null && token != null) {
            HttpRequestParams params = new HttpRequestParams();
            params.addParam("app_id", m_AppID);
            params.addParam("token", token);
            ServerAPI.asyncPost("api/addToken", params, new NetworkRequestListener() {
                @Override
                public void onFailed(NetworkRequest request, Throwable exception) {
                    Log.error(getClass().getName(), "Unable to send push notification token to the server.", exception);
                }
            });
        }
    }

    /**
     * Gets application version.
     * 
     * @return String with version of application.
     */
    public static String version() {
        // Returns a fixed string instead of reading any build metadata.
        return "dev";
    }
}
