/*
 * Derives a device identifier by joining IMEI, Android ID, Build.SERIAL and a hardware-based UUID
 * with "|" separators. It then hashes the joined string with SHA-1 and encodes the digest as
 * upper-case hex. Sources that are null, empty or that failed are skipped. If nothing is available
 * or hashing yields nothing, a dashless random UUID is returned instead, so the result is not
 * stable across calls.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * 手机信息类,用于采集AndroidID、Build.SERIAL
 */
public class DeviceInfo {
	

	/**
	 * Masks each byte to 0..255 and pads it to two digits. For example, byte -1 becomes "ff" and
	 * 10 becomes "0a", so a 20-byte SHA-1 digest gives 40 characters.
	 */
	private static String toHex(byte[] buffer) {
	    StringBuilder sb = new StringBuilder();
	    for(int i = 0; i < buffer.length; i++){
	      String str = Integer.toHexString(buffer[i] & 0xFF);
	      if(str.length() == 1){
	        sb.append("0");
	      }
	      sb.append(str);
	    }
	    return sb.toString().toUpperCase(Locale.CHINA);
	  }
	
	// 获取ANDROID_ID
	private static String getAndroidId(Context context) {
		String androidId = "";
		try {
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
            e.printStackTrace();
        }
		return androidId;
	}

	/**
	 * 生成设备ID
	 */
	public static String getDeviceId3(Context ctx) {
		StringBuilder sb = new StringBuilder();
		String m_szImei=getImei(ctx); // 获取IMEI
		String m_szAndroidID = getAndroidId(ctx); // 获取androidId
		String m_szSerialNumber = getSerial(); // 获得设备序列号
		// buildHardwareUuid returns "" on failure, so the replace still works and the part is
		// simply skipped. The last part gets no trailing "|".
		String m_szHWID =    buildHardwareUuid().replace("-", "");
		if(m_szImei!=null && m_szImei.length()>0){
			sb.append(m_szImei);
			sb.append("|");
		}
		if(m_szAndroidID!=null && m_szAndroidID.length()>0){
			sb.append(m_szAndroidID);
			sb.append("|");
		}
		if(m_szSerialNumber!=null && m_szSerialNumber.length()>0){
			sb.append(m_szSerialNumber);
			sb.append("|");
		}

		if(m_szHWID!=null && m_szHWID.length()>0){
			sb.append(m_szHWID);
		}
		
		//SHA1哈希
		if(sb.length()>0){
            try{
			// If sha1Bytes failed it returns an empty array, toHex gives "", and control falls
			// through to the random UUID.
			String md5 =  toHex(sha1Bytes(sb.toString()));
			if(md5!=null && md5.length()>0){
			return md5;
			}
            }catch (Exception e) {
                e.printStackTrace();
			}
		}
		return UUID.randomUUID().toString().replace("-", "");//把UUID格式中的-全部替换为空
	}
	

	/**
     * 根据硬件信息生成UUID
     */
    public static String buildHardwareUuid() {
        try{
            // Appends the last decimal digit of each Build field's length to a fixed prefix. For
            // example, a BRAND of "google" (length 6) contributes "6".
            String m_szDevIDShort = "3883756" +
                            (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                            (Build.DEVICE.length() % 10) + (Build.HARDWARE.length() % 10) +
                            (Build.ID.length() % 10) + (Build.MODEL.length() % 10) +
                            (Build.PRODUCT.length() % 10) + (Build.SERIAL.length() % 10);
            // The prefix string's int hashCode is sign-extended to become the UUID's high 64 bits,
            // and SERIAL's hashCode becomes the low 64 bits.
            return new UUID( m_szDevIDShort.hashCode(),  Build.SERIAL.hashCode()).toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }
	
	private static byte[] sha1Bytes(String info) {

        byte[] digesta = null;
        try {

            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            sha1.reset();
            sha1.update(info.getBytes("UTF-8"));
            digesta = sha1.digest();

        } catch (Exception ex) {
            return "".getBytes();
        }

        return digesta;
        
    }
	
	/**
	 * 获取IMEI串号
	 */
	public static String getImei(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Without phone-state permission this throws SecurityException, and the method returns
			// "". A null result is skipped by getDeviceId3's null check.
			String deviceId = telephonyManager.getDeviceId();
			return deviceId;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	/**
	 * 获得设备序列号
	 **/
	private static String getSerial() {
		try {
			String serial = Build.SERIAL;
			return serial;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
