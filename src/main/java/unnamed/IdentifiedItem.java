/*
 * Contract for items that expose an integer id and a name.
 */
package unnamed;

public interface IdentifiedItem {
    int getId();

    String getName();
}
