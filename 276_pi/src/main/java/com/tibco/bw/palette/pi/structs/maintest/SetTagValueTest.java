/*
 * Declares an empty public class with no fields or methods.
 */
package com.tibco.bw.palette.pi.structs.maintest;

public class SetTagValueTest {
}
