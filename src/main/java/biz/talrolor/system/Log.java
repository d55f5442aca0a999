package biz.talrolor.system;

/**
  An output stream for diagnostic messages.
 
  Log messages can be prioritized according to importance.
*/
public class Log {
  /**
    Severity level of a log message.
   
    Severity levels are ordered by their criticality.
  */
  public enum Level {
    /**
     * Declaration order runs from least to most critical, so ordinal comparison ranks severity.
     */
    DEBUG,   ///< Debug messages, useful only to developers and testers.
    INFO,    ///< Informational messages, useful in order to overview the application's state.
    WARNING, ///< Warnings, unexpected situations that can be recovered.
    ERROR,   ///< Critical errors, can make the application unusable or lead to its failure.
  }
  
  /**
   * The backend that actually writes log messages. Every Log method delegates to it.
   */
  public interface Implementation {
    void print(String module, Level level, String text, Throwable ex);
  }
  /**
   * Must be set before any logging call. Otherwise each call throws NullPointerException.
   */
  protected static Implementation m_Implementation;
  
  //============================================================================
  // Logging with Different Severity Levels
  //============================================================================
  
  /**
    Debug messages, useful only to developers and testers.
     
    @param module the originator (class or subsystem) of the message
    @param text the message text
  */
  public static void debug(String module, String text) {
    // The overloads without an exception pass null for it.
    m_Implementation.print(module, Level.DEBUG, text, null);
  }
  
  /**
    Debug messages, useful only to developers and testers.
     
    @param module the originator (class or subsystem) of the message
    @param text the message text
    @param ex the exception to report along with the message; may be null
  */
  public static void debug(String module, String text, Throwable ex) {
    m_Implementation.print(module, Level.DEBUG, text, ex);
  }
  
  /**
    Informational messages, useful in order to overview the application's state.
     
    @param module the originator (class or subsystem) of the message
    @param text the message text
  */
  public static void info(String module, String text) {
    m_Implementation.print(module, Level.INFO, text, null);
  }
  
  /**
    Informational messages, useful in order to overview the application's state.
     
    @param module the originator (class or subsystem) of the message
    @param text the message text
    @param ex the exception to report along with the message; may be null
  */
  public static void info(String module, String text, Throwable ex) {
    m_Implementation.print(module, Level.INFO, text, ex);
  }
  
  /**
    Warning messages, used for recoverable unexpected situations.
     
    @param module the originator (class or subsystem) of the message
    @param text the message text
  */
  public static void warn(String module, String text) {
    m_Implementation.print(module, Level.WARNING, text, null);
  }

  /**
    Warning messages, used for recoverable unexpected situations.
     
    @param module the originator (class or subsystem) of the message
    @param text the message text
    @param ex the exception to report along with the message; may be null
  */
  public static void warn(String module, String text, Throwable ex) {
    m_Implementation.print(module, Level.WARNING, text, ex);
  }
  
  /**
    Error messages.
     
    @param module the originator (class or subsystem) of the message
    @param text the message text
  */
  public static void error(String module, String text) {
    m_Implementation.print(module, Level.ERROR, text, null);
  }

  /**
    Error messages.
     
    @param module the originator (class or subsystem) of the message
    @param text the message text
    @param ex the exception to report along with the message; may be null
  */
  public static void error(String module, String text, Throwable ex) {
    m_Implementation.print(module, Level.ERROR, text, ex);
  }

}
