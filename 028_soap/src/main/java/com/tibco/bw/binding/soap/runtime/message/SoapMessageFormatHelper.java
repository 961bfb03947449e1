/*
 * Walks every operation configuration of the SOAP binding model and builds one SoapMessageFormat
 * per message configuration, grouping the formats by message direction under the operation's
 * QName. The operation QName's namespace is the binding's target namespace, or the port type
 * QName's namespace when that is null. The nested map is built fresh on each call and returned,
 * and this class keeps no state.
 */
package com.tibco.bw.binding.soap.runtime.message;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.cache.runtime.loc.LocCacheService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Concrete class definition to populate cache for each of the Operation's
 * input/output/fault messages.
 * <p>
 * The cache is populated in this format:
 * 
 * Map of Operation
 * QNames - to Map of corresponding (input/output/fault) message directions - to
 * List of corresponding WSDL message formats, as prepared by SoapMessageFormat.
 */
public class SoapMessageFormatHelper {
	
	

	    /**
	     * The binding configuration's model must be a SOAPBinding, or the cast throws
	     * ClassCastException. bindingContext, moduleCache and isService are passed unchanged to
	     * every SoapMessageFormat built here.
	     */
	    public static Map<QName, ? extends Map<MessageDirection, List<SoapMessageFormat>>> populateMessageFormat(BindingConfiguration bindingConfiguration, BindingContext bindingContext, LocCacheService moduleCache, boolean isService) {

	       SOAPBinding soapBinding = (SOAPBinding)bindingConfiguration.getBindingModel();

	       Map<QName, HashMap<MessageDirection, List<SoapMessageFormat>>> allOperationsAllMessageFormatsMap = new HashMap<QName, HashMap<MessageDirection, List<SoapMessageFormat>>>();
	       
	       for (SOAPOperationConfiguration opconfig : soapBinding.getOperationConfiguration()){
	          
	          // The target namespace is used unless it is null. For example, a null target
	          // namespace and a port type {urn:a}PT put every operation QName in urn:a.
	          String namespace = soapBinding.getTargetNamespace();
	          if (namespace == null){
	    			QName name = ((SOAPBinding)bindingConfiguration.getBindingModel()).getPortTypeQName();
	    			namespace = name.getNamespaceURI();
	          }
	          QName operationName = new QName(namespace, opconfig.getOperationName());
	          List<SOAPMessageConfiguration> singleOperationAllMessageConfigs  = opconfig.getMessageConfiguration(); 
	          HashMap<MessageDirection, List<SoapMessageFormat>> singleOperationMessageAllFormats= new HashMap<MessageDirection, List<SoapMessageFormat>>();
	          
	          SoapMessageFormat format = null;
	          List messageFormatList = null; 
	          for(SOAPMessageConfiguration soapMessageConfiguration : singleOperationAllMessageConfigs) {
	        	
	        	  format = new SoapMessageFormat(opconfig,soapMessageConfiguration,soapMessageConfiguration.getMessageDirection(), bindingConfiguration,bindingContext, operationName, moduleCache, isService);
			
	        	  // Several configurations may share a direction, such as multiple faults. The
	        	  // first one creates the list and later ones append to it, in configuration
	        	  // order.
	        	  messageFormatList = singleOperationMessageAllFormats.get(soapMessageConfiguration.getMessageDirection());
	        	  if ( messageFormatList == null) {
	        		  messageFormatList = new ArrayList<SoapMessageFormat>();
	        		  messageFormatList.add(format);
	        		  singleOperationMessageAllFormats.put(soapMessageConfiguration.getMessageDirection(), messageFormatList);
	        	  } else
	        		  messageFormatList.add(format);

	          }

	          // Two operations with the same name give equal QNames, so the later operation's map
	          // replaces the earlier one.
	          allOperationsAllMessageFormatsMap.put(operationName, singleOperationMessageAllFormats);
	       }

	       return allOperationsAllMessageFormatsMap;
	    }

	   
	}
