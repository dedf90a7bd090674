package unnamed;

import jxl.SheetSettings;
import jxl.biff.DoubleHelper;
import jxl.biff.IntegerHelper;
import jxl.biff.Type;
import jxl.biff.WritableRecordData;
import jxl.common.Logger;
import jxl.format.PageOrder;
import jxl.format.PageOrientation;

/**
 * jxl's SETUP record: packs a sheet's page settings into the record's fixed 34-byte body. The
 * copy's field names are its own: deviceType holds the paper size, steps the scale factor,
 * heartRate the first page number, stepGoal and sex the fit width and height, age and height the
 * print resolutions, weight and fatRate the header and footer margins, calories the copies,
 * sensorType the orientation and unitSystem the page order.
 */
public class ProfileDataPacket extends WritableRecordData {
    public int age;
    public int calories;
    public int deviceType;
    public double fatRate;
    public int height;
    public int heartRate;
    public byte[] payload;
    public int sex;
    public PageOrientation sensorType;
    public double weight;
    public int stepGoal;
    public boolean needsSync;
    public PageOrder unitSystem;
    public int steps;

    public ProfileDataPacket(SheetSettings profile) {
        super(Type.SETUP);
        Logger.getLogger(ProfileDataPacket.class);
        this.sensorType = profile.getOrientation();
        this.unitSystem = profile.getPageOrder();
        this.weight = profile.getHeaderMargin();
        this.fatRate = profile.getFooterMargin();
        this.deviceType = profile.getPaperSize().getValue();
        this.age = profile.getHorizontalPrintResolution();
        this.height = profile.getVerticalPrintResolution();
        this.stepGoal = profile.getFitWidth();
        this.sex = profile.getFitHeight();
        this.heartRate = profile.getPageStart();
        this.steps = profile.getScaleFactor();
        this.calories = profile.getCopies();
        // Starts true, so the "no sync" bit (4) stays clear unless a caller resets this flag
        // before serializing.
        this.needsSync = true;
    }

    @Override
    public byte[] getData() {
        // Layout: nine 2-byte fields at offsets 0 to 14, two 8-byte doubles at 16 and 24, then
        // calories at 32, giving 34 bytes in all.
        this.payload = new byte[34];
        IntegerHelper.getTwoBytes(this.deviceType, this.payload, 0);
        IntegerHelper.getTwoBytes(this.steps, this.payload, 2);
        IntegerHelper.getTwoBytes(this.heartRate, this.payload, 4);
        IntegerHelper.getTwoBytes(this.stepGoal, this.payload, 6);
        IntegerHelper.getTwoBytes(this.sex, this.payload, 8);
        // option flags packed into one field
        int i = this.unitSystem == PageOrder.RIGHT_THEN_DOWN ? 1 : 0;
        if (this.sensorType == PageOrientation.PORTRAIT) {
            i |= 2;
        }
        if (this.heartRate != 0) {
            i |= 128;
        }
        if (!this.needsSync) {
            i |= 4;
        }
        IntegerHelper.getTwoBytes(i, this.payload, 10);
        IntegerHelper.getTwoBytes(this.age, this.payload, 12);
        IntegerHelper.getTwoBytes(this.height, this.payload, 14);
        DoubleHelper.getIEEEBytes(this.weight, this.payload, 16);
        DoubleHelper.getIEEEBytes(this.fatRate, this.payload, 24);
        IntegerHelper.getTwoBytes(this.calories, this.payload, 32);
        return this.payload;
    }
}
