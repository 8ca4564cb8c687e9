package com.frame.abs.business.model.v10.notify.additional;

/**
 * @discription 全部
 **/
public class AllInfo extends AdditionalInfoBase {
}
