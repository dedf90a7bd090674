/*
 * Contract that gives a match count or a first match index for two strings.
 */
package unnamed;

public interface StringPairMatcher {
    int matchCount(String first, String second);
    int firstMatchIndex(String first, String second);
}
