package com.tibco.bw.thor.management.common.listners;

/**
 * Declares an empty class that has no fields, methods or behavior.
 */
public class PVMStateListner
{
}
