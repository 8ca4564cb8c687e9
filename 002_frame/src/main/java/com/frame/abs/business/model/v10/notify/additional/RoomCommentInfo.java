package com.frame.abs.business.model.v10.notify.additional;

/**
 * @discription 圈子内有人评论了你
 **/
public class RoomCommentInfo extends AdditionalInfoBase {
}
