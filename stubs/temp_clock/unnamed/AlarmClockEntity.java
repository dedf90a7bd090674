// TEMP (branch clock): stands in for the data layer's unnamed.AlarmClockEntity (not written yet), with the members
// that db/AlarmEntityDao and the reminder code call: id, timeStamp (time of the reminder), flag (1 = on) and
// requestCode. Drop it when the real entity is in.
package unnamed;

public class AlarmClockEntity {
    private Long id;
    private long timeStamp;
    private int flag;
    private int requestCode;

    public AlarmClockEntity() {
    }

    public AlarmClockEntity(Long id, long timeStamp, int flag, int requestCode) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.flag = flag;
        this.requestCode = requestCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
