package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.tool;

import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.view.WithdrawalRecordView;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.List;

/**
 * 提现记录显示: 从 curDayIndex 开始逐天请求记录(SYNC_USER_ALL_ORDER_MSG, 参数为日期),
 * 数据到了就加到列表并进入下一天. 全部显示完、页面关闭或 stopShowRecord 时线程结束.
 */
public class WithdrawalRecordTool extends ToolsObjectBase {

    protected volatile Thread showThread = null;
    protected long checkSpaceTime = 200;     // 检查数据是否到达的间隔(毫秒)
    protected long retryTime = 10000;        // 一天的数据超过这个时间没到就重新请求(毫秒)

    /**
     * 结束正在运行的显示线程, 再开一个新的
     */
    public void startShowRecord() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                showLoop();
            }
        });
        synchronized (this) {
            showThread = thread;
        }
        thread.start();
    }

    public void stopShowRecord() {
        synchronized (this) {
            showThread = null;
        }
    }

    protected void showLoop() {
        Thread self = Thread.currentThread();
        String requestDay = null;
        long requestTime = 0;
        while (showThread == self) {
            try {
                WithdrawalRecordDataManage dataManage = (WithdrawalRecordDataManage) Factoray.getInstance().getModel(BzDefine1.WithdrawalRecordDataManage);
                WithdrawalRecordView recordView = (WithdrawalRecordView) Factoray.getInstance().getViewObj(BzDefine1.WithdrawalRecordView);
                int index = dataManage.getCurDayIndex();
                String day = dataManage.getDayObj(index);
                if (day == null || !recordView.isPageOpen()) {
                    break;
                }
                List<WithdrawalRecordData> records = dataManage.getDayRecords(day);
                if (records != null) {
                    showRecords(self, recordView, records);
                    synchronized (this) {
                        if (showThread != self) {
                            break;
                        }
                        if (dataManage.getCurDayIndex() == index) {
                            dataManage.setCurDayIndex(index + 1);
                        }
                    }
                    continue;
                }
                long now = SystemTool.currentTimeMillis();
                if (!day.equals(requestDay) || now - requestTime > retryTime) {
                    requestDay = day;
                    requestTime = now;
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.SYNC_USER_ALL_ORDER_MSG, "", "", day);
                }
                Thread.sleep(checkSpaceTime);
            } catch (Exception e) {
                SystemTool.LogException(e);
                break;
            }
        }
    }

    protected void showRecords(final Thread owner, final WithdrawalRecordView recordView, final List<WithdrawalRecordData> records) {
        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 已被停止或重新开始的线程不再往列表加行
                if (showThread != owner) {
                    return;
                }
                for (WithdrawalRecordData data : records) {
                    recordView.addRecord(data);
                }
                recordView.updatelist();
            }
        });
    }
}
