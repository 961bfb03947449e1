// Stand-in for the older engine's SOAP service configuration: only what the project calls.
package com.tibco.plugin.share.soap.xdata;

public class SoapServiceConfig {
}
