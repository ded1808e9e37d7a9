package com.zhai.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Stands in for the com.zhai.utils PropertyUtil: the app's /config.properties from the class path. */
public class PropertyUtil {
    public static Properties getProperty() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = PropertyUtil.class.getResourceAsStream("/config.properties")) {
            if (in == null) throw new FileNotFoundException("/config.properties");
            properties.load(in);
        }
        return properties;
    }
}
