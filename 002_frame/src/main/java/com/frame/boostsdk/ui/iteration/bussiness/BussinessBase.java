package com.frame.boostsdk.ui.iteration.bussiness;

import com.frame.boostsdk.frame.base.BussinessObjectBase;

/**
 * @desc UI层业务对象基类（UIManager、MessageManager）
 */
public class BussinessBase extends BussinessObjectBase {
}
