/*
 * Keeps ad configuration per ad position in one static concurrent map and mirrors it to a JSON
 * file in the app's private storage. loadLocalAdDataMap fills the map on a background executor
 * from that file. When the file yields nothing, it falls back to a JSON asset bundled with the
 * app; until that task finishes, lookups see an empty map and return null. writeAdDataToDisk
 * updates the map at once and queues a file rewrite that merges the file's contents, the map and
 * the new entry. Both parsers put entries straight into the shared map and return it, so reading
 * the file also changes what lookups return.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 本地预存的广告数据管理类
 * 广告数据保存在内存和本地文件中，文件的读写与解析都在子线程中进行；解析完成写入内存之前，读取不到数据。
 */
public class BKLocalAdDataManager {

    /**
     * Folder in which the temp file is renamed; it has to be the same folder openFileOutput and
     * openFileInput use, or the rename in writeAdData would not replace the file loadAdFileData
     * reads.
     */
    private static final String SYSTEM_PRIVATE_PATH = Environment.getDataDirectory() + "/data/" + Tools.getPackageName() + "/files/";
    /**
     * Asset read by loadLocalAdDataString as fallback data.
     */
    private static final String PLATFORM51_LOCAL_AD_DATA_FILE_NAME = "platform_51_new_local_ad_data.json";
    /**
     * Data file that loadAdFileData reads; only the rename in writeAdData produces it.
     */
    private static final String AD_DATA_INFO = "new_ad_data_info";
    /**
     * Applied only when reading the asset; the file writer and reader use the platform default
     * charset.
     */
    protected static final String DEFAULT_ENCODING = "utf-8";

    /**
     * Scratch file that writeAdData fills completely before renaming it to AD_DATA_INFO, so a
     * write that fails midway leaves the previous data file in place.
     */
    private static final String AD_TEMP_DATA_INFO = "new_ad_temp_data_info";

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static BKLocalAdDataManager sInstance;

    /**
     * Shared by every instance method and both parsers; keys are ad positions taken from
     * AdInfoWrapper.getAdPos or from the numeric keys of the data file.
     */
    private static final ConcurrentHashMap<Integer ,AdInfoBean.AdInfoWrapper> adInfoDataMap = new ConcurrentHashMap<>();

    private BKLocalAdDataManager() {
    }

    /**
     * Double-checked: the outer test skips locking once the instance exists, and the inner test
     * stops two threads that both passed the outer test from each creating one.
     */
    public static BKLocalAdDataManager getInstance() {
        if (sInstance == null) {
            synchronized (BKLocalAdDataManager.class) {
                if (sInstance == null) {
                    sInstance = new BKLocalAdDataManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 缓存广告数据写入本地(文件和内存)
     *
     * @param adPosInfo
     */
    public void writeAdDataToDisk(AdInfoBean.AdInfoWrapper adPosInfo) {
        if (adPosInfo == null) {
            CacheAdEventReportHelper.commonExceptionEvent("writeAdDataToDisk", "adPosInfo == null");
            return;
        }
        // The map is updated synchronously, so getAdInfoWrapper sees the new entry immediately,
        // while the file write happens later; a later entry for the same position replaces the
        // earlier one.
        int adPosition = adPosInfo.getAdPos();
        //更新内存中数据
        adInfoDataMap.put(adPosition, adPosInfo);

        //写入到本地文件中
        writeAdDataInternal(adPosInfo);
    }

    /**
     * 广告数据缓存写入
     *
     * @param adPosInfo
     */
    private void writeAdDataInternal(AdInfoBean.AdInfoWrapper adPosInfo) {
        // The task keeps a reference to adPosInfo and serializes it only when it runs, so changes
        // made to that object in the meantime are written too.
        ThreadPoolUtils.getInstance().getSingleLocalADExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Once the file parses, this returns the shared map itself after copying the
                    // file's entries into it, so file entries replace in-memory entries of the
                    // same position; the new entry is put again just below.
                    Map<Integer, AdInfoBean.AdInfoWrapper> fileAdMap = getAdDataMapFromFile();
                    // Null means the file was missing or empty; a copy of the memory map is then
                    // written so that the first write produces a file holding every known
                    // position.
                    if (fileAdMap == null) {
                        fileAdMap = new HashMap<>(adInfoDataMap);
                    }
                    fileAdMap.put(adPosInfo.getAdPos(), adPosInfo);
                    // Gson writes the Integer keys as JSON object keys in string form, e.g.
                    // position 3 becomes "3", which parseAdPosition turns back into a number when
                    // reading.
                    String adInfoJsonStr = ToolsGsonCommon.GsonString(fileAdMap);
                    writeAdData(adInfoJsonStr);

                } catch (Throwable e) {
                    e.printStackTrace();
                    // Failures are reported and dropped; the memory map keeps the new entry even
                    // when the file is not updated.
                    CacheAdEventReportHelper.commonExceptionEvent("writeAdDataInternal", e.getMessage());
                }

            }
        });
    }

