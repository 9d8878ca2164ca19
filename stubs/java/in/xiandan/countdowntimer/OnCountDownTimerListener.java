// Stand-in for in.xiandan:count-down-timer (OnCountDownTimerListener): the callbacks of CountDownTimerSupport.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
