/*
 * Builds file paths by joining a parent with child segments and makes sure a directory exists;
 * nothing is written to disk except by createOrExistsDir.
 */
package com.tornevan.lib.configuration.utils;

import android.text.TextUtils;

import java.io.File;

public class ConfigFileUtils {
    public static String createFilePath(File parentDir, String... childPath) {
        return parentDir != null ? createFilePath(parentDir.getPath(), childPath) : "";
    }

    public static String createFilePath(String parentPath, String... childPath) {
        // A null or empty parent is returned unchanged, so a null parent gives null and no
        // children are appended.
        if (TextUtils.isEmpty(parentPath)) {
            return parentPath;
        }

        for (String child : childPath) {
            if (!TextUtils.isEmpty(child)) {
                // Empty children are skipped, so parent "/data" with children "a", "", "b" gives
                // "/data/a/b".
                parentPath += File.separator + child;
            }
        }
        return parentPath;
    }

    public static boolean createOrExistsDir(final File file) {
        // An existing path counts only if it is a directory; otherwise mkdirs also creates missing
        // parents.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

}
