package unnamed;

/**
 * Empty body: every behaviour comes from BaseDialog and the two interfaces.
 */
public class LocalRequestHandler extends BaseDialog implements ActionListener, ViewBinder {

}
