package com.frame.abs.business.model.v10.notify.additional;

/**
 * @discription 挑战卷
 **/
public class ChallengeVoucher extends AdditionalInfoBase {
}
