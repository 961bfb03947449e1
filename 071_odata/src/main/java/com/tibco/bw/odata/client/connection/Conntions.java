/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.tibco.bw.odata.client.connection;

public class Conntions {

}
