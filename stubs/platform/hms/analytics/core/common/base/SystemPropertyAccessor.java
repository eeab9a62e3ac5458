// Stand-in for the HMS system-property accessor (platform.hms.*); not the real library.
package platform.hms.analytics.core.common.base;

public class SystemPropertyAccessor {

    public static String getProperty(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
