package com.solvefen.adpps.loader;

import android.content.Context;

import com.solvefen.adpps.event.Register;
import com.solvefen.adpps.loader.model.AppProvider;

/**
 * Reads the Register annotation on the application's class and builds the provider it names.
 */
public final class ProviderLoader {

    public static Register getRegister(Context context) {
        return context.getApplicationContext().getClass().getAnnotation(Register.class);
    }

    /**
     * A new instance of Register.clazz on every call.
     */
    public static Object instantiateProvider(Context context) throws Exception {
        return getRegister(context).clazz().newInstance();
    }

    /**
     * The provider as an AppProvider, or null when it is not one.
     */
    public static AppProvider getAppProvider(Context context) throws Exception {
        Object provider = instantiateProvider(context);
        return provider instanceof AppProvider ? (AppProvider) provider : null;
    }
}
