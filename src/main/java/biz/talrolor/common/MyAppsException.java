package biz.talrolor.common;

/**
 * Exception specific to the application for various error cases
 * 
 */
public class MyAppsException extends Exception {

	/**
	 * Only a message is stored; there is no cause.
	 */
	public MyAppsException(String description) {
		super(description);
	}
}
