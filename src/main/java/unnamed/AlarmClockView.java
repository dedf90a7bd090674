/*
 * The callback the presenter uses to hand the loaded clocks to the screen.
 */
package unnamed;

import java.util.List;

/**
 * What the reminder screen shows for its presenter.
 */
public interface AlarmClockView {

    void queryAllAlarmClockSuccess(List<AlarmClockEntity> data);
}
