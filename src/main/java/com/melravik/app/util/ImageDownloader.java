package com.melravik.app.util;

import com.melravik.app.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageDownloader {

    /**
     * Saves url as AppConfig.DIR_PHOTO + dir + fileName. Returns 0 when downloaded, 1 when that
     * file already exists, -1 when the download fails.
     */
    public static int download(String url, String dir, String fileName) {
        File file = new File(AppConfig.DIR_PHOTO + dir, fileName);
        if (file.exists()) {
            return 1;
        }
        try {
            file.getParentFile().mkdirs();
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return 0;
        } catch (IOException e) {
            file.delete();
            return -1;
        }
    }
}
