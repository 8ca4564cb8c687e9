package com.frame.appTest.business.tool.StateManage;

/**
 * One step of the update, inactive until the step has been done in this run.
 */
public class StateMachine {
    public static class State {
        public static final int inactive = 0;
        public static final int active = 1;
    }

    protected volatile int state = State.inactive;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
