package com.frame.abs.business.model.v10.notify.additional;

/**
 * @discription 签到领奖引导拉新
 **/
public class SigninGuideInfo extends AwardExchangeInfo{
}
