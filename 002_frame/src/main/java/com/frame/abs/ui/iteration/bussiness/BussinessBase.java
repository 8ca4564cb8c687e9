package com.frame.abs.ui.iteration.bussiness;

import com.frame.abs.frame.base.BussinessObjectBase;

/**
 * @desc UI层业务对象基类（UIManager、MessageManager）
 */
public class BussinessBase extends BussinessObjectBase {
}
