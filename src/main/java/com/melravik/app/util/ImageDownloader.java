package com.melravik.app.util;

import com.melravik.app.config.AppConfig;
import com.melravik.app.manager.FileManager;

import java.io.File;
import java.io.IOException;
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
        file.getParentFile().mkdirs();
        try {
            if (FileManager.appendBlock(file.getPath(), new URL(url).openStream())) {
                return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        file.delete();
        return -1;
    }
}
