package unnamed;

/**
 * View side of the history screen; the presenter's exports go out through the context it is
 * given, so the screen takes no callbacks.
 */
public interface HistoryView {
}
