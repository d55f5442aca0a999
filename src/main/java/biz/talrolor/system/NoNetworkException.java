package biz.talrolor.system;

/**
  An exception thrown when an action that requires a network connection is
  prompted, but there is no IP connection available.
*/
public final class NoNetworkException extends RuntimeException
{
  /**
   * An unchecked exception, so callers are not forced to catch it.
   */
  public NoNetworkException() { 
    super("There is no active network connection."); 
  }
}
