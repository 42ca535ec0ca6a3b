/*
 * Countdown timer that ticks once per second. On each tick it reports the remaining time, split
 * into hours, minutes and seconds, to an optional listener, and it tells the listener when the
 * countdown finishes. The constructors take the total as milliseconds, or as hours, minutes and
 * seconds.
 */
package com.king.base.support;

import android.os.CountDownTimer;

public class MyTimer extends CountDownTimer {

    public final static int hour = 60*60*1000;
    public final static int minute = 60*1000;
    public final static int second = 1000;

    private OnListener onListener;

    public MyTimer(long millisInFuture ) {
        super(millisInFuture, second);
    }

    /**
     *
     * @param second 总共的时间 秒
     */
    public MyTimer(int second) {
        super(second*MyTimer.second, MyTimer.second);
    }

    /**
     *
     * @param minute 分
     * @param second 秒
     */
    public MyTimer(int minute,int second) {
        // The total is computed in int arithmetic before it is widened to long, so it must stay
        // within Integer.MAX_VALUE milliseconds.
        this(Long.parseLong(String.valueOf(minute*MyTimer.minute+second*MyTimer.second)));
    }

    /**
     *
     * @param hour 时
     * @param minute 分
     * @param second 秒
     */
    public MyTimer(int hour,int minute,int second) {
        this(Long.parseLong(String.valueOf(hour*MyTimer.hour+minute*MyTimer.minute+second*MyTimer.second)));
    }

    public MyTimer setOnListener(OnListener onListener) {
        this.onListener = onListener;
        return this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 3,725,000 ms remaining gives 1 hour, 2 minutes and 5 seconds.
        if(onListener!=null)
            onListener.onTime((int) (millisUntilFinished/hour),(int) (millisUntilFinished%hour/minute),(int) (millisUntilFinished%minute/second));
    }

    @Override
    public void onFinish() {
        if(onListener!=null)
            onListener.onFinish();
    }


    public interface OnListener{
        void onTime(int hour,int minute,int second);
        void onFinish();
    }

}
