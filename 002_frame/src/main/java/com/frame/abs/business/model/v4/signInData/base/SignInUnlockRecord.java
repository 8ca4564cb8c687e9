package com.frame.abs.business.model.v4.signInData.base;

/**
 * The unlock of a sign-in day: isComplete "1" once the day's tasks are done, else "0".
 */
public class SignInUnlockRecord {
    protected String isComplete = "0";

    public SignInUnlockRecord(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getIsComplete() {
        return this.isComplete;
    }
}
