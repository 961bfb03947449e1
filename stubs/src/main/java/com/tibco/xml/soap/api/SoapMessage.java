// Stand-in for the older XML engine's SOAP message: its header and body blocks with their attributes and namespaces.
package com.tibco.xml.soap.api;

import java.util.List;
import java.util.Map;

public interface SoapMessage {

	Map<String, String> getHeaderAttributes();

	Map<String, String> getHeaderDeclaredNamespaces();

	List<Object> getSoapHeaderBlocks();

	Map<String, String> getBodyAttributes();

	Map<String, String> getBodyDeclaredNamespaces();

	List<Object> getSoapBodyBlocks();
}
