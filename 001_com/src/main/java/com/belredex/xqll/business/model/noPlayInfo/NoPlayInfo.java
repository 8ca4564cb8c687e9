package com.belredex.xqll.business.model.noPlayInfo;

/**
 * Why a task cannot be played: the tip shown, and whether the refusal holds for the rest of the day
 * (kept in NoPlayByDayStorage).
 */
public class NoPlayInfo {
    protected String tipsDesc;
    protected boolean isWriteFile;

    public NoPlayInfo(String tipsDesc, boolean isWriteFile) {
        this.tipsDesc = tipsDesc;
        this.isWriteFile = isWriteFile;
    }

    public String getTipsDesc() {
        return tipsDesc;
    }

    public boolean isWriteFile() {
        return isWriteFile;
    }
}
