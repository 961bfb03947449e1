/*
 * Declares an empty public class with no fields or methods.
 */
package com.tibco.bw.tools.migrator.v6.utils;

public class ExternalProcessInputOutput {
}
