package com.alrarix.m.app.file;

/**
 * the get the file path operator callback
 * 
 * 获得文件路径的操作的回调
 * 
 */
public interface GetFilePathListener {
    // on start
    // 开始
    public void onStart();

    // 出错
    // on error
    public void onError();

    // 成功，返回文件路径
    // on success and the user with file path
    public void onSuccess(String path);
}
