package biz.talrolor.util;

import biz.talrolor.system.Log;
import biz.talrolor.ui.dialogs.DialogButton;
import biz.talrolor.ui.dialogs.Dialogs;
import biz.talrolor.ui.dialogs.MessageBox;
import biz.talrolor.ui.dialogs.MessageBoxListener;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * Static helpers for strings, dialogs and lenient number parsing; the class cannot be
 * instantiated.
 */
public final class Util
{
  public static final String UTF8 = "UTF-8";
  public static final Charset UTF8_CHARSET = Charset.forName( UTF8 );

  public static final Pattern EMAIL_PATTERN = Pattern.compile( "\\b[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}\\b" );

  /**
   * The array copies the values the Strings fields have when Util is initialized. A later language
   * change does not update these entries. Index 0 is January, so a zero-based month index can be
   * used directly.
   */
  public static final String[] MONTH_NAMES = { Strings.JANUARY, Strings.FEBRUARY, Strings.MARCH, Strings.APRIL, Strings.MAY, Strings.JUNE, 
                                               Strings.JULY, Strings.AUGUST, Strings.SEPTEMBER, Strings.OCTOBER, Strings.NOVEMBER, Strings.DECEMBER };

  /**
   * Same order and the same initialization-time copy as MONTH_NAMES, but holds the inflected
   * forms.
   */
  public static final String[] MONTH_NAMES_VARIATIONS = { Strings.JANUARY_VARIATION, Strings.FEBRUARY_VARIATION, Strings.MARCH_VARIATION, 
                                                          Strings.APRIL_VARIATION, Strings.MAY_VARIATION, Strings.JUNE_VARIATION,
                                                          Strings.JULY_VARIATION, Strings.AUGUST_VARIATION, Strings.SEPTEMBER_VARIATION,
                                                          Strings.OCTOBER_VARIATION, Strings.NOVEMBER_VARIATION, Strings.DECEMBER_VARIATION };

  private Util()
  {
  }

  /**
   * Check if given string is empty (null or contains no characters).
   *
   * @param text         Text to check.
   *
   * @return True if the string is empty, false otherwise.
   */
  public static boolean isEmpty( String text )
  {
    return ( text == null || text.isEmpty() );
  }

  /**
   * Check if given string is empty (null or contains no non-whitespace characters).
   *
   * @param text         Text to check.
   *
   * @return True if the string is empty, false otherwise.
   */
  public static boolean isEmptyOrWhitespace( String text )
  {
    // trim() removes only characters up to U+0020, so a string of non-breaking spaces counts as
    // non-empty.
    return ( ( text == null ) || ( text.isEmpty() ) || ( text.trim().isEmpty() ) );
  }

  /**
   * Check if given string is a valid e-mail.
   *
   * @param email        Email to check.
   *
   * @return True if the email is valid, false otherwise.
   */
  public static boolean isValidEmail( String email )
  {
    // A null email makes the matcher throw rather than return false.
    return EMAIL_PATTERN.matcher( email ).matches();
  }

  /**
   * Show a message box with a given message.
   *
   * @param message      Message text to show in the message box.
   *
   * @see Util#showMessageBox(String,String)
   */
  public static void showMessageBox( String message )
  {
    showMessageBox( message, Strings.MESSAGE );
  }

  /**
   * Show a message box with a given message and a title.
   *
   * @param message      Message text to show in the message box.
   * @param title        Title to show in the message box.
   *
   * @see Util#showMessageBox(String)
   * @see biz.talrolor.util.Util#showMessageBox(String,String,String)
   */
  public static void showMessageBox( String message, String title )
  {
    showMessageBox( message, title, Strings.OK );
  }

  /**
   * Show a message box with a given message and a title.
   *
   * @param message      Message text to show in the message box.
   * @param title        Title to show in the message box.
   * @param buttonTitle  Title of the button to show in the message box.
   *
   * @see biz.talrolor.util.Util#showMessageBox(String)
   * @see biz.talrolor.util.Util#showMessageBox(String,String)
   */
  public static void showMessageBox( String message, String title, String buttonTitle )
  {
    // A single button, so every message box from these helpers closes with that one button.
    String[] buttons = { buttonTitle };

    MessageBox msgBox = Dialogs.createMessageBox( message, buttons );

    msgBox.setTitle( title );

    msgBox.show();
  }

  /**
   * Show a dialog describing a fatal error, then exit the application.
   *
   * @param message      Message describing the reason for fatal error.
   */
  public static void die( String message )
  {
    die( message, null );
  }

  /**
   * Show a dialog describing a fatal error, then exit the application.
   *
   * @param message      Message describing the reason for fatal error.
   * @param exception    Exception explaining why the fatal error is happening.
   */
  public static void die( final String message, Throwable exception )
  {
    // Thrown and caught right away so the log gets a stack trace of this call.
    try
    {
      // Wrapping the cause keeps it as the logged exception's cause, so both stack traces appear.
      throw new RuntimeException( message, exception );
    }
    catch( RuntimeException e )
    {
      Log.error( Util.class.getName(), message, e );

      // The prefix and title are fixed English text, while the button follows the current
      // language.
      final MessageBox msgBox = Dialogs.createMessageBox( "INTERNAL APPLICATION ERROR:\n" + message, new String[] { Strings.OK } );

      msgBox.setTitle( "FATAL ERROR" );

      // The process exits with status 1 only when the user closes the dialog. die() itself returns
      // right after show(), so callers keep running until then.
      msgBox.setListener( new MessageBoxListener()
      {
        @Override
        public void onDialogClosed( MessageBox dialog, DialogButton button )
        {
          System.exit( 1 );
        }
      } );

      msgBox.show();
    }
  }

  /**
   * Parse an integer value from a string. If string is empty or invalid, return 0.
   *
   * @param value        String representation (hopefully) of a valid integer value.
   *
   * @return Integer value extracted from the string or 0 if string is invalid.
   */
  public static int parseInt( String value )
  {
    // Stays 0 for null, empty, non-numeric or overflowing input. For example, "12.5" and
    // "3000000000" both give 0, so a real 0 cannot be told apart from a failure.
    int intValue = 0;

    try
    {
      intValue = Integer.parseInt( value );
    }
    catch( Exception e )
    {
      Log.error( Util.class.getName(), "String '" + value + "' is not a valid integer.", e );
    }

    return intValue;
  }

  /**
   * Parse a long value from a string. If string is empty or invalid, return 0.
   *
   * @param value        String representation (hopefully) of a valid long value.
   *
   * @return Long value extracted from the string or 0 if string is invalid.
   */
  public static long parseLong( String value )
  {
    // As with parseInt, invalid or out-of-range input such as "9223372036854775808" gives 0.
    long longValue = 0;

    try
    {
      longValue = Long.parseLong( value );
    }
    catch( Exception e )
    {
      Log.error( Util.class.getName(), "String '" + value + "' is not a valid long.", e );
    }

    return longValue;
  }

  /**
   * Parse a float value from a string. If string is empty or invalid, return 0.
   *
   * @param value        String representation (hopefully) of a valid float value.
   *
   * @return Float value extracted from the string or 0 if string is invalid.
   */
  public static float parseFloat( String value )
  {
    // Float.parseFloat accepts "NaN", "Infinity" and a trailing "f", so these are not treated as
    // failures.
    float floatValue = 0;

    try
    {
      floatValue = Float.parseFloat( value );
    }
    catch( Exception e )
    {
      Log.error( Util.class.getName(), "String '" + value + "' is not a valid float.", e );
    }

    return floatValue;
  }
}
