/*
 * Pairs a target with a string key for use as a hash key. Targets are compared by reference and
 * keys by equals, and hashCode stays consistent by using the target's identity hash. The key must
 * be non-null.
 */
package unnamed;

public final class IdentityKey<L> {
    public L target;
    public String key;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IdentityKey)) {
            return false;
        }
        IdentityKey identityKey = (IdentityKey) object;
        return this.target == identityKey.target && this.key.equals(identityKey.key);
    }

    @Override
    public final int hashCode() {
        return (System.identityHashCode(this.target) * 31) + this.key.hashCode();
    }
}
