/*
 * Holds one task as read from a server task list. jsonToObj fills most string fields from a
 * JSONObject, turns four flag strings into booleans, restores defaults and keeps the whole item as
 * text. Identity is objKey, which jsonToObj never sets; equals and hashCode use only it, so two
 * objects with the same key count as one task whatever their other fields. compareTo orders tasks
 * by taskSort read as a number, and the IFuzzySearchItem methods offer taskName for search.
 * TaskExecuteManageBase builds these objects, sets objKey and isGainTask, and refreshes existing
 * ones in place on each new list.
 */
package com.belredex.xqll.business.model.general.allTaskExecuteManage;

import com.belredex.xqll.business.tool.taskSeach.IFuzzySearchItem;
import com.belredex.xqll.business.tool.taskSeach.PinyinUtil;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.FrameKeyDefine;
import com.belredex.xqll.frame.iteration.tools.JsonTool;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

import java.util.List;

import org.json.JSONObject;

public class TaskBase implements Comparable<TaskBase>, IFuzzySearchItem
{
    /**
     * Set by the owning manager as objTypeKey_vendorKey_taskKey_suffix. Changing it while the task
     * sits in a hashed collection strands it there, since hashCode depends on it alone.
     */
    protected String objKey = "";
    protected String taskName = "";
    protected String taskKey = "";
    protected String objTypeKey = "";
    protected String expirationTime = ""; //过期时间
    protected String taskIconOnlineUrl = "";
    protected String taskIconLoacalUrl = "";
    protected String label = "";
    protected String taskState = ""; //任务状态
    /**
     * Kept as text and parsed on every compareTo call, so "007" and "7" sort as equal.
     */
    protected String taskSort = ""; // 排序
    protected String userRewardMoney = ""; // 任务做完后奖励的面额
    protected String taskDes = ""; // 描述
    protected String vendorKey = ""; // 产商
    protected String billingType = ""; // 计费类型
    protected String specifySourcePackageName = ""; // 指定源包名
    protected String specifySource = ""; // 指定渠道包
    protected String promotionWay = ""; // 推广方式
    protected String appPackageName = ""; // 应用包名
    protected String taskExplain = ""; // 任务说明
    protected String featureLabelsOne = ""; // 特性标签1
    protected String featureLabelsTwo = ""; // 特性标签2
    protected String chongDingFlgs = ""; // 是否重复领取
    protected String awardType = ""; // 奖励类型
    protected String taskTypeFlags = ""; // 任务类型标志
    protected String recommendDes = ""; // 推荐语
    protected String taskStatisticsID = "";
    protected String serviceQicq = ""; //客服QQ
    protected String screenOrientation = ""; // 屏幕方向
    protected String taskVersion = ""; // 任务版本
    /**
     * The last item passed to jsonToObj, as the string JsonTool.objectToString made of it.
     */
    protected String json = "";

    /**
     * jsonToObj leaves this alone; TaskExecuteManageBase.setTaskList sets it true only when the
     * item's isGainTask string is exactly "1".
     */
    protected boolean isGainTask = false; // 是否是领取任务
    /**
     * jsonToObj does not touch this; it keeps whatever setCpaCanPlayPhaseObjKey last gave it.
     */
    protected String cpaCanPlayPhaseObjKey = ""; // cpa 可做阶段对象key

    protected String h5Url = "";

    protected String aggType = "";
    protected String thirdPartyAttr = "";

    /**
     * jsonToObj puts "2" back whenever the incoming value is empty, so an item without this field
     * still reads "2".
     */
    protected String ishistoryInstallCanDo = "2";
    /**
     * The default "1" lasts only until jsonToObj, which overwrites it with whatever getString
     * returns and has no empty fallback.
     */
    protected String periods = "1";
    protected boolean isStopNewAdd = false;

    protected boolean isCompetitor = false; // 是否是竞品
    protected boolean isSecondWithdrawal = false; // 是否二次提现
    protected boolean isCpd = false; // 是否cpd任务

