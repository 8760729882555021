/*
 * Declares a runtime-retained method annotation whose single integer, minInterval, is readable by
 * reflection and defaults to 0.
 */
package com.tornevan.lib.network.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface Interval {
    int minInterval() default 0;
}
