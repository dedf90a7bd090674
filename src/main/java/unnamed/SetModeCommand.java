/*
 * Record of type CALCMODE whose data is the chosen mode's value as two bytes, built afresh on each
 * getData call; OFF and ON carry 0 and 1.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class SetModeCommand extends WritableRecordData {
    public Mode mode;
    public static Mode OFF;
    public static Mode ON;

    static {
        SetModeCommand.OFF = new Mode(0);
        SetModeCommand.ON = new Mode(1);
        new Mode(-1);
    }

    public SetModeCommand(final Mode mode) {
        super(Type.CALCMODE);
        this.mode = mode;
    }

    @Override
    public byte[] getData() {
        final byte[] array = new byte[2];
        // mode must not be null here, because its value is read on every call.
        IntegerHelper.getTwoBytes(mode.value, array, 0);
        return array;
    }

    public static class Mode
    {
        public int value;

        public Mode(final int value) {
            this.value = value;
        }
    }
}
