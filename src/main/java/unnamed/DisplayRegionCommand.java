package unnamed;

public class DisplayRegionCommand extends BaseCommand {
    public DisplayRegionCommand() {
        super(CommandType.DISPLAY_REGION);
    }

    public int pixelStart;
    public int pixelEnd;
    public int segmentStart;
    public int segmentEnd;
    public byte[] payload;

    /**
     * Pixel position is derived as segment × 14 + 1; for example segment 3 gives pixel 43.
     */
    public void setSegmentEnd(int segmentEnd) {
        this.segmentEnd = segmentEnd;
        this.pixelEnd = segmentEnd * 14 + 1;
    }

    public void setSegmentStart(int segmentStart) {
        this.segmentStart = segmentStart;
        this.pixelStart = segmentStart * 14 + 1;
    }

    @Override
    public byte[] toBytes() {
        // Eight bytes: pixel start, pixel end, segment start, segment end, each as a short.
        this.payload = new byte[8];
        ByteUtil.putShort(this.pixelStart, this.payload, 0);
        ByteUtil.putShort(this.pixelEnd, this.payload, 2);
        ByteUtil.putShort(this.segmentStart, this.payload, 4);
        ByteUtil.putShort(this.segmentEnd, this.payload, 6);
        return this.payload;
    }
}
