package com.belredex.xqll.business.model.noPlayInfo;

import com.belredex.xqll.business.model.BusinessModelBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

import java.util.HashMap;

/**
 * The reasons a task cannot be played, by error key (model "NoPlayConfig"): the keys the SDK's
 * checks give and those the server's verdicts name.
 */
public class NoPlayConfig extends BusinessModelBase {
    protected HashMap<String, NoPlayInfo> noPlayInfoMap = new HashMap<>();

    public NoPlayConfig() {
        noPlayInfoMap.put("NoExecuteTime", new NoPlayInfo("当前不在任务可做时间内，请稍后再来", false));
        noPlayInfoMap.put("TaskRemoval", new NoPlayInfo("任务已下架，请选择其他任务", true));
        noPlayInfoMap.put("TaskStopNewAdd", new NoPlayInfo("任务今日已领完，请明日早点来", true));
        noPlayInfoMap.put("TaskFrontInspectFiltration", new NoPlayInfo("您暂不符合该任务的参与条件", true));
        noPlayInfoMap.put("HistoryInstallApp", new NoPlayInfo("您的设备安装过该应用，无法参与此任务", true));
        noPlayInfoMap.put("CpaTaskAllComplete", new NoPlayInfo("任务已完成！", false));
        noPlayInfoMap.put("TaskNumLimit", new NoPlayInfo("任务今日名额已满，请明日再来", true));
    }

    //null for an unknown key
    public NoPlayInfo getNoPlayInfo(String errorKey) {
        return noPlayInfoMap.get(errorKey);
    }

    /**
     * A task refused for errorKey: a refusal that holds for the day is stored in NoPlayByDayStorage.
     * Returns the error to keep: error when it is set, else the key's tip, else a general one.
     */
    public String noPlayHandle(String errorKey, String taskObjKey, String error) {
        NoPlayInfo info = getNoPlayInfo(errorKey);
        if (info != null) {
            if (SystemTool.isEmpty(error)) {
                error = info.getTipsDesc();
            }
            if (info.isWriteFile()) {
                ((NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage")).addNoPlay(taskObjKey, errorKey);
            }
        }
        return SystemTool.isEmpty(error) ? "今日任务已抢光，请明日早点试试吧" : error;
    }
}
