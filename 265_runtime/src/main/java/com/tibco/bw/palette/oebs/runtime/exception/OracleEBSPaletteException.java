/*
 * Base activity fault for the palette. Its constructors turn an error code and a bundle message
 * with arguments into the fault's code and formatted text, for either an activity or an event
 * source context. Subclasses build their fault element by calling addSqlStatusNode and
 * addDetailStrNode on the same fault node. Each call appends a new last child, so the call order
 * decides the child order. printOutputValue walks such an element and prints it to standard
 * output.
 */
package com.tibco.bw.palette.oebs.runtime.exception;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.BundleMessage;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class OracleEBSPaletteException extends ActivityFault {

	private static final long serialVersionUID = 1L;
	public <N> OracleEBSPaletteException(ActivityContext<N> activityContext, String errorCode) {
		super(activityContext, errorCode);
	}

    /**
     * errorCode is turned into text with toString, so a null Integer throws before the superclass
     * is reached. The message text is the bundle message formatted with the dummy array.
     */
    public <N> OracleEBSPaletteException(EventSourceContext<N> eventSourceContext, Integer errorCode, BundleMessage message, Object dummy[]) {
        super(eventSourceContext, errorCode.toString(), ActivityFault.createLocalizedMessage(message, dummy).toString());
    }
	
	public <N> OracleEBSPaletteException(ActivityContext<N> activityContext, Integer errorCode, BundleMessage message, Object dummy[]) {
		super(activityContext, errorCode.toString(),
				ActivityFault.createLocalizedMessage(message, dummy).toString());
	}
	
	/**
	 * The fault code is the bundle message's own error code as text, and the message is formatted
	 * with an empty argument array.
	 */
	public <N> OracleEBSPaletteException(ActivityContext<N> activityContext, BundleMessage bundleMessage) {
        super(activityContext, String.valueOf(bundleMessage.getErrorCode()), ActivityFault.createLocalizedMessage(bundleMessage, new Object[0]).toString());
    }
	
	public <N> OracleEBSPaletteException(ActivityContext<N> activityContext, BundleMessage bundleMessage, Object args[]) {
        super(activityContext, String.valueOf(bundleMessage.getErrorCode()), ActivityFault.createLocalizedMessage(bundleMessage, args).toString());
    }
	
	public <N> OracleEBSPaletteException(EventSourceContext<N> eventSourceContext, BundleMessage bundleMessage, Object args[]) {
        super(eventSourceContext, String.valueOf(bundleMessage.getErrorCode()), ActivityFault.createLocalizedMessage(bundleMessage, args).toString());
    }
	
    /**
     * <p>Initialize the detail string node of OracleEBSPaletteException.</p>
     * @param faultData
     * @param model
     * @param detailStr
     */
    protected <N> void addDetailStrNode(N faultData, MutableModel<N> model, String detailStr) {
        NodeFactory<N> nf = model.getFactory(faultData);
        // The element has an empty namespace and prefix. Its text child is attached first, and
        // then the element is appended as the last child of faultData.
        N detailStrElement = nf.createElement("", "detailStr", "");
        N detailStrText = nf.createText(detailStr);
        model.appendChild(detailStrElement, detailStrText);
        model.appendChild(faultData, detailStrElement);
    }
    
    protected <N> void addSqlStatusNode(N faultData, MutableModel<N> model, String sqlStatus) {
        NodeFactory<N> nf = model.getFactory(faultData);
        N sqlStatusEle = nf.createElement("", "sqlState", "");
        N sqlStatusEleTxt = nf.createText(sqlStatus);
        model.appendChild(sqlStatusEle, sqlStatusEleTxt);
        model.appendChild(faultData, sqlStatusEle);
    }
    /**
     * Depth-first print. An element that has child elements prints its name and recurses with the
     * indent grown by two spaces. Any other child prints as name:value. For example, a sqlState
     * child holding X prints "sqlState:X" at the current indent.
     */
    protected <N> void printOutputValue(Model<N> model, N faultData,String indent){
    	 Iterator<N> children = model.getChildElements(faultData).iterator();
    	 while (children.hasNext()) {
    		 N child = children.next();
    		 if(model.isElement(child)){
    			 if(model.getChildElements(child).iterator().hasNext()){
    				 System.out.println(indent+model.getLocalName(child));
    				 printOutputValue(model, child,indent+"  ");
    			 }else{
    				 System.out.println(indent+model.getLocalName(child)+":"+model.getStringValue(child));
    				 
    			 }
    		 }else{
    			 System.out.println(indent+model.getLocalName(child)+":"+model.getStringValue(child));
    		 }
    	 }
    }
    
    @Override
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/oracleEBS/oracleEBSExceptions", "OracleEBSPaletteException");
    }
}
