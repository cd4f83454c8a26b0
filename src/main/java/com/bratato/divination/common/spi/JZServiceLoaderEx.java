/*
 * Keeps one shared instance per class in a static map: register stores a given implementation,
 * load returns the stored one or creates one, and unregister drops the entry. A register before
 * load decides which object load hands out.
 */
package com.bratato.divination.common.spi;

import com.bratato.divination.common.util.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 扩展SPI服务加载
 */

public class JZServiceLoaderEx {


    private static final Map<Class<?>, Object> sImpls = new LinkedHashMap<>();

    public static <S> S load(Class<S> serviceInterface) {
        Logger.logDebug("load: " + serviceInterface.getCanonicalName());
        S s = serviceInterface.cast(sImpls.get(serviceInterface));
        if (s == null) {
            try {
                Logger.logDebug("clazz.newInstance");
                // With nothing stored, the class itself is built through its no-argument
                // constructor and cached; if that throws, the message is logged and null is
                // returned.
                s = serviceInterface.newInstance();
                sImpls.put(serviceInterface, s);
                return s;
            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }
        }
        Logger.logDebug("exist instance");
        return s;
    }

    public static <S> void register(Class<S> clazz, S impl) {
        Logger.logDebug("register: " + clazz.getCanonicalName()
                + "\n impl: " + impl.getClass().getCanonicalName());
        sImpls.put(clazz, impl);
    }

    public static <S> void unregister(Class<S> clazz) {
        Logger.logDebug("unregister: " + clazz.getCanonicalName());
        S s = clazz.cast(sImpls.get(clazz));
        if (s == null) {
            return;
        }
        sImpls.remove(clazz);
    }
}
