/*
 * Creates and configures IDocParser model objects for the designer. createInstance sets maxSession
 * to 1. postCreate points a new parser at SAP and JMS connection process properties of its
 * context, creating them when none exist. notifyPropertyChanged keeps those two references in step
 * when a property is renamed.
 */
package com.tibco.bw.palette.sap.design.idocparser;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.SAPBaseModelHelper;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

public class IDocParserModelHelper extends SAPBaseModelHelper {


	@Override
	public EObject createInstance() {
		IDocParser parser=SapFactory.eINSTANCE.createIDocParser();
		// Matches the spinner minimum of 1 in the General section.
		parser.setMaxSession(1);
		return parser;
	}
	
	
	@Override
	public void notifyPropertyChanged(Object bo, String oldName, String newName) {
		IDocParser parser=(IDocParser)bo;
		
		String connectionReference = parser.getConnectionReference();
		
		// Each reference is replaced only when it equals the old property name; null references
		// are left as they are.
		if (connectionReference!=null && connectionReference.equals(oldName)) {
			parser.setConnectionReference(newName);
		}
		
		String jmsConnection = parser.getJmsConnection();
		
		if (jmsConnection!=null && jmsConnection.equals(oldName)) {
			parser.setJmsConnection(newName);
		}
		
	}

	
    @Override
    public void postCreate(EObject bo, Object context)
	{
		// With a null object or context, no defaults or connection references are set.
		if ((bo != null) && (context != null))
		{
			
	        loadDefaultValues(bo, false);
	        // set the default sapConnection
	        boolean sapConnectionPropDone = false;
	        boolean jmsConnectionPropDone = false;
	        
	        ProcessProperty propDefault = null;
		// loop through the list
			for(Iterator i = ModelHelper.INSTANCE.getProperties(context).iterator(); i.hasNext();)
    		{
    			// Scans for SAPConnection-typed properties: one whose trimmed default value equals
    			// defClntConnSR is chosen at once; otherwise the first such property is kept as a
    			// fallback.
    			ProcessProperty prop = (ProcessProperty) i.next();
    	        boolean isSAPConnection= ModelHelper.INSTANCE.isEqual(prop.getType(),IDocParserGeneralSection.SAPCONNECTION_QNAME);    
    			
    	        if(isSAPConnection)
    			{
    				String propValue = prop.getDefaultValue();
    				// default value found
    				if (isNotEmpty(propValue)
    						&& propValue.trim().equals(defClntConnSR)) {
    					((IDocParser) bo).setConnectionReference(prop
    							.getName());
    					sapConnectionPropDone = true;
    					break;
    				}
    				
    				// default not found
    				if(propDefault == null)
						propDefault = prop;
    			}
    		} // end for
			
	        // Fallback order: the first SAP-typed property found, else a new sapClientConnection
	        // property defaulting to defClntConnSR; if createProperty returns null, the reference
	        // stays unset.
	        if(!sapConnectionPropDone)
			{
				if(null != propDefault)
					((IDocParser)bo).setConnectionReference(propDefault.getName());
				else
				{
					// default sapConnection process property not found so add it....
		    		ProcessProperty prop = ModelHelper.INSTANCE.createProperty(context,
								"sapClientConnection", //$NON-NLS-1$
								IDocParserGeneralSection.SAPCONNECTION_QNAME,
								defClntConnSR);
		    		if(null != prop)
		    	    	((IDocParser)bo).setConnectionReference(prop.getName());
				}
			}
			
			// set the default jmsConnection
			
			propDefault = null;
		// loop through the list
			for(Iterator i = ModelHelper.INSTANCE.getProperties(context).iterator(); i.hasNext();)
    		{
    			// Same search for the JMS reference, matching JMS_QNAME-typed properties against
    			// defJMSSR; propDefault was reset first so the SAP fallback cannot carry over.
    			ProcessProperty prop = (ProcessProperty) i.next();
    	        boolean isJMSConnection= ModelHelper.INSTANCE.isEqual(prop.getType(),IDocParserGeneralSection.JMS_QNAME);   
    			
    	        if(isJMSConnection)
    			{
    				String propValue = prop.getDefaultValue();
    				// default value found
    				if (isNotEmpty(propValue)
    						&& propValue.trim().equals(defJMSSR)) {
    					((IDocParser) bo).setJmsConnection(prop
    							.getName());
    					jmsConnectionPropDone = true;
    					break;
    				}
    				
    				// default not found
    				if(propDefault == null)
						propDefault = prop;
    			}
    		} // end for
			
	        // Same fallback as for SAP, creating a jmsConnection property defaulting to defJMSSR
	        // when no JMS-typed property exists.
	        if(!jmsConnectionPropDone)
			{
				if(null != propDefault)
					((IDocParser)bo).setJmsConnection(propDefault.getName());
				else
				{
					// default jmsConnection process property not found so add it....
		    		ProcessProperty prop = ModelHelper.INSTANCE.createProperty(context,
								"jmsConnection", //$NON-NLS-1$
								IDocParserGeneralSection.JMS_QNAME,
								defJMSSR);
		    		if(null != prop)
		    	    	((IDocParser)bo).setJmsConnection(prop.getName());
				}
			}
			
		}
	}
}
