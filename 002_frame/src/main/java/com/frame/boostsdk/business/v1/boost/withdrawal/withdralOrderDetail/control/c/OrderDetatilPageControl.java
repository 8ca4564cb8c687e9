/*
 * Builds the withdrawal order detail page controller by registering the page's message handler and
 * the re-apply upload component; it defines no state machine.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.control.c;

import com.frame.boostsdk.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.control.compont.OrderDetailPageBzHandle;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.control.compont.SyncReApplyAuth;

public class OrderDetatilPageControl extends BusinessControlFactoryBase{
    
    
    @Override
    protected void register(){
        // SyncReApplyAuth handles the SYNC_RE_APPLY_AUTH message this page handler sends, and this
        // handler handles the result messages it sends back.
        componentObjList.add(new OrderDetailPageBzHandle());
        componentObjList.add(new SyncReApplyAuth());
        
    }
    
    @Override
    protected void registerStateMachine(){
        
        
    }
    
    

}
