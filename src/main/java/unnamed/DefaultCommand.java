package unnamed;

import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public abstract class DefaultCommand extends WritableRecordData{
    /**
     * A jxl record with a null type, its body left to subclasses (none exists). The constructor is
     * protected, so only subclasses and package code can create it; jxl's RecordData reads the
     * type's code, so creating one throws NullPointerException.
     */
    protected DefaultCommand() {
        super((Type) null);
    }
}
