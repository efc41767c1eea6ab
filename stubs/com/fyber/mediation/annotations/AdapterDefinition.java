// Stand-in for the mediation host SDK, which is not to be had here.
package com.fyber.mediation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Describes a mediation adapter to the host, which reads it at run time. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AdapterDefinition {
    int apiVersion();

    String name();

    String version();

    String[] sdkFeatures();
}
