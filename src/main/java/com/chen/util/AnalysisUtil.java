/*
 * Reports named user actions to the MobclickAgent analytics library and mirrors each one to the
 * warning log. Every public method is a static wrapper that passes a fixed event ID, equal to the
 * method's own name, along with a label from the caller, so callers choose only the context and
 * the label. The class keeps no state beyond the log tag, so the methods can be called in any
 * order from anywhere that has a Context.
 */
package com.chen.util;

import android.content.Context;
import android.util.Log;

import com.mobclick.android.MobclickAgent;

public class AnalysisUtil {
    /**
     * Tag shared by every log line, so all tracked events can be filtered together in logcat.
     */
    private static final String TAG="AnalysisUtil";

    public static void Method(Context context,String label){
        // The event ID and the label are sent as separate values; for example Method(ctx, "bus")
        // records event "Method" with label "bus".
        MobclickAgent.onEvent(context,"Method", label);
        // Logged at warning level right after the report, giving a local trace such as
        // "Method-->bus"; a null label prints as "null" through string concatenation.
        Log.w(TAG, "Method-->"+label);
    }

    public static void City(Context context,String label){
        MobclickAgent.onEvent(context,"City", label);
        Log.w(TAG, "City-->"+label);
    }

    public static void Update(Context context,String label){
        MobclickAgent.onEvent(context,"Update", label);

        Log.w(TAG, "Update-->"+label);
    }

    public static void Share(Context context,String label){
        MobclickAgent.onEvent(context,"Share", label);

        Log.w(TAG, "Share-->"+label);
    }

    public static void Alarm(Context context,String label){
        MobclickAgent.onEvent(context,"Alarm", label);

        Log.w(TAG, "Alarm-->"+label);
    }

    public static void OnlineSearch(Context context,String label){
        MobclickAgent.onEvent(context,"OnlineSearch", label);
        Log.w(TAG, "OnlineSearch-->"+label);
    }

    public static void Correction(Context context,String label){
        MobclickAgent.onEvent(context,"Correction", label);
        Log.w(TAG, "Correction-->"+label);
    }

    public static void ChangeCity(Context context,String label){
        MobclickAgent.onEvent(context,"ChangeCity", label);
        Log.w(TAG, "ChangeCity-->"+label);
    }

    public static void History(Context context,String label){
        MobclickAgent.onEvent(context,"History", label);
        Log.w(TAG, "History-->"+label);
    }

    public static void Feedback(Context context,String label){
        MobclickAgent.onEvent(context,"Feedback", label);
        Log.w(TAG, "Feedback-->"+label);
    }

    public static void About(Context context,String label){
        MobclickAgent.onEvent(context,"About", label);
        Log.w(TAG, "About-->"+label);
    }

    public static void Weibo(Context context,String label){
        MobclickAgent.onEvent(context,"Weibo", label);
        Log.w(TAG, "Weibo-->"+label);
    }

    public static void CloseApp(Context context,String label){
        MobclickAgent.onEvent(context,"CloseApp", label);
        Log.w(TAG, "CloseApp-->"+label);
    }

    public static void DeleteButton(Context context,String label){
        MobclickAgent.onEvent(context,"DeleteButton", label);
        Log.w(TAG, "DeleteButton-->"+label);
    }

    public static void StationListTop(Context context,String label){
        MobclickAgent.onEvent(context,"StationListTop", label);
        Log.w(TAG, "StationListTop-->"+label);
    }

    public static void TransferListTop(Context context,String label){
        MobclickAgent.onEvent(context,"TransferListTop", label);
        Log.w(TAG, "TransferListTop-->"+label);
        
    }

    public static void ShareApp(Context context,String label){
        MobclickAgent.onEvent(context,"ShareApp", label);
        Log.w(TAG, "ShareApp-->"+label);
        
    }
}
