/*
 * Declares a public class that holds no state and defines no behaviour.
 */
package com.tibco.bw.palette.jde.runtime.abstractActivity;

public class BusinessFunctionAttribute
{

}
