package unnamed;

/**
 * The Component that ComponentFactory.createSecondary makes.
 */
public class SecondaryComponent extends Component {
}
