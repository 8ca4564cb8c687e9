package com.belredex.xqll.business.model.general.cardInfo;

import com.belredex.xqll.business.model.BusinessModelBase;

/**
 * The user's add-money card as the host's card pack reports it (model "CardInfo"): its type
 * (0 = none) and how much it adds to a task's reward in yuan.
 */
public class CardInfo extends BusinessModelBase {
    protected int cardType = 0;
    protected float addMoney = 0;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public float getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(float addMoney) {
        this.addMoney = addMoney;
    }
}
