package com.frame.abs.business.controller.v6.dataSync;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v6.dataSync.helper.component.apprentice.SearchApprenticeDataSyncHandle;
import com.frame.abs.business.controller.v6.dataSync.helper.component.apprentice.TagApprenticeDataSyncHandle;

/**
 * 徒弟数据同步业务处理器：HttpApiStartDownload 的徒弟查询与徒弟标记
 */
public class ApprenticeDataSyncBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        // 查询徒弟数据
        this.componentObjList.add(new SearchApprenticeDataSyncHandle());
        // 标记徒弟
        this.componentObjList.add(new TagApprenticeDataSyncHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
