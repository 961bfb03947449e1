package com.tibco.bw.palette.servicenow.design.store;

/**
 * Pairs a display name with a value and the WSDL cache it belongs to. toString returns only the
 * name, so anything that renders this object by toString shows the name.
 */
public class ServicenowComboxValue
{
  private String name;
  private String value;
  private ServicenowWSDLCache wsdlCache;

  public ServicenowComboxValue(String paramString1, String paramString2, ServicenowWSDLCache paramServiceNowWSDLCache)
  {
    this.name = paramString1;
    this.value = paramString2;
    this.wsdlCache = paramServiceNowWSDLCache;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String paramString) {
    this.name = paramString;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String paramString) {
    this.value = paramString;
  }

  public String toString()
  {
    return this.name;
  }

  public ServicenowWSDLCache getWsdlCache() {
    return this.wsdlCache;
  }

  public void setWsdlCache(ServicenowWSDLCache paramWSDLCache) {
    this.wsdlCache = paramWSDLCache;
  }
}
