/*
 * Sets up the app's fixed storage layout, with one internal data folder and one folder on external
 * storage, and gives static helpers to create, list, copy, move, append, read, write, hash,
 * classify and delete files there. The path constants are built once when the class loads. The
 * path getters make the last one or two folders with File.mkdir before they return, so a parent
 * folder must exist or be made first. Bulk deletion handles a folder's immediate entries through
 * an optional FileFilter, while deleteDir recurses, and both stop early when the current thread is
 * interrupted. After the null check, the copy and append helpers own the input stream and close it
 * whether they succeed or fail.
 */
package com.melravik.app.manager;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.melravik.app.util.DataConverter;
import com.melravik.app.util.FileUtils;
import com.melravik.app.util.Validator;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.CharBuffer;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Locale;

/**
 * 文件帮助类
 * 
 */
public class FileManager {
	// root
	private static final String RootIn = "/data/data/com.exiuge.exiuge/";
	/**
	 * Built once at class load from the external storage directory. CacheRootEx below builds the
	 * same string, so the external root and the external cache root are one folder.
	 */
	private static final String RootEx = Environment.getExternalStorageDirectory() + "/exiuge/";

	// files
	private static final String RootFilesIn = RootIn + "files/";

	/**
	 * The internal folders nest under RootFilesIn, so RootFilesIn must exist before mkdir can
	 * create any of them.
	 */
	private static final String LogsPath = RootFilesIn + "Logs/";

	private static final String imagesDirIn = RootFilesIn + "images/";

	private static final String tmpDirIn = RootFilesIn + "tmp/";

	private static final String tmpAudioDirIn = tmpDirIn + "audio/";

	// cache
	private static final String CacheRootEx = Environment.getExternalStorageDirectory() + "/exiuge/";

	/**
	 * Sits directly under RootIn, beside files/ rather than inside it.
	 */
	private static final String RootImageCacheIn = RootIn + "imagecache/";

	private static final String RootWebviewCacheIn = RootIn + "webcache/";

	/**
	 * deleteWebCache builds two database file paths from this folder.
	 */
	public static final String RootDbIn = RootIn + "databases/";

	private static final String DownloadDirEx = RootEx + "download/";

	private static final String InspectImagesDirEx = RootEx + "report/";

	private static final String OtherCacheEx = CacheRootEx + "other/";

	private static final String AudioCacheEx = CacheRootEx + "audio/";

	private static final String UploadDirEx = CacheRootEx + "upload/";

	private static final String tmpDirEx = CacheRootEx + "tmp/";

	private static final String TmpImgEx = tmpDirEx + "tmp.jpg";

	private static final String tmpAudioDirEx = tmpDirEx + "audio/";

	private static final String TmpAudioEx = tmpAudioDirEx + "tmp.acc";

	/**
	 * A name prefix, not a folder path.
	 */
	private static final String AppFilePrefix = "gclassedu_update_";

	static String TAG = "FileManager";

	/**
	 * File.mkdir makes only the last path segment. It returns false when the folder already
	 * exists, when the parent is missing or when creation fails. Any exception is caught and also
	 * reported as false.
	 */
	public static boolean mkdir(String dir) {
		boolean success = false;
		try {
			File path = new File(dir);
			success = path.mkdir();
		} catch (Exception e) {
			return success;
		}
		return success;
	}

