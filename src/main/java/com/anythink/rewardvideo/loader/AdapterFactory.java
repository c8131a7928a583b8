/*
 * Builds reward video adapter instances by reflection, either from a fully qualified class name or
 * from a class object. Each path narrows the type to CustomRewardVideoAdapter, fetches the
 * no-argument constructor and invokes it, and reflection failures reach the caller as checked
 * exceptions.
 */
package com.anythink.rewardvideo.loader;

import android.util.Log;

import com.anythink.core.base.common.Const;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class AdapterFactory {

    protected static AdapterFactory instance = new AdapterFactory();

    /**
     * Returns null when className is null; otherwise Class.forName loads the class, and asSubclass
     * throws ClassCastException if it does not extend CustomRewardVideoAdapter.
     */
    private static CustomRewardVideoAdapter createAdapter(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (className != null) {
            Class<?> clazz = Class.forName(className);

            Class<? extends CustomRewardVideoAdapter> adapterClass = clazz.asSubclass(CustomRewardVideoAdapter.class);

            if (adapterClass == null) {
                Log.w(Const.LOG_TAG, "can not find adapter");
            }

            Constructor<? extends CustomRewardVideoAdapter> constructor = adapterClass.getDeclaredConstructor();
            // Lets a private or package-private no-argument constructor be invoked.
            constructor.setAccessible(true);

            return constructor.newInstance();
        } else {
            return null;
        }
    }

    private static CustomRewardVideoAdapter createAdapter(Class<? extends CustomRewardVideoAdapter> aClass) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        if (aClass == null) {
            Log.w(Const.LOG_TAG, "can not find adapter");
        }

        Constructor<? extends CustomRewardVideoAdapter> constructor = aClass.getDeclaredConstructor();
        constructor.setAccessible(true);

        return constructor.newInstance();
    }
}
