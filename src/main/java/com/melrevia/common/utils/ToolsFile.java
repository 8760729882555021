package com.melrevia.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具.
 */
public class ToolsFile {

    /** Whether the file name stands in the directory. */
    public static boolean isFileExit(String dir, String name) {
        if (dir == null || name == null) return false;
        return new File(dir, name).exists();
    }

    /** Deletes a file, or a directory with all it holds. */
    public static void deleteFile(String path) {
        if (path == null) return;
        delete(new File(path));
    }

    private static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Writes data to dir + name under the app's storage root (Tools.getRootPath()), or under the
     * files dir when inFilesDir; append adds to the end of an existing file.
     */
    public static void writeDataToSdcard(byte[] data, String dir, String name, boolean inFilesDir, boolean append)
            throws IOException {
        String root = inFilesDir ? com.melrevia.common.ApplicationData.globalContext.getFilesDir().getAbsolutePath()
                : Tools.getRootPath();
        File file = new File(root + (dir == null ? "" : dir) + name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            out.flush();
        }
    }
}
