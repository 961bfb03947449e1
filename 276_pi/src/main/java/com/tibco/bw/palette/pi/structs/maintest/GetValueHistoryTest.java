/*
 * Holds an empty class with no fields, methods or entry point.
 */
package com.tibco.bw.palette.pi.structs.maintest;

public class GetValueHistoryTest {

}
