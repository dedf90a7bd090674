/*
 * Base for reflected service methods: parseAnnotations validates a Method and hands construction
 * to ServiceMethodFactory, and subclasses implement invoke for each call's arguments.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class ServiceMethod<T> {
    public static <T> ServiceMethod<T> parseAnnotations(ServiceConfig retrofit, Method method) {
        MethodAnnotations methodAnnotations = MethodAnnotations.parse(retrofit, method);

        // The return type is checked after annotation parsing, so annotation errors come first; a
        // List<T> or a void return is rejected.
        Type returnType = method.getGenericReturnType();
        if (ServiceUtils.hasUnresolvableType(returnType)) {
            throw ServiceUtils.methodError(method, "Method return type must not include a type variable or wildcard: %s", new Object[]{returnType});
        }
        if (returnType == void.class) {
            throw ServiceUtils.methodError(method, "Service methods cannot return void.", new Object[0]);
        }

        return ServiceMethodFactory.create(retrofit, method, methodAnnotations);
    }

    public abstract T invoke(Object[] objects);
}
