/*
 * Record of type GUTS carrying four values as two bytes each, in the order pixel start, pixel end,
 * segment start, segment end. The segment setters also derive the matching pixel value as segment
 * * 14 + 1, so segment 2 gives 29.
 */
package unnamed;

import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;

public class DisplayRegionCommand extends WritableRecordData {
    public DisplayRegionCommand() {
        super(Type.GUTS);
    }

    public int pixelStart;
    public int pixelEnd;
    public int segmentStart;
    public int segmentEnd;
    public byte[] payload;

    public void setSegmentEnd(int segmentEnd) {
        this.segmentEnd = segmentEnd;
        this.pixelEnd = segmentEnd * 14 + 1;
    }

    public void setSegmentStart(int segmentStart) {
        this.segmentStart = segmentStart;
        this.pixelStart = segmentStart * 14 + 1;
    }

    @Override
    public byte[] getData() {
        // A new array is built and kept in payload on each call.
        this.payload = new byte[8];
        IntegerHelper.getTwoBytes(this.pixelStart, this.payload, 0);
        IntegerHelper.getTwoBytes(this.pixelEnd, this.payload, 2);
        IntegerHelper.getTwoBytes(this.segmentStart, this.payload, 4);
        IntegerHelper.getTwoBytes(this.segmentEnd, this.payload, 6);
        return this.payload;
    }
}
