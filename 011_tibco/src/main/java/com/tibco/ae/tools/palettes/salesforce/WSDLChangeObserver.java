/*
 * Callback that receives the project document after its Salesforce WSDL changes.
 */
package com.tibco.ae.tools.palettes.salesforce;

import com.tibco.ae.designerapi.DesignerDocument;

public interface WSDLChangeObserver {
    public void observe(DesignerDocument doc) throws Exception;
}
