/*
 * Defines local file names and directories, cipher and hash settings, task-type keys and list
 * limits. Most fields are compile-time constants that Java inlines into callers. localUrl and
 * localAbbUrl are not: they call EnvironmentTool when this class is first initialized, so reading
 * either one triggers that initialization.
 */
package com.frame.boostsdk.business;

import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;

/*
 * 本地文件定义
 * */
public class LocalFileInfo {
    //配置数据根据目录
    public static final String boostSdk = "boostSdk";//数据文件夹根目录（UI界面数据等...）
    /**
     * Built by concatenation, giving "boostSdk/boostu.json". It is still a compile-time constant
     * because boostSdk is one.
     */
    public static final String UI_DESC_FILE_NAME = boostSdk + "/boostu.json";//页面ui声明文件
    public static final String START_UI_DESC_FILE_NAME = LocalFileInfo.boostSdk + "/startui";//首次启动预加载文件
    /**
     * Captured once during class initialization, so later changes to the tool's directories are
     * not reflected here or in localAbbUrl.
     */
    public static final String localUrl = EnvironmentTool.getInstance().getTempDir();//本地临时目录
    public static final String localAbbUrl = EnvironmentTool.getInstance().getOfficialDir();//本地根目录
    public static final String MY_DECEIVE_NAME = ".deviceInfo";//设备信息保存文件名称
    public static final String SOFT_INFO = "softInfo.txt";//应用信息
    /**
     * Same file name as SOFT_INFO but under the boostSdk directory. It is written as a literal
     * rather than built from boostSdk, so renaming that directory does not update it.
     */
    public static final String SIGIN_SOFT_INFO = "boostSdk/softInfo.txt";//签入应用信息
    //广告的VideoID
    public static final String VideoCodeID = "PLACEHOLDER_VIDEO_CODE_ID";
    public static final String APP_MODIFY_FILE = "AppModifyFile.txt";//app修改文件
    public static final String APP_GOAL_FILE = "goal_config";//app修改goal配置
    public static final String PERSON_INFO_FILE_NAME = "personInfoFileName";//个人信息配置文件
    //md5秘钥
    public static final String MD5_CHECK_ID = "PLACEHOLDER_MD5_CHECK_ID";
    //密钥与向量
    public static final String M_KEY = "PLACEHOLDER_KEY1";
    public static final String M_VECTOR = "3126405681332465";


    //密钥与向量
    public static final String selectKey = "PLACEHOLDER_KEY1";
    public static final String vector = "3126405681332465";


    public static final String m_md5Key = "PLACEHOLDER_MD5_KEY";
    public static final String m_aesKey = "PLACEHOLDER_KEY2";
    public static final String m_aesVector = "8298174980284712";

    public static final int inviteCode = 7;//邀请码长度

    //XML配置文件,新加的任务类型也要在这里添加key
    public static final String TASK_TEMPLATE_BASE = "TaskTemplateBase";
    /**
     * Lists the seven task types as literals, not as references to the constants below. The order
     * also differs, with lotteryTask after largeCashWithdrawalTask. Renaming a type therefore has
     * to be done both in this array and in its constant.
     */
    public static final String[] typeKeyList = {"commonTask", "challengeGameTask", "limitTask", "largeCashWithdrawalTask", "lotteryTask"/*幸运抽奖*/, "customGoldTask"/*自定义任务根据金额查完成参数*/, "customTimesTask"/*自定义任务根据次数查完成参数*/};
    public static final String COMMON_TASK = "commonTask";
    public static final String CHANLLAGE_GAME_TASK = "challengeGameTask";
    public static final String LIMIT_TASK = "limitTask";
    public static final String LOTTERY_TASK = "lotteryTask";
    public static final String LARGECASH_WITHDRAWAL_TASK = "largeCashWithdrawalTask";
    public static final String CUSTOM_GOLD_TASK = "customGoldTask";//自定义任务根据金额查完成参数
    public static final String CUSTOM_TIMES_TASK = "customTimesTask";//自定义任务根据次数查完成参数

    //特定常量
    public static final int THE_MOST_DISPLAY_DAYS = 30;//列表查询最多显示的天数
    public static final int THIS_GET_DAYS = 1;//列表当次最少一次获取的天数
    public static final int EVERY_TIMES_GET_LEAST = 5;//每次最少获取的数量

    public static final String REQUEST_PARAM = "data";//通用请求参数
    public static final String Task_Config_top_Node = "taskManager";//任务配置根节点（根节点的下面所有子节点，都是任务ID，以次为出发点开启节点任务）
}
