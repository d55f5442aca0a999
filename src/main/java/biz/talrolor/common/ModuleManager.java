package biz.talrolor.common;

import biz.talrolor.common.modules.Module;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.ModulePage;
import biz.talrolor.common.screens.home.HomeScreen;
import biz.talrolor.common.settings.SettingsAbout;
import biz.talrolor.system.Log;
import biz.talrolor.util.GenericObjectComparator;
import biz.talrolor.util.IntegerComparator;

import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The module manager is responsible for module initialization. It creates all modules listed in the application XML,
 * collects their settings pages and initializes all modules. Modules are sorted by the position defined in their XML
 * element and the initialization order follows that position. More than one module may be initialized simultaneously
 * if module initialization is asynchronous.
 * 
 */
public final class ModuleManager {

	/**
	 * Load listener received when all modules have been initialized.
	 */
	private OnLoadListener m_OnLoadListener;

	/**
	 * The number of active modules.
	 */
	private int m_TotalModules;

	/**
	 * Application XML to use.
	 */
	private final ApplicationXML m_XML;

	/**
	 * Map storing all active modules
	 */
	private final Multimap<Integer, Module> m_Modules;

	/**
	 * Home screen instance where all modules will be added.
	 */
	private final HomeScreen m_HomeScreen;

	/**
	 * Set containing all modules that failed to initialize.
	 */
	private Set<Module> m_FailedModules;

	/**
	 * Settings screen pages. Not <code>null</code>.
	 */
	private final List<ModulePage> m_SettingsPages;

	/**
	 * Tracks whether the about page has been created and is therefore in the <code>{@link #m_SettingsPages}</code>.
	 * There <em>must</em> be only one such page.
	 */
	private boolean m_AboutPageCreated;

	/**
	 * Creates a new module manager. Nothing is done until {@link #loadModules(OnLoadListener)} is called.
	 * 
	 * @param xml
	 *            Application XML
	 * @param homeScreen
	 *            Home screen to which all modules will be added.
	 */
	public ModuleManager(ApplicationXML xml, HomeScreen homeScreen) {
		m_XML = xml;
		m_AboutPageCreated = false;
		m_SettingsPages = new ArrayList<>();
		m_Modules = TreeMultimap.create(new IntegerComparator(), new GenericObjectComparator());
		m_HomeScreen = homeScreen;
		m_FailedModules = new HashSet<>();
	}

	/**
	 * Returns the number of ordered settings pages
	 * 
	 * @return Number of ordered settings pages
	 */
	public int numSettingsPages() {
		return m_SettingsPages.size();
	}

	/**
	 * Returns an ordered settings page.
	 * 
	 * @param index
	 *            Page index: {@code 0 <= index < ModuleManager.numSettingsPages()}.
	 * @return Ordered settings page at the specified index.
	 */
	public ModulePage settingsPage(int index) {
		return m_SettingsPages.get(index);
	}

	/**
	 * Loads and initializes all available modules and in one operation also populates the home screen.
	 * <p>
	 * If no modules are available, load complete method is not called at all, but instead the
	 * <code>{@link OnLoadListener#onNoModulesAvailable()}</code> is called.
	 * <p>
	 * Module initialization may be asynchronous. Once all modules have finished initialization, the provided
	 * listener's <code>{@link OnLoadListener#onLoadComplete()}</code> is called if <b>all</b> modules have been
	 * successfully initialized, or the <code>{@link OnLoadListener#onLoadFailed(Throwable, Runnable)}</code> is called
	 * if any of the modules failed to initialize. If the client wants to continue even though some modules fail to
	 * load, it should call the continue action that is provided through the second listener parameter.
	 * <p>
	 * All settings pages for a particular module are added in the order they appear in the module.
	 * 
	 * @param listener
	 *            The listener to receive the module loading completion events. Can not be <code>null</code>.
	 */
	public void loadModules(OnLoadListener listener) {
		// Earlier module instances are discarded, so calling this again reloads everything from
		// the XML.
		AbstractModuleFactory.unloadAllModules();

		m_TotalModules = 0;
		m_FailedModules.clear();
		m_SettingsPages.clear();
		m_AboutPageCreated = false;
		m_Modules.clear();
		// The listener is set only once initialization starts, and loadComplete() clears it so it
		// is notified once.
		m_OnLoadListener = null;

		Multimap<Integer, ModuleInitializer> initializers = TreeMultimap.create(new IntegerComparator(),
				new GenericObjectComparator());
		Set<Module> loadedModules = new HashSet<Module>();

		NodeList childNodes = m_XML.rootElement().getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			// Analyze only the elements.
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}

