// TEMP (branch db): stands in for unnamed.UserSexConverter (still excluded on this branch), with the one method the
// BodyFat entity calls. Drop on merge.
package unnamed;

public class UserSexConverter {
    public static int fromSexCode(int sex) { return sex; }
}
