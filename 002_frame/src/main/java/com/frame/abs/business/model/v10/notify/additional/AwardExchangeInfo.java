package com.frame.abs.business.model.v10.notify.additional;

/**
 * @discription 奖品兑换成功
 **/
public class AwardExchangeInfo extends AdditionalInfoBase {
}