	/**
	 * Creates the fixed folder tree, parents before children, because each mkdir needs its parent.
	 * The external and internal groups are in separate try blocks, so a failure in one still lets
	 * the other run.
	 */
	public static void mkDirs() {
		try {
			new File(RootEx).mkdir();
			new File(CacheRootEx).mkdir();
			new File(DownloadDirEx).mkdir();
			new File(OtherCacheEx).mkdir();
			new File(tmpDirEx).mkdir();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			new File(RootFilesIn).mkdir();
			new File(imagesDirIn).mkdir();
			new File(LogsPath).mkdir();
			new File(tmpDirIn).mkdir();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null name returns false without touching the file system.
	 */
	public static boolean isFileExist(String filename) {
		if (filename == null) return false;
		File file = new File(filename);
		return file.exists();
	}

	/**
	 * Each getter makes its folder, ignoring the mkdir result, and then returns the path with its
	 * trailing slash.
	 */
	public static String getInRootFiles() {
		mkdir(RootFilesIn);
		return RootFilesIn;
	}

	public static String getExRoot() {
		mkdir(RootEx);
		return RootEx;
	}

	public static String getExCacheRoot() {
		mkdir(CacheRootEx);
		return CacheRootEx;
	}

	/**
	 * Calls mkdir twice, root first, because mkdir cannot create a missing parent. The getters
	 * below follow the same pattern.
	 */
	public static String getExDownLoadPath() {
		mkdir(RootEx);
		mkdir(DownloadDirEx);
		return DownloadDirEx;
	}

	public static String getExCacheRootPath() {
		mkdir(CacheRootEx);
		return CacheRootEx;
	}

	public static String getInRootImagesCachePath() {
		mkdir(RootEx);
		mkdir(RootImageCacheIn);
		return RootImageCacheIn;
	}

	public static String getExUploadPath() {
		mkdir(CacheRootEx);
		mkdir(UploadDirEx);
		return UploadDirEx;
	}

	public static String getExAudioCachePath() {
		mkdir(CacheRootEx);
		mkdir(AudioCacheEx);
		return AudioCacheEx;
	}

	public static String getExInspectImagesPath() {
		mkdir(RootEx);
		mkdir(InspectImagesDirEx);
		return InspectImagesDirEx;
	}

	public static String getExOtherCachePath() {
		mkdir(CacheRootEx);
		mkdir(OtherCacheEx);
		return OtherCacheEx;
	}

	public static String getInImagesPath() {
		mkdir(imagesDirIn);
		return imagesDirIn;
	}

	public static String getInTmpAudioDirPath() {
		mkdir(tmpDirIn);
		mkdir(tmpAudioDirIn);
		return tmpAudioDirIn;
	}

	public static String getExTmpAudioDirPath() {
		mkdir(tmpDirEx);
		mkdir(tmpAudioDirEx);
		return tmpAudioDirEx;
	}

	public static String getInTmpDirPath() {
		mkdir(tmpDirIn);
		return tmpDirIn;
	}

	public static String getExTmpDirPath() {
		mkdir(tmpDirEx);
		return tmpDirEx;
	}

	public static String getLogPath() {
		mkdir(LogsPath);
		return LogsPath;
	}

	/**
	 * 获取储存HTML的路径
	 * 
	 * @return
	 */
	public static String getTempHtmlPath(boolean odd) {
		// The boolean becomes the tag text, so true gives tmpDirIn + "true_tmp.html". The two
		// values map to two distinct files.
		return getTempHtmlPath(odd + "");
	}

	/**
	 * Makes sure tmpDirIn exists and then appends the tag, so tag "a" gives tmpDirIn +
	 * "a_tmp.html".
	 */
	public static String getTempHtmlPath(String tag) {
		return getInTmpDirPath() + tag + "_tmp.html";
	}

	/**
	 * Returns the fixed path without creating its folder. getTempAudioPath below does the same.
	 */
	public static String getTempImgPath() {
		return TmpImgEx;
	}

	public static String getTempAudioPath() {
		return TmpAudioEx;
	}

	public static String getUpdateFilePrefix() {
		mkdir(AppFilePrefix);
		return AppFilePrefix;
	}

	/**
	 * 获取URL路径中的文件名
	 * 
	 * @param url
	 * @return
	 */
	public static String getFileName(String url) {
		// Input that Validator.isEffective rejects returns an empty string before any split.
		if (!Validator.isEffective(url)) { return ""; }
		String lastItem = "";
		// String.split drops trailing empty strings, so "a/b/c.png" gives "c.png" and "a/b/" gives
		// "b".
		String[] parts = url.split("/");
		if (parts == null) return "";
		int index = parts.length - 1;
		lastItem = parts[index];
		return lastItem;
	}

	/**
	 * 删除整个目录(包括目录本身)
	 * 
	 * @param path
	 */
	private static void deleteAllFiles(File path) {
		// Recurses depth-first. Children are deleted before their folder because File.delete
		// removes a directory only when it is empty.
		if (path == null || !path.exists()) return;
		if (path.isFile()) {
			path.delete();
		} else if (path.isDirectory()) {
			File[] files = path.listFiles();
			int n = files == null ? 0 : files.length;
			for (int i = 0; i < n; i++) {
				// On interrupt the loop stops, and the later delete of this folder fails while
				// entries remain.
				if (Thread.currentThread().isInterrupted()) break;
				deleteAllFiles(files[i]);
			}
			path.delete();
		}
	}

	// 删除路径下所有文件及该路径本身
	public static void deleteDir(String dir) {
		// deleteAllFiles already removes the folder itself. The extra delete returns false when
		// the folder is already gone.
		File path = new File(dir);
		deleteAllFiles(path);
		path.delete();
	}

	// 删除路径下的文件
	public static void deleteFilesInDir(String dir) {
		// Deletes only the immediate entries. A subfolder that still has contents stays, because
		// File.delete fails on a non-empty directory. A missing folder gives a null listing, which
		// deleteFiles ignores.
		deleteFiles(new File(dir).listFiles(), null);
	}

	/**
	 * Deletes one file or empty folder. Returns false when the delete fails or throws.
	 */
	public static boolean deleteFile(String dir) {
		boolean success = false;
		try {
			File file = new File(dir);
			success = file.delete();
		} catch (Exception e) {
			return success;
		}
		return success;
	}

	/**
	 * @param OutOfHours
	 *        删除文件的有效期小时数
	 */
	public static void deleteOldImageFiles(int OutOfHours) {
		// Removes entries in the external cache root that are older than OutOfHours, measured from
		// when the filter is built. For example, 2 hours removes anything modified more than
		// 7,200,000 ms earlier.
		deleteDirs(new String[] { getExCacheRootPath() }, new FileTimeFilter(
				OutOfHours));
	}

	public static void deleteInnerImageFiles(int OutOfHours) {
		deleteDirs(new String[] { getInImagesPath() }, new FileTimeFilter(
				OutOfHours));
	}

	/**
	 * Clears the internal web cache folder recursively, then deletes two database files in the
	 * internal databases folder.
	 */
	public static void deleteWebCache() {
		deleteDir(RootWebviewCacheIn);
		deleteFile(RootDbIn + "webview.db");
		deleteFile(RootDbIn + "webviewCookiesChromium.db");
	}

	public static void deleteUserProfiles() {
		// Deletes entries in both folders whose names contain "user". The match is case-sensitive.
		deleteDirs(new String[] { getInImagesPath(), getExCacheRootPath() },
				new FileNameFilter("user"));
	}

	public static void deleteTmpDir() {
		// A null filter makes listFiles return every immediate entry, so all of them are deleted
		// from both temp folders.
		deleteDirs(new String[] { getInTmpDirPath(), getExTmpDirPath() }, null);
	}

	/**
	 * The filter applies only to the top-level listing of each folder. The interrupt check runs
	 * between folders.
	 */
	private static void deleteDirs(String[] filePath, FileFilter filter) {
		if (filePath == null) return;
		int n = filePath.length;
		for (int i = 0; i < n; i++) {
			if (Thread.currentThread().isInterrupted()) return;
			deleteFiles(new File(filePath[i]).listFiles(filter), filter);
		}
	}

	/**
	 * A null listing, from a missing folder or an I/O error, does nothing.
	 */
	private static void deleteFiles(File[] listFiles, FileFilter filter) {
		if (listFiles == null) return;
		int nn = listFiles.length;
		for (int k = 0; k < nn; k++) {
			if (Thread.currentThread().isInterrupted()) return;
			listFiles[k].delete();
		}
	}

	/**
	 * File.length gives 0 for a missing file, so a null path and a missing file both return 0.
	 */
	public static long getFileSize(String filePath) {
		if (filePath == null) return 0;
		return new File(filePath).length();
	}

	// 文件或文件夹大小
	private static long getFileSizes(File f) throws Exception {
		long size = 0;
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFileSizes(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}
		return size;

	}

	/**
	 * 写入文件
	 * 
	 * @param filename
	 * @param content
	 * @return
	 */
	public static boolean writeFileOverride(String filename, String content) {
		// createNewFile makes sure the file exists, then FileWriter truncates it and writes
		// content in the platform default charset. Any exception returns false, and the writer is
		// closed quietly.
		boolean success = true;
		FileWriter fileWriter = null;
		try {
			File file = new File(filename);
			file.createNewFile();
			fileWriter = new FileWriter(filename);
			fileWriter.write(content);
			fileWriter.flush();
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
			FileUtils.closeQuietly(fileWriter);
			success = false;
		}
		return success;
	}

	public static String readFile(String filename) {
		// Returned unchanged, as the literal "255", when opening or reading fails.
		String ret = "255";
		FileReader fileReader = null;
		try {
			fileReader = new FileReader(filename);
			StringBuilder sBuilder = new StringBuilder();
			CharBuffer cBuffer = CharBuffer.allocate(1024);
			while (true) {
				// read returns -1 at end of stream, which ends the loop.
				int st = fileReader.read(cBuffer);
				if (st >= 0) {
					// flip limits the buffer to the chars just read, so toString copies only
					// those.
					cBuffer.flip();
					sBuilder.append(cBuffer.toString());
				} else {
					break;
				}
			}
			fileReader.close();
			ret = sBuilder.toString();
			return ret;
		} catch (Exception e) {
			FileUtils.closeQuietly(fileReader);
			return ret;
		}
	}

	public static void changeMod(String Mod, String FilePath) {

		try {
			// Passing an argument array runs chmod directly, with no shell, so Mod and FilePath
			// are not split on spaces. waitFor blocks until chmod exits, and the exit code is not
			// checked.
			Process process = Runtime.getRuntime().exec(new String[] { "chmod", Mod, FilePath });
			process.waitFor();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @param destfilePath
	 *        目标文件路径
	 * @param source
	 *        文件流
	 * @return isSuccess为true表示复制成功
	 */
	public static boolean copyFile(String destfilePath, InputStream source) {
		boolean isSuccess = false;
		if (source != null) {
			FileOutputStream fos = null;
			try {
				// FileOutputStream truncates an existing file. The parent folder must already
				// exist.
				fos = new FileOutputStream(destfilePath);
				byte[] buffer = new byte[8192];
				int count = 0;
				while (true) {
					count = source.read(buffer);
					// read returns -1 at end of stream. A count of 0 also stops the loop.
					if (count <= 0) break;
					fos.write(buffer, 0, count);
				}
				fos.close();
				// Closing source here means the method owns the stream it is given.
				source.close();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				FileUtils.closeQuietly(fos);
				FileUtils.closeQuietly(source);
			}
		}
		return isSuccess;
	}

	/**
	 * @param Destdir
	 *        目标目录
	 * @param Destfilename
	 *        目标文件名称
	 * @param source
	 *        文件流
	 * @return isSuccess为true表示复制成功
	 */
	public static boolean copyFile(String Destdir, String Destfilename,
			InputStream source) {
		boolean isSuccess = false;
		if (source == null) return isSuccess;
		// Joins the folder and name with "/". Only the final folder is created, so Destdir's
		// parent must exist.
		String filepath = Destdir + "/" + Destfilename;
		File dir = new File(Destdir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		return copyFile(filepath, source);
	}

	public static boolean copyFile(String destFilePath, String srcFilePath) {
		try {
			// A missing source file ends here with false. On every other path the called overload
			// closes the opened stream.
			return copyFile(destFilePath, new FileInputStream(srcFilePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean copyFile(String Destdir, String Destfilename,
			String SrcfilePath) {
		try {
			return copyFile(Destdir, Destfilename, new FileInputStream(
					SrcfilePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @param srcFilePath
	 *        源文件路径
	 * @param destFilePath
	 *        目标文件路径
	 * @return isSuccess为true表示移动成功
	 */
	public static boolean moveFile(String srcFilePath, String destFilePath) {
		boolean isMoved = false;
		try {
			if (isFileExist(destFilePath)) {
				// 如果目标文件存在，则删除
				deleteFile(destFilePath);
			}
			if (!copyFile(destFilePath, srcFilePath)) return isMoved;
			// The result of deleting the source is not checked, so true reports that the copy
			// finished.
			deleteFile(srcFilePath);
			isMoved = true;
		} catch (Exception e) {
			e.printStackTrace();
			return isMoved;
		}
		return isMoved;
	}

	public static boolean moveFile(String srcFilePath, String destFilePath,
			String Destfilename) {
		boolean isMoved = false;
		try {
			// Unlike the two-path overload, the target is not deleted first. The copy truncates it
			// anyway when it opens it.
			if (!copyFile(destFilePath, Destfilename, srcFilePath)) return isMoved;
			deleteFile(srcFilePath);
			isMoved = true;
		} catch (Exception e) {
			e.printStackTrace();
			return isMoved;
		}
		return isMoved;
	}

	/**
	 * 写入文件,如果文件存在就覆写
	 * 
	 * @param filename
	 * @param content
	 * @return
	 */
	public static boolean wOverride(String filename, String content) {
		// Takes the same steps as writeFileOverride and returns false on any exception.
		boolean success = true;
		try {
			File file = new File(filename);
			file.createNewFile();
			FileWriter fileWriter = new FileWriter(filename);
			fileWriter.write(content);
			fileWriter.flush();
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * The suffix tests here and in the checks below are case-sensitive. The FileFilter classes
	 * instead lowercase names with Locale.ENGLISH. A null name returns false.
	 */
	public static boolean isApk(String file) {
		boolean result = false;
		if (file != null) {
			if (file.endsWith(".apk")) {
				result = true;
			}
		}
		return result;
	}

	public static boolean isVideo(String file) {
		boolean result = false;
		if (file != null) {
			if (file.endsWith(".mp4")) {
				result = true;
			} else if (file.endsWith(".avi")) {
				result = true;
			} else if (file.endsWith(".rm")) {
				result = true;
			} else if (file.endsWith(".rmvb")) {
				result = true;
			} else if (file.endsWith(".wmv")) {
				result = true;
			} else if (file.endsWith(".mkv")) {
				result = true;
			} else if (file.endsWith(".mpe")) {
				result = true;
			} else if (file.endsWith(".mpg")) {
				result = true;
			} else if (file.endsWith(".mpg4")) {
				result = true;
			} else if (file.endsWith(".mpga")) {
				result = true;
			} else if (file.endsWith(".mpeg")) {
				result = true;
			} else if (file.endsWith(".mov")) {
				result = true;
			} else if (file.endsWith(".3gp")) {
				result = true;
			} else if (file.endsWith(".m4v")) {
				result = true;
			} else if (file.endsWith(".m4u")) {
				result = true;
			} else if (file.endsWith(".flv")) {
				result = true;
			} else if (file.endsWith(".asf")) {
				result = true;
			}
		}
		return result;
	}

	public static boolean isAudio(String file) {
		boolean result = false;
		if (file != null) {
			if (file.endsWith(".mp2")) {
				result = true;
			} else if (file.endsWith(".mp3")) {
				result = true;
			} else if (file.endsWith(".m4a")) {
				result = true;
			} else if (file.endsWith(".m4b")) {
				result = true;
			} else if (file.endsWith(".m4p")) {
				result = true;
			} else if (file.endsWith(".ape")) {
				result = true;
			} else if (file.endsWith(".ogg")) {
				result = true;
			} else if (file.endsWith(".wma")) {
				result = true;
			} else if (file.endsWith(".flac")) {
				result = true;
			} else if (file.endsWith(".m3u")) {
				result = true;
			}
		}
		return result;
	}

	public static boolean isImage(String file) {
		boolean result = false;
		// Expects a non-null name, because it calls endsWith directly.
		if (file.endsWith(".jpg")) {
			result = true;
		} else if (file.endsWith(".jpeg")) {
			result = true;
		} else if (file.endsWith(".png")) {
			result = true;
		} else if (file.endsWith(".gif")) {
			result = true;
		}
		return result;
	}

	public static boolean isDocument(String file) {
		boolean result = false;
		if (file != null) {
			if (file.endsWith(".pdf")) {
				result = true;
			} else if (file.endsWith(".doc")) {
				result = true;
			} else if (file.endsWith(".docx")) {
				result = true;
			} else if (file.endsWith(".ppt")) {
				result = true;
			} else if (file.endsWith(".pptx")) {
				result = true;
			} else if (file.endsWith(".xls")) {
				result = true;
			} else if (file.endsWith(".xlsx")) {
				result = true;
			} else if (file.endsWith(".unkown")) {
				result = true;
			}
		}
		return result;
	}

	public static boolean isTxt(String file) {
		boolean result = false;
		if (file != null) {
			if (file.endsWith(".txt")) {
				result = true;
			} else if (file.endsWith(".csv")) {
				result = true;
			} else if (file.endsWith(".xml")) {
				result = true;
			} else if (file.endsWith(".csv")) {
				result = true;
			} else if (file.endsWith(".csv")) {
				result = true;
			} else if (file.endsWith(".csv")) {
				result = true;
			}
		}
		return result;
	}

	public static boolean isZip(String file) {
		boolean result = false;
		if (file != null) {
			if (file.endsWith(".rar")) {
				result = true;
			} else if (file.endsWith(".zip")) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Streams the file through MD5 and converts the digest with DataConverter.convertMD5. Returns
	 * an empty string when the file can't be opened or read.
	 */
	public static String getMD5(String FilePath) {
		String MD5String = "";
		FileInputStream fis = null;
		try {
			byte[] buf = new byte[1024];
			MessageDigest digester = MessageDigest.getInstance("MD5");
			fis = new FileInputStream(FilePath);
			while (true) {
				int byteCount = fis.read(buf);
				if (byteCount <= 0) break;
				// 注意这个方法，不是每次都能读取1024个字节，它返回读取的字节数，最大1024
				digester.update(buf, 0, byteCount);
			}
			try {
				fis.close();
			} catch (Exception e) {}
			MD5String = DataConverter.convertMD5(digester.digest());
		} catch (Exception e) {
			FileUtils.closeQuietly(fis);
			return MD5String;
		}
		return MD5String;
	}

	/**
	 * @param SrcfilePath
	 *        源文件路径
	 * @param DestFilePath
	 *        目标文件路径
	 * @return isSuccess为true表示追加成功
	 */
	public static boolean appendBlock(String DestFilePath, String SrcfilePath) {
		// Opens the source and hands the stream to the other overload. If opening throws, it
		// returns false.
		boolean isSuccess = false;
		try {
			FileInputStream in = new FileInputStream(SrcfilePath);
			isSuccess = appendBlock(DestFilePath, in);
		} catch (Exception e) {
			return isSuccess;
		}
		return isSuccess;
	}

	/**
	 * @param source
	 *        源文件输入流
	 * @param DestFilePath
	 *        目标文件路径
	 * @return isSuccess为true表示追加成功
	 */
	public static boolean appendBlock(String DestFilePath, InputStream source) {
		boolean isSuccess = false;
		if (source != null) {
			FileOutputStream fos = null;
			try {
				// true opens the target in append mode, so bytes go after the existing content. A
				// missing file is created.
				fos = new FileOutputStream(DestFilePath, true);
				byte[] buffer = new byte[8192];
				int count = 0;
				while (true) {
					count = source.read(buffer);
					if (count <= 0) break;
					fos.write(buffer, 0, count);
				}
				fos.close();
				source.close();
				return true;
			} catch (Exception e) {
				FileUtils.closeQuietly(fos);
				FileUtils.closeQuietly(source);
			}
		}
		return isSuccess;
	}

	public static String getAbsoluteImagePath(Context context, Uri uri) {
		String path = "";
		if (context == null || uri == null) return path;
		// Below API 17 the context must be an Activity, because managedQuery is an Activity
		// method. That Activity manages the returned cursor, so it is not closed here.
		if (Build.VERSION.SDK_INT < 17) {
			String[] proj = { MediaStore.Images.Media.DATA };
			@SuppressWarnings("deprecation")
			Cursor actualimagecursor = ((Activity) context).managedQuery(uri,
					proj, null, null, null);
			int actual_image_column_index = actualimagecursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			actualimagecursor.moveToFirst();
			path = actualimagecursor.getString(actual_image_column_index);
		} else {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = context
					.getContentResolver()
					.query(uri, proj, null, null, null);
			// The path stays empty when the query returns no cursor or no rows. The cursor is
			// closed in either case.
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				path = cursor.getString(column_index);
			}
			if (cursor != null) cursor.close();
		}

		return path;
	}

	/**
	 * Any exception, such as a null listing inside getFileSizes, leaves the result at 0.
	 */
	public static long getAutoFileOrFilesSize(String filePath) {
		File file = new File(filePath);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getFileSizes(file);
			} else {
				blockSize = getFileSize(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blockSize;
	}

	public static long getFileSize(File file) {
		return file == null ? 0 : file.length();
	}

	/**
	 * The current time is taken once, when the filter is built, so every entry in one deletion
	 * pass is compared with the same instant.
	 */
	static class FileTimeFilter implements FileFilter {
		int hours;
		long time;

		public FileTimeFilter(int OutOfHours) {
			this.hours = OutOfHours;
			this.time = new Date().getTime();
		}

		@Override
		public boolean accept(File dir) {
			long oldTime = dir.lastModified();
			// The long literals keep the product in long. For example, 24 hours gives 86,400,000
			// ms.
			long outOfTime = hours * 3600L * 1000L;
			// Accepts only entries strictly older than the window. A file exactly on the boundary
			// is kept.
			if (this.time - oldTime > outOfTime) { return true; }
			return false;
		}
	}

	public static class AudioFileFilter implements FileFilter {
		@Override
		public boolean accept(File dir) {
			// Lowercases with Locale.ENGLISH, so matching ignores case and does not change with
			// the device locale.
			String name = dir.getName().toLowerCase(Locale.ENGLISH);
			if (name.endsWith(".midi")) {
				return true;
			} else if (name.endsWith(".mp3")) {
				return true;
			} else if (name.endsWith(".acc")) {
				return true;
			} else if (name.endsWith(".amr")) { return true; }
			return false;
		}
	}

	public static class ImageFileFilter implements FileFilter {
		@Override
		public boolean accept(File f) {
			String name = f.getName().toLowerCase(Locale.ENGLISH);
			// Accepts directories, so a listing keeps subfolders alongside the image files.
			if (f.isDirectory()) {
				return true;
			} else if (name.endsWith(".jpg")) {
				return true;
			} else if (name.endsWith(".jpeg")) {
				return true;
			} else if (name.endsWith(".png")) { return true; }
			return false;
		}
	}

	public static class VideoFileFilter implements FileFilter {
		@Override
		public boolean accept(File f) {
			String name = f.getName().toLowerCase(Locale.ENGLISH);
			if (name.endsWith(".mp4")) {
				return true;
			} else if (name.endsWith(".3gp")) {
				return true;
			} else if (name.endsWith(".avi")) { return true; }
			return false;
		}
	}

	/**
	 * Accepts every entry, for listings that need no filtering.
	 */
	public static class AllFileFilter implements FileFilter {
		@Override
		public boolean accept(File f) {
			return true;
		}
	}

	/**
	 * Accepts the image, audio and video suffixes of the three filters above. Unlike
	 * ImageFileFilter, it rejects directories.
	 */
	public static class AllMedioFileFilter implements FileFilter {
		@Override
		public boolean accept(File f) {
			String name = f.getName().toLowerCase(Locale.ENGLISH);
			if (name.endsWith(".jpg")) {
				return true;
			} else if (name.endsWith(".jpeg")) {
				return true;
			} else if (name.endsWith(".png")) {
				return true;
			} else if (name.endsWith(".midi")) {
				return true;
			} else if (name.endsWith(".mp3")) {
				return true;
			} else if (name.endsWith(".acc")) {
				return true;
			} else if (name.endsWith(".amr")) {
				return true;
			} else if (name.endsWith(".mp4")) {
				return true;
			} else if (name.endsWith(".3gp")) {
				return true;
			} else if (name.endsWith(".avi")) { return true; }
			return false;
		}
	}

	public static class FileNameFilter implements FileFilter {

		String Key;
		public FileNameFilter(String key){
			Key = key;
		}
		@Override
		public boolean accept(File dir) {
			String name = dir.getName();
			// Case-sensitive substring match on the entry's name, not its full path.
			if (name.contains(Key)) {
				return true;
			}
			return false;
		}
	}

}
