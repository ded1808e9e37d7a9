/*
 * Persists a list of VOTabConfig as a JSON array in a private file in the app's files dir, using
 * Gson over UTF-8 streams. saveTabConfigs overwrites the file with the whole list. loadTabConfigs
 * reads it back into a new list, which is empty when the file is missing, unreadable or not valid
 * JSON. Both methods close their stream through closeQuietly in finally, so a failure partway
 * still releases it.
 */
package com.melravik.app.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melravik.app.model.VOTabConfig;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the bottom tab configuration from the server's home data as JSON in the app's files dir.
 */
public class FileUtils {
    private static final String TAB_CONFIG_FILE = "tab_config.json";

    /** Loads the saved tab configuration; empty when none was saved. */
    public static List<VOTabConfig> loadTabConfigs(Context context) {
        // Starts empty so every failure path below still returns a list, never null.
        List<VOTabConfig> configs = new ArrayList<VOTabConfig>();
        Reader reader = null;
        try {
            reader = new InputStreamReader(context.openFileInput(TAB_CONFIG_FILE), "UTF-8");
            // A file holding JSON null gives null here, which leaves the list empty.
            VOTabConfig[] saved = new Gson().fromJson(reader, VOTabConfig[].class);
            reader.close();
            if (saved != null) {
                configs.addAll(Arrays.asList(saved));
            }
        } catch (IOException e) {
            // nothing saved yet
        } catch (JsonParseException e) {
            // damaged file; treated as nothing saved
        } finally {
            // Covers the case where fromJson throws before the close above; closing an already
            // closed reader again has no effect.
            closeQuietly(reader);
        }
        return configs;
    }

    /**
     * Ignores a null argument and any IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static void saveTabConfigs(Context context, List<VOTabConfig> configs) {
        Writer writer = null;
        try {
            // MODE_PRIVATE replaces any earlier file, so the list passed in is stored whole and is
            // not merged with what was saved before.
            writer = new OutputStreamWriter(context.openFileOutput(TAB_CONFIG_FILE, Context.MODE_PRIVATE), "UTF-8");
            new Gson().toJson(configs, writer);
            writer.close();
        } catch (IOException e) {
            // Errors are only logged, so the caller cannot tell whether the save happened.
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
    }
}
