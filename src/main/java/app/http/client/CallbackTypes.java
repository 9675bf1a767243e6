/*
 * Works out, by reflection on a callback's runtime class, the type argument its response should be
 * turned into, and reads the OnNetThread annotation on its onSuccess, onFailed and onFinish
 * methods to tell whether each should run off the main thread. getCallbackType hands the class to
 * resolveCallbackType, which follows generic interfaces and superclasses, recursing upward when
 * needed, and uses rawClassOf to reduce the type argument it finds to a Class. The three thread
 * checks are independent of each other and answer main thread when the method cannot be found.
 */
package app.http.client;

import com.webank.mbank.wehttp2.OnNetThread;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CallbackTypes {


    /**
     * Starts from the class's first directly implemented interface, which must be a parameterized
     * WeReq.a, or from its generic superclass if it implements none. For class Foo implements
     * WeReq.a<User>, the raw type is WeReq.a and the argument User comes back as User.class; an
     * argument of List<User> would give List.class.
     */
    private static <T> Class<T> resolveCallbackType(Class callback) {
        Type genericType;

        Type[] interfaces = callback.getGenericInterfaces();
        if (interfaces != null
                && interfaces.length != 0) {
            genericType = interfaces[0];
            if (!(genericType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("找不到泛型类型的真实参数" +
                        ",因为拿到的泛型接口不是一个参数化类型:" + genericType);
            }

            if (!((ParameterizedType) genericType).getRawType().equals(WeReq.a.class)) {
                throw new IllegalArgumentException("Callback子类的第一个直接实现接口必须是Callback(如果有直接实现接口的话)");
            }
        } else {
            genericType = callback.getGenericSuperclass();
        }

        int count = 0;
        // Climbs past superclasses that carry no type arguments, at most ten steps; the eleventh
        // step throws even if it would have reached a parameterized type.
        while (genericType instanceof Class) {
            genericType = ((Class) genericType).getGenericSuperclass();
            count++;
            if (count > 10) {
                throw new IllegalArgumentException("找不到泛型类型,可能是泛型嵌套太深");
            }
        }

        if (!(genericType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("只支持参数化类型,但是这里的类型是:" + genericType);
        }

        ParameterizedType pt = (ParameterizedType) genericType;
        Type tType = pt.getActualTypeArguments()[0];
        Type rawType = pt.getRawType();
        Class<T> classType = (Class) rawType;
        Class superClass = classType.getSuperclass();

        // Stops once the parameterized type is WeReq.a itself or a class that directly extends
        // Object, and otherwise recurses into that class's superclass. For new Base<User>(){} with
        // class Base<T> implements WeReq.a<T>, Base's interface argument is the variable T,
        // rawClassOf gives null, and User.class is returned from tType.
        if (rawType.equals(WeReq.a.class)
                || superClass.equals(Object.class)) {

            if (!rawType.equals(WeReq.a.class)) {
                //看是否是一个接口的实现
                interfaces = classType.getGenericInterfaces();
                if (interfaces == null
                        || interfaces.length == 0) {
                    throw new IllegalArgumentException("找不到泛型参数类型:" + rawType);
                }
                genericType = interfaces[0];
                if (!(genericType instanceof ParameterizedType)) {
                    throw new IllegalArgumentException("找不到泛型参数类型,需要参数化类型,结果拿到:" + genericType);
                }

                interfaces = ((ParameterizedType) genericType).getActualTypeArguments();

                if (interfaces == null
                        || interfaces.length == 0) {
                    throw new IllegalArgumentException("接口找不到指定的泛型类型:" + genericType);
                }

                classType = rawClassOf(interfaces[0]);
                if (classType != null) {
                    return classType;
                }
            }

            return rawClassOf(tType);


        } else {
            return resolveCallbackType(superClass);
        }
    }

    /***
     * @return 如果type不能解析出rawType或者Class,则返回null,
     * 正常情况下应该是:
     * 1.本身是一个Class或者Class的子类
     * 2.本身是一个ParameterizedType
     */
    private static <T> Class<T> rawClassOf(Type type) {
        Type rawType;
        if (type instanceof ParameterizedType) {
            rawType = ((ParameterizedType) type).getRawType();
        } else if (type instanceof Class) {
            rawType = type;
        } else {
            return null;
        }
        return (Class<T>) rawType;
    }

    /**
     * callback 的onSuccess方法是不是运行在主线程
     */
    public static <T> boolean isSuccessOnMainThread(WeReq.a<T> callback) {

        // getMethod also finds an inherited public onSuccess(WeReq, Object); if there is none, the
        // stack trace is printed and true is returned.
        try {
            Method onSuccess = callback.getClass()
                    .getMethod("onSuccess", WeReq.class, Object.class);
            if (onSuccess.isAnnotationPresent(OnNetThread.class)) {
                return false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * callback 的onFailed方法是不是运行在主线程
     */
    public static <T> boolean isFailedOnMainThread(WeReq.a<T> callback) {

        try {
            Method onFailed = callback.getClass()
                    .getMethod("onFailed",
                            WeReq.class, WeReq.ErrType.class,
                            int.class, String.class, IOException.class);
            if (onFailed.isAnnotationPresent(OnNetThread.class)) {
                return false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * callback 的onFinish方法是不是运行在主线程
     */
    public static <T> boolean isFinishOnMainThread(WeReq.a<T> callback) {

        try {
            Method onFinish = callback.getClass()
                    .getMethod("onFinish");
            if (onFinish.isAnnotationPresent(OnNetThread.class)) {
                return false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return true;
    }


    public static <T> Class<T> getCallbackType(WeReq.a<T> callback) {
        return resolveCallbackType(callback.getClass());
    }

}
