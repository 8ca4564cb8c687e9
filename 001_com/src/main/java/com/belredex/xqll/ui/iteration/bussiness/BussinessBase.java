package com.belredex.xqll.ui.iteration.bussiness;

import com.belredex.xqll.frame.base.BussinessObjectBase;

/**
 * @desc UI层业务对象基类（UIManager、MessageManager）
 */
public class BussinessBase extends BussinessObjectBase {
}
