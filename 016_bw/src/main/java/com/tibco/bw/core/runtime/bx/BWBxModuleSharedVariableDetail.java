package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWModuleContext;
import com.tibco.bw.core.runtime.api.BWModuleSharedVariableInfo;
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
 * This implementation wraps  BWModuleSharedVariableInfo . It provides implementation of BxExtModuleContext.VariableDetails.
 *
 */

public class BWBxModuleSharedVariableDetail implements
		BxExtModuleContext.VariableDetails {

	//Holds Shared Variable Name
	private String	                                mSharedVariableName;

	//Holds QName of Shared Variable
	private QName	                                mSharedVariableQName;

	//Holds Persistence Flag of Shared Variable
	private boolean	                                mSharedVariablePersistent;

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
	 * BWModuleSharedVariableInfo carries metadata information about the Shared Variable.
	 * This implementation extracts needed information from this Object and encapsulates it within this object.
	 * Throws BWEngineException if the QName of the Shared Variable cannot be parsed.
	 *
	 */
	public BWBxModuleSharedVariableDetail(BWModuleSharedVariableInfo bwModuleSharedVariableInfo,
										  String initialValue,
			                              BWModuleContext bWModuleContext)throws BWEngineException {
		this.mSharedVariableName = bwModuleSharedVariableInfo.getName();
		// Unlike job shared variables, module variables carry a real persistence flag, so
		// isPersistent never throws here.
		this.mSharedVariablePersistent = bwModuleSharedVariableInfo.isPersistent();
		this.mSharedVariableInitialValue = initialValue;
		this.mSharedVariableImportDetails = bwModuleSharedVariableInfo.getImportDetails();
		this.mBWModuleContext = bWModuleContext;
		String qNameStringValue = bwModuleSharedVariableInfo.getQName();
		
		// The module context must not be null. The module name is read before parsing so it can
		// appear in the error message.
		String bwModuleName = bWModuleContext.getModuleName();
		
		try {
			// A null string or an unclosed "{" brace makes QName.valueOf throw. A string without
			// braces yields a QName with an empty namespace.
			mSharedVariableQName = QName.valueOf(qNameStringValue);
		 }catch(Throwable e) { 
			// The order of these arguments must match the message key's placeholders. The job
			// variant differs only in the type text.
			Object[] largs=new Object[4]; 
			largs[0]=qNameStringValue; 
			largs[1]="Module Shared Variable"; //Type is Module Shared Variable
			largs[2]=bwModuleSharedVariableInfo.getName(); //Name is The Module Shared Variable Name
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

	/**
	 * This method determines whether the variable is specified to be persistent. 
	 * 
	 */
	public boolean isPersistent() {
		return this.mSharedVariablePersistent;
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
		
		// A null or empty import list means there is no schema location.
		if ((mSharedVariableImportDetails == null) || (mSharedVariableImportDetails.size() == 0))
			return null;
		
		//Get the namespace of the shared variable
		String sharedVariableURI	= this.mSharedVariableQName.getNamespaceURI();

		// The first matching import that resolves is returned, so list order decides. An import
		// that resolves to null or throws not-found is skipped.
		Iterator<BWSharedVariableImportDetails> iter = mSharedVariableImportDetails.iterator();
		while(iter.hasNext()){
			BWSharedVariableImportDetails element = iter.next();
			//match the namespace , the one where sharedvariable qname is present to the import details' namespaces
			if (sharedVariableURI.equals(element.getNameSpace())){
				//get the absolute location of the import
				String absoluteLocation = element.getAbsoluteLocation();
				try{
					// The resolved cache is only a check that the location loads. It is not
					// stored.
					SchemaComponentCache componentCache = mBWModuleContext.getBwModuleSchemaWsdlResolver().resolveSchema(sharedVariableURI, absoluteLocation, null);
					if (componentCache == null)
						continue;
					return absoluteLocation;
				}catch(SchemaWsdlNotFoundException e){
					//ignore as this just means ,we need to continue to look for the next
				}
			}
		}
		// Reached when no import matched or none resolved.
		return null;
	}
}
