package com.android.point;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.point.interfaces.OnStatusListener;
import com.android.point.widget.RewardPointView;

/**
 * Hosts a RewardPointView and loads it only once, the first time the fragment is visible with both
 * a view and an activity.
 */
public class RewardPointFragment extends Fragment {

    public RewardPointView rewardView;
    public boolean loaded;
    public int pageType;
    public boolean bannerHidden = false;

    public RewardPointFragment(int pageType) {
        super();
        this.pageType = pageType;
    }

    public RewardPointFragment(boolean disableBanner, int pageType) {
        this.bannerHidden = disableBanner;
        this.pageType = pageType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params come from the container.
        return inflater.inflate(R.layout.lib_point_details, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RewardPointView pointView;
        int rid = R.id.lib_cpl_view;
        if (getView() != null) {
            pointView = getView().findViewById(rid);
        } else {
            pointView = null;
        }
        rewardView = pointView;
        rewardView.setIsFragment(true);
        if (bannerHidden) {
            rewardView.disableBanner();
        }
        // These callbacks use the fragment's current activity, which is null once the fragment has
        // been detached.
        rewardView.setOnStatusListener(new OnStatusListener() {
            @Override
            public void onBackPressed() {
                RewardPointFragment.this.getActivity().onBackPressed();
            }

            @Override
            public void onFinish() {
                RewardPointFragment.this.getActivity().finish();
            }

            @Override
            public void onLoadSuccess() {
                loaded = true;
            }

            @Override
            public Activity getActivity() {
                return RewardPointFragment.this.getActivity();
            }
        });
        // Covers a fragment that is already visible when its view is first created.
        if (getUserVisibleHint()) {
            loadIfVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can fire before onActivityCreated. loadIfVisible then does nothing until rewardView
        // exists.
        if (getUserVisibleHint()) {
            loadIfVisible();
        }
    }

    public final void loadIfVisible() {
        // loaded is set only by onLoadSuccess, so a failed load is retried on the next visibility
        // change.
        if (!loaded && getActivity() != null && rewardView != null) {
            rewardView.load(pageType);
        }
    }

    @Override
    public void onDestroy() {
        // The view is torn down before the fragment's own destroy.
        if (rewardView != null) {
            rewardView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rewardView != null) {
            rewardView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (rewardView != null) {
            rewardView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rewardView != null) {
            rewardView.onResume();
        }
    }
}
