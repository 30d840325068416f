/*
 * Walks the given files on a background thread, then posts them as one multipart request from
 * onPostExecute on the main thread. fileType is sent as a form parameter, and the reply is handled
 * by AnnexUploadCallback wrapped in a StringCallback, so the listener receives the upload events.
 */
package app.upload;

import android.content.Context;
import android.os.AsyncTask;

import app.bus.MediaUtils;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.transfer.listener.MessageCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnnexUploadTask extends AsyncTask<Void, Void, List<File>> {

    public Context context;
    public String uploadName;
    public String accessToken;
    public int fileType;
    public List<File> files;
    public MessageCallback listener;

    public AnnexUploadTask(Context context, String uploadName, int fileType, String accessToken,
                           List<File> files, MessageCallback listener) {
        this.context = context;
        this.uploadName = uploadName;
        this.accessToken = accessToken;
        this.fileType = fileType;
        this.files = files;
        this.listener = listener;
    }

    @Override
    protected List<File> doInBackground(Void... voids) {
        // The input order is kept in the list that is uploaded.
        List<File> fileList = new ArrayList<>();
        for (File file : files) {
            if (MediaUtils.isImageFile(file)) {
                String filePath = file.getPath();
                file = new File(filePath);
            }
            fileList.add(file);
        }
        return fileList;
    }

    @Override
    protected void onPostExecute(List<File> fileList) {
        HashMap<String, String> params = new HashMap<>();
        // fileType is sent as its decimal string; for example 2 becomes "2".
        params.put("fileType", "" + fileType);
        // The access token and the form field name are handed to HttpApi as given.
        HttpApi.postMultipart("/edu/previewWorkUp/upload", accessToken, params, uploadName, fileList,
                new StringCallback(context, new AnnexUploadCallback(listener, context)));
        super.onPostExecute(fileList);
    }
}
