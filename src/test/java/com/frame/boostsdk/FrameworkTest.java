package com.frame.boostsdk;

import static org.junit.Assert.assertEquals;

import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.startModule.control.helper.StartModuleStateMachine;
import com.frame.boostsdk.business.v1.boost.startModule.modul.UIConfigData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.MessageManager;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The bus: a message reaches every component that takes it; a state machine completes once. */
public class FrameworkTest extends BoostTestBase {
    /** The package's own MessageManager, noting each message key it is given. */
    static class Recorder extends MessageManager {
        final List<String> sent = new CopyOnWriteArrayList<>();

        @Override
        public boolean sendMessage(String messageKey, String sourceKey, String sourceTypeKey, Object param) {
            sent.add(messageKey);
            return super.sendMessage(messageKey, sourceKey, sourceTypeKey, param);
        }

        long count(String messageKey) {
            return sent.stream().filter(messageKey::equals).count();
        }
    }

    Recorder bus = new Recorder();

    @Before
    public void recordBus() throws Exception {
        bus.setKey(UIKeyDefine.MsgManager);
        Field f = FactoryUI.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, new FactoryUI() {
            {
                bussinessMap.put(UIKeyDefine.MsgManager, bus);
            }
        });
        // Work left over from an earlier test may have made a Factoray on another bus meanwhile.
        f = Factoray.class.getDeclaredField("factoray");
        f.setAccessible(true);
        f.set(null, null);
        UiLayerTest.copySeed(activity);
    }

    @Test
    public void startMsgReachesEveryComponentThatTakesIt() throws Exception {
        StartModuleStateMachine machine = (StartModuleStateMachine) Factoray.getInstance().getTool(StartModuleStateMachine.objKey);
        machine.sendCompleteMsg();
        machine.sendCompleteMsg();
        assertEquals(1, bus.count("StartModuleInitCompleteMsg"));
        idle();
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleStartMsg", "", "", "");
        idle();
        // StartModuleStateMachineResultHandle (first in StartModuleBusiness) reset the machine, so it
        // completes again ...
        machine.sendCompleteMsg();
        assertEquals(2, bus.count("StartModuleInitCompleteMsg"));
        // ... and SyncUIfileVersion (last) fetched the base config from the server.
        UIConfigData config = (UIConfigData) Factoray.getInstance().getModel(BzDefine1.UIConfigData);
        idleUntil(() -> config.getUrl().startsWith("http://127.0.0.1:" + server.getPort() + "/"));
    }

    @Test
    public void uiStateMachinePostsCompleteOnce() throws Exception {
        // AdInitHandle's flag has no record: the machine still waits for ConfigDownHandle.
        Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_COMPLETE", "", "", "");
        idle();
        assertEquals(0, bus.count("START_MODULE_INIT_UI_COMPLETE_MSG"));
        // The UI files are in place: DownUIConfigHandle completes, the UI is built, the ads start
        // and AdInitHandle asks the machine again.
        Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowload", BzDefine1.UIConfigData, "", "");
        idleUntil(() -> bus.count("StartModuleUiCompleteMsg") == 1 && bus.count("AD_INIT_COMPLETE") == 2);
        Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_COMPLETE", "", "", "");
        idle();
        assertEquals(1, bus.count("START_MODULE_INIT_UI_COMPLETE_MSG"));
    }
}
