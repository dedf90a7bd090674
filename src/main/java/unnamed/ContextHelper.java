/*
 * Adds no members to BaseHelper and only gives it a distinct type.
 */
package unnamed;

public class ContextHelper extends BaseHelper {
}
