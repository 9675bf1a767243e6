/*
 * Wraps the default EventBus so screens can call register and unregister unconditionally. register
 * checks for @Subscribe methods and skips an object that is already registered; unregister does
 * nothing for an object that never registered.
 */
package com.easyder.wrapper.base.view;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * EventBus registration of the screens: a screen, fragment or dialog that declares @Subscribe
 * methods is registered while it is created (EventBus refuses a class without any).
 */
final class Subscribers {

    private Subscribers() {
    }

    static void register(Object subscriber) {
        if (hasSubscribeMethod(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscribeMethod(Class<?> c) {
        // Climbs the superclasses but stops at class names starting with android or java, which
        // also stops at androidx classes. getDeclaredMethods includes private methods.
        for (; c != null && !c.getName().startsWith("android") && !c.getName().startsWith("java"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
