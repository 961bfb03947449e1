/*
 * Collects empty-result reports for the wizard's relationship lookups and entity lookups, keeping
 * one SmExceptionXiHelper accumulator for each kind. Each add method creates its accumulator on
 * first use. It then builds the SMARTMAPPER_WIZ_OP_EXCEPTION code, a fixed message, the operation
 * path and an input element describing the call's parts, and appends them as one ExceptionData
 * entry. Each getter returns the accumulated node, or null while no entry of that kind has been
 * added, so callers can tell whether any lookup came back empty.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.util.XMLUtils;

import java.util.Iterator;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class WizardStatusReportHelper<N> {
	private static final String LOOKUPSTATUSREPORT_PROP = "LookupStatusReport";  	    	
	private static final String LOOKUPENTITYSTATUSREPORT_PROP = "LookupEntityStatusReport";
	private static final String EXCEPTIONDATA_PROP = "ExceptionData";	
	protected MutableModel<N> model;
    protected NodeFactory<N> nodeFactory;
	/**
	 * Both accumulators stay null until the first matching add call, which is what the getters
	 * test.
	 */
	private SmExceptionXiHelper<N> smStatusReportData = null;	
	private SmExceptionXiHelper<N> smStatusForLookupEntityReportData = null;
	private String nameSpace = null;
	
	
	WizardStatusReportHelper(String namespace, MutableModel<N> model, NodeFactory<N> nodeFactory) {		   	
	    	this.model = model;
	    	this.nodeFactory = nodeFactory;
	    	this.nameSpace = namespace;   	 	
	    }
	    
	   /**
	    * Same conversion as in WizardOperationException: every child element of partNode becomes a
	    * keyPart holding its local name and string value.
	    */
	   private void partNodeToErrNode(N parent, N partNode) {
			Iterator<N> iter;
			N key;
			String name, val;
			iter = model.getChildElements(partNode).iterator();
			while (iter.hasNext()) {
				key = iter.next();
				name = model.getLocalName(key);
				val = model.getStringValue(key);
				N keyPart = nodeFactory.createElement("", "keyPart", "");
				model.appendChild(keyPart, XMLUtils.createElement(nodeFactory, model, "name", name));
				model.appendChild(keyPart, XMLUtils.createElement(nodeFactory, model, "value", val));
				model.appendChild(parent, keyPart);
			}
	   }
	    
	  	   
		public void addExceptionData(WizardCallInfo<N> opInfo){
			if(smStatusReportData == null){
				smStatusReportData = new SmExceptionXiHelper<N>(LOOKUPSTATUSREPORT_PROP, model, nodeFactory);	
			}
			//1. Get error code and message
			String errorCode;
			String msg;
			
			// The code is the component ID and error code joined by a hyphen; unlike the fault
			// path, no cause can replace it here.
			errorCode = new StringBuilder(String.valueOf(SMMessageBundle.SMARTMAPPER_WIZ_OP_EXCEPTION.getComponentID()))
					.append("-").append(SMMessageBundle.SMARTMAPPER_WIZ_OP_EXCEPTION.getErrorCode())
					.toString();
			msg =  "Lookup relationship returned empty result";
				
				
			//2. Get path
			String path = opInfo.operation.getPath();
			
			//3.  Construct a NODE containing original input data
			N inputData = nodeFactory.createElement("", "input", "");
			// The input element is created even when opInfo.input is null, so every entry carries
			// one, possibly empty.
			if (opInfo.input != null) {
				Iterator<N> iter = model.getChildElements(opInfo.input).iterator();
				N part = null;
				
				// The first part is written as participant1 and each later part as participant2.
				if (iter.hasNext()) {
					part = nodeFactory.createElement("", "participant1", "");
					partNodeToErrNode(part, iter.next());
					model.appendChild(inputData, part);
				}
				while (iter.hasNext()) {
					part = nodeFactory.createElement("", "participant2", "");
					partNodeToErrNode(part, iter.next());
					model.appendChild(inputData, part);
				}
			}	
			
			//4.  add data to exceptionList data
			smStatusReportData.addWizardExceptionData(EXCEPTIONDATA_PROP, errorCode, msg, path, inputData);	
		
		
		
		}	
		
		public void addLookupEntityExceptionData(WizardCallInfo<N> opInfo){
			if(smStatusForLookupEntityReportData == null){
				smStatusForLookupEntityReportData = new SmExceptionXiHelper<N>(LOOKUPENTITYSTATUSREPORT_PROP, model, nodeFactory);	
			}
			//1. Get error code and message
			String errorCode;
			String msg;
			
			errorCode = new StringBuilder(String.valueOf(SMMessageBundle.SMARTMAPPER_WIZ_OP_EXCEPTION.getComponentID()))
					.append("-").append(SMMessageBundle.SMARTMAPPER_WIZ_OP_EXCEPTION.getErrorCode())
					.toString();
			msg =  "Lookup entity returned empty result";
				
				
			//2. Get path
			String path = opInfo.operation.getPath();
			
			//3.  Construct a NODE containing original input data
			N inputData = nodeFactory.createElement("", "input", "");
			if (opInfo.input != null) {
				Iterator<N> iter = model.getChildElements(opInfo.input).iterator();
				N part = null;
				
				// Only the first part is reported, as entity; any further parts are left out.
				if (iter.hasNext()) {
					part = nodeFactory.createElement("", "entity", "");
					partNodeToErrNode(part, iter.next());
					model.appendChild(inputData, part);
				}				
				
			}	
			
			//4.  add data to exceptionList data
			smStatusForLookupEntityReportData.addWizardExceptionData(EXCEPTIONDATA_PROP, errorCode, msg, path, inputData);			
		}
		
		/**
		 * Returns null until addExceptionData has run at least once.
		 */
		public N getStatusReport() {
			if(smStatusReportData == null){
				return null;
			}
			return smStatusReportData.getExceptionNode_Ex();		
	    }	
		
		public N getStatusForLookupEntityReport() {
			if(smStatusForLookupEntityReportData == null){
				return null;
			}
			return smStatusForLookupEntityReportData.getExceptionNode_Ex();		
	    }	
	

}
