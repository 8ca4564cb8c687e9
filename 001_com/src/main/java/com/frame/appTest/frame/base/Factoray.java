/*
 * Process-wide registry that hands out tool, business and data-model objects by string key and
 * routes messages to them. BussinessRegedit builds all businesses up front in the constructor.
 * Tools and models are built on first request and cached in their maps until deleted. sendMsg
 * offers a message to SystemMessageDeal first, then to each business until one reports it handled.
 * The UI factory and the message manager are also fetched lazily and kept in fields.
 */
package com.frame.appTest.frame.base;

import com.frame.appTest.business.BussinessRegedit;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.LogManagement;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;

import java.util.HashMap;
import java.util.Iterator;

public class Factoray {
    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static Factoray factoray = null;
    private String TAG = "Factoray     ";

    /**
     * Each map caches one object per key. Removing an entry only drops the cache, so the next
     * request builds a fresh object.
     */
    private HashMap<String,ToolsObjectBase> m_arrTools = new HashMap<>();
    private HashMap<String, BussinessObjectBase> m_arrBussiness = new HashMap<>();
    private HashMap<String,DataModeObjectBase> m_arrModle = new HashMap<>();

    private BussinessRegedit m_registrationObject = new BussinessRegedit();
    private FactoryUI m_uiObject;
    private SystemMessageDeal systemMessageDeal;
    protected MessageManager  m_pMessageManager;

    public static Factoray getInstance(){
        if(null == factoray)
            factoray = new Factoray();

        return factoray;
    }

    /**
     * Registers the UI object, takes the whole business map from the registry, then tries to fetch
     * the message manager. A failure there is printed and leaves m_pMessageManager null, and
     * getMsgObject retries the lookup later.
     */
    private Factoray(){
        //注册对象
        m_registrationObject.registrationUiObject();

        m_arrBussiness = m_registrationObject.registrationBussinessObject();

        systemMessageDeal = new SystemMessageDeal();

        try{
            BussinessObjectBase bussinessObjectBase = FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);

            m_pMessageManager = (MessageManager) bussinessObjectBase;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 分发消息
     * @param id id标识
     * @param msg 数据标识
     * @param obj 数据
     */
    public void sendMsg(String id,String msg,Object obj){
        // Null or empty id and msg are normalised to "" so that receivers never get null for these
        // two.
        if( SystemTool.isEmpty(id) ) {
            id="";
        }

        if( SystemTool.isEmpty(msg) ){
            msg="";
        }

        // SystemMessageDeal sees every message first; if it returns true, no business receives the
        // message.
        if( systemMessageDeal.receiveMsg(id,msg,obj) ){
            return;
        }

        if( m_arrBussiness == null ){
            return;
        }

        // HashMap iteration order is unspecified, so when several businesses could accept a
        // message, which one wins is not fixed.
        Iterator iter = m_arrBussiness.keySet().iterator();

        while (iter.hasNext()) {
            String strKey      = (String) iter.next();
            BussinessObjectBase pBussiness =  m_arrBussiness.get(strKey);

            if( pBussiness == null ){
                continue;
            }

            // The first business to return true consumes the message and the rest never see it. A
            // message that nobody accepts is dropped without a log line.
            if( pBussiness.receiveMsg(id,msg,obj) ) {
                LogManagement logManagement = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                String strMsg ="id="+id+",msg="+msg+",消息已经被 "+pBussiness.getClass()+"处理拉....";
                logManagement.LogPrintln("Factoray","sendMsg","1","3",strMsg);
                break;
            }
        }
    }

    /**
     * BUSINESS 获取
     * @param key id标识
     * @return BUSINESS对象
     */
    public BussinessObjectBase getBussiness(String key){
        return m_arrBussiness.get(key);
    }

    /**
     * BUSINESS 删除
     * @param key id标识
     */
    public void delBussiness(String key){
        if( m_arrBussiness.containsKey(key)) {
            m_arrBussiness.remove(key);
        }
    }

    public DataModeObjectBase getModel(String key){
        // If the registry returns null for a key, that null is still stored. containsKey is then
        // true, so later calls return the cached null without asking the registry again.
        if( !m_arrModle.containsKey(key)) {
            m_arrModle.put(key, m_registrationObject.registrationModleObject(key));
        }
        return m_arrModle.get(key);
    }

    public void delModle(String key){
        if( m_arrModle.containsKey(key)) {
            m_arrModle.remove(key);
        }
    }

    /**
     * 获取工具
     * @param key id标识
     * @return 具体工具
     */
    public ToolsObjectBase getTool(String key){
        // Tools such as the log utility are built once per key and shared by every caller until
        // delTool removes them.
        if( !m_arrTools.containsKey(key)) {
            m_arrTools.put(key, m_registrationObject.registrationToolsObject(key));
        }

        return m_arrTools.get(key);
    }

    /**
     * 删除工具
     * @param key id标识
     */
    public void delTool(String key){
        if( m_arrTools.containsKey(key)) {
            m_arrTools.remove(key);
        }
    }

    public  FactoryUI getUiObject(){
        // delUiObject clears this field, so the next call asks the registry again.
        if( m_uiObject == null ){
            m_uiObject = m_registrationObject.registrationUiObject();
        }
        return m_uiObject;
    }

    public void delUiObject(){
        m_uiObject = null;
    }

    public MessageManager getMsgObject(){
        // Repeats the lookup that the constructor may have failed. The cast throws
        // ClassCastException if the registered object is not a MessageManager.
        if( m_pMessageManager == null ){
            m_pMessageManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
        }
        return m_pMessageManager;
    }

}
