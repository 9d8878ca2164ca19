/*
 * Carries a success flag and an untyped return value for a synchronous server call.
 */
package com.selsatec.framework.dto;

/**
 * 同步接口调用的结果：success为true时returnValue为返回的数据，否则为出错说明。
 */
public class DataFromServer {
    private boolean success;
    private Object returnValue;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns this, so setSuccess can be chained with other calls.
     */
    public DataFromServer setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public Object getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(Object returnValue) {
        this.returnValue = returnValue;
    }
}
