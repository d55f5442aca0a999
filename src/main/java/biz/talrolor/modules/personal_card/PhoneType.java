/*
 * Maps the exact lowercase strings mobile, home and work to constants, and any other value,
 * including null, to UNKNOWN.
 */
package biz.talrolor.modules.personal_card;

public enum PhoneType {
    UNKNOWN,
    HOME,
    WORK,
    MOBILE;

    public static PhoneType fromString(String s) {
        return "mobile".equals(s) ? PhoneType.MOBILE : "home".equals(s) ? PhoneType.HOME : "work".equals(s) ? PhoneType.WORK : PhoneType.UNKNOWN;
    }
}
