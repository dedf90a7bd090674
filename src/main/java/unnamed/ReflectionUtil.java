/*
 * Splits lookup from use. The find methods resolve a member by name and let ClassNotFoundException
 * or NoSuchMethodException reach the caller. newInstance and invoke turn every exception into
 * null, so a caller can keep a possibly null member and call through it without further checks.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reflection lookups and calls for classes that may be missing at run time (ServerNameUtil's
 * SNI support). A lookup throws when the class or member is missing; a call through a null
 * member, or one that fails, gives null.
 */
public class ReflectionUtil {

    public static Constructor<?> findConstructor(String className, Class<?>[] parameterTypes) throws Exception {
        // getConstructor finds only public constructors whose parameter types match exactly.
        return Class.forName(className).getConstructor(parameterTypes);
    }

    public static Method findMethod(String className, String methodName, Class<?>[] parameterTypes) throws Exception {
        return Class.forName(className).getMethod(methodName, parameterTypes);
    }

    public static Object newInstance(Constructor<?> constructor, Object... parameters) {
        if (constructor == null) {
            return null;
        }
        try {
            return constructor.newInstance(parameters);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invoke(Method method, Object object, Object... parameters) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(object, parameters);
        } catch (Exception e) {
            // Null also stands for a method that returned null or void, so a caller cannot tell
            // that case from a failure.
            return null;
        }
    }
}
