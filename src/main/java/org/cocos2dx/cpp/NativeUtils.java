/*
 * Static helpers that forward platform queries and actions to PlatformBridge, write messages to
 * the Bugly log, and read the device's total memory from /proc/meminfo; setApp stores the activity
 * in a shared static field.
 */
package org.cocos2dx.cpp;

import com.platform.bridge.PlatformBridge;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.BufferedReader;
import java.io.FileReader;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NativeUtils {
    private static AppActivity app = null;

    public static void setApp(AppActivity _app) {
        app = _app;
    }

    public static String getPackageName() {
        return Cocos2dxActivity.getContext().getPackageName();
    }

    public static boolean Java_isMaxVersion() {
        return PlatformBridge.isMaxVersion();
    }

    public static void Java_showAdDeclare() {
        PlatformBridge.showAdDeclare();
    }

    public static boolean Java_IsNetwork() {
        return PlatformBridge.isNetworkAvailable();
    }

    public static void Java_showEvaluateDialog() {
        PlatformBridge.showEvaluateDialog();
    }

    public static void Java_reportLog(String message) {
        BuglyLog.d("GameLog", message);
    }

    public static void Java_setRemainGroup(int ticket, int group) {

    }

    /**
     * Returns total memory in megabytes, rounded up; for example, "MemTotal: 3921584 kB" gives
     * 3921584 / 1024 = 3829.67, which becomes 3830.
     */
    public static int getDeviceMemory(){
        int memory = 0;
        try     {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fr, 8192);//读取/proc/meminfo文件
            String memoryLine = reader.readLine();//读meminfo文件第一行,系统总内存大小
            // Index 1 is the numeric kilobyte value after the label; a null or too-short line
            // throws, and the catch turns that into 0.
            String subMemoryLine = memoryLine.split("\\s+")[1];
            reader.close();
            fr.close();  //回收资源
            if (subMemoryLine != null){
                memory = (int) Math.ceil(Double.parseDouble(subMemoryLine) / 1024);
            }
        }catch (Exception e){
            // Any read or parse failure yields 0 rather than a partial value.
            e.printStackTrace();
            return 0;
        }
        return memory;
    }
}