    /**
     * The string values for the game, appprogram and audit kinds of task.
     */
    public final static class TaskObjType
    {
        public static final String Game = "game";
        public static final String Appprogram = "appprogram";
        public static final String Audit = "audit";
    }

    /**
     * Orders tasks by taskSort as a number, not as text. For example, "3" against "10" gives a
     * negative result, so "3" comes first; sorts far apart (such as "9999999999") compare right.
     */
    @Override
    public int compareTo(TaskBase arg) // 排序
    {
        // An empty or non-numeric taskSort comes after every numeric one. Such tasks compare as
        // equal among themselves, so a stable sort leaves them in their incoming order.
        Long idx1 = sortNumber(this.taskSort);
        Long idx2 = sortNumber(arg.getTaskSort());
        if (idx1 == null || idx2 == null)
        {
            // Gives the ordering when at least one side failed to parse. Example: this "5", arg ""
            // gives idx1 5 and idx2 null, so Boolean.compare(false, true) is -1 and this comes
            // first. Both unparsable give compare(false, false), which is 0.
            return Boolean.compare(idx2 != null, idx1 != null);
        }
        // Long.compare avoids subtracting two longs, which can overflow and flip the sign of the
        // result.
        return Long.compare(idx1, idx2);
    }

    //taskSort as a number, null when it is empty or not a number
    private static Long sortNumber(String sort)
    {
        if (SystemTool.isEmpty(sort))
        {
            return null;
        }
        try
        {
            // parseLong accepts an optional sign, so "-3" sorts before "0". Spaces, decimals such
            // as "1.5" and values beyond the long range throw NumberFormatException.
            return Long.parseLong(sort);
        }
        catch (Exception e)
        {
            // An unparsable taskSort becomes null, which puts that task after every task with a
            // numeric sort.
            return null;
        }
    }

    /**
     * The text a fuzzy search shows and matches directly is the task name.
     */
    @Override
    public String getSourceKey()
    {
        return this.taskName;
    }

    /**
     * Built from taskName on every call with nothing cached, so the search keys follow any later
     * setTaskName.
     */
    @Override
    public List<String> getFuzzyKey()
    {
        return PinyinUtil.getPinYinList(this.taskName);
    }

