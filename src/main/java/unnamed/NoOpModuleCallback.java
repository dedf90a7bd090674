/*
 * Declares an implementation of DynamiteModule.a_2 that adds no members of its own.
 */
package unnamed;

import com.google.android.gms.dynamite.DynamiteModule;

public final class NoOpModuleCallback implements DynamiteModule.a_2 {}
