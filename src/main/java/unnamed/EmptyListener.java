package unnamed;

/**
 * Adds no members. Only the NoSettings type is carried.
 */
public final class EmptyListener implements ServiceApi.Settings.NoSettings {
}