			Element moduleElement = (Element) node;
			// Only elements that carry a position attribute are treated as modules.
			if (!moduleElement.hasAttribute("position")) {
				continue;
			}

			final String moduleID = moduleElement.getTagName();

			// Read the position. Falls back to zero if the attribute is invalid.
			int position;
			try {
				String positionAttr = moduleElement.getAttribute("position");
				// A value that does not parse is logged and falls back to position 0; modules
				// sharing a position are ordered by the second comparator.
				position = Integer.parseInt(positionAttr);
			} catch (Throwable t) {
				Log.error(getClass().getName(), "Invalid attribute 'position' for module '" + moduleID + "'.", t);
				position = 0;
			}

			Module module = AbstractModuleFactory.createModule(moduleID);
			if (module == null) {
				Log.error(getClass().getName(), "Module with ID '" + moduleID + "' is not linked in.");
			} else {
				String moduleTitle = moduleElement.getAttribute("display_name");
				if (!biz.talrolor.util.Util.isEmpty(moduleTitle)) {
					module.setTitle(moduleTitle);
				}

				ModulePage[] settingsPages = module.settingsPages();
				// A new about page is built for every module, but only the first is kept.
				ModulePage about = new SettingsAbout(m_XML);

				// The about page is added once, after the settings pages of the first module.
				if (settingsPages != null && settingsPages.length > 0) {
					Collections.addAll(m_SettingsPages, settingsPages);
				}
				// The about page follows the settings pages of the first module created, whatever
				// its position, and the flag keeps it single.
				if (!m_AboutPageCreated) {
					m_SettingsPages.add(about);
					m_AboutPageCreated = true;
				}

				m_Modules.put(position, module);
				initializers.put(position, new ModuleInitializer(loadedModules, module, moduleID, moduleElement));
			}
		}

		// There are no modules, or none of them is linked in! Application will not work!
		if (initializers.isEmpty()) {
			listener.onNoModulesAvailable();
		} else {
			// Start the module initialization. Asynchronous initializations may overlap during this loop.
			m_TotalModules = initializers.size();
			m_OnLoadListener = listener;
			for (Map.Entry<Integer, ModuleInitializer> entry : initializers.entries()) {
				ModuleInitializer i = entry.getValue();
				try {
					i.init();
				} catch (Throwable exception) {
					Log.error(getClass().getName(), "Unable to initialize module '" + i.moduleID + "'.", exception);
					if (!i.loadedModules.contains(i.module)) {
						i.onFailure(exception);
					}
				}
			}
		}
	}

	/**
	 * Called when all module initializations are complete. Populates the home screen if all modules succeeded and
	 * notifies the client's listener.
	 */
	private void loadComplete() {
		// The listener is read and cleared first so a repeated completion cannot notify it twice.
		OnLoadListener listener = m_OnLoadListener;
		m_OnLoadListener = null;

		if (!m_FailedModules.isEmpty()) {
			Iterator<Module> it = m_FailedModules.iterator();
			StringBuilder stringBuilder = new StringBuilder(it.next().title());
			while (it.hasNext()) {
				stringBuilder.append(",").append(it.next().title());
			}

			Log.error(getClass().getName(), "Some modules have failed to initialize: " + stringBuilder + ".");

			// Load continue action is set only in case not all modules have failed to load.
			// If it has failed to load, there is no point of continuing.
			Runnable continueAction = null;
			// A continue action is offered only when at least one module succeeded.
			if (m_TotalModules != m_FailedModules.size()) {
				continueAction = new Runnable() {

					@Override
					public void run() {
						initializeHomeScreen();
					}
				};
			}

			String message = String.format(Strings.NOT_ALL_MODULES, stringBuilder);
			listener.onLoadFailed(new RuntimeException(message), continueAction);
		} else {
			Log.info(getClass().getName(), "All modules have been initialized.");
			initializeHomeScreen();

			listener.onLoadComplete();
		}
	}

	/**
	 * Adds the modules that successfully loaded to the home screen and prepares them.
	 */
	private void initializeHomeScreen() {
		for (Map.Entry<Integer, Module> entry : m_Modules.entries()) {
			Module module = entry.getValue();
			// Failed modules are left off the home screen, while the rest are added in position
			// order.
			if (!m_FailedModules.contains(module)) {
				m_HomeScreen.addModule(module);
				module.prepareModule();
			}
		}
		Log.info(getClass().getName(), "Home screen has been initialized.");
	}

	/**
	 * Implements {@link ModuleInitStatus} to receive the status of the initialization for a module instance.
	 */
	private final class ModuleInitializer extends ModuleInitStatus {

		/**
		 * Reference to the set of loaded modules
		 */
		public final Set<Module> loadedModules;

		/**
		 * Initialized module
		 */
		public final Module module;

		/**
		 * The unique ID of the module being initialized
		 */
		public final String moduleID;

		/**
		 * The XML for the module being initialized
		 */
		public final Element moduleXML;

		/**
		 * Creates a new module initializer.
		 * 
		 * @param loadedModules
		 *            Set, into which all initialized modules are loaded
		 * @param module
		 *            Module to initialize. This is the module instance that will be initialized.
		 * @param moduleID
		 *            The ID of the module as it appears in the XML.
		 * @param moduleXML
		 *            The module's XML configuration element
		 */
		public ModuleInitializer(Set<Module> loadedModules, Module module, String moduleID, Element moduleXML) {
			this.loadedModules = loadedModules;
			this.module = module;
			this.moduleID = moduleID;
			this.moduleXML = moduleXML;
		}

		/**
		 * Initializes the module with <code>this</code> as the status indicator.
		 */
		public void init() {
			// Status 0 means that no status has been set yet.
			if (status() != 0) {
				biz.talrolor.util.Util.die("Attempted to initialize module '" + moduleID + "' twice.");
				return;
			}

			module.init(m_XML, moduleXML, this);

			// A module that returns without any status is treated as broken; a module that sets it
			// later from a callback has to set it before returning.
			if (status() == 0) {
				biz.talrolor.util.Util.die("Module '" + moduleID + "' did not set the initialization status.");
			}
		}

		@Override
		protected void onSuccess() {
			Log.info(getClass().getName(), "Initialized module '" + moduleID + "' (" + (loadedModules.size() + 1)
					+ " of " + m_TotalModules + ").");
			// Successes and failures both go into loadedModules, so its size counts finished
			// modules of either kind.
			loadedModules.add(module);
			if (loadedModules.size() == m_TotalModules) {
				loadComplete();
			}

		}

		@Override
		protected void onFailure(Throwable exception) {
			// The module is recorded as failed before completion is checked, so loadComplete()
			// sees it.
			m_FailedModules.add(module);
			Log.error(getClass().getName(), "Unable to initialize module '" + moduleID + "'.", exception);

			loadedModules.add(module);
			if (loadedModules.size() == m_TotalModules) {
				loadComplete();
			}
		}
	}

	/**
	 * Listener for receiving notifications when the module loading has completed.
	 * 
	 */
	public static abstract class OnLoadListener {

		/**
		 * Notifies the listener that modules have been successfully initialized. Default implementation does nothing.
		 */
		public void onLoadComplete() {}

		/**
		 * Notifies the listener that some modules have failed to initialize.
		 * <p>
		 * Default implementation does nothing.
		 * 
		 * @param exception
		 *            The exception that defines which modules have failed to load
		 * @param continueAction
		 *            The runnable to initialize the app despite of the module load failure. May be <code>null</code>
		 *            indicating that all modules have failed to load.
		 */
		public void onLoadFailed(Throwable exception, Runnable continueAction) {}

		/**
		 * Called when there are no modules in the application XML.
		 * <p>
		 * Default implementation does nothing.
		 */
		public void onNoModulesAvailable() {}
	}
}
