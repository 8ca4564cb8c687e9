/*
 * Keeps an AdState per control id in a map and reads or writes single fields of it by id. Every
 * keyed setter and getter creates and stores a default AdState when the id has none yet, so even a
 * read leaves an entry behind. getAdState and addAdState work on the whole object without that
 * lazy creation. The map is the only state, and no method ever removes an entry.
 */
package com.frame.boostsdk.business.controller.base.AdBussiness.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;

import java.util.HashMap;
import java.util.Map;

public class AdStateManage extends BusinessModelBase {
    /**
     * HashMap accepts a null key, so a null control id gets its own stored state rather than
     * failing.
     */
    protected Map<String,AdState> adStateList = new HashMap<>();

    /**
     * Unlike the keyed getters below, this returns null for an unknown id and does not create an
     * entry.
     */
    public AdState getAdState(String controlCode){
        return adStateList.get(controlCode);
    }
    /**
     * Replaces any existing state for the id, so earlier flags set through the keyed setters are
     * lost.
     */
    public void addAdState(String controlCode,AdState adState){
        adStateList.put(controlCode,adState);
    }
    /**
     * Creating the state on demand lets callers set any field without registering the control
     * first; the other fields keep their AdState defaults.
     */
    public void setIsLoad(String controlId,String value){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setLoad(value);}
    public void setIsLoadOver(String controlId,String value){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setLoadOver(value);
    }
    /**
     * The string is stored as given. A new control starts at "normal" before this call.
     */
    public void setLoadState(String controlId,String value){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setLoadState(value);
    }

    /**
     * The index is stored without checking it against any ad list.
     */
    public void setCurAdIndex(String controlId,int value){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setCurAdIndex(value);
    }
    public void setIsPreload(String controlId,boolean value){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setPreload(value);
    }
    /**
     * This sets the same flag that getIsLoadSuc later reads.
     */
    public void setIsPreloadSuc(String controlId,boolean value){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setPreloadSuc(value);
    }
    public void setIsPreloadOver(String controlId,boolean value){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setPreloadOver(value);
    }
    public void setIsShow(String controlId,boolean value){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setShow(value);
    }
    public void setIsShowOver(String controlId,boolean value){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setShowOver(value);
    }
    /**
     * Reading an unknown id stores a new default state, so for example getIsLoad("x") on an empty
     * map returns "0" and leaves one entry under "x".
     */
    public String getIsLoad(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.isLoad(); }
    /**
     * Returns the preload-success flag, so it is false until setIsPreloadSuc is called with true.
     */
    public boolean getIsLoadSuc(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.isPreloadSuc();
    }
    public String getIsLoadOver(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.isLoadOver();
    }
    public String getLoadState(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.getLoadState();
    }

    /**
     * A new control yields 0 here, the same as a control explicitly set to index 0, so the two
     * cannot be told apart.
     */
    public int getCurAdIndex(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.getCurAdIndex();
    }
    public boolean getIsPreload(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.isPreload();
    }
    public boolean getIsPreloadOver(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.isPreloadOver();
    }
    public boolean getIsShow(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.isShow();
    }
    public boolean getIsShowOver(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.isShowOver();
    }
    /**
     * For example, a new id returns 0. A caller counting failures calls setFailCount(id,
     * getFailCount(id) + 1), giving 1 after the first failure.
     */
    public int getFailCount(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.getFailCount();
    }
    public void setFailCount(String controlId,int failCount){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setFailCount(failCount);
    }
    /**
     * Returns null for a new control and for any control whose ad was never set, even though an
     * entry is created.
     */
    public AdBaseTool getCurAd(String controlId){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        return adState.getCurAd();
    }
    /**
     * Stores the reference as given; passing null clears the current ad while keeping the other
     * fields.
     */
    public void setCurAd(String controlId,AdBaseTool curAd){
        AdState adState = adStateList.get(controlId);
        if (adState == null){
            adState = new AdState();
            adStateList.put(controlId,adState);
        }
        adState.setCurAd(curAd);
    }
}
