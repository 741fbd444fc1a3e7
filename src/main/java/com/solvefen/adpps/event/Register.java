package com.solvefen.adpps.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Placed on the Application class: names the provider class with the ad keys and the library's
 * settings. ProviderLoader reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Register {
    Class<?> clazz();

    boolean logging() default false;

    String[] tags() default {};

    int appIcon() default 0;

    boolean customSplash() default false;
}
