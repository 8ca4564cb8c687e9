package com.frame.abs.business.model.v10.notify.additional;

/**
 * @discription 挑战券领取提示
 **/
public class ReceiveReminder extends AdditionalInfoBase {
}
