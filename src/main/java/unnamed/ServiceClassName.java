/*
 * Exposes ServiceEntry's fully qualified class name as a constant string.
 */
package unnamed;

public class ServiceClassName {
    public static final String serviceClassName = ServiceEntry.class.getName();
}
