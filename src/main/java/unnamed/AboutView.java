package unnamed;

/**
 * The About screen as its presenter sees it.
 */
public interface AboutView {

    /** The server has forgotten the reset Wi-Fi scale's network set-up. */
    void resetDeviceSuccess();
}
