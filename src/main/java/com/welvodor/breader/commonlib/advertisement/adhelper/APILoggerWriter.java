/*
 * Stores each ad-report payload as its own file and starts sending it at once. Content is written
 * to a timestamped file in a temp directory and then renamed into the log directory that the
 * reader scans. Because of that rename, the reader only sees files that have been fully written.
 * Before each write, files left in the temp directory by an interrupted run are moved into the log
 * directory first. Both directories sit under the app's data directory.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import android.os.Environment;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.model.TempFileInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * @className APILoggerWriter
 * @Description 广告点击API上报日志写入类
 **/
public class APILoggerWriter {

    private static volatile APILoggerWriter sWriter;

    /**
     * Built during class initialisation, so LOG_DIR below, which reads this constant, must stay
     * declared after it.
     */
    public static final String API_AD_LOG_DIRECTORY_PATH = getLogRootPath() + "/api_ad_error_log/";

    private static final File LOG_DIR = new File(API_AD_LOG_DIRECTORY_PATH);

    private static final String API_AD_LOG_TEMP_DIRECTORY_PATH = getLogRootPath() + "/api_ad_temp_error_log/";

    private static int SINGLE_WRITE_SIZE = 1;

    private static final String AD_LOG_FLAG = "ad_api_";

    private APILoggerWriter(){}

    public static APILoggerWriter getInstance(){

        if (sWriter == null){
            synchronized (APILoggerWriter.class){
                if (sWriter == null){
                    sWriter = new APILoggerWriter();
                }
            }
        }

        return sWriter;
    }

    /**
     * 写内容文件中
     */
    public void contentWrite(String content){
        // Leftover temp files are moved even when the content is blank and nothing new is written.
        try {
            checkTempDirFile();

            if (Tools.isBlank(content)) {
                return;
            }
            TempFileInfo tempFileInfo = createTempFile();
            if (tempFileInfo == null){
                return;
            }
            RandomAccessFile randomAccessFile = tempFileInfo.getRandomFile();
            // getBytes() uses the platform default charset, which on Android is UTF-8, matching
            // what the reader decodes.
            randomAccessFile.write(content.getBytes());

            // The file is closed before the rename. Clearing the field keeps the closed handle
            // from being used again, and the reader then runs synchronously on this thread.
            if (randomAccessFile.getFilePointer() > 0){
                closeRandomAccessFile(randomAccessFile);
                tempFileInfo.setRandomFile(null);
                renameTempFileToDirectory(tempFileInfo.getFileName());
                //写内容文件完成后, 立即上传到服务器
                APILoggerReader.getInstance().onCheckLocalAPIAdLog();
            }
        }catch (Throwable e){
            e.printStackTrace();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "DOWNLOAD_FILE_WRITE_EXCEPTION", "apiWriteLogException", e.getMessage());
        }
    }

    private void closeRandomAccessFile(RandomAccessFile file){
        try{
            file.close();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * 检查临时目录,在程序异常情况下,临时文件目录中存在文件,需要将其移动至正式目录
     */
    private void checkTempDirFile(){
        // If a write throws, its file is left in the temp directory, and the next contentWrite
        // moves it here. The reader is triggered once for each moved file.
        File targetFolder = new File(API_AD_LOG_TEMP_DIRECTORY_PATH);
        if (!targetFolder.exists()) {
            targetFolder.mkdirs();
        }
        File[] listFiles = targetFolder.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (int i = 0;i < listFiles.length;i ++) {
                File file = listFiles[i];
                File logDir = LOG_DIR;
                if(!logDir.exists()) {
                    logDir.mkdirs();
                }
                // The loop index keeps names apart when several files move in the same
                // millisecond, e.g. "ad_api_<millis>_0" and "ad_api_<millis>_1".
                file.renameTo(new File(API_AD_LOG_DIRECTORY_PATH + getNewTempFileName(i)));
                //移动完成后, 立即上传到服务器
                APILoggerReader.getInstance().onCheckLocalAPIAdLog();
            }
        }
    }


    /**
     * 临时文件生成完毕,需要重新命名并且移动至存储目录
     * @param originFileName 原始的临时文件名称
     */
    private void renameTempFileToDirectory(String originFileName) {
        try {
            File file = new File(API_AD_LOG_TEMP_DIRECTORY_PATH + originFileName);
            if (file.exists()){
                file.renameTo(new File(API_AD_LOG_DIRECTORY_PATH + originFileName));
            }
        }catch (Exception e){
            e.printStackTrace();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "DOWNLOAD_FILE_RENAME_EXCEPTION", "api_exception", e.getMessage());
        }

    }

    /**
     * Returns null on any failure, which makes contentWrite skip the write. If a file with the
     * generated name already exists, it is opened as is and written from offset 0.
     */
    private TempFileInfo createTempFile() {
        RandomAccessFile createRandomAccessFile = null;
        TempFileInfo tempFileInfo = null;
        try {
            String fileName = getNewTempFileName(0);
            File temp_file = new File(API_AD_LOG_TEMP_DIRECTORY_PATH + fileName);
            if(!temp_file.exists()) {
                temp_file.createNewFile();
            }
            createRandomAccessFile = new RandomAccessFile(temp_file,"rw");
            createRandomAccessFile.seek(0);
            tempFileInfo = new TempFileInfo();
            tempFileInfo.setRandomFile(createRandomAccessFile);
            tempFileInfo.setFileName(fileName);
        }catch (Throwable e){
            e.printStackTrace();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "DOWNLOAD_CREATE_FILE_EXCEPTION", "api_exception", e.getMessage());
        }
        return tempFileInfo;
    }

    /**
     * 获取新的json文件名称
     */
    private String getNewTempFileName(int index){
        // The name is the fixed prefix, the current epoch milliseconds, an underscore and the
        // index.
        return AD_LOG_FLAG + System.currentTimeMillis() + "_" + index;
    }

    /**
     * 获取API广告日志存储目录
     */
    private static String getLogRootPath() {
        // Environment.getDataDirectory() is normally "/data", so this gives the app's private
        // "/data/data/<package>" directory.
        return Environment.getDataDirectory() + "/data/" + Tools.getPackageName();
    }
}
