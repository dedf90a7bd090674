package unnamed;

/**
 * The subscriber a pooled event node belongs to (EventBus keeps its own Subscription
 * package-private). PooledObject only stores and clears it.
 */
public final class EventSubscription {
}
