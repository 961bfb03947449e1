// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Context {
}
