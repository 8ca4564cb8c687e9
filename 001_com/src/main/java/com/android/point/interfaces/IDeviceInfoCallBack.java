/*
 * Single-method callback that delivers device information as one string.
 */
package com.android.point.interfaces;

public interface IDeviceInfoCallBack{
   void onDeviceInfo(String info);
}
