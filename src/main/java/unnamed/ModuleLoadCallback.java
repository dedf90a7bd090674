/*
 * Implements DynamiteModule.a_2 and adds no members of its own.
 */
package unnamed;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ModuleLoadCallback implements DynamiteModule.a_2 {
}
