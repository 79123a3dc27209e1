package com.alrarix.m.app.file;

/**
 * save the file callback
 * 
 * 保存文件的回调
 * 
 */
public interface SaveFileListener {
    // on start the operate
    // 开始操作
    public void onStart();

    // on error
    // 出错
    public void onError();

    // on success
    // 成功
    public void onSuccess();
}
