package com.belredex.xqll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.belredex.xqll.business.model.general.taskStateVerify.TaskStateVerifyInfo;
import com.belredex.xqll.frame.base.Factoray;

import org.junit.Test;

/**
 * The SDK's registry and its task registry (AllTaskExecuteManage).
 */
public class RegistryTest extends BelredexTestBase {

    /** A model is chosen by its key's last part and keeps the whole key; one object per key. */
    @Test
    public void modelByKeySuffix() {
        Object model = Factoray.getInstance().getModel("game_PlayMultgame_g1_GameTaskInfo_TaskStateVerifyInfo");
        assertTrue(model instanceof TaskStateVerifyInfo);
        assertEquals("game_PlayMultgame_g1_GameTaskInfo_TaskStateVerifyInfo", ((TaskStateVerifyInfo) model).getObjKey());
        assertSame(model, Factoray.getInstance().getModel("game_PlayMultgame_g1_GameTaskInfo_TaskStateVerifyInfo"));
    }

    /** The task registry knows a type's tasks once its list is downloaded, by key and by type. */
    @Test
    public void taskRegistryFindsLoadedTasks() throws Exception {
        AllTaskExecuteManage all = (AllTaskExecuteManage) Factoray.getInstance().getModel(AllTaskExecuteManage.objKey);
        assertNull(all.getTaskObj("game_PlayMultgame_g1_GameTaskInfo"));
        loadTasks("game");
        loadTasks("game");
        assertEquals("游戏冲级", all.getTaskObj("game_PlayMultgame_g1_GameTaskInfo").getTaskName());
        assertSame(all.getTaskObj("game_PlayMultgame_g1_GameTaskInfo"), all.getTaskObj("game", "game_PlayMultgame_g1_GameTaskInfo"));
        assertNull(all.getTaskObj("audit", "game_PlayMultgame_g1_GameTaskInfo"));
    }
}
