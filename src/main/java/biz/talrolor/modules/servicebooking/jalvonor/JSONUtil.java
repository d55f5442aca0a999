/*
 * Turns raw response bytes into a JSONObject and treats a top-level "error" object as a failure.
 * For such an error, the code is mapped to a user-facing string, which is logged and shown in a
 * message box, and the method returns null. If parsing fails, reportJSONError logs the body
 * decoded as UTF-8 and shows the message the caller passed in.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.system.Log;
import biz.talrolor.util.Util;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil
{
    /**
     * Minute-precision date and time with a literal T separator and no seconds or zone.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm" );


    /**
     * Returns null both when the body is not valid JSON and when it carries an error object, so
     * callers must check for null.
     */
    public static JSONObject parseJSON( byte[] response, String errorMessage )
    {
        JSONObject result = null;
        try
        {
            result = new JSONObject( new String( response ) );
            JSONObject error = result.optJSONObject( "error" );
            if ( error != null )
            {
                result = null;
                // A missing code or message throws JSONException, which reaches the catch below
                // with result already set to null.
                errorMessage = getErrorMessage( error.getInt( "code" ), error.getString( "message" ) );
                Log.error( JSONUtil.class.getName(), "Error reported in response: " + errorMessage );
                Util.showMessageBox( errorMessage );
            }
        }
        catch ( JSONException e )
        {
            reportJSONError( response, errorMessage, e );
        }
        return result;
    }


    public static void reportJSONError( byte[] response, String errorMessage, JSONException e )
    {
        Log.error( JSONUtil.class.getName(), "Error parsing JSON: " + new String( response, Util.UTF8_CHARSET ), e );
        Util.showMessageBox( errorMessage );
    }


    /**
     * Known codes map to fixed strings. Any other code is formatted into ERROR_UNKNOWN with the
     * server's message first and the code second, so code -32000 gives format(ERROR_UNKNOWN,
     * message, -32000).
     */
    public static String getErrorMessage( int errorCode, String errorMessage )
    {
        switch ( errorCode )
        {
            case -32404:
                return Strings.ERROR_NO_COMPANY;
            case -32405:
                return Strings.ERROR_NO_SERVICE;
            case -32406:
                return Strings.ERROR_NO_SLOT;
            case -32408:
                return Strings.ERROR_NO_RESOURCE;
            case -32409:
                return Strings.ERROR_PHONE_JALVONOR;
            case -32410:
                return Strings.ERROR_CODE;
            default:
                return String.format( Strings.ERROR_UNKNOWN, errorMessage, errorCode );
        }
    }
}
