/*
 * Sets up shared state for the library. init configures the Universal Image Loader singleton,
 * using the caller's display options or the ARGB_8888 defaults when null is passed, and then
 * initialises the storage utilities with the same context. A static log record and log file name
 * are kept for other code to use. A setter writes the status bar text flag into StatusBarUtil.
 */
package com.zenmeto;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenmeto.entity.RecordLogInfo;
import com.zenmeto.util.MStorageDataUtil;
import com.zenmeto.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 双录视频基础类
 */

public class MXZenmeToBase {

    //log记录
    public static RecordLogInfo recordLogInfo = new RecordLogInfo();
    //log文件名称
    public static String lofFileName= "log.txt";

    /**
     * Used when init receives null options; ARGB_8888 keeps full colour and alpha at 4 bytes per
     * pixel.
     */
    private static DisplayImageOptions MImageOptions = new DisplayImageOptions
            .Builder()
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    //初始化
    public static void init(Context context, DisplayImageOptions displayImageOptions){
        initImageLoader(context, displayImageOptions == null ? MImageOptions : displayImageOptions);

        MStorageDataUtil.initStorageUtils(context);
    }

    /**
     * 设置是否将状态栏文字设置成黑色
     * @param isStatusBarLight 是否设置状态栏文字黑色
     */
    public static void setIsStatusBarLight(boolean isStatusBarLight){
        // Static flag, so the value holds process-wide until it is set again.
        StatusBarUtil.isStatusBarLight = isStatusBarLight;
    }

    //初始化图片加载器
    private static void initImageLoader(Context context, DisplayImageOptions displayImageOptions) {
        // Thread priority is NORM_PRIORITY 5 minus 2, so 3, below normal work. LIFO loads the most
        // recently requested images first, and memory keeps one cached size per image.
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs() //输出日志信息
                .defaultDisplayImageOptions(displayImageOptions)
                .build();
        // Configures the shared singleton, so init must run before images are displayed.
        ImageLoader.getInstance().init(imageLoaderConfiguration);
    }
}
