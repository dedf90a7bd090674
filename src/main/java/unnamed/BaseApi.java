/*
 * Reads the server addresses from system properties, falling back to built-in defaults.
 */
package unnamed;

/**
 * Server addresses shared by the HTTP and socket clients. Both start from the backend host, which the
 * system property "healthu.baseUrl" replaces (e.g. http://127.0.0.1:8099); the address lookup then
 * sets them to the server's own answer. Fitbit's web API has its own setting, "healthu.fitbitUrl".
 */
public class BaseApi {

    public static final String DEFAULT_HOST = "http://app.scale-service.example";

    /**
     * Set once when the class loads, but mutable. Clients built after a later assignment use the
     * new value.
     */
    public static String baseUrl = host();

    public static String socketUrl = baseUrl.replaceFirst("^http", "ws");

    public static final String DEFAULT_FITBIT_HOST = "https://api.fitbit.com";

    /** Fitbit's web API: the "healthu.fitbitUrl" property when set, else Fitbit's own address. */
    public static String fitbitHost() {
        // Read on every call, unlike baseUrl, which is read once.
        return System.getProperty("healthu.fitbitUrl", DEFAULT_FITBIT_HOST);
    }

    /** The backend host: the "healthu.baseUrl" property when set, else the app's own default. */
    public static String host() {
        return System.getProperty("healthu.baseUrl", DEFAULT_HOST);
    }
}
