/*
 * Receives a directory tree or single files from a sender over one TCP connection and writes them
 * under saveDir. run connects, then loops over length-prefixed frames whose GBK text is split on
 * colons. Command 2 pushes a directory onto dirStack and creates it. Command 1 streams the stated
 * number of file bytes into the current stack path while reporting whole percentages to the
 * listener. Command 3 pops a directory, and the session ends when the stack is empty. Every path
 * passes requireInsideSaveDir before use, any exception reports a FAILED progress for the current
 * file, and finally closes the streams and socket.
 */
package app.transfer;

import app.util.CommonUtils;
import app.util.StoragePaths;
import app.net.ApiClient;
import app.utils.AppUtils;
import app.transfer.listener.TransferListener;

import android.text.TextUtils;
import android.util.Log;

import com.zenribex.padjiaoxue.entity.TransferProgress;
import com.zenribex.padjiaoxue.entity.TransferStatus;
import com.edu.classroom.medialibrary.file.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class FileReceiveThread extends Thread {
    public String taskId;
    public String host;
    /**
     * Root of every received path; the constructor creates it if missing, and requireInsideSaveDir
     * compares against its canonical form.
     */
    public String saveDir = StoragePaths.TRANSFER_DIR;
    /**
     * One 512 KiB buffer serves frame headers, frame bodies and file chunks, so a frame body must
     * fit within its 524288 bytes.
     */
    public byte[] buffer = new byte[512 * 1024];
    public Socket socket = null;
    public OutputStream socketOut = null;
    public BufferedOutputStream fileOut = null;
    public InputStream socketIn = null;
    public TransferListener listener;
    /**
     * Directory names from command-2 frames, outermost first; joined after saveDir they give the
     * folder for the next file, and emptying it ends the session.
     */
    public ArrayList<String> dirStack = new ArrayList<>();
    /**
     * Set once, to the first directory created or, if a file comes first, to that file's path.
     */
    public String rootPath;
    /**
     * Name and full path of the file being received, also passed to reportFailure; both stay null
     * until a command-1 frame arrives.
     */
    public String currentFileName;
    public String currentFilePath;

    public FileReceiveThread(String taskId, String host, TransferListener listener) {
        this.taskId = taskId;
        this.host = host;
        this.listener = listener;
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public void run() {
        try {
            // The sender is reached on fixed TCP port 65533; connection errors land in the catch
            // blocks below and are reported as failures.
            socket = new Socket(host, 65533);
            Log.e("IpMsgDirReceiveThread", "已连接上发送端");
            boolean isFinsh = false;
            socketOut = socket.getOutputStream();
            socketIn = new BufferedInputStream(socket.getInputStream());

            // Interruption is checked only between frames, so a file in progress runs to its end
            // or fails before the loop sees it.
            while (!isFinsh && !isInterrupted()) {
                // 接受命令
                // 先读取4个字节
                int readLen = 4;
                // A fresh DataInputStream over the same buffered stream keeps no buffer of its
                // own, so wrapping it per read loses no bytes; readFully blocks until all four
                // header bytes arrive or throws at end of stream.
                new DataInputStream(socketIn).readFully(buffer, 0, 4);
                // The header value is the whole frame length including these four bytes, which is
                // why the body read below takes dataLength - 4.
                int dataLength = AppUtils.parseHexInt(buffer);
                // 读取数据
                new DataInputStream(socketIn).readFully(buffer, 0, dataLength - 4);
                // Field 1 is a directory or file name, field 2 the file size and field 3 the
                // command number.
                String dataString = new String(buffer, 0, dataLength - 4, "gbk");
                String[] items = dataString.split(":");
                // 解析命令
                int cmd = Integer.parseInt(items[3]);

                // Commands other than 1, 2 and 3 match no case and are skipped.
                switch (cmd) {
                    case 3:
                        // 当前目录结束，全部目录结束时完成
                        if (!dirStack.isEmpty()) {
                            dirStack.remove(dirStack.size() - 1);
                        }
                        if (dirStack.isEmpty()) {
                            isFinsh = true;
                        }
                        break;
                    case 2:
                        // 进入新的子目录并创建
                        dirStack.add(items[1]);
                        // Rebuilds the full path from every stack level, e.g. saveDir + "/A/B"
                        // after entering A and then B.
                        String dir = saveDir;
                        for (int i = 0; i < dirStack.size(); i++) {
                            dir = dir + "/" + dirStack.get(i);
                        }
                        // Checked before mkdir, so a name such as "../x", which canonicalises
                        // outside saveDir, throws IOException and fails the task without creating
                        // a folder.
                        requireInsideSaveDir(dir);
                        File file = new File(dir);
                        if (!file.exists()) {
                            // mkdir is enough because each parent level already exists from an
                            // earlier command 2.
                            file.mkdir();
                        }
                        if (TextUtils.isEmpty(rootPath)) {
                            rootPath = dir;
                        }
                        break;
                    case 1:
                        // 解析获得文件，同时设置接受文件
                        long fileSize = AppUtils.parseHexLong(items[2].getBytes("gbk"));
                        currentFilePath = saveDir;
                        for (int i = 0; i < dirStack.size(); i++) {
                            currentFilePath = currentFilePath + "/" + dirStack.get(i);
                        }
                        // The stored name comes from ApiClient.resolveFileName given the target
                        // folder and the sent name, and it is what progress reports show.
                        currentFileName = ApiClient.resolveFileName(currentFilePath, items[1], items[1], 1);
                        currentFilePath += "/" + currentFileName;
                        // The final file path gets the same check before the FileOutputStream can
                        // create it.
                        requireInsideSaveDir(currentFilePath);
                        if (TextUtils.isEmpty(rootPath)) {
                            rootPath = currentFilePath;
                        }
                        // 读取文件
                        fileOut = new BufferedOutputStream(new FileOutputStream(
                                currentFilePath));
                        Log.e("IpMsgDirReceiveThread", "准备开始接收文件.... receiveFile = " + currentFilePath);
                        int len = buffer.length;
                        long allRead = 0;
                        int oldPercent = 0;
                        // len is capped to the bytes still owed so a read never takes the next
                        // frame's header. Example: for 614400 bytes the first read asks for
                        // 524288; once 524288 have arrived, 524288 + 524288 exceeds 614400, so the
                        // cap becomes 90112.
                        if (buffer.length + allRead > fileSize) {
                            len = (int) (fileSize - allRead);
                        }
                        while (true) {
                            // read may return fewer bytes than asked; the cap is recomputed after
                            // each chunk, and -1 means the sender closed the stream.
                            readLen = socketIn.read(buffer, 0, len);
                            if (readLen == -1) {
                                // 读取完成
                                break;
                            }
                            // 将读取的数据写入到文件

                            fileOut.write(buffer, 0, readLen);
                            allRead += readLen;
                            // 继续读取
                            if (buffer.length + allRead > fileSize) {
                                len = (int) (fileSize - allRead);
                            }

                            // A zero-byte file gets len 0, reads 0 bytes and leaves here at once
                            // with an empty file and no progress report.
                            if (0 != fileSize) {
                                // Multiplied in long before dividing, so 307200 of 614400 bytes
                                // gives 50 even for large files.
                                int percent = (int) (100 * allRead / fileSize);
                                // Reports only when the whole percent rises, so at most 100
                                // callbacks per file; the 100 report carries FINISH, the others
                                // PROGRESS.
                                if (percent > oldPercent) {
                                    // 避免多次更新进度
                                    long time = System.currentTimeMillis();
                                    TransferProgress transferProgress = new TransferProgress();
                                    transferProgress.setTime(CommonUtils.formatMillisDateMinute(time));
                                    transferProgress.setTaskId(taskId);
                                    // Type 1 is set here and in reportFailure; upload rows use 0.
                                    transferProgress.setTransferType(1);
                                    transferProgress.setSize(FileUtils.formatSizePrecise(fileSize));
                                    transferProgress.setFilename(currentFileName);
                                    transferProgress.setProgress(percent);
                                    if (percent != 100) {
                                        transferProgress.setStatus(TransferStatus.PROGRESS);
                                    } else {
                                        transferProgress.setStatus(TransferStatus.FINISH);
                                    }
                                    transferProgress.setPath(currentFilePath);
                                    if (listener != null) {
                                        listener.onProgress(transferProgress);
                                    }
                                    oldPercent = percent;
                                }

                                if (allRead >= fileSize) {
                                    break;
                                }
                            } else {
                                break;
                            }

                        }
                        // Closed per file and nulled so the finally block does not close it again.
                        fileOut.flush();
                        fileOut.close();
                        fileOut = null;
                        Log.e("IpMsgDirReceiveThread", "文件接收成功，文件名为" + taskId + "==" + currentFilePath);
                        break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Every catch branch reports FAILED with whatever file was current, which is null when
            // the failure comes before the first file.
            Log.e("IpMsgDirReceiveThread", "UnsupportedEncodingException");
            reportFailure(currentFileName, currentFilePath);
            e.printStackTrace();
        } catch (UnknownHostException e) {
            Log.e("IpMsgDirReceiveThread", "UnknownHostException");
            reportFailure(currentFileName, currentFilePath);
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            Log.e("IpMsgDirReceiveThread", "FileNotFoundException");
            reportFailure(currentFileName, currentFilePath);
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("IpMsgDirReceiveThread", "IOException");
            reportFailure(currentFileName, currentFilePath);
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("IpMsgDirReceiveThread", "Exception" + e.getMessage());
            reportFailure(currentFileName, currentFilePath);
            e.printStackTrace();
        } finally {
            // 关闭连接
            if (socketOut != null) {
                // Each close is tried on its own and its failure only printed, so the remaining
                // streams and the socket still close.
                try {
                    socketOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                socketOut = null;
            }
            // Non-null only when an exception interrupted a file mid-write.
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fileOut = null;
            }
            if (socketIn != null) {
                try {
                    socketIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                socketIn = null;
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                socket = null;
            }
        }
    }

    /**
     * Both paths are made canonical, so "..", "." and symbolic links are resolved before
     * comparing. The target must equal saveDir or start with it plus a separator; the separator
     * stops "/sd/T2" passing for a base of "/sd/T". Failures throw IOException, which run reports
     * as a failed transfer.
     */
    private void requireInsideSaveDir(String path) throws IOException {
        String base = new File(saveDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        if (!target.equals(base) && !target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            throw new IOException("Path outside transfer folder: " + path);
        }
    }

    /**
     * Sends a FAILED progress with no size, time or percent; nothing is sent when no listener was
     * given.
     */
    public final void reportFailure(String fileName, String filePath) {
        TransferProgress transferProgress = new TransferProgress();
        transferProgress.setTaskId(taskId);
        transferProgress.setFilename(fileName);
        transferProgress.setTransferType(1);
        transferProgress.setStatus(TransferStatus.FAILED);
        transferProgress.setPath(filePath);
        if (listener != null) {
            listener.onProgress(transferProgress);
        }
    }
}
