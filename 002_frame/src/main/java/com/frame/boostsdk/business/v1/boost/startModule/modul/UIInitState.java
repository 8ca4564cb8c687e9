package com.frame.boostsdk.business.v1.boost.startModule.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;

/**
 * "UI built" flag of the start module.
 */
public class UIInitState extends BusinessModelBase {
    public static final String UIInitState_key = "UIInitState";

    protected boolean state = false;

    public void setState(boolean state) {
        this.state = state;
    }
}
