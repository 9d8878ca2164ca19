/*
 * Runs a background load as an AsyncTask and can show a DialogX wait dialog from onPreExecute
 * until onPostExecute. A DataFromServer result is unwrapped: on success its return value goes to
 * onPostExecuteImpl, and on failure it is only logged. Any other result is passed on unchanged.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.selsatec.framework.dto.DataFromServer;

/**
 * 加载数据的异步任务：执行期间可显示等待框；结果为DataFromServer时成功才把其返回值交给onPostExecuteImpl，
 * 其它结果原样交给onPostExecuteImpl。
 */
public abstract class DataLoadingAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private static final String TAG = DataLoadingAsyncTask.class.getSimpleName();
    protected Context context;
    /**
     * This flag is read in both onPreExecute and onPostExecute, so set it before execute to keep
     * showing and dismissing the dialog paired; setShowProgress returns the task for chaining.
     */
    private boolean showProgress;
    private String progressMsg = "加载中…";

    public DataLoadingAsyncTask(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    public DataLoadingAsyncTask(Context context, String progressMsg) {
        this(context, true);
        this.progressMsg = progressMsg;
    }

    public DataLoadingAsyncTask<Params, Progress, Result> setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress)
            WaitDialog.show(progressMsg);
    }

    @Override
    protected void onPostExecute(Result result) {
        // The dialog is dismissed before dispatch, so it closes even for a failed result that
        // onPostExecuteImpl never sees.
        if (showProgress)
            WaitDialog.dismiss();
        if (result instanceof DataFromServer) {
            DataFromServer dfs = (DataFromServer) result;
            if (dfs.isSuccess())
                onPostExecuteImpl(dfs.getReturnValue());
            else
                Log.w(TAG, "数据加载失败：" + dfs.getReturnValue());
        } else {
            // null fails the instanceof test, so a null result lands here and reaches
            // onPostExecuteImpl as null.
            onPostExecuteImpl(result);
        }
    }

    /** 数据加载成功后的处理（在UI线程中） */
    protected abstract void onPostExecuteImpl(Object result);
}
