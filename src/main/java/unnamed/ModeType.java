/*
 * Registry of integer mode codes: each new ModeType appends itself to the static values array, and
 * fromCode returns the first instance with a matching code, falling back to NORMAL.
 */
package unnamed;

public final class ModeType {
    public int code;

    /**
     * This must be initialized before NORMAL and the static block, because their constructors
     * append to it; the textual order of static initializers guarantees that.
     */
    public static ModeType[] values = new ModeType[0];

    public static final ModeType NORMAL= new ModeType(0, "normal");

    static {
        new ModeType(1, "super");
        new ModeType(2, "sub");
    }


    public ModeType(int code, String name) {
        this.code = code;
        ModeType[] newValues = new ModeType[values.length + 1];
        System.arraycopy(values, 0, newValues, 0, values.length);
        newValues[values.length] = this;
        values = newValues;
    }

    public int getCode() {
        return code;
    }

    public static ModeType fromCode(int value) {
        // fromCode(2) returns the instance built with code 2, and fromCode(7) returns NORMAL.
        for(int i = 0; i<values.length; i++)
            if(values[i].getCode() == value)
                return values[i];
        return NORMAL;
    }

}
