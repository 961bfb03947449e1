// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.patterns;

/** How an operation's messages go: its pattern's URI. */
public interface MessageExchangePattern {
    String getPatternName();
}
