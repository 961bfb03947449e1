package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWJobSharedVariableInfo;
import com.tibco.bw.core.runtime.api.BWModuleContext;
import com.tibco.bw.core.runtime.api.BWSharedVariableImportDetails;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.genxdm.xs.SchemaComponentCache;

/*
 *
 * This implementation wraps  BWJobSharedVariableInfo . It provides implementation of BxExtModuleContext.VariableDetails.
 *
 */
public class BWBxJobSharedVariableDetail implements BxExtModuleContext.VariableDetails {

	//Holds Shared Variable Name
	private String	                                mSharedVariableName;

	//Holds QName of Shared Variable
	private QName	                                mSharedVariableQName;

	//Holds initial value of Shared Variable
	private String	                                mSharedVariableInitialValue;

	/*
	 * Holds list of SharedVariableImportDetails. This list contains details of
	 * resources referred by Shared Variable for its underlying type or element or message declaration
	 */
	private List<BWSharedVariableImportDetails>     mSharedVariableImportDetails;
	
	/**
	 * Kept so getSchemaLocation can ask the module's schema resolver whether an import location
	 * actually resolves.
	 */
	BWModuleContext                                 mBWModuleContext;

	/*
	 * BWJobSharedVariableInfo carries metadata information about the Shared Variable.
	 * This implementation extracts needed information from this Object and encapsulates it within this object.
	 * Throws BWEngineException if the QName of the Shared Variable cannot be parsed.
	 *
	 */
	public BWBxJobSharedVariableDetail(BWJobSharedVariableInfo bwJobSharedVariableInfo,String initialValue,
			                           BWModuleContext bWModuleContext)throws BWEngineException {
		this.mSharedVariableName = bwJobSharedVariableInfo.getName();
		this.mSharedVariableInitialValue = initialValue;
		this.mSharedVariableImportDetails = bwJobSharedVariableInfo.getImportDetails();
		this.mBWModuleContext = bWModuleContext;
		String qNameStringValue = bwJobSharedVariableInfo.getQName();
		
		// The module context must not be null. It is read here, before the QName is parsed, so the
		// module name is ready for the error message.
		String bwModuleName = bWModuleContext.getModuleName();
		
		try {
			// QName.valueOf takes the "{namespace}localPart" form. A string without braces becomes
			// a QName with an empty namespace. A null string, or one with an unclosed brace,
			// throws an exception.
			mSharedVariableQName = QName.valueOf(qNameStringValue);
		 }catch(Throwable e) { 
			// The order of these arguments must match the placeholders of the message key. Module
			// shared variables use the same key, and only the type text in slot 1 differs.
			Object[] largs=new Object[4]; 
			largs[0]=qNameStringValue; 
			largs[1]="Job Shared Variable"; //Type is Job Shared Variable
			largs[2]=bwJobSharedVariableInfo.getName(); //Name is The Job Shared Variable Name
			largs[3]= bwModuleName;
			
			LocalizedMessage locMsg = new LocalizedMessage
					(RuntimeMessageBundle.BW_CODINGERR_MODULE_SHARED_VARIABLE_QNAME_ERROR, largs);
		  	BWEngineException bee = new BWEngineException(locMsg);
		   	throw bee;
		}

	}

	/*
	 * Returns Name of Shared Variable represented by this instance
	 * 
	 */
	public String getName() {
		return this.mSharedVariableName;
	}


	/**
	 * Returns QName of Shared Variable represented by this instance
	 * 
	 */
	public QName getQName() {
		return this.mSharedVariableQName;
	}

	/*
	 * Job Shared Variable is not persistent type of
	 *  Module Share Variable. This function is not
	 *  valid for this type of Shared Variable .
	 *  This function will throw unsupported Operation Exception.
	 *  
	 */
	public boolean isPersistent() {
		// This method always throws, so callers must check the variable kind before asking about
		// persistence.
		Object[] largs=new Object[1]; 
		largs[0]="com.tibco.bx.api.BxExtModuleContext.VariableDetails.isPersistent()"; //Operation
		LocalizedMessage locMsg = new LocalizedMessage
				(RuntimeMessageBundle.BW_CODINGERR_BX_SHARED_JOB_VARIABLE_OPERATION_NOT_SUPPORTED_ERROR, largs);
		throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
	}

	/**
	 * Returns initial value of Shared Variable represented by this instance
	 * 
	 */
	public Object getInitialValue() {
		return this.mSharedVariableInitialValue;
	}

	/**
	 * @return boolean value indicating whether sharedVariable is QName global Element or Not
	 */
	public boolean isElement() {
		boolean isElementVar = BWUtil.isSharedVariableElement(this.mSharedVariableQName);		
		return isElementVar;
	}
	
	/*
	 * Returns Schema Location of Shared Variable represented by this instance
	 * 
	 */
	public String getSchemaLocation() {
		
		// A variable with no imports, whether the list is null or empty, has no schema location.
		if ((mSharedVariableImportDetails == null) || (mSharedVariableImportDetails.size() == 0))
			return null;
		
		//Get the namespace of the shared variable
		String sharedVariableURI	= this.mSharedVariableQName.getNamespaceURI();
		
		// The first import whose namespace equals the variable's namespace and that resolves wins,
		// so list order decides among duplicates. QName never returns a null namespace, so equals
		// is safe. A variable with no namespace matches an import whose namespace is "".
		Iterator<BWSharedVariableImportDetails> iter = mSharedVariableImportDetails.iterator();
		while(iter.hasNext()){
			BWSharedVariableImportDetails element = iter.next();
			//match the namespace , the one where sharedvariable qname is present to the import details' namespaces
			if (sharedVariableURI.equals(element.getNameSpace())){
				//get the absolute location of the import
				String absoluteLocation = element.getAbsoluteLocation();
				try{
					// The resolved cache is used only to prove the location loads. It is not kept.
					SchemaComponentCache componentCache = mBWModuleContext.getBwModuleSchemaWsdlResolver().resolveSchema(sharedVariableURI, absoluteLocation, null);
					if (componentCache == null)
						continue;						
					return absoluteLocation;
				}catch(SchemaWsdlNotFoundException e){
					//ignore as this just means ,we need to continue to look for the next
				}
			}
		}
		// Reached when no import matched or none of the matching ones resolved.
		return null;
	}
}
