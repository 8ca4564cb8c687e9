package com.belredex.xqll.business.controller.httpApi;

import com.belredex.xqll.business.controller.BusinessControlFactoryBase;
import com.belredex.xqll.business.controller.httpApi.helper.component.HttpApiRequestHandle;

/**
 * The SDK's server requests (HttpApi<Name> messages).
 */
public class HttpApiBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new HttpApiRequestHandle());
    }

    @Override
    protected void registerStateMachine() {
    }
}
