package com.belredex.xqll.business.model.cardPack;

/**
 * A card of the host's card pack that the user chose to use; the SDK passes it on to the host.
 */
public class UserCardRecord {
    protected String cardId;
    protected String cardTemplateId;
    protected String pushCardDate;
    protected String pushNumber;

    public UserCardRecord(String cardId, String cardTemplateId, String pushCardDate, String pushNumber) {
        this.cardId = cardId;
        this.cardTemplateId = cardTemplateId;
        this.pushCardDate = pushCardDate;
        this.pushNumber = pushNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardTemplateId() {
        return cardTemplateId;
    }

    public String getPushCardDate() {
        return pushCardDate;
    }

    public String getPushNumber() {
        return pushNumber;
    }
}
