package com.belredex.xqll.business.controller;

/**
 * One flag a state machine waits for.
 */
public class StateMachineRecords {
    public enum stateStatus { waitting, complete, failed }

    protected String flag = "";
    protected stateStatus status = stateStatus.waitting;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public stateStatus getStatus() {
        return status;
    }

    public void setStatus(stateStatus status) {
        this.status = status;
    }
}
