package biz.talrolor.common;

import biz.talrolor.common.modules.Module;
import biz.talrolor.system.Log;
import biz.talrolor.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * A process-wide registry: the most recently constructed subclass becomes the single instance used
 * by all the static methods.
 */
public abstract class AbstractModuleFactory {
  protected AbstractModuleFactory() {
    // Constructing a second factory replaces the instance, and the modules already registered with
    // the old one can no longer be reached.
    m_Instance = this;
  }

  /**
   * Unloads all modules.
   */
  public static void unloadAllModules() {
    if(m_Instance == null) {
      Log.warn(AbstractModuleFactory.class.getName(), "Module factory has not been constructed yet.");
    }
    else {
      // Clearing the map lets createModule accept the same IDs again.
      m_Instance.m_Modules.clear();
    }
  }

  /**
   * Instantiates new module.
   *
   * @param moduleID Unique module identifier.
   *
   * @return Module instance or null if module with specified ID could not be created.
   */
  static Module createModule(final String moduleID) {
    if(m_Instance == null) {
      Util.die("Module factory has not been constructed yet.");
      return null;
    }

    // Each ID can be created only once until unloadAllModules runs.
    if(m_Instance.m_Modules.containsKey(moduleID)) {
      Util.die("Attempted to create module with ID '" + moduleID + "' twice.");
      return null;
    }

    try {
      final Module module = m_Instance.createModuleInstance(moduleID);
      if(module == null) {
        Log.error(m_Instance.getClass().getName(), "Unable to create module with ID '" + moduleID + "'.");
        return null;
      }

      // A module is registered only after it has been created successfully, so a failed ID can be
      // retried.
      m_Instance.m_Modules.put(moduleID, module);
      return module;
    }
    catch(final Throwable exception) {
      Log.error(m_Instance.getClass().getName(), "Unable to create module with ID '" + moduleID + "'.", exception);
    }

    return null;
  }

  /**
   * Retrieves module with specified ID.
   *
   * @param moduleID Unique module identifier.
   *
   * @return Module instance with specified ID or null if module ID was unknown.
   */
  public static Module getModule(final String moduleID) {
    if(m_Instance == null) {
      Util.die("Module factory has not been constructed yet.");
      return null;
    }

    final Module module = m_Instance.m_Modules.get(moduleID);
    if(module == null) {
      Log.error(m_Instance.getClass().getName(), "There is no module with ID '" + moduleID + "'.");
    }

    return module;
  }

  /**
   * Sends message to specified module.
   *
   * @param moduleID Unique module identifier.
   * @param message Message.
   *
   * @return Return value if message handling function was executed, null otherwise.
   */
  public static Object sendMessage(final String moduleID, final Object message) {
    Log.debug(AbstractModuleFactory.class.getName(), "Sending message " + message + " to " + moduleID + ".");

    final Module module = getModule(moduleID);
    if(module == null) {
      Log.warn(AbstractModuleFactory.class.getName(), "Unable to find module '" + moduleID + "'.");
      return null;
    }

    return module.handleMessage(message);
  }

  /**
   * Sends message to all modules.
   *
   * @param message Message.
   */
  public static void broadcastMessage(final Object message) {
    Log.debug(AbstractModuleFactory.class.getName(), "Broadcasting message " + message + ".");

    if(m_Instance == null) {
      Util.die("Module factory has not been constructed yet.");
      return;
    }

    // Changing the module map while this loop runs, for example by creating a module from a
    // handler, would throw ConcurrentModificationException.
    for(final String moduleID : m_Instance.m_Modules.keySet()) {
      sendMessage(moduleID, message);
    }
  }

  protected abstract Module createModuleInstance(String moduleID);

  /** Instance object. */
  private static AbstractModuleFactory m_Instance;
  /** Modules. */
  private final Map<String, Module> m_Modules = new HashMap<String, Module>();
}
