/*
 * A subclass gets a numeric cell at column 0, row 0 with value 0. copyTo returns a plain jxl
 * Number rather than another instance of the subclass.
 */
package unnamed;

import jxl.write.WritableCell;
import jxl.write.biff.NumberRecord;

/**
 * The base of LocalRequestHandler: jxl's number cell record (NumberRecord, as jxl.write.Number
 * extends it). jxl's constructors all take a cell position, and LocalRequestHandler declares none,
 * so this one starts the cell at A1 with 0; copyTo makes a jxl.write.Number of the same value and
 * format at the new position.
 */
public abstract class BaseDialog extends NumberRecord {

    protected BaseDialog() {
        // The arguments are column, row and value, in that order.
        super(0, 0, 0);
    }

    public WritableCell copyTo(int col, int row) {
        return new jxl.write.Number(col, row, getValue(), getCellFormat());
    }
}
