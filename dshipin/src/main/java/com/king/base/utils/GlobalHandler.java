/*
 * Uncaught-exception handler that collects the stack traces into text and adds the OS version,
 * device model and brand. It passes this to EmailUtils.send with a subject naming the app and
 * package, then ends the process.
 */
package com.king.base.utils;

import android.content.Context;
import android.os.Build;

import com.king.base.R;

import java.io.PrintWriter;
import java.io.StringWriter;

public class GlobalHandler implements Thread.UncaughtExceptionHandler {

    private Context context;

    /**
     * Counts how many times the handler has been invoked, so that only the first invocation builds
     * and passes on a report.
     */
    private int index;

    public GlobalHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        // 依次写入异常及其所有 cause 的堆栈
        Throwable ex = e;
        while (ex != null) {
            ex.printStackTrace(printWriter);
            ex = ex.getCause();
        }


        printWriter.close();



        if(index==0){
            String appName = context.getResources().getString(R.string.app_name);

            StringBuffer topic = new StringBuffer("异常退出：");
            topic.append(appName).append("->").append(context.getPackageName());

            StringBuffer info = new StringBuffer();
            info.append("Android版本：").append(getSystemVersion()).append("\n");
            info.append("手机型号：").append(getSystemModel()).append("\n");
            info.append("手机品牌：").append(getDeviceBrand()).append("\n");
            info.append(stringWriter.toString());

            EmailUtils.send(topic.toString(),info.toString());
        }
        ++index;

        // Ends the process with exit status 0 right after the report is handed off.
        System.exit(0);

    }

    /**
     * 获取系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }


    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

}
