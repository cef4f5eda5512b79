package com.ibm.beans.netdeploy.client;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * When a subscribed order is refreshed: once a day at the time of day of its update time, and
 * when it last was.
 */
public class UpdateSchedule implements Serializable {

    private static final long serialVersionUID = 2000L;

    private Date updateTime;
    private Date lastUpdateDateTime;

    public UpdateSchedule(Date updateTime) {
        this.updateTime = updateTime;
    }

    // A copy; a null schedule gives one without an update time.
    public UpdateSchedule(UpdateSchedule from) {
        if (from != null) {
            updateTime = from.updateTime;
            lastUpdateDateTime = from.lastUpdateDateTime;
        }
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Date getLastUpdateDateTime() {
        return lastUpdateDateTime;
    }

    public void setLastUpdateDateTime(Date lastUpdateDateTime) {
        this.lastUpdateDateTime = lastUpdateDateTime;
    }

    // Due when the update time of day has passed since the last update.
    public boolean isDue(Date now) {
        if (updateTime == null) {
            return false;
        }
        Calendar at = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        at.setTime(now);
        time.setTime(updateTime);
        at.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        at.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        at.set(Calendar.SECOND, time.get(Calendar.SECOND));
        at.set(Calendar.MILLISECOND, 0);
        if (at.getTime().after(now)) {
            at.add(Calendar.DAY_OF_MONTH, -1);
        }
        return lastUpdateDateTime == null || lastUpdateDateTime.before(at.getTime());
    }
}
