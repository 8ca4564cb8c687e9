package com.frame.abs.business.model.v10.notify.additional;

/**
 * @discription 圈子结束宝箱票返还
 **/
public class RoomEndTicketReturnInfo extends AdditionalInfoBase {
}