    /**
     * 获取adPosInfoWrapper
     * @param adPosition
     * @return
     */
    public AdInfoBean.AdInfoWrapper getAdInfoWrapper(int adPosition) {
       // The map is empty until loading or a write has put an entry; both that case and an unknown
       // position are reported and give null.
       ConcurrentHashMap<Integer,AdInfoBean.AdInfoWrapper> firstLoadAdDataMap = adInfoDataMap;
        if (firstLoadAdDataMap== null || firstLoadAdDataMap.isEmpty()) {
            BackUpAdEventReporter.getAdExceptionEvent(adPosition, "getAdPosInfo", "firstLoadAdDataMap == null || firstLoadAdDataMap.isEmpty()");
            return null;
        }
        AdInfoBean.AdInfoWrapper adPosInfo = firstLoadAdDataMap.get(adPosition);
        if (adPosInfo == null) {
            BackUpAdEventReporter.getAdExceptionEvent(adPosition, "getAdPosInfo", "adPosInfo == null");
            return null;
        }
        return adPosInfo;
    }

    /**
     * 移除当前广告位负责的广告
     *
     * @param adPosition
     */
    public void removeAdPositionData(int adPosition) {
        // Does nothing for an unknown position; getAdInfoWrapper has already reported it.
        AdInfoBean.AdInfoWrapper adInfoWrapper = getAdInfoWrapper(adPosition);
        if (adInfoWrapper == null) {
            return;
        }
        // Clears the levels on the same object the map holds, then rewrites it; the position stays
        // in the map and the file, but getAdPosItemByPosition returns null for it from then on.
        adInfoWrapper.setLevels(null);
        writeAdDataToDisk(adInfoWrapper);
    }

    /**
     * 获取广告模型数据
     *
     * @param adPosition
     * @return
     */
    public AdInfoBean.AdPosItem getAdPosItemByPosition(int adPosition) {

        // Walks levels, price level, first sub level, then first ad; any null or empty step gives
        // null, and only element 0 of each list is used, so with two sub levels the second is
        // never looked at.
        AdInfoBean.AdInfoWrapper adPosInfoWrapper = getAdInfoWrapper(adPosition);

        if (adPosInfoWrapper == null) {
            //打点记录
            CacheAdEventReportHelper.commonExceptionEvent("getAdPosItemByPosition，" + adPosition, "adPosInfoWrapper == null");
            return null;
        }

        AdInfoBean.AdConfigLevel adPosConfigLevel = adPosInfoWrapper.getLevels();
        if (adPosConfigLevel == null) {
            return null;
        }
        AdInfoBean.PriceLevel priceLevel = adPosConfigLevel.getPriceLevel();
        if (priceLevel == null) {
            return null;
        }
        List<AdInfoBean.SubPriceLevel> subPriceLevels = priceLevel.getSubLevels();

        if (subPriceLevels == null || subPriceLevels.isEmpty()) {
            return null;
        }

        AdInfoBean.SubPriceLevel priceLevel1 = subPriceLevels.get(0);
        if (priceLevel1 == null) {
            return null;
        }

        List<AdInfoBean.AdPosItem> adPosItems = priceLevel1.getAds();
        if (adPosItems == null || adPosItems.isEmpty()) {
            return null;
        }
        return adPosItems.get(0);
    }

