/*
 * Empty public class that declares no fields, constructors or methods.
 */
package com.tibco.bw.sharedresource.siebel.design.srlink;

public class TransportLinkRegister {

}
