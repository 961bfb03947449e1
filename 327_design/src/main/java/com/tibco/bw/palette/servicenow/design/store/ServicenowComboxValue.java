/*
 * Pairs a display name with a value and a ServicenowWSDLCache, so one selectable entry can carry
 * the WSDL details behind it. All three fields are mutable and start as given to the constructor.
 */
package com.tibco.bw.palette.servicenow.design.store;

public class ServicenowComboxValue
{
  private String name;
  private String value;
  private ServicenowWSDLCache wsdlCache;

  public ServicenowComboxValue(String name, String value, ServicenowWSDLCache wsdlCache)
  {
    this.name = name;
    this.value = value;
    this.wsdlCache = wsdlCache;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Returns the name alone, so any code that renders this object as text shows the name, not the
   * value or the cache.
   */
  public String toString()
  {
    return this.name;
  }

  public ServicenowWSDLCache getWsdlCache() {
    return this.wsdlCache;
  }

  public void setWsdlCache(ServicenowWSDLCache wsdlCache) {
    this.wsdlCache = wsdlCache;
  }
}