    /**
     * 写广告数据
     *
     * @param adDataString
     */
    private void writeAdData(String adDataString) {
        // An empty string leaves the previous data file unchanged.
        if (TextUtils.isEmpty(adDataString)) {
            CacheAdEventReportHelper.commonExceptionEvent("writeAdData", "TextUtils.isEmpty(jsonString)");
            return;
        }
        FileOutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter outputBufferedWriter = null;
        try {
            // MODE_PRIVATE truncates the temp file, so each call writes the full JSON instead of
            // appending.
            outputStream = ApplicationData.globalContext.openFileOutput(AD_TEMP_DATA_INFO, Context.MODE_PRIVATE);
            outputStreamWriter = new OutputStreamWriter(outputStream);
            outputBufferedWriter = new BufferedWriter(outputStreamWriter);
            outputBufferedWriter.write(adDataString);
            // Flushing before the rename pushes the buffered characters into the temp file, so the
            // renamed file holds the whole string.
            outputBufferedWriter.flush();

            // 先写入临时文件，再重命名为正式的数据文件
            new File(SYSTEM_PRIVATE_PATH + AD_TEMP_DATA_INFO).renameTo(new File(SYSTEM_PRIVATE_PATH + AD_DATA_INFO));

        } catch (Exception e) {
            // An exception before the rename leaves the old data file untouched.
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("writeAdData", e.getMessage());
        } finally {
            // Each stream is closed in its own try, so a failing close does not skip the others.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputBufferedWriter != null) {
                try {
                    outputBufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加载本地广告数据
     * 优先读取本地文件，文件数据为空时读取assets中预存的广告数据
     *
     */
    public void loadLocalAdDataMap() {
        // Returns immediately; callers can check adMapEmpty to see whether anything has been
        // loaded yet.
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                // The returned map is the shared map, filled as a side effect; the local variable
                // only decides whether the fallback runs.
                Map<Integer, AdInfoBean.AdInfoWrapper> adDataMap = getAdDataMapFromFile();

                //加载文件数据失败
                if (adDataMap == null || adDataMap.isEmpty()) {
                    // The asset is parsed only when the file gives null or the shared map is still
                    // empty; if file parsing threw partway, the shared map is returned, and when
                    // it is non-empty the asset is skipped.
                    adDataMap = getAdDataMapFromLocalString();
                    if (adDataMap == null || adDataMap.isEmpty()) {
                        CacheAdEventReportHelper.commonExceptionEvent("loadLocalAdDataMap", "本地广告数据异常");
                    }
                }
            }
        });


    }

    private Map<Integer, AdInfoBean.AdInfoWrapper> getAdDataMapFromLocalString() {

        // Load time is reported only when the asset text is non-empty, and it covers both reading
        // and Gson parsing.
        long startTime = System.currentTimeMillis();
        String adDataString = loadLocalAdDataString();
        if (TextUtils.isEmpty(adDataString)) {
            return null;
        }
        AdInfoBean adConfigModel = ToolsGsonCommon.GsonToBean(adDataString, AdInfoBean.class);
        Map<Integer, AdInfoBean.AdInfoWrapper> retMap = getAdDataMap(adConfigModel);
        BackUpAdEventReporter.loadLocalAdDataEvent("localString", (System.currentTimeMillis() - startTime));
        return retMap;
    }

    private Map<Integer, AdInfoBean.AdInfoWrapper> getAdDataMapFromFile() {

        // Timing covers only reading the file text, not parsing, and is reported even when the
        // file is missing.
        long startTime = System.currentTimeMillis();
        String adDataString = loadAdFileData();
        BackUpAdEventReporter.loadLocalAdDataEvent("localFile", (System.currentTimeMillis() - startTime));
        return getAdDataMap(adDataString);
    }

    private Map<Integer, AdInfoBean.AdInfoWrapper> getAdDataMap(AdInfoBean adConfigModel) {

        if (adConfigModel == null) {
            CacheAdEventReportHelper.commonExceptionEvent("getAdDataMap", "adConfigModel == null");
            return null;
        }
        List<AdInfoBean.AdInfoWrapper> tempList = adConfigModel.getAdInfoList();
        if (tempList == null || tempList.isEmpty()) {
            CacheAdEventReportHelper.commonExceptionEvent("getAdDataMap", "adInfoList == null || adInfoList.isEmpty()");
            return null;
        }

        // Entries go into the shared map, not a fresh one, so existing entries stay unless the
        // list has the same position; within the list, a later duplicate position replaces an
        // earlier one.
        ConcurrentHashMap<Integer,AdInfoBean.AdInfoWrapper> retMap = adInfoDataMap;

        for (AdInfoBean.AdInfoWrapper adInfoWrapper : tempList) {
            if (adInfoWrapper == null) {
                continue;
            }
            retMap.put(adInfoWrapper.getAdPos(), adInfoWrapper);
        }
        return retMap;
    }

