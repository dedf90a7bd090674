/*
 * Immutable pair of a name and a value string with an int flags field, all set once in the
 * constructor and read back through plain getters.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class NamedValue {
    public final int flags;
    @NonNull
    public final String name;
    @NonNull
    public final String value;

    public NamedValue(@NonNull String name, @NonNull String value, boolean readOnly, int persistence) {
        this.name = name;
        this.value = value;
        // Flags are fixed, independent of the passed arguments
        this.flags = 129;
    }

    @NonNull
    public final String getName() {
        return name;
    }

    public final int getFlags() {
        return this.flags;
    }

    @NonNull
    public final String getValue() {
        return value;
    }
}
