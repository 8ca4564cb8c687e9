package com.frame.abs.business.model.v9.withdraw;

/**
 * One amount of the withdrawal list, in yuan.
 */
public class WithdrawTask {
    protected String withdrawalMoney;

    public WithdrawTask(String withdrawalMoney) {
        this.withdrawalMoney = withdrawalMoney;
    }

    public String getWithdrawalMoney() {
        return withdrawalMoney;
    }
}
