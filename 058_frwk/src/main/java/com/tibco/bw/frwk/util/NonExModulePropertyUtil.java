/*
 * Resolves a job property from OSGi bundle context properties by trying up to four keys in order:
 * the application-and-version key with the engine prefix, then without it, then the
 * application-only key with and without the prefix. The first non-null value wins, and "None" is
 * returned when no key matches.
 */
package com.tibco.bw.frwk.util;

import org.osgi.framework.BundleContext;

/**
 * Looks up job property values for a non-extendable module, first by
 * application name and version, then by application name only.
 */
public final class NonExModulePropertyUtil {

  public static String getJobPropertyValue(String bwEngineName,
                                           String bwApplicationName,
                                           String bwApplicationVersion,
                                           BundleContext bundleContext,
                                           String applicationPropertyName) {
    final StringBuilder jobPropertyName = new StringBuilder();
    jobPropertyName.append(applicationPropertyName).append(".").append(bwApplicationName)
            .append(".").append(bwApplicationVersion);
    // For example, with property "p", application "A", version "1.0" and engine "eng", this tries
    // "eng.p.A.1.0" and then "p.A.1.0".
    String jobPropertyValue =
            getProperty(bwEngineName, jobPropertyName.toString(), bundleContext);
    if (jobPropertyValue != null) {
      return jobPropertyValue;
    }
    // Clearing the builder lets the shorter "p.A" key reuse it.
    jobPropertyName.setLength(0);
    jobPropertyName.append(applicationPropertyName).append(".").append(bwApplicationName);
    jobPropertyValue = getProperty(bwEngineName, jobPropertyName.toString(), bundleContext);
    if (jobPropertyValue != null) {
      return jobPropertyValue;
    }
    // Callers get the literal "None" rather than null, so a missing property is never reported as
    // null.
    return "None";

  }

  /**
   * Gets the bundle context property value, preferring the engine-prefixed name.
   */
  private static String getProperty(final String engineName,
                                    final String propertyName,
                                    final BundleContext bundleContext) {

    // An engine-specific setting overrides the shared one with the same name.
    String value = bundleContext.getProperty(engineName + "." + propertyName);
    if (value == null) {
      value = bundleContext.getProperty(propertyName);
    }

    return value;
  }

}