    /**
     * Fills this object in place, so a manager can call it again on an existing task to refresh
     * it. objKey, taskIconLoacalUrl, isGainTask and cpaCanPlayPhaseObjKey are not read here. Every
     * other string field is overwritten by what JsonTool.getString returns for its key, and the
     * flags and fallbacks are worked out after all fields are read.
     */
    public void jsonToObj(JSONObject jsonItem)
    {
        // The JsonTool is fetched from Factoray on each call rather than held in a field.
        JsonTool jsonToolTem = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        // The whole item is stored before any field is read, so json always matches the last call.
        this.json = jsonToolTem.objectToString(jsonItem);
        this.taskName = jsonToolTem.getString(jsonItem, "taskName");
        this.taskKey = jsonToolTem.getString(jsonItem, "taskKey");
        this.objTypeKey = jsonToolTem.getString(jsonItem, "objTypeKey");
        this.expirationTime = jsonToolTem.getString(jsonItem, "expirationTime");
        this.taskIconOnlineUrl = jsonToolTem.getString(jsonItem, "taskIconOnlineUrl");
        this.label = jsonToolTem.getString(jsonItem, "label");
        this.taskState = jsonToolTem.getString(jsonItem, "taskState");
        this.taskSort = jsonToolTem.getString(jsonItem, "taskSort");
        this.userRewardMoney = jsonToolTem.getString(jsonItem, "userRewardMoney");
        this.taskDes = jsonToolTem.getString(jsonItem, "taskDes");
        this.vendorKey = jsonToolTem.getString(jsonItem, "vendorKey");
        this.billingType = jsonToolTem.getString(jsonItem, "billingType");

        this.specifySourcePackageName = jsonToolTem.getString(jsonItem, "specifySourcePackageName");
        this.specifySource = jsonToolTem.getString(jsonItem, "specifySource");
        this.promotionWay = jsonToolTem.getString(jsonItem, "promotionWay");
        this.appPackageName = jsonToolTem.getString(jsonItem, "appPackageName");
        this.taskExplain = jsonToolTem.getString(jsonItem, "taskExplain");
        this.featureLabelsOne = jsonToolTem.getString(jsonItem, "featureLabelsOne");
        this.featureLabelsTwo = jsonToolTem.getString(jsonItem, "featureLabelsTwo");
        this.chongDingFlgs = jsonToolTem.getString(jsonItem, "chongDingFlgs");
        this.awardType = jsonToolTem.getString(jsonItem, "awardType");
        this.taskTypeFlags = jsonToolTem.getString(jsonItem, "taskTypeFlags");
        this.recommendDes = jsonToolTem.getString(jsonItem, "recommendDes");
        this.taskStatisticsID = jsonToolTem.getString(jsonItem, "taskStatisticsID");
        this.serviceQicq = jsonToolTem.getString(jsonItem, "serviceQicq");
        this.screenOrientation = jsonToolTem.getString(jsonItem, "screenOrientation");
        this.taskVersion = jsonToolTem.getString(jsonItem, "taskVersion");
        this.h5Url = jsonToolTem.getString(jsonItem, "h5Url");
        this.aggType = jsonToolTem.getString(jsonItem, "aggType");
        this.thirdPartyAttr = jsonToolTem.getString(jsonItem, "thirdPartyAttr");
        this.ishistoryInstallCanDo = jsonToolTem.getString(jsonItem, "ishistoryInstallCanDo");
        this.periods = jsonToolTem.getString(jsonItem, "periods");

        // Reversed rule: only an empty value or "2" means false. Any other value, for example "1",
        // "0" or "yes", makes isStopNewAdd true.
        String isStopNewAddFlag = jsonToolTem.getString(jsonItem, "isStopNewAdd");
        if (SystemTool.isEmpty(isStopNewAddFlag))
        {
            this.isStopNewAdd = false;
        }
        else
        {
            if (isStopNewAddFlag.equals("2"))
            {
                this.isStopNewAdd = false;
            }
            else
            {
                this.isStopNewAdd = true;
            }
        }

        // true only for exactly "1". Empty, "0", "2" or "true" all give false.
        String competitorflg = jsonToolTem.getString(jsonItem, "isCompetitor");
        if (SystemTool.isEmpty(competitorflg))
        {
            this.isCompetitor = false;
        }
        else
        {
            if (competitorflg.equals("1"))
            {
                this.isCompetitor = true;
            }
            else
            {
                this.isCompetitor = false;
            }
        }

        // Same rule as isCompetitor: only "1" makes it true.
        String secondWithdrawalflg = jsonToolTem.getString(jsonItem, "isSecondWithdrawal");
        if (SystemTool.isEmpty(secondWithdrawalflg))
        {
            this.isSecondWithdrawal = false;
        }
        else
        {
            if (secondWithdrawalflg.equals("1"))
            {
                this.isSecondWithdrawal = true;
            }
            else
            {
                this.isSecondWithdrawal = false;
            }
        }

        // Same rule again: only "1" marks the task as cpd.
        String cpdflg = jsonToolTem.getString(jsonItem, "isCpd");
        if (SystemTool.isEmpty(cpdflg))
        {
            this.isCpd = false;
        }
        else
        {
            if (cpdflg.equals("1"))
            {
                this.isCpd = true;
            }
            else
            {
                this.isCpd = false;
            }
        }

        // Runs after the getString call above has overwritten the field, restoring its default of
        // "2" when the item had nothing.
        if (SystemTool.isEmpty(this.ishistoryInstallCanDo))
        {
            this.ishistoryInstallCanDo = "2";
        }

        // The fallback runs last, so vendorKey already holds this item's value. A non-empty
        // serviceQicq sent by the server always wins over the vendor default.
        if (SystemTool.isEmpty(this.serviceQicq))
        {
            setKeFuQQ(this.vendorKey);
        }
    }

    public String getObjKey()
    {
        return objKey;
    }

