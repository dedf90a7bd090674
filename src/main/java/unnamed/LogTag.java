/*
 * Checks a log tag when constructed: the constructor throws for a null tag or a tag longer than 23
 * characters, and it stores nothing.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class LogTag {
    public LogTag(String tag) {
        this(tag, null);
    }

    public LogTag(String tag, String extra) {
        Preconditions.checkNotNull((Object) tag, "log tag cannot be null");
        Preconditions.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, Integer.valueOf(23));
        if (extra != null && extra.length() <= 0) {
        }
    }
}
