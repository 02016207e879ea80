/*
 * Reads basic phone data through TelephonyManager into a new PhoneInfo. Each field keeps its
 * default, an empty type or zero, unless it is set.
 */
package com.norrorex.other;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机的基本信息：手机信号强度,网络类型,小区ID.
 * 
 */
public final class PhoneInfo
{
  /**
   * Stays empty unless the phone type is GSM.
   */
  public String phoneType      = "";
  public int signalStrength    = 0;
  public int cellCode    = 0;
  
  /**
   * 读取手机的基本信息.
   * 
   * @param c
   * @return
   */
  public static PhoneInfo readPhoneInfo( Context c)
  {
    PhoneInfo phoneInfo = new PhoneInfo();
    
    // Any exception thrown while reading is caught, and the PhoneInfo filled in so far is
    // returned.
    try
    {
      TelephonyManager telManager = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
      // 网络类型
      if ( telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM )
        phoneInfo.phoneType = "GSM";
      else if ( telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA )
      {
      }
      
      
    }
    catch (Exception ex)
    {
     
    }
    
    return phoneInfo;
  }
}
