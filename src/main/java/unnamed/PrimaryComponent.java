package unnamed;

/**
 * The Component that ComponentFactory.createPrimary makes.
 */
public class PrimaryComponent extends Component {
}
