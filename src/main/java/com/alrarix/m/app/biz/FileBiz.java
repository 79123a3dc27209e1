/*
 * Uploads local files through the shared NetClient and stores each returned remote address on its
 * UploadFile. uploadFile wraps one path in a one-item list and reads the address back after
 * uploadFiles fills it in. uploadFilesAsync runs the same loop as a Task on
 * ExecutorHolder.LoadDataExecutor.
 */
package com.alrarix.m.app.biz;

import android.content.Context;

import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.UploadFile;
import com.alrarix.m.app.utils.Callback;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.net.NetClient;
import com.ta.utdid2.a.a.h;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FileBiz extends BaseBiz {
    public FileBiz(Context _context) {
        super(_context);
    }

    public String uploadFile(String filePath, String bucketName) throws IOException, JSONException {
        List<UploadFile> fileList = new ArrayList<UploadFile>();
        UploadFile file = new UploadFile();
        file.localUrlString = filePath;
        fileList.add(file);
        this.uploadFiles(fileList, bucketName);

        // This is the field as uploadFiles left it, so if h.a returns true for the url NetClient
        // gave back, the caller gets whatever value the new UploadFile started with.
        return file.urlString;
    }

    /**
     * Items are changed in place and the same list is returned. An IOException or JSONException
     * from NetClient ends the loop, and earlier items keep their new urlString.
     */
    public List uploadFiles(List<UploadFile> fileList, String bucketName) throws IOException, JSONException {
        for (int i = 0; i < fileList.size(); i++) {
            UploadFile file = fileList.get(i);
            if (h.a(file.urlString)) {// not uploaded yet
                String url = NetClient.getInstance().uploadFile(file.localUrlString, bucketName);
                if (!h.a(url)) {
                    file.urlString = url;
                }
                //TODO: throw exception here rather than handle here, so other code can catch this exception and handle this case
            }
        }
        return fileList;
    }

    public void uploadFilesAsync(final List<UploadFile> fileList, final String bucketName, Callback callback) {
        Task task = new Task() {
            @Override
            public Object call() throws Exception {
                return uploadFiles(fileList, bucketName);
            }
        };
        runTask(callback, task, ExecutorHolder.LoadDataExecutor);
    }
}
