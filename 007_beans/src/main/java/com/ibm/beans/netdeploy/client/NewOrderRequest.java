package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;

/**
 * A first order of an item: the directory it goes to, and whether it is kept up to date on a
 * schedule.
 */
public class NewOrderRequest extends OrderRequest {

    private String targetDir;
    private boolean subscription;
    private UpdateSchedule updateSchedule;

    public NewOrderRequest(ID orderID, String targetDir, boolean subscription, UpdateSchedule updateSchedule) {
        super(orderID);
        this.targetDir = targetDir;
        this.subscription = subscription;
        this.updateSchedule = updateSchedule;
    }

    public String getTargetDir() {
        return targetDir;
    }

    public void setTargetDir(String targetDir) {
        this.targetDir = targetDir;
    }

    public void subscribe(boolean subscription) {
        this.subscription = subscription;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public UpdateSchedule getUpdateSchedule() {
        return updateSchedule;
    }

    public void setUpdateSchedule(UpdateSchedule updateSchedule) {
        this.updateSchedule = updateSchedule;
    }
}
