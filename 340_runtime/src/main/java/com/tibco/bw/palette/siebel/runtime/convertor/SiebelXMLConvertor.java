/*
 * Declares a two-way conversion contract between raw XML text and Siebel property sets, so one
 * implementing type supplies both directions.
 */
package com.tibco.bw.palette.siebel.runtime.convertor;

import com.siebel.data.SiebelPropertySet;

public abstract interface SiebelXMLConvertor                                                                             
{                                                                                                                         
  public abstract SiebelPropertySet convertRawXML2PropertySet(String rawXml);                                        
                                                                                                                          
  /**
   * The reverse of convertRawXML2PropertySet: a property set goes in and XML text comes out.
   */
  public abstract String convertPropertySet2RawXML(SiebelPropertySet propertySet);                                       
}
