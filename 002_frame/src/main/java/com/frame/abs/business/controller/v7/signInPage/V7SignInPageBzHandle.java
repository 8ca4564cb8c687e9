/*
 * Builds the sign-in business controller from its parts. register() fills the inherited
 * componentObjList with one new instance of each of the sixteen sign-in components. These cover
 * the page, the sign-in list, the compliance and recommended task lists, the reward and guide
 * popups, the enlarged detail page and its video, and the data sync handlers.
 * registerStateMachine() takes the V7SignInStateMachine tool from Factoray and stores it in the
 * inherited stateMachineObj. Message routing to these components and to the state machine is done
 * by BusinessControlFactoryBase.
 */
package com.frame.abs.business.controller.v7.signInPage;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.v4.frame.StateMachineBase;
import com.frame.abs.business.controller.v7.signInPage.helper.component.EnlargePageVideoViewingComponent;
import com.frame.abs.business.controller.v7.signInPage.helper.component.FirstSignInAwardVerifyHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.GetSignRewardDetailsSyncHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.SignInAwardPopHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.SignInEnLargePageComponent;
import com.frame.abs.business.controller.v7.signInPage.helper.component.SignInGuidePopHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.SignRewardSyncHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.TodayValidTaskRecordSyncHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.V7SignInGroupSyncHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.V7SignInInfoHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.V7SignInListHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.V7SignInPageHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.V7SignInPageStateMachineResultHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.V7SignInTaskComplianceListHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.V7SignInTaskCompliancePageHandle;
import com.frame.abs.business.controller.v7.signInPage.helper.component.V7SignInTaskRecommendHandle;
import com.frame.abs.frame.base.Factoray;

/**
 * 签到业务处理器
 * 主要负责业务层相关的 逻辑控制
 */
public class V7SignInPageBzHandle extends BusinessControlFactoryBase {

    /**
     * Each call creates fresh component objects, so the components' own fields belong to this
     * controller. A new sign-in component takes effect only once it is added to componentObjList
     * here.
     */
    @Override
    protected void register() {
        /**
         * 这里 注册自己需要用到的 业务处理组件
         */
        // 签到页 页面处理组件
        this.componentObjList.add(new V7SignInPageHandle());
        // 签到信息处理
        this.componentObjList.add(new V7SignInInfoHandle());
        // 签到列表处理 - 包含签到按钮点击，补签等
        this.componentObjList.add(new V7SignInListHandle());
        // 任务合规 Page页处理
        this.componentObjList.add(new V7SignInTaskCompliancePageHandle());
        // 任务合规 任务列表 Handle
        this.componentObjList.add(new V7SignInTaskComplianceListHandle());
        // 签到推荐任务 列表处理
        this.componentObjList.add(new V7SignInTaskRecommendHandle());
        // 签到奖励弹窗处理
        this.componentObjList.add(new SignInAwardPopHandle());
        // 状态机 结果处理器
        this.componentObjList.add(new V7SignInPageStateMachineResultHandle());
        // 签到组数据同步Handle
        this.componentObjList.add(new V7SignInGroupSyncHandle());
        // 今日有效任务数同步
        this.componentObjList.add(new TodayValidTaskRecordSyncHandle());
        // 获取 签到奖励详情
        this.componentObjList.add(new GetSignRewardDetailsSyncHandle());
        // 签到详情 放大页
        this.componentObjList.add( new SignInEnLargePageComponent());
        // 签到详情max 放大页视频
        this.componentObjList.add(new EnlargePageVideoViewingComponent());
        // 领取 签到奖励
        this.componentObjList.add(new SignRewardSyncHandle());
        // 签到引导 弹窗处理
        this.componentObjList.add(new SignInGuidePopHandle());
        // 关于签到首次领取 奖励验证
        this.componentObjList.add(new FirstSignInAwardVerifyHandle());
    }

    /**
     * The tool is looked up by name and cast, so the object registered under
     * "V7SignInStateMachine" must be a StateMachineBase, or the cast throws.
     */
    @Override
    protected void registerStateMachine() {
        // 签到 状态机注册
        stateMachineObj = (StateMachineBase) Factoray.getInstance().getTool("V7SignInStateMachine");
    }
}
