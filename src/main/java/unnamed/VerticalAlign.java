/*
 * Enum-like set of alignment values in which every new instance appends itself to VALUES; the
 * static block registers 0 to 3, keeping only CENTRE and BOTTOM in fields.
 */
package unnamed;

public class VerticalAlign {
    public static VerticalAlign CENTRE;
    public static VerticalAlign BOTTOM;
    public int value;
    /**
     * Initialized before the static block runs because it is declared first; the constructors
     * called there grow it.
     */
    public static VerticalAlign[] VALUES = new VerticalAlign[0];

    static {
        new VerticalAlign(0, "top");
        CENTRE = new VerticalAlign(1, "centre");
        BOTTOM = new VerticalAlign(2, "bottom");
        new VerticalAlign(3, "Justify");
    }

    public VerticalAlign(int value, String name) {
        this.value = value;
        VerticalAlign[] previous = VALUES;
        // Copies into an array one longer and puts this instance at the end, so VALUES keeps
        // creation order.
        VALUES = new VerticalAlign[previous.length + 1];
        System.arraycopy(previous, 0, VALUES, 0, previous.length);
        VerticalAlign[] values = VALUES;
        int index = previous.length;
        values[index] = this;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Linear search by value; an unknown value such as 7 falls back to BOTTOM.
     */
    public static VerticalAlign fromValue(int value) {
        int index = 0;
        while (index < VALUES.length) {
            if (VALUES[index].getValue() == value) {
                return VALUES[index];
            }
            index++;
        }
        return BOTTOM;
    }
}
