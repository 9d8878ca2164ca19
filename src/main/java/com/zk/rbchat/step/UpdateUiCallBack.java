/*
 * Interface through which StepService reports today's step count after each sensor event.
 */
package com.zk.rbchat.step;

/**
 * 计步服务的步数更新回调。
 */
public interface UpdateUiCallBack {
    void updateUi(int stepCount);
}
