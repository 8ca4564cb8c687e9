package com.frame.abs.business.model.v4.signInData.base;

/**
 * One sign-in day as the task monitors see it: its date (yyyyMMdd) and the record of its unlock
 * (the day's tasks done), null when the day has none.
 */
public class SignIn {
    protected String date = "";
    protected SignInUnlockRecord signInUnlockRecordObj;

    public SignIn(String date, SignInUnlockRecord signInUnlockRecordObj) {
        this.date = date;
        this.signInUnlockRecordObj = signInUnlockRecordObj;
    }

    public String getDate() {
        return this.date;
    }

    public SignInUnlockRecord getSignInUnlockRecordObj() {
        return this.signInUnlockRecordObj;
    }
}
