package com.android.point;

import com.android.point.widget.RewardPointView;

/**
 * Opens the download URL whatever value the flag carries.
 */
public class RewardLoadCallback extends PermissionHelper.Callback {

    public final RewardPointView view;
    public final String url;

    public RewardLoadCallback(RewardPointView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void onFlag(boolean flag) {
        RewardPointView.resolveRedirectUrl(view, url);
    }

}
