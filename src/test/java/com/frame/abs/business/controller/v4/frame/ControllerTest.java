package com.frame.abs.business.controller.v4.frame;

import static org.junit.Assert.assertEquals;

import com.frame.abs.AbsTestBase;
import com.frame.abs.frame.base.Factoray;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A controller on the running bus offers each message to every one of its components. */
public class ControllerTest extends AbsTestBase {
    final List<String> got = new ArrayList<>();

    class Taker extends ComponentBase {
        final String name;
        final boolean takes;

        Taker(String name, boolean takes) {
            this.name = name;
            this.takes = takes;
        }

        @Override
        public boolean receiveMsg(String id, String msg, Object param) {
            if (msg.equals("TaskPageSyncStartMsg")) {
                got.add(name + " " + id);
                return takes;
            }
            return false;
        }
    }

    @Test
    public void everyComponentGetsTheMessageAfterOneTookIt() {
        ServiceBroadcastProcess broadcast = (ServiceBroadcastProcess) Factoray.getInstance().getBussiness("ServiceBroadcastProcess");
        broadcast.businessControlFactoryObjList.add(new BusinessControlFactoryBase() {
            @Override
            protected void register() {
                componentObjList.add(new Taker("first", true));
                componentObjList.add(new Taker("second", false));
                componentObjList.add(new Taker("third", true));
            }

            @Override
            protected void registerStateMachine() {
            }
        });
        Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncStartMsg", "TaskV5PageId", "", "");
        idle();
        assertEquals(List.of("first TaskV5PageId", "second TaskV5PageId", "third TaskV5PageId"), got);
    }
}
