/*
 * Shows one file-message attachment from Intent extras (fileName, length, dir, isRemote, md5) and
 * gives it a single button that either downloads the file or opens it. initViews builds the target
 * File from dir and fileName. The click handler checks that file on disk at click time, so a file
 * that appeared after the screen opened is opened rather than fetched again. download hands the
 * file to the app's BigFileDownloadManager and drives the progress bar from its listener. open
 * resolves a MIME type and a FileProvider URI, then launches an external viewer.
 */
package com.zk.rbchat.logic.chat_root;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.network.http.bigfile.BigFileDownloadManager;

import java.io.File;

/**
 * 文件消息中的文件：显示文件名和大小，收到的文件先下载（显示进度）到dir下，然后可打开。
 */
public class BigFileViewerActivity extends ActivityRoot {
    /**
     * Target path built from the dir and fileName extras; the click handler, download and open all
     * use it.
     */
    private File file;
    private Button actionBtn;
    private ProgressBar progressBar;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.bigfile_viewer_titleBar;
        setContentView(R.layout.bigfile_viewer_activity);
        setTitle(R.string.chat_title_file);
        String fileName = getIntent().getStringExtra("fileName");
        long length = getIntent().getLongExtra("length", 0);
        file = new File(getIntent().getStringExtra("dir"), fileName);
        ((TextView) findViewById(R.id.bigfile_viewer_name)).setText(fileName);
        ((TextView) findViewById(R.id.bigfile_viewer_size)).setText(Formatter.formatFileSize(this, length));
        progressBar = findViewById(R.id.bigfile_viewer_progress);
        actionBtn = findViewById(R.id.bigfile_viewer_action);
        // Only picks the first label: a remote file not yet saved shows Download and anything else
        // shows Open. What a click does is decided again from file.exists().
        boolean needDownload = getIntent().getBooleanExtra("isRemote", false) && !file.exists();
        actionBtn.setText(needDownload ? R.string.bigfile_download : R.string.bigfile_open);
        actionBtn.setOnClickListener(v -> {
            if (file.exists())
                open();
            else
                download(fileName, getIntent().getStringExtra("md5"), length);
        });
    }

    /** 下载到file，进度显示在进度条上，完成后按钮变为“打开” */
    private void download(String fileName, String md5, long length) {
        // Stays disabled until onDone, so a second tap cannot start a parallel download into the
        // same file.
        actionBtn.setEnabled(false);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        BigFileDownloadManager m = MyApplication.getInstance(this).getIMClientManager().getBigFileDownloadManager();
        m.download(fileName, md5, length, file, new BigFileDownloadManager.DownloadListener() {
            @Override
            public void onProgress(int percent) {
                progressBar.setProgress(percent);
            }

            @Override
            public void onDone(boolean ok) {
                // On failure the button is re-enabled but keeps its Download label, so the user
                // can retry.
                progressBar.setVisibility(View.GONE);
                actionBtn.setEnabled(true);
                if (ok)
                    actionBtn.setText(R.string.bigfile_open);
                else
                    Toast.makeText(BigFileViewerActivity.this, R.string.bigfile_download_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 用能查看该类文件的应用打开file */
    private void open() {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        // The authority is the package name plus ".fileprovider". It must match a FileProvider the
        // app declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        // The read grant lets the chosen viewer app open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.bigfile_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
