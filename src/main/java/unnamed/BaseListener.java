/*
 * Abstract base combining BaseStub with the AccountService interface, adding no members.
 */
package unnamed;

public abstract class BaseListener extends BaseStub implements AccountService {
}
