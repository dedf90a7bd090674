// TEMP (branch db): stands in for unnamed.BodyIndexUtil (still excluded on this branch), with the one method the
// BodyFat entity calls. Drop on merge.
package unnamed;

public class BodyIndexUtil {
    public static int getBmiIndexCode(double bmi) { return 0; }
}
