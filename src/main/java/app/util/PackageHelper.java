/*
 * Wraps PackageManager and ActivityManager queries about installed apps and running components,
 * and reads signature data straight from an APK file. Most static methods take their Context from
 * ResourceUtils.getContext and return null or false when it is absent. The signature path runs in
 * four steps. getApkSignatures locates the installed APK, and extractSignatureHashes reads its
 * META-INF signature blocks. getPublicKeyBytes supplies each certificate's key bytes, and
 * computeStringHash reduces the two hex strings to integers. getVersionCode and getVersionName
 * both call getPackageInfo with a null name, which selects the calling app itself.
 */
package app.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import app.image.ResourceUtils;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PackageHelper {
    /**
     * 判断指定应用是否已经安装
     *
     * @param context     Context
     * @param packageName 包名
     * @return true 已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name returns false without querying PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data, so such a package counts as installed here.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 加载 apk 包里的资源
     *
     * @param sourceDir apk 包的路径
     * @return android.content.res.Resources
     */
    public static Resources loadApkResources(String sourceDir) throws Exception {
        Context ctx = ResourceUtils.getContext();
        if (ctx == null) {
            return null;
        }
        // AssetManager's no-argument constructor and addAssetPath are reached through reflection;
        // any reflective failure propagates to the caller as an Exception.
        Class<?> assetMg = Class.forName("android.content.res.AssetManager");
        Object assetMag = assetMg.getConstructor().newInstance();
        Method assetMag_addAssetPathMthod = assetMg.getDeclaredMethod("addAssetPath", String.class);
        assetMag_addAssetPathMthod.invoke(assetMag, sourceDir);
        Class<?> resourcesType = Resources.class;
        // The constructor is looked up by the runtime classes of the three arguments. Reusing the
        // host's display metrics and configuration makes the APK's resources resolve for the
        // current screen and locale.
        Constructor<?> resourcesConstructor = resourcesType.getConstructor(new Class[]{
                assetMag.getClass(),
                ctx.getResources().getDisplayMetrics().getClass(),
                ctx.getResources().getConfiguration().getClass()});
        Resources vosResources = (Resources) resourcesConstructor.newInstance(assetMag,
                ctx.getResources().getDisplayMetrics(),
                ctx.getResources().getConfiguration());

        return vosResources;
    }

    /**
     * 获取 app 签名组合 hash 码
     *
     * @param packageName 应用包名
     * @return 签名
     */
    public static String getApkSignatures(String packageName) {
        Context context = ResourceUtils.getContext();
        if (context == null) {
            return null;
        }
        String certHashProcessed = null;
        PackageManager pkgManager = context.getPackageManager();
        try {
            // The flag only fetches ApplicationInfo; the hash itself comes from reading the APK
            // file at sourceDir.
            ApplicationInfo applicationInfo = pkgManager.getApplicationInfo(packageName, PackageManager.GET_SIGNATURES);
            certHashProcessed = extractSignatureHashes(applicationInfo.sourceDir);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null when the package is unknown or reading the APK fails; both cases are only
        // logged.
        return certHashProcessed;
    }

    /**
     * Returns "publicKeyHash,signatureHash" as two decimal ints, or null for a null path or when
     * no RSA or DSA certificate could be read.
     */
    public static String extractSignatureHashes(String apkPath) throws Exception {
        if (apkPath == null) return null;

        List<ZipEntry> rsaList = new ArrayList<>();
        ZipFile zip = new ZipFile(apkPath);
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String entryName = entry.getName();
            // Only signature blocks ending in .RSA or .DSA directly under META-INF are collected;
            // other block types are not matched.
            if (entryName.startsWith("META-INF/")
                    && (entryName.endsWith(".RSA") || entryName.endsWith(".DSA"))) {
                rsaList.add(entry);
            }
        }
        // Sorting by name, ignoring case, makes the concatenation order, and so the hash,
        // independent of the order of entries in the zip.
        Collections.sort(rsaList, new Comparator<ZipEntry>() {
            @Override
            public int compare(ZipEntry o1, ZipEntry o2) {
                if (o1 == null || o2 == null) return 0;
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });

        String certStrPub = "";
        String certStrSig = "";
        for (ZipEntry entry : rsaList) {
            InputStream stream = zip.getInputStream(entry);
            try{
                CertificateFactory cf = CertificateFactory.getInstance("X.509");

                // Each block is parsed as a PKCS#7 certificate chain. A block that throws
                // CertificateException is logged and skipped, and what earlier blocks contributed
                // is kept.
                CertPath certPath = cf.generateCertPath(stream, "PKCS7");
                List<? extends Certificate> certificates = certPath.getCertificates();

                for (Certificate certificate : certificates) {
                    if (!(certificate instanceof X509Certificate)) {
                        continue;
                    }
                    X509Certificate x509Certificate = (X509Certificate) certificate;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.setLength(0);
                    // Each byte becomes two uppercase hex digits, e.g. -1 becomes "FF". Key hex
                    // from every certificate accumulates in certStrPub and signature hex in
                    // certStrSig, in the same order.
                    for (byte b : getPublicKeyBytes(x509Certificate.getPublicKey()))
                        stringBuilder.append(String.format("%02X", b));
                    certStrPub += stringBuilder.toString();

                    stringBuilder.setLength(0);

                    for (byte b : x509Certificate.getSignature())
                        stringBuilder.append(String.format("%02X", b));
                    certStrSig += stringBuilder.toString();
                }
            }catch(CertificateException e){
                e.printStackTrace();
            }
            stream.close();
        }
        // If either string is empty, no certificate contributed, so null is returned rather than a
        // hash of nothing.
        if (TextUtils.isEmpty(certStrPub) || TextUtils.isEmpty(certStrSig)) {
            return null;
        } else {
            return computeStringHash(certStrPub) + "," + computeStringHash(certStrSig);
        }
    }

    /**
     * Uses the RSA modulus or the DSA public value y, not the full encoded key.
     * BigInteger.toByteArray is two's complement, so a leading zero byte appears when the top bit
     * is set; other key types give null.
     */
    private static byte[] getPublicKeyBytes(PublicKey key) {
        byte[] publicKeyBytesX509 = null;

        if (key instanceof RSAPublicKey) {
            publicKeyBytesX509 = ((RSAPublicKey) key).getModulus().toByteArray();
        } else if (key instanceof DSAPublicKey) {
            publicKeyBytesX509 = ((DSAPublicKey) key).getY().toByteArray();
        }
        return publicKeyBytesX509;
    }

    /**
     * 获取应用包名的相关信息
     *
     * @param packageName 应用包名
     * @return 应用的相关信息
     */
    public static PackageInfo getPackageInfo(String packageName) {
        Context context = ResourceUtils.getContext();
        if (context == null) {
            return null;
        }
        // An empty name means the calling app's own package.
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            // An unknown package is logged and yields null.
            info = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获得版本号 Package's version code,
     * from {@link android.content.pm.PackageInfo#versionCode}
     *
     * @return version code
     */
    public static int getVersionCode() {
        // -1 is returned when there is no context or no package info.
        int versionCode = -1;
        PackageInfo info = getPackageInfo(null);
        if (info != null) {
            versionCode = info.versionCode;
        }

        return versionCode;
    }

    /**
     * 获取版本名称 Package's version name,
     * from {@link android.content.pm.PackageInfo#versionName}
     *
     * @return version name
     */
    public static String getVersionName() {
        String versionName = null;
        PackageInfo info = getPackageInfo(null);
        if (info != null) {
            versionName = info.versionName;
        }

        return versionName;
    }

    /**
     * @param string String
     * @return 返回哈希值
     */
    public static int computeStringHash(String string) {
        // Produces the same value as String.hashCode: the sum of each char times 31 raised to its
        // distance from the end, wrapping on int overflow. Example "ab": 98×1 + 97×31 = 3105. Null
        // and empty strings both give 0.
        int h = 0;
        if (string != null) {
            int len = string.length();
            char val[] = new char[len];
            string.getChars(0, len, val, 0);

            // 从末尾开始累加，每位乘以 31 的幂
            int multiplier = 1;
            for (int i = len - 1; i >= 0; i--) {
                h += val[i] * multiplier;
                // (m << 5) - m equals m × 31; the result wraps on overflow just like
                // multiplication.
                multiplier = (multiplier << 5) - multiplier;
            }
        }
        return h;
    }

    /**
     * 判断 Activity 存活
     *
     * @param context      Context
     * @param activityName activity name
     * @return true for alive，false for dead
     */
    public static boolean isActivityRunning(Context context, Class<?> activityName) {
        try {
            Intent intent = new Intent(context, activityName);
            // If no activity matches the intent, false is returned without looking at any tasks.
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // Only the base activity of each of up to 100 tasks is compared, so an activity
                // above the root of its task is not found. Any exception is logged and yields
                // false.
                List<ActivityManager.RunningTaskInfo> taskInfos = activityManager
                        .getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                    if (taskInfo.baseActivity.equals(componentName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Determine if applicationInfo lacks the
     * {@link android.content.pm.ApplicationInfo#FLAG_SYSTEM} flag
     * or has the {@link android.content.pm.ApplicationInfo#FLAG_UPDATED_SYSTEM_APP} flag.
     *
     * @param packageInfo app info
     * @return true if user app or updated system app
     */
    public static boolean isUserApp(PackageInfo packageInfo) {
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            // FLAG_SYSTEM is a single positive bit, so "<= 0" means the bit is clear, and an
            // updated system app also counts as a user app. A null info or applicationInfo gives
            // false.
            return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0)
                    || (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) > 0;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为第三方应用
     *
     * @param packageName 包名
     * @return boolean 第三方应用
     */
    public static boolean isUserAppInstalled(String packageName) {
        Context context = ResourceUtils.getContext();
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // Flags of 0 return basic info, which already carries the applicationInfo flags that
            // isUserApp reads.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            return isUserApp(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 当前服务是否运行
     *
     * @param mContext    Context
     * @param serviceName 服务名称
     * @return true if running
     */
    public boolean isServiceRunning(Context mContext, String serviceName) {
        // Unlike the other helpers this is an instance method. Only the first 40 running services
        // are inspected, and serviceName must equal the service's full class name exactly.
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = am
                .getRunningServices(40);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
