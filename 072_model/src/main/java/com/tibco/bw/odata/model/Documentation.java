/*
 * Documentation text attached to model elements: a language, a source and a value, all strings. It
 * extends the WSDL element base, not this package's ExtensibleElement.
 */
package com.tibco.bw.odata.model;

import org.eclipse.wst.wsdl.WSDLElement;

public interface Documentation extends WSDLElement {
    
    public String getLang();
    
    public void setLang(String value);
    
    public String getSource();
    
    public void setSource(String value);
    
    public String getValue();
    
    public void setValue(String value);

}
