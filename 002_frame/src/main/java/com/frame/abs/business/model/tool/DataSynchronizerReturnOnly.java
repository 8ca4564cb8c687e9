package com.frame.abs.business.model.tool;

/**
 * Model synchronizer without sub-synchronizers.
 */
public class DataSynchronizerReturnOnly extends DataSynchronizer {
    @Override
    public void register() {
    }
}
