package unnamed;

public class DefaultCommand extends BaseCommand{
    /**
     * Command with a null type. The constructor is protected, so only subclasses and package code
     * can create it.
     */
    protected DefaultCommand() {
        super(null);
    }
}
