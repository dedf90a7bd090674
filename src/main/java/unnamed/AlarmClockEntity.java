/*
 * A plain data holder for a stored row. Its id stays null until the row is inserted, after which
 * it holds the generated key.
 */
package unnamed;

/**
 * A weigh-in reminder, one row of ALARM_ENTITY.
 */
public class AlarmClockEntity {

    /**
     * This is null for a new clock until AlarmClockRepository.insert fills it in.
     */
    public Long id;
    /** when it rings next, in milliseconds; only the time of day is kept from one day to the next */
    public long timeStamp;
    /** 1 on, 0 off */
    public int flag;
    /** the alarm's PendingIntent request code */
    public int requestCode;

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
