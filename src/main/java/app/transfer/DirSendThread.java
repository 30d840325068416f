/*
 * Streams a list of files over one TCP connection as a directory transfer, reporting progress to a
 * TransferListener. run opens a socket to the target IP, then sendFiles writes for each path a
 * length-prefixed text head followed by the raw file bytes, and run closes the batch with an
 * end-of-directory head. The cancelled flag is shared between the caller and the worker: sendFiles
 * checks it before every chunk and run checks it after each batch. The loop in run repeats until
 * cancelled is set, and the finally block closes the streams and socket.
 */
package app.transfer;

import android.util.Log;

import app.transfer.listener.TransferListener;

import com.zenribex.padjiaoxue.entity.TransferProgress;
import com.zenribex.padjiaoxue.entity.TransferStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class DirSendThread extends Thread {

	public String ip; // 发送目标IP
	public Socket socket; // socket

	/**
	 * Starts as a copy of the given paths; an entry is removed only when its file reaches 100
	 * percent.
	 */
	public List<String> remainingFiles = new ArrayList<String>(); // 剩余要发送的文件
	public List<String> filePaths; // 要发送的文件的路径

	/**
	 * One 512 KB chunk buffer reused for every file, so all reads and writes happen on this thread
	 * only.
	 */
	public byte[] buffer = new byte[512 * 1024];
	public BufferedInputStream inputStream = null; // 输入流
	public OutputStream outputStream = null; // 输出流

	public String taskId; // 任务ID

	/**
	 * Volatile so a cancel from another thread is seen by the send loop without locking.
	 */
	public volatile boolean cancelled = false; // 是否停止

	public TransferListener listener;

	public DirSendThread(String taskId, String ip, List<String> paths,
			TransferListener listener) {

		this.ip = ip;
		this.filePaths = paths;
		remainingFiles.addAll(paths);

		this.taskId = taskId;
		this.listener = listener;

		Log.e("IpMsgDirSendThread", " IpMsgDirSendThread " + getId());
	}

	/**
	 * 构建head
	 * 
	 * @param filename
	 *            文件名
	 * @param fileSize
	 *            文件大小（字节数）
	 * @param reqNum
	 *            操作数（1文件夹中带1个文件 3目录结束）
	 */
	public final byte[] buildHead(String filename, long fileSize, int reqNum) {

		StringBuilder sb = new StringBuilder();

		// Command text is ":name:hexSize:reqNum:"; for "a.txt", 10 bytes, reqNum 1 it is
		// ":a.txt:a:1:", 11 bytes in GBK.
		sb.append(":").append(filename).append(":")
				.append(Long.toHexString(fileSize)).append(":").append(reqNum)
				.append(":");

		byte[] desCmd = null;
		try {
			desCmd = sb.toString().getBytes("gbk");

			Log.e("IpMsgDirSendThread", "strCmd ==" + new String(desCmd, "gbk"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The 4-character length prefix counts itself, so the example gives 15, hex "f".
		int cmdLen = desCmd.length + 4;
		Log.e("IpMsgDirSendThread", "cmdLen ==" + cmdLen);

		String strLen = Integer.toHexString(cmdLen);

		Log.e("IpMsgDirSendThread", "strLen ==" + strLen);

		byte[] bLen = null;

		try {
			bLen = strLen.getBytes("gbk");
			Log.e("IpMsgDirSendThread", "bLen ==" + new String(bLen, "gbk"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 头文件：4字节十六进制长度（左补'0'）+ 命令
		byte[] head = new byte[cmdLen];

		// Left-pads the hex length with '0' to four characters, giving "000f:a.txt:a:1:"; the
		// scheme assumes the total fits in four hex digits.
		for (int i = 0; i < 4 - bLen.length; i++) {
			head[i] = '0';
		}

		for (int i = 4 - bLen.length, j = 0; i < 4; i++, j++) {
			head[i] = bLen[j];
		}

		for (int i = 0; i < desCmd.length; i++) {
			head[i + 4] = desCmd[i];
		}
		try {
			Log.e("IpMsgDirSendThread", " ========= head = "
					+ new String(head, "gbk"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return head;
	}

	/**
	 * 从remainingFiles中移除文件
	 */
	public final void removeFile(String filepath) {
		// Compares by path string, the same f.getPath() form passed in from sendFiles.
		for (int i = 0; i < remainingFiles.size(); i++) {
			if (filepath.equals(remainingFiles.get(i))) {
				remainingFiles.remove(i);
			}
		}
	}

	/**
	 * 发送失败
	 */
	public final void reportFailure(File f, int percent) {
		// Reports the last percent announced for the file, not the bytes actually written.
		TransferProgress progress = new TransferProgress();
		progress.setTaskId(this.taskId);
		progress.setFilename(f.getName());
		progress.setStatus(TransferStatus.FAILED);
		progress.setPath(f.getPath());
		progress.setProgress(percent);
		if (null != listener) {
			listener.onProgress(progress);
		}
	}

	/**
	 * 向以远主机发送文件
	 */
	public final void sendFiles() {

		for (String path : this.filePaths) {
			File f = new File(path);
			// reqNum 1 marks a file inside the directory; a failed head write is only logged, and
			// the file body is still attempted.
			byte[] head = buildHead(f.getName(), f.length(), 1);
			try {

				Log.e("IpMsgDirSendThread", " length = " + head.length);
				outputStream.write(head, 0, head.length);
			} catch (IOException e) {
				e.printStackTrace();
			}

			BufferedInputStream bis = null; // 缓冲输入流
			try {
				Log.e("IpMsgDirSendThread", "===path = "
						+ f.getPath());
				bis = new BufferedInputStream(new FileInputStream(f.getPath()));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// The size is read once before streaming, and the percent is computed against it.
			long length = f.length();
			long sendStatus = 0;
			int statusBak = 0;

			int num = 0;

			try {
				while ((num = bis.read(buffer)) != -1) {
					// Cancel stops this file after its last full chunk and ends the send, so
					// no heads follow for the files left.
					if (cancelled) {
						return;
					}
					outputStream.write(buffer, 0, num);
					sendStatus += num;
					// With a 1,048,576-byte file, the first 524,288-byte chunk gives 50 and the
					// second gives 100.
					int percent = (int) (sendStatus * 100 / length);

					Log.e("IpMsgDirSendThread", "sendFile == " + percent  
							+ "==" + statusBak);

					// Only a rise in whole percent produces a callback, so at most about 100
					// events are sent per file.
					if (percent <= statusBak) {
						continue;
					}
					statusBak = percent;

					TransferProgress progress = new TransferProgress();
					progress.setTaskId(this.taskId);
					progress.setFilename(f.getName());

					// Reaching exactly 100 reports FINISH and drops the file from remainingFiles.
					if (percent == 100) {
						// 完成
						progress.setStatus(TransferStatus.FINISH);
						// 从remainingFiles中移除
						removeFile(f.getPath());
					} else {
						progress.setStatus(TransferStatus.PROGRESS);
					}
					progress.setPath(f.getPath());
					progress.setProgress(percent);
					if (null != listener) {
						listener.onProgress(progress);
					}
				}
			} catch (IOException e) {
				// A read or write error fails only this file; the loop moves on to the next path
				// over the same stream.
				reportFailure(f, statusBak);
				e.printStackTrace();
			} catch (Exception e) {
				reportFailure(f, statusBak);
				e.printStackTrace();
			} finally {
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void run() {

		try {

			// 循环发送，直到被停止
			while (!cancelled) {
				if (null != socket) {
					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Each pass closes any previous socket and opens a new connection on fixed port
				// 65533.
				socket = new Socket(ip,65533);
				inputStream = new BufferedInputStream(socket.getInputStream());
				outputStream = socket.getOutputStream();

				sendFiles();
				// A cancelled batch still reports completion but sends no end-of-directory head.
				if (cancelled) {
					if (null != listener) {
						listener.onSendComplete(taskId);
					}
					break;
				}
				Log.e("IpMsgDirSendThread", "send finish status");

				// reqNum 3 ends the directory; ".", size 0 encodes as "000b:.:0:3:".
				byte []head = buildHead(".", 0, 3);
				try {
					outputStream.write(head, 0, head.length);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Flushed before onSendComplete so the listener is told only after the end head
				// has been handed to the socket.
				outputStream.flush();
				
				if (null != listener) {
					listener.onSendComplete(taskId);
				}

			}

		} catch (UnsupportedEncodingException e) {
			Log.e("IpMsgDirSendThread", "ERROR" + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("IpMsgDirSendThread", "ERROR11" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("IpMsgDirSendThread", "ERROR222" + e.getMessage());
			e.printStackTrace();
		} finally {
			// Runs on every exit, including a failed connect, and nulls each resource after
			// closing it.
			Log.e("IpMsgDirSendThread", "finally");
			// 关闭输入流
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				inputStream = null;
			}

			// 关闭输出流
			if (null != outputStream) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				outputStream = null;
			}

			// 关闭socket
			if (null != socket) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				socket = null;
			}
		}
	}


}
