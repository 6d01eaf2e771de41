package ct;

/**
 * Plain reflection for the ad layer, whose SDK is named only at run time.
 */
public class ReflectUtil {

    public static Class<?> loadClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static Object invokeStatic(String className, String methodName, Class<?>[] parTypes,
                                      Object[] pars) throws Exception {
        return invoke(loadClass(className), methodName, parTypes, null, pars);
    }

    public static Object invoke(Class<?> cls, String methodName, Class<?>[] parTypes, Object obj,
                                Object[] pars) throws Exception {
        return cls.getMethod(methodName, parTypes).invoke(obj, pars);
    }
}
