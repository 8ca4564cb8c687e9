/*
 * Runs the agreement data sync and turns its result into messages for the page handler. A
 * SYNC_EMPLOYMENT_AGREEMENT_MSG starts an upload sync of the EmploymentAgreementData model, tagged
 * with downKey. Replies from DataSynchronizer are accepted only when their id equals downKey, and
 * each reply is turned into a success or failure message that is sent with downKey as its id.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.control.compont;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncEmploymentAgreementBzHandle extends ComponentBase {


    /**
     * The same key tags the sync request and filters the replies, so changing it in only one place
     * would make every reply go unmatched.
     */
    protected String downKey = "SyncEmploymentAgreementBzHandle";
    /**
     * Each component instance owns its own synchronizer.
     */
    DataSynchronizer dataSynchronizer = new DataSynchronizer();

    public SyncEmploymentAgreementBzHandle() {

    }
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean ret = false;
        ret = beganSyncDeal(id, msg, parameter);
        if(!ret)
        {
            ret = syncSucDeal(id, msg, parameter);
            if(!ret)
            {
                ret = syncFailDeal(id, msg, parameter);
            }
        }
        else
        {
            ret = true;
        }
        return ret;
    }


    public boolean beganSyncDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        if(msg.equals("SYNC_EMPLOYMENT_AGREEMENT_MSG"))
        {

            // No extra parameters are sent with the sync request.
            Map<String,String> param = new HashMap<String,String>();

            dataSynchronizer.startSyn(BzDefine1.EmploymentAgreementData, "upload", downKey,param);
            ret = true;
        }

        return ret;
    }

    public boolean syncSucDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        if(msg.equals("DataSynchronizerUpload"))
        {
            if(id.equals(downKey))
            {
                Map<String,String> params = (Map<String,String>)parameter;
                String errCode = params.get("errCode");
                // Only an errCode equal to 10000 counts as success; any other code, such as 20001,
                // sends the failure message instead.
                if(errCode.equals("10000"))
                {
                    //执行成功业务
                    {
                        Factoray.getInstance().getMsgObject().sendMessage("SYNC_EMPLOYMENT_AGREEMENT_SUC_MSG",downKey,"","");


                    }
                }
                else
                {
                    Factoray.getInstance().getMsgObject().sendMessage("SYNC_EMPLOYMENT_AGREEMENT_FAIL_MSG",downKey,"","");
                }
                // The reply is claimed whether it reported success or failure, so no later handler
                // sees it.
                ret = true;
            }
        }

        return ret;
    }

    public boolean syncFailDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        // This covers a sync that failed outright, as opposed to an upload reply carrying a
        // non-success errCode; both end in the same failure message.
        if(msg.equals("DataSynchronizerUploadFail"))
        {
            if(id.equals(downKey))
            {
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_EMPLOYMENT_AGREEMENT_FAIL_MSG",downKey,"","");
                ret = true;
            }
        }

        return ret;
    }

}
