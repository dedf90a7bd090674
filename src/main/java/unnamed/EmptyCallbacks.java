package unnamed;

/**
 * {@link Callbacks} 的空实现
 */
public final class EmptyCallbacks implements Callbacks {
}
