package com.frame.appTest.business.tool.StateManage;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The update steps' states: the jar (downloaded and checked) and the APK (no APK update needed).
 * The whole update is active only when every step is.
 */
public class StateMachineManage extends ToolsObjectBase {
    public static class StateMachineKey {
        public static final String jarState = "jarState";
        public static final String apkState = "apkState";
    }

    protected final Map<String, StateMachine> stateMachineArr = new LinkedHashMap<>();

    public StateMachineManage() {
        stateMachineArr.put(StateMachineKey.jarState, new StateMachine());
        stateMachineArr.put(StateMachineKey.apkState, new StateMachine());
    }

    public int getState() {
        for (StateMachine stateMachine : stateMachineArr.values()) {
            if (stateMachine.getState() != StateMachine.State.active) {
                return StateMachine.State.inactive;
            }
        }
        return StateMachine.State.active;
    }

    public StateMachine getStateMachine(String key) {
        return stateMachineArr.get(key);
    }

    public void setState(String key, int state) {
        stateMachineArr.get(key).setState(state);
    }

    public Map<String, StateMachine> getStateMachineArr() {
        return stateMachineArr;
    }
}
