package com.frame.abs.business.model.v10.notify.additional;

/**
 * @discription 宝箱票
 **/
public class GiftTicketInfo extends AdditionalInfoBase {
}