    public void setObjKey(String objKey)
    {
        this.objKey = objKey;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public String getTaskKey()
    {
        return taskKey;
    }

    public void setTaskKey(String taskKey)
    {
        this.taskKey = taskKey;
    }

    public String getObjTypeKey()
    {
        return objTypeKey;
    }

    public void setObjTypeKey(String objTypeKey)
    {
        this.objTypeKey = objTypeKey;
    }

    public String getExpirationTime()
    {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime)
    {
        this.expirationTime = expirationTime;
    }

    public String getTaskIconOnlineUrl()
    {
        return taskIconOnlineUrl;
    }

    public void setTaskIconOnlineUrl(String taskIconOnlineUrl)
    {
        this.taskIconOnlineUrl = taskIconOnlineUrl;
    }

    public String getTaskIconLoacalUrl()
    {
        return taskIconLoacalUrl;
    }

    public void setTaskIconLoacalUrl(String taskIconLoacalUrl)
    {
        this.taskIconLoacalUrl = taskIconLoacalUrl;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getTaskState()
    {
        return taskState;
    }

    public void setTaskState(String taskState)
    {
        this.taskState = taskState;
    }

    public String getTaskSort()
    {
        return taskSort;
    }

    public void setTaskSort(String taskSort)
    {
        this.taskSort = taskSort;
    }

    public String getUserRewardMoney()
    {
        return userRewardMoney;
    }

    public void setUserRewardMoney(String userRewardMoney)
    {
        this.userRewardMoney = userRewardMoney;
    }

    public String getTaskDes()
    {
        return taskDes;
    }

    public void setTaskDes(String taskDes)
    {
        this.taskDes = taskDes;
    }

    public String getVendorKey()
    {
        return vendorKey;
    }

    public void setVendorKey(String vendorKey)
    {
        this.vendorKey = vendorKey;
    }

    public String getBillingType()
    {
        return billingType;
    }

    public void setBillingType(String billingType)
    {
        this.billingType = billingType;
    }

    public String getSpecifySourcePackageName()
    {
        return specifySourcePackageName;
    }

    public void setSpecifySourcePackageName(String specifySourcePackageName)
    {
        this.specifySourcePackageName = specifySourcePackageName;
    }

    public String getSpecifySource()
    {
        return specifySource;
    }

    public void setSpecifySource(String specifySource)
    {
        this.specifySource = specifySource;
    }

    public String getPromotionWay()
    {
        return promotionWay;
    }

    public void setPromotionWay(String promotionWay)
    {
        this.promotionWay = promotionWay;
    }

    public String getAppPackageName()
    {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName)
    {
        this.appPackageName = appPackageName;
    }

    public String getTaskExplain()
    {
        return taskExplain;
    }

    public void setTaskExplain(String taskExplain)
    {
        this.taskExplain = taskExplain;
    }

    public String getFeatureLabelsOne()
    {
        return featureLabelsOne;
    }

    public void setFeatureLabelsOne(String featureLabelsOne)
    {
        this.featureLabelsOne = featureLabelsOne;
    }

    public String getFeatureLabelsTwo()
    {
        return featureLabelsTwo;
    }

    public void setFeatureLabelsTwo(String featureLabelsTwo)
    {
        this.featureLabelsTwo = featureLabelsTwo;
    }

    public String getChongDingFlgs()
    {
        return chongDingFlgs;
    }

    public void setChongDingFlgs(String chongDingFlgs)
    {
        this.chongDingFlgs = chongDingFlgs;
    }

    public String getAwardType()
    {
        return awardType;
    }

    public void setAwardType(String awardType)
    {
        this.awardType = awardType;
    }

    public String getTaskTypeFlags()
    {
        return taskTypeFlags;
    }

    public void setTaskTypeFlags(String taskTypeFlags)
    {
        this.taskTypeFlags = taskTypeFlags;
    }

    public String getRecommendDes()
    {
        return recommendDes;
    }

    public void setRecommendDes(String recommendDes)
    {
        this.recommendDes = recommendDes;
    }

    public String getTaskStatisticsID()
    {
        return taskStatisticsID;
    }

    public void setTaskStatisticsID(String taskStatisticsID)
    {
        this.taskStatisticsID = taskStatisticsID;
    }

    public String getServiceQicq()
    {
        return serviceQicq;
    }

    public void setServiceQicq(String serviceQicq)
    {
        this.serviceQicq = serviceQicq;
    }

    public String getScreenOrientation()
    {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation)
    {
        this.screenOrientation = screenOrientation;
    }

    public String getTaskVersion()
    {
        return taskVersion;
    }

    public void setTaskVersion(String taskVersion)
    {
        this.taskVersion = taskVersion;
    }

    public String getJson()
    {
        return json;
    }

    public void setJson(String json)
    {
        this.json = json;
    }

    public boolean isGainTask()
    {
        return isGainTask;
    }

    public void setGainTask(boolean isGainTask)
    {
        this.isGainTask = isGainTask;
    }

    public String getCpaCanPlayPhaseObjKey()
    {
        return cpaCanPlayPhaseObjKey;
    }

    public void setCpaCanPlayPhaseObjKey(String cpaCanPlayPhaseObjKey)
    {
        this.cpaCanPlayPhaseObjKey = cpaCanPlayPhaseObjKey;
    }

    public String getH5Url()
    {
        return h5Url;
    }

    public void setH5Url(String h5Url)
    {
        this.h5Url = h5Url;
    }

    public String getAggType()
    {
        return aggType;
    }

    public void setAggType(String aggType)
    {
        this.aggType = aggType;
    }

    public String getThirdPartyAttr()
    {
        return thirdPartyAttr;
    }

    public void setThirdPartyAttr(String thirdPartyAttr)
    {
        this.thirdPartyAttr = thirdPartyAttr;
    }

    @Override
    public String toString()
    {
        // Gives only objKey, taskName and taskSort, each on its own line. The leading blank lines
        // set tasks apart when several are printed in a row.
        String baseStr = "\n\n任务对象Key:" + objKey + "\n" + "任务名称:" + taskName + "\n" + "任务排序:" + taskSort;

        return baseStr;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any failure inside is caught and gives false: a null obj, an obj that is not a TaskBase
        // (ClassCastException) or a null objKey on this task. Example: comparing a task with a
        // String returns false rather than throwing.
        try
        {
            if (this.getObjKey().equals(((TaskBase) obj).getObjKey()))
            {
                return true;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Uses the same objKey as equals, so equal tasks hash alike, and a null key gives 0.
        return this.objKey == null ? 0 : this.objKey.hashCode();
    }

    // 根据vendorKey 设置默认的客服
    protected void setKeFuQQ(String vendorKey)
    {
        // Only two vendorKey values get a default service number; any other value leaves
        // serviceQicq unchanged. A null vendorKey would throw NullPointerException from the string
        // switch.
        switch (vendorKey)
        {
            case "XianWan":
                this.serviceQicq = "800850678";
                break;
            case "PlayMultgame":
                this.serviceQicq = "800181262";
                break;
            default:
                break;
        }
    }

    public String getIshistoryInstallCanDo()
    {
        return ishistoryInstallCanDo;
    }

    public void setIshistoryInstallCanDo(String ishistoryInstallCanDo)
    {
        this.ishistoryInstallCanDo = ishistoryInstallCanDo;
    }

    public String getPeriods()
    {
        return periods;
    }

    public void setPeriods(String periods)
    {
        this.periods = periods;
    }

    public boolean isStopNewAdd()
    {
        return isStopNewAdd;
    }

    public void setStopNewAdd(boolean stopNewAdd)
    {
        isStopNewAdd = stopNewAdd;
    }

    public boolean isCompetitor()
    {
        return isCompetitor;
    }

    public void setCompetitor(boolean competitor)
    {
        isCompetitor = competitor;
    }

    public boolean isSecondWithdrawal()
    {
        return isSecondWithdrawal;
    }

    public void setSecondWithdrawal(boolean secondWithdrawal)
    {
        isSecondWithdrawal = secondWithdrawal;
    }

    public boolean isCpd()
    {
        return isCpd;
    }

    public void setCpd(boolean cpd)
    {
        isCpd = cpd;
    }
}
