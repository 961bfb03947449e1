/*
 * Empty public class in this package that declares no fields or methods.
 */
package com.tibco.bw.palette.sfbulk2;

public class Messages {
}
