// Stand-in for in.xiandan:count-down-timer (CountDownTimerSupport): a countdown on the main thread that
// ticks every interval with the time left, then finishes.
package in.xiandan.countdowntimer;

import android.os.CountDownTimer;

public class CountDownTimerSupport {
    private final long millisInFuture;
    private final long countDownInterval;
    private OnCountDownTimerListener listener;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /**
     * There is no stop() here, so onCancel never fires; the library's stop() cancels the timer and
     * calls it.
     */
    public void start() {
        new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (listener != null) listener.onFinish();
            }
        }.start();
    }
}