    /**
     * True until a load or write has put at least one entry.
     */
    public boolean adMapEmpty() {
        ConcurrentHashMap<Integer,AdInfoBean.AdInfoWrapper> retMap = adInfoDataMap;
        if(retMap.isEmpty()) {
            return true;
        }
        return false;
    }


    /**
     * 解析数据
     *
     * @param adDataString
     */
    private Map<Integer, AdInfoBean.AdInfoWrapper> getAdDataMap(String adDataString) {

        // Empty text, such as the "" loadAdFileData returns for a missing file, yields null and
        // lets loadLocalAdDataMap fall back to the asset.
        if (TextUtils.isEmpty(adDataString)) {
            return null;
        }

        try {
            // Expects one JSON object whose keys are positions and whose values are serialized
            // AdInfoWrapper objects, the shape writeAdDataInternal writes.
            JSONObject jsonObject = new JSONObject(adDataString);
            Iterator<String> keys = jsonObject.keys();
            if (keys == null) {
                CacheAdEventReportHelper.commonExceptionEvent("getAdDataMap文件", "keys == null");
                return null;
            }
            // 存储所有的广告位数据
            ConcurrentHashMap<Integer, AdInfoBean.AdInfoWrapper> adDataMap = adInfoDataMap;
            while (keys.hasNext()) {
                String nextKey = keys.next();
                if (TextUtils.isEmpty(nextKey)) {
                    CacheAdEventReportHelper.commonExceptionEvent("getAdDataMap文件", "TextUtils.isEmpty(nextKey)");
                    continue;
                }

                Object adInfoObj = jsonObject.get(nextKey);
                if (adInfoObj == null) {
                    CacheAdEventReportHelper.commonExceptionEvent("getAdDataMap文件", "value == null");
                    continue;
                }

                // Each value is converted back to text and parsed on its own; a value that Gson
                // maps to null is skipped, while one that makes Gson throw ends the loop through
                // the catch below.
                AdInfoBean.AdInfoWrapper adPosConfig = ToolsGsonCommon.GsonToBean(adInfoObj.toString(), AdInfoBean.AdInfoWrapper.class);
                // Key "7" becomes position 7; a key like "seven" gives null and its entry is
                // dropped.
                Integer adPosition = parseAdPosition(nextKey);
                if(adPosition == null || adPosConfig == null) {
                    continue;
                }
                adDataMap.put(adPosition, adPosConfig);
            }

            return adDataMap;
        } catch (Throwable e) {
            // Entries put before the failure stay in the shared map, and the shared map is
            // returned instead of null.
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("getAdDataMap", e.getMessage());
            return adInfoDataMap;
        }
    }


    private Integer parseAdPosition(String nextKey) {
        try {

            // parseInt accepts only an optional sign and digits, so "12" gives 12, while " 12" or
            // "1.0" throws and yields null.
            return Integer.parseInt(nextKey);
        } catch (Throwable e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("parseAdPosition", "解析广告位异常");
            return null;
        }
    }

    /**
     * 加载本地广告文件数据
     *
     * @return
     */
    private String loadAdFileData() {
        FileInputStream inputStream = null;
        BufferedReader br = null;
        InputStreamReader bufferedInputStream = null;
        // Lines are appended without separators; line breaks between JSON tokens do not change the
        // parsed result.
        StringBuilder builder = new StringBuilder();
        String text = "";
        try {
            // A missing file throws FileNotFoundException, which is reported and leaves the
            // builder empty, so "" is returned.
            inputStream = ApplicationData.globalContext.openFileInput(AD_DATA_INFO);
            bufferedInputStream = new InputStreamReader(inputStream);
            br = new BufferedReader(bufferedInputStream);
            while ((text = br.readLine()) != null) {
                builder.append(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("loadAdFileData", e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return builder.toString();
    }

    /**
     * 加载assets中预存的广告数据
     *
     * @return
     */
    private String loadLocalAdDataString() {
        InputStreamReader isr = null;
        BufferedReader br = null;
        String text = "";
        try {
            // Explicit UTF-8 makes the asset decode the same regardless of the device's default
            // charset.
            isr = new InputStreamReader(ApplicationData.globalContext.getAssets().open(PLATFORM51_LOCAL_AD_DATA_FILE_NAME), BKLocalAdDataManager.DEFAULT_ENCODING);
            br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            while ((text = br.readLine()) != null) {
                builder.append(text);
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("loadLocalAdDataString", e.getMessage());
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException; getAdDataMapFromLocalString treats null like empty
        // text.
        return null;
    }
}
