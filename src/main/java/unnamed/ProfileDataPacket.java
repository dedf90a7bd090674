package unnamed;

/**
 * Packs a user profile into a fixed 34-byte command payload.
 */
public class ProfileDataPacket extends BaseCommand {
    public int age;
    public int calories;
    public int deviceType;
    public double fatRate;
    public int height;
    public int heartRate;
    public byte[] payload;
    public int sex;
    public SensorType sensorType;
    public double weight;
    public int stepGoal;
    public boolean needsSync;
    public UnitSystem unitSystem;
    public int steps;

    public ProfileDataPacket(UserProfile profile) {
        super(CommandType.PROFILE_DATA);
        ClassRegistry.register(ProfileDataPacket.class);
        this.sensorType = profile.getSensorType();
        this.unitSystem = profile.getUnitSystem();
        this.weight = profile.getWeight();
        this.fatRate = profile.getFatRate();
        this.deviceType = profile.getDeviceType().getCode();
        this.age = profile.getAge();
        this.height = profile.getHeight();
        this.stepGoal = profile.getStepGoal();
        this.sex = profile.getSex();
        this.heartRate = profile.getHeartRate();
        this.steps = profile.getSteps();
        this.calories = profile.getCalories();
        // Starts true, so the "no sync" bit (4) stays clear unless a caller resets this flag
        // before serializing.
        this.needsSync = true;
    }

    @Override
    public byte[] serialize() {
        // Layout: nine 2-byte fields at offsets 0 to 14, two 8-byte doubles at 16 and 24, then
        // calories at 32, giving 34 bytes in all.
        this.payload = new byte[34];
        ByteUtil.writeShort(this.deviceType, this.payload, 0);
        ByteUtil.writeShort(this.steps, this.payload, 2);
        ByteUtil.writeShort(this.heartRate, this.payload, 4);
        ByteUtil.writeShort(this.stepGoal, this.payload, 6);
        ByteUtil.writeShort(this.sex, this.payload, 8);
        // option flags packed into one field
        int i = this.unitSystem == UnitSystem.PRIMARY ? 1 : 0;
        if (this.sensorType == SensorType.PRIMARY) {
            i |= 2;
        }
        if (this.heartRate != 0) {
            i |= 128;
        }
        if (!this.needsSync) {
            i |= 4;
        }
        ByteUtil.writeShort(i, this.payload, 10);
        ByteUtil.writeShort(this.age, this.payload, 12);
        ByteUtil.writeShort(this.height, this.payload, 14);
        DoubleCodec.write(this.weight, this.payload, 16);
        DoubleCodec.write(this.fatRate, this.payload, 24);
        ByteUtil.writeShort(this.calories, this.payload, 32);
        return this.payload;
    }
}
