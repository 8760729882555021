package com.welvodor.breader.commonlib.model;

import java.io.RandomAccessFile;

/**
 * A log file being written: its name and the open file.
 */
public class TempFileInfo {
    private String fileName;
    private RandomAccessFile randomFile;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public RandomAccessFile getRandomFile() {
        return randomFile;
    }

    public void setRandomFile(RandomAccessFile randomFile) {
        this.randomFile = randomFile;
    }
}
