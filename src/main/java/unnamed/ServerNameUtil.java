/*
 * Sets TLS server names (SNI) through reflection on javax.net.ssl.SNIHostName and
 * SSLParameters.setServerNames. The class's static block looks up the constructor and method once,
 * and every later call reuses those two fields. The remaining methods build one SNIHostName per
 * host and pass the list to setServerNames on the socket's SSLParameters.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public class ServerNameUtil {
    public static Constructor<?> sniConstructor;
    public static Method setServerNamesMethod;

    static {
        try {
            // If the lookup throws, the stack trace is printed and class loading goes on; any
            // field not yet assigned stays null.
            initReflection();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void initReflection() throws Exception {
        sniConstructor = ReflectionUtil.findConstructor("javax.net.ssl.SNIHostName", new Class[]{String.class});
        setServerNamesMethod = ReflectionUtil.findMethod("javax.net.ssl.SSLParameters", "setServerNames", new Class[]{List.class});
    }

    public static Object createSniHostName(String hostname) {
        return ReflectionUtil.newInstance(sniConstructor, hostname);
    }

    public static List<Object> createSniHostNames(String[] hostNames) {
        // Keeps the input order; an empty array gives an empty list.
        List<Object> result = new ArrayList<>(hostNames.length);
        for (String hostName: hostNames) {
            result.add(createSniHostName(hostName));
        }
        return result;
    }

    public static void setServerNames(SSLParameters sslParams, String[] hostNames) {
        ReflectionUtil.invoke(setServerNamesMethod, sslParams, createSniHostNames(hostNames));
    }

    public static void applyServerNamesToSocket(Socket socket, String[] hostNames) {
        // Returns silently for a non-SSL socket, a null host array or null parameters, so callers
        // get no sign that nothing was set.
        if (!(socket instanceof SSLSocket)) {
            return; // unexpected socket type
        }
        if (hostNames == null) {
            return; // no host names to set
        }
        SSLParameters params = ((SSLSocket) socket).getSSLParameters();
        if (params == null) {
            return;
        }
        setServerNames(params, hostNames);
    }
}
