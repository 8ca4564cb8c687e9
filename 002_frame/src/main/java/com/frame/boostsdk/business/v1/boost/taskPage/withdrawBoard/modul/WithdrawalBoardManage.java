/*
 * Parses a server reply into a queue of withdrawal ticker entries and hands them out one at a
 * time. The constructor fills the inherited request fields with a controller key, a message key
 * and the SDK domain taken from SoftInfo. jsonToObject builds a fresh list from the reply's
 * WithdrawBoardData array. getData then drains that list from the front, and getSize reports how
 * many entries remain.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//提现轮播数据集合
public class WithdrawalBoardManage extends BusinessModelBase
{
    public static String WithdrawalBoardManage_key = "WithdrawalBoardManage";


    protected List<WithdrawBoardData> withdrawBoardList;


    public WithdrawalBoardManage()
    {
        //网络请求配置
        uploadServerRequestObjKey = "WithdrawBoardController";
        uploadServerRequestMsgKey = "GetWithdrawBoard";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMainSDK();
    }


    @Override
    public void jsonToObject(String jsonString)
    {
        SystemTool.LogWarn("实名认证数据" + jsonString);

        try
        {
            // The list is replaced before parsing starts, so entries from an earlier reply are
            // dropped even when this parse fails.
            withdrawBoardList = new ArrayList<WithdrawBoardData>();

            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject = jsonTool.jsonToObject(jsonString);
            // returnData is read as a string and parsed a second time, so the reply nests its
            // object as text.
            String jsonObjectStr = jsonTool.getString(jsonObject, "returnData");

            JSONObject returnData = jsonTool.jsonToObject(jsonObjectStr);
            JSONArray content = jsonTool.getArray(returnData, "WithdrawBoardData");

            for (int i = 0; i < content.length(); ++i)
            {
                content.optJSONObject(i);
                WithdrawBoardData withdrawBoardData = new WithdrawBoardData();
                // Each element is handed over as its string form, with an empty string for a
                // missing index, and each entry parses itself.
                withdrawBoardData.jsonToObject(content.optString(i, ""));
                withdrawBoardList.add(withdrawBoardData);
            }

        } catch (Exception e)
        {
            // Any exception is printed and swallowed, and the list keeps whatever entries were
            // added before it.
            e.printStackTrace();
        }

        SystemTool.LogWarn("实名认证数据完成");
    }


    public int getSize()
    {
        // Before the first parse the list is null, which counts as zero.
        return (withdrawBoardList == null) ? 0 : withdrawBoardList.size();
    }


    public WithdrawBoardData getData()
    {
        // Entries are served first in, first out, and each is removed once served. With entries A,
        // B and C, the first call returns A and leaves a size of 2, and once the list is empty the
        // call returns null.
        WithdrawBoardData withdrawBoardData = null;

        if (withdrawBoardList != null && !withdrawBoardList.isEmpty())
        {
            if (withdrawBoardList.size() != 0)
            {
                withdrawBoardData = withdrawBoardList.get(0);
                withdrawBoardList.remove(0);
            }
        }

        return withdrawBoardData;
    }


}
