package com.frame.abs.business.model.v10.notify.additional;

/**
 * @discription 留言
 **/
public class MessageBoardInfo extends AdditionalInfoBase {
}
