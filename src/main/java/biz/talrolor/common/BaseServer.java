package biz.talrolor.common;

/**
 * List of possible base servers for app. Each of the servers uses different
 * database and different settings.
 */
public enum BaseServer {
    /**
     * Selects which base URL preference and table suffix ("D", "P" or "N") the application uses.
     */
    DEVELOPMENT, PRODUCTION, NIC;
}
