package com.belredex.xqll.business.tool.typeBase;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belredex.xqll.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.belredex.xqll.business.controller.listPage.bztool.TaskVerifyTool;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.gainTaskTool.GainTaskVerifyRequestTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.PageActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * The task list API of one task type (BelreDexSDK.getTaskType): the sorted list (creatData), its
 * icons downloaded to 官方目录/belredexSdk/icon/ (then sendDownloadFinishCallBack), and, for a
 * type with a list page, that page as a view to embed or as an activity, and the detail pages.
 */
public abstract class TypeBase {
    public static final String ICON_DIR = "belredexSdk/icon/";

    protected String objTypeKey;
    protected ArrayList<TaskBase> taskInfoObjList = new ArrayList<TaskBase>();
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
    protected TaskVerifyTool taskVerifyTool = (TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool");
    protected GainTaskVerifyRequestTool gainTaskVerifyRequestTool = (GainTaskVerifyRequestTool) Factoray.getInstance().getTool("GainTaskVerifyRequestTool");

    public TypeBase(String objTypeKey) {
        this.objTypeKey = objTypeKey;
    }

    //fills taskInfoObjList from the type's task data
    protected abstract void creatData();

    //tells that the list's icons are downloaded
    protected abstract void sendDownloadFinishCallBack(ArrayList<TaskBase> taskObjTypeList);

    /**
     * The type's list as it is to be shown; the icons it lacks are downloaded in the background.
     */
    public ArrayList<TaskBase> getTaskList() {
        creatData();
        downloadIcon(new ArrayList<TaskBase>(taskInfoObjList));
        return taskInfoObjList;
    }

    protected void downloadIcon(final ArrayList<TaskBase> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (TaskBase task : list) {
                    if (SystemTool.isEmpty(task.getTaskIconOnlineUrl())) {
                        continue;
                    }
                    File file = new File(EnvironmentTool.getInstance().getOfficialDir(), ICON_DIR + task.getObjKey());
                    try {
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                            File tmp = new File(file.getPath() + ".tmp");
                            try (InputStream in = new URL(task.getTaskIconOnlineUrl()).openStream()) {
                                Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            }
                            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                        task.setTaskIconLoacalUrl(file.getAbsolutePath());
                    } catch (Exception e) {
                        SystemTool.LogWarn("任务图标下载失败：" + task.getTaskIconOnlineUrl() + " " + e);
                    }
                }
                sendDownloadFinishCallBack(list);
            }
        }).start();
    }

    //shows the SDK page in an activity of its own (PageActivity)
    protected void openActivity(String uiPageName) {
        Context context = EnvironmentTool.getInstance().getActivity() != null
                ? EnvironmentTool.getInstance().getActivity() : EnvironmentTool.getInstance().getApplicationContext();
        Intent intent = new Intent(context, PageActivity.class);
        intent.putExtra(PageActivity.PAGE_NAME, uiPageName);
        if (context == EnvironmentTool.getInstance().getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //a type without a list page (AllTypes) opens none
    public void openListPage() {
    }

    public void closeListPage() {
    }

    public void openDestailPage(String objKey) {
    }

    public void closeDestailPage() {
    }

    //null for a type without a list page
    public View getListView() {
        return null;
    }

    public void updateListPage() {
    }
}
