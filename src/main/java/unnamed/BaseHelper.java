package unnamed;

/**
 * The base of ContextHelper, which calls none of its members.
 */
public class BaseHelper {
}
