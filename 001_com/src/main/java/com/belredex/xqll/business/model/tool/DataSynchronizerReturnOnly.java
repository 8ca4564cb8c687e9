package com.belredex.xqll.business.model.tool;

/**
 * Model synchronizer without sub-synchronizers (DataSyncTool uses it when a model key is set).
 */
public class DataSynchronizerReturnOnly extends DataSynchronizer {
    @Override
    public void register() {
    }
}
