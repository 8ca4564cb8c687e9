/*
 * Routes a notification either to a user's home page or to a fixed chain of type handlers. The
 * handler list is built once in the constructor and is shared by every later call. start always
 * runs the chain. iconClickHandle first decides between opening the home page and running the
 * chain, so an icon click does exactly one of the two.
 */
package com.frame.abs.business.tool.v10.notify;

import com.frame.abs.business.model.v10.notify.NotifyInfo;
import com.frame.abs.business.tool.v10.challengeGame.homeOpen.HomeOpenTool;
import com.frame.abs.business.tool.v10.notify.handle.AllMessageHandle;
import com.frame.abs.business.tool.v10.notify.handle.GiftTicketHandle;
import com.frame.abs.business.tool.v10.notify.handle.MessageBoardHandle;
import com.frame.abs.business.tool.v10.notify.handle.MessageHandleBase;
import com.frame.abs.business.tool.v10.notify.handle.NewFansInfoHandle;
import com.frame.abs.business.tool.v10.notify.handle.RoomEndTicketReturnHandle;
import com.frame.abs.business.tool.v10.notify.handle.SigninGuideHandle;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class MessageHandleTool extends ToolsObjectBase {
    public final static String objKey = "MessageHandleTool";

    private ArrayList<MessageHandleBase> messageHandleBases;

    public MessageHandleTool() {
        super();
        // Must run before any start call, because typeJumpHandle iterates the list this fills.
        register();
    }

    public void start(NotifyInfo notifyInfo){
        typeJumpHandle(notifyInfo);
    }

    public void iconClickHandle(NotifyInfo notifyInfo){
        // Both steps test the same condition with opposite outcomes, so only one of them acts per
        // click.
        homePageHandle(notifyInfo);
        typeHandle(notifyInfo);
    }

    //头像点击到主页
    protected void homePageHandle( NotifyInfo notifyInfo){
        if(isNeedOpenHomePage(notifyInfo)){
            String userId = notifyInfo.getHomePageId();
            HomeOpenTool tool = (HomeOpenTool)Factoray.getInstance().getTool("HomeOpenTool");
            tool.iconBtn(userId);
        }
    }

    protected void typeHandle(NotifyInfo notifyInfo){
        if(!isNeedOpenHomePage(notifyInfo)){
            typeJumpHandle(notifyInfo);
        }
    }

    protected void typeJumpHandle(NotifyInfo notifyInfo){
        // Every registered handler receives the notification, in the order register adds them;
        // whether one acts is left to its own start.
        for(MessageHandleBase base:messageHandleBases){
            base.start(notifyInfo);
        }
    }


    //是否打开主页判断
    protected boolean isNeedOpenHomePage(NotifyInfo notifyInfo){
        // The first clause already requires a non-empty id, so the whole test reduces to an id
        // that is non-empty and not "0"; an id of "0" is treated like no home page.
        if(!SystemTool.isEmpty(notifyInfo.getHomePageId()) &&
                ((SystemTool.isEmpty(notifyInfo.getHomePageId())) || (!notifyInfo.getHomePageId().equals("0")))){
            return true;
        }else{
            return false;
        }
    }

    private  void register(){
        messageHandleBases = new ArrayList<>();
        messageHandleBases.add(new MessageBoardHandle());
        messageHandleBases.add(new AllMessageHandle());
        messageHandleBases.add(new GiftTicketHandle());
        messageHandleBases.add(new RoomEndTicketReturnHandle());
        messageHandleBases.add(new NewFansInfoHandle());
        messageHandleBases.add(new SigninGuideHandle());
    }

}
