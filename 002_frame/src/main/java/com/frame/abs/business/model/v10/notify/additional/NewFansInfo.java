package com.frame.abs.business.model.v10.notify.additional;

/**
 * @discription 新增粉丝提示
 **/
public class NewFansInfo extends AdditionalInfoBase {
}
