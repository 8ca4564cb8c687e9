package com.frame.boostsdk.business.tool;

import android.graphics.PointF;

public class AngleCalculator {
    /**
     * 计算两个点之间的角度（以点1为参考点）
     * 
     * @param point1
     *            第一个点
     * @param point2
     *            第二个点
     * @return 以弧度表示的角度值
     */
    public static double calculateAngle(PointF point1, PointF point2) {
        // atan2 gives radians in [-π, π] from the +x axis, e.g. (0,0) to (0,1) gives π/2.
        return Math.atan2(point2.y - point1.y, point2.x - point1.x);
    }

    /**
     * 将弧度转换为角度
     * 
     * @param radians
     *            弧度值
     * @return 角度值
     */
    public static double convertRadiansToDegrees(double radians) {
        return Math.toDegrees(radians);
    }
}
