package biz.talrolor.common;

/**
 * List of possible application types.
 */
public enum ApplicationType {
    /**
     * Values an application can declare in its XML.
     */
    INTERNET_SHOP, BUSINESS_CARD, EVENTS, BANK_BRANCH, RESTAURANT, PERSONAL, TAXI, BEAUTY_SALON, OTHER;
}
