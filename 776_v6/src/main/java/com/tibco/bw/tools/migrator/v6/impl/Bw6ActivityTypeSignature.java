/*
 * Adapts a BWActivitySignature and its Configuration to the migration interface, exposing an
 * activity's input, output and faults as WSDL messages or XSD element declarations. The message
 * and fault getters delegate to the signature on every call, while the input and output element
 * declarations are computed once and cached in fields. Before a declaration is cached, every
 * import in its schema that has a schemaLocation is marked to use that location. Input is never
 * requested for invoke, timer, event-source or empty signatures, and the fault message list is
 * always a new empty list.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.model.xsdext.XSDImportHelper;
import com.tibco.bw.core.palette.bpel.design.empty.EmptySignature;
import com.tibco.bw.core.palette.bpel.design.invoke.InvokeSignature;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.design.timer.TimerSignature;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class Bw6ActivityTypeSignature implements IBw6ActivityTypeSignature
{
	private Configuration configuration;
	private BWActivitySignature activitySignature;
	private XSDElementDeclaration activityInputElemDecl;
	private XSDElementDeclaration activityOutputElemDecl;
	
	public Bw6ActivityTypeSignature(BWActivitySignature activitySignature, Configuration configuration)
	{
		this.configuration = configuration;
		this.activitySignature = activitySignature;
	}
	
	@Override
	public Message getActivityInputAsMsg()
	{
		return activitySignature.getInputTypeAsWsdlMessage(configuration);
	}

	@Override
	public Message getActivityOutputAsMsg()
	{
		return activitySignature.getOutputTypeAsWsdlMessage(configuration);
	}

	public List<Message> getActivityFaultAsMsgs()
	{
		//todo: not supported for the moment
		return new LinkedList<Message>();
	}

	@Override
	public XSDElementDeclaration getActivityInputElementDecl()
	{
		// The cache test is a null check, so a null result, as for activities with no input, is
		// worked out again on each call.
		if (activityInputElemDecl == null) {
		  if (!isActivityWithNoInput(activitySignature)) {
			  try {
				  // A failure is printed and leaves the declaration null for the caller.
				  activityInputElemDecl = activitySignature.getInputType(configuration);
			  } catch (Exception e) {
				  e.printStackTrace();
			  }
		  }
			if (activityInputElemDecl != null) {
				makeImportsUseLocation(activityInputElemDecl);
			}
		}
		return activityInputElemDecl;
	}

	/**
	 * Returns true for the four signature kinds that are treated as having no input, and false for
	 * all others.
	 */
	private boolean isActivityWithNoInput(BWActivitySignature activitySignature) {
		if ((Object) activitySignature instanceof InvokeSignature) {
			return true;
		}
		if ((Object) activitySignature instanceof TimerSignature) {
			return true;
		}
		if ((Object) activitySignature instanceof BWEventSourceSignature) {
			return true;
		}
		if ((Object) activitySignature instanceof EmptySignature) {
			return true;
		}
		return false;
	}
	
	@Override
	public XSDElementDeclaration getActivityOutputElementDecl()
	{
		if (activityOutputElemDecl == null) {
			activityOutputElemDecl = activitySignature.getOutputType(configuration);
			if (activityOutputElemDecl != null) {
				makeImportsUseLocation(activityOutputElemDecl);
			}
		}
		return activityOutputElemDecl;
	}
	
	/**
	 * Each import that has a schemaLocation is cast to BWXSDImportImpl, flagged to use its
	 * location, and written back to its DOM element through updateElement; imports without a
	 * location are left as they are.
	 */
	private void makeImportsUseLocation(XSDElementDeclaration elementDeclaration) {
		XSDSchema schema = elementDeclaration.getSchema();
		if(null != schema){
		  EList<XSDSchemaContent> contents = schema.getContents();
		  for (XSDSchemaContent content : contents) {
			  if (content instanceof XSDImport) {
				  XSDImport xsdImport = (XSDImport) content;
				  String schemaLocation = xsdImport.getSchemaLocation();
				  if (schemaLocation != null) {
					  XSDImportHelper.setShouldUseLocation((BWXSDImportImpl)xsdImport, true);
					  xsdImport.updateElement(true);
				  }
			  }
			}
		}
	}

	@Override
	public List<XSDElementDeclaration> getActivityFaultElementDecls()
	{
		return activitySignature.getFaultTypes(configuration);
	}

}
