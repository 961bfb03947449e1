/*
 * Runs an LDAP search for a process activity and turns the matched entries into an XML output
 * tree. execute borrows a connection from the shared resource, fills one string map from the input
 * and one from parseConfig, hands both to SearchOperation, and then returns the connection. On
 * status 0 the returned cursor goes through evalOutput, which creates the root element, and
 * buildStructuredOutput, which adds one Item per entry holding its DN and its sorted attribute
 * values. Any other status is turned into an LDAPExceptionFault.
 */
package com.tibco.bw.palette.ldap.runtime;

import com.tibco.bw.palette.ldap.model.ldap.Search;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPExceptionFault;
import com.tibco.bw.palette.ldap.runtime.operation.IOperation;
import com.tibco.bw.palette.ldap.runtime.operation.SearchOperation;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.palette.ldap.runtime.util.ConvertObjectGUIDAndObjectSid;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;

import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.directory.api.ldap.model.cursor.SearchCursor;
import org.apache.directory.api.ldap.model.entry.Attribute;
import org.apache.directory.api.ldap.model.entry.Entry;
import org.apache.directory.api.ldap.model.entry.Value;
import org.apache.directory.api.ldap.model.exception.LdapOperationException;
import org.apache.directory.api.ldap.model.message.MessageTypeEnum;
import org.apache.directory.api.ldap.model.message.Response;
import org.apache.directory.api.ldap.model.message.SearchResultEntry;
import org.apache.directory.ldap.client.api.LdapConnection;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;

public class SearchActivity<N> extends LDAPCommonActivity<N> {

	/**
	 * Search settings (base DN, object classes, flags, entry limit, referral options); parseConfig
	 * copies them into the operation's parameter map, and the object classes also name the
	 * per-entry output element.
	 */
	@Property
	public Search activityConfig;

	/**
	 * Supplies and takes back the LDAP connection; its server type decides how attribute names are
	 * adjusted in the output.
	 */
	@Property(name = "parameter")
	public LDAPConnectionResource sharedResource;

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.ldap.runtime.LDAPCommonActivity#execute(java.lang.Object, com.tibco.bw.runtime.ProcessContext)
	 */
	@Override
	public N execute(final N input, final ProcessContext<N> context) throws ActivityFault {

		activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT,
				"Search is in process");

		activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
				"start execute() of Search Activity");

		// A null connection stops the activity before any input is parsed, with the generic -1
		// error code.
		LdapConnection ld = sharedResource.getLdapConnection();

		if (ld == null) {
			throw new LDAPExceptionFault(this.getActivityContext(),
					LDAPExceptionFault.errorCode.get(-1),
					new LDAPConnectionException().getMessage());
		}

		// <String, String> Map which used to stroe the paramether and their value which will be used in the Activity
		HashMap<String, String> attrOfInput = new HashMap<String, String>();
		HashMap<String, String> parameterOfConfig = new HashMap<String, String>();

		// Stays null only on the fault paths, and those throw, so a returned value is always a
		// built output node.
		N result = null;

		// parse the activity input
		parseInputSchema(input, context, attrOfInput);
		// parse the activity configuration
		parseConfig(parameterOfConfig);

		// performe search operation
		IOperation operation = new SearchOperation();

		// set properties
		operation.setLogger(activityLogger);
		operation.setSharedResource(sharedResource);

		// Status 0 means success, with a SearchCursor as the result; any other status carries
		// either an LdapOperationException or an error message.
		IResult myOpResult = operation.execute(ld, attrOfInput,
				parameterOfConfig);

		// release connection
		sharedResource.releaseConnection(ld);
		// process search result: e.g. output
		if (myOpResult.getStatus() == 0) {
			// Declared outside the try so the finally block can close whatever cursor was
			// obtained, even when building the output fails.
			SearchCursor cursor = null;
			try {
				cursor = (SearchCursor) myOpResult.getResult();
				result = evalOutput(context.getXMLProcessingContext(), cursor);
			} catch (Exception e) {
				activityLogger.error(
						BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
				// Any failure while reading the cursor or building XML becomes a fault with code
				// -1 and the exception message.
				throw new LDAPExceptionFault(this.getActivityContext(),
						LDAPExceptionFault.errorCode.get(-1), e.getMessage());
			} finally {
				if (cursor != null) {
					try {
						// A close failure is only logged, so it cannot replace the result or the
						// fault from the try block.
						cursor.close();
					} catch (Exception e) {
						activityLogger.error(
								BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
					}
				}
			}
			// Finding the empty-string marker in the node's text form is taken to mean no Item was
			// written, so "No entry was found" is logged.
			if (result.toString().contains("dm:string-value()=\"\"")){
				activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT,
						"No entry was found");					
			}
			activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
					"exit execute() of Search Activity");
			
			activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT,
					"Search is completed");
			
		} else {
			// process fault
			if (myOpResult.getResult() instanceof LdapOperationException) {
				// throw out the LDAP result code
				throw new LDAPExceptionFault(
						this.getActivityContext(),
						((LdapOperationException) myOpResult.getResult())
								.getResultCode());
			} else {
				throw new LDAPExceptionFault(this.getActivityContext(),
						LDAPExceptionFault.errorCode.get(-1),
						myOpResult.getErrMsg());
			}
		}

		return result;
	}

	@Override
	public void parseConfig(HashMap<String, String> parameterOfConfig) {

		parameterOfConfig.put("BaseDN", activityConfig.getBasedn());

		parameterOfConfig.put("ObjectClass", activityConfig.getObjectclasses());

		parameterOfConfig.put("HandleCheckbox",
				String.valueOf(activityConfig.isHandlecheckbox()));

		parameterOfConfig.put("ExtendedSearch",
				String.valueOf(activityConfig.isExtendedSearch()));

		parameterOfConfig.put("LimitSearchResult",
				String.valueOf(activityConfig.isLimitSearchResult()));

		parameterOfConfig.put("NumberOfEntries",
				String.valueOf(activityConfig.getNumberOfEntries()));

		parameterOfConfig.put("ChaseReferrals",
				String.valueOf(activityConfig.isChaseReferrals()));

		parameterOfConfig.put("ReferralHopCount",
				String.valueOf(activityConfig.getReferralHopCount()));
	}

	
	/**
	 * Builds a document holding only the empty root element in the output type's target namespace,
	 * then fills it in place. The finally block closes the element and the document even if
	 * startElement throws, so the builder is always ended.
	 */
	private <N> N evalOutput(final ProcessingContext<N> pcx,
			final SearchCursor res) throws Exception {
		// Get a builder of XML
		final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		final Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {

			builder.startElement(super.activityContext.getActivityOutputType()
					.getTargetNamespace(), "LDAP_Search_OutputSchema", "ns0");

		} finally {
			builder.endElement();
			builder.endDocument();
		}

		final N output = builder.getNode();

		// The root element is the document's first child; it is both filled and returned.
		final N LDAP_Search_OutputSchema = model.getFirstChild(output);

		this.buildStructuredOutput(LDAP_Search_OutputSchema, pcx, res);

		return LDAP_Search_OutputSchema;

	}

	
	/**
	 * Reads the cursor to the end. Each search-result entry becomes an Item holding a DN element
	 * and one element named after the configured object classes. That element holds one child per
	 * attribute in case-insensitive name order, and each value is wrapped by generateItem.
	 */
	private <N, A> void buildStructuredOutput(final N LDAP_Search_OutputSchema,
			final ProcessingContext<N> pcx, final SearchCursor res)
			throws Exception {

		final MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		// GetTypedContext for the creation of complex data types
		final TypedContext<N, A> tc = pcx.getTypedContext(null);
		tc.getAtomBridge();

		final NodeFactory<N> noteFactory = mutableModel
				.getFactory(LDAP_Search_OutputSchema);
		// get all the child elements
		mutableModel.getChildElements(LDAP_Search_OutputSchema);

		// add all the child nodes
		
		while (res.next()) {
			HashMap <String, String> hmAttr = new HashMap <String, String>();
			Response assumedEntry = res.get();
			Entry findEntry = null;
			// Responses of any other type (for example the final done message) are passed over, so
			// only real entries produce Items.
			if (assumedEntry.getType().compareTo(MessageTypeEnum.SEARCH_RESULT_ENTRY) == 0){
				findEntry = ((SearchResultEntry)assumedEntry).getEntry();
				N Item = noteFactory.createElement("", "Item", "");
				mutableModel.appendChild(LDAP_Search_OutputSchema, Item);
				String strServerType = null;
				strServerType = sharedResource.getServerType();
				if (LDAPConstants.LDAP_ServerType_Microsoft_ADS_ADAM.equals(strServerType) ) {
					// For AD/ADAM servers, objectSid and objectGUID are converted inside the entry
					// before attributes are read, so the branch below can take them as string
					// values.
					ConvertObjectGUIDAndObjectSid.convertObjectSidAndObjectGUID(findEntry);
				}
				activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
				"DN of this entry is " + findEntry.getDn());
				Collection<Attribute> findAttrs = findEntry.getAttributes();
				Iterator<Attribute> enumAttrs = findAttrs.iterator();
				while (enumAttrs.hasNext()) {
					Attribute anAttr = enumAttrs.next();
					String attrName = anAttr.getUpId();
					Iterator<Value<?>> enumVals = anAttr.iterator();
					String items = null;					
					if (enumVals != null) {
						// Only the first value of objectSid, objectGUID, dSASignature and
						// non-readable attributes is stored; binary ones are Base64-encoded.
						if (attrName.equalsIgnoreCase("objectSid")
								|| attrName.equalsIgnoreCase("objectGUID")) {
							// objectSid and objectGUID are written as a single string value
							hmAttr.put(attrName, enumVals.next().getString());
						} else if (attrName.equalsIgnoreCase("dSASignature")) {
							// AD dSASignature uses the transformation for bytes
							hmAttr.put(attrName, Base64.getEncoder().encodeToString(
									enumVals.next().getBytes()));
						} else if (!anAttr.isHumanReadable()) {
							// non human readable values use the transformation for bytes
							hmAttr.put(attrName, Base64.getEncoder().encodeToString(
									enumVals.next().getBytes()));
						} else {	

							// Multiple values are joined with ">", e.g. objectClass values top and
							// person become "top>person"; the split below undoes this.
							while (enumVals.hasNext()) {
								items = (items == null ? (enumVals.next()
										.getString()) : items + ">"
										+ enumVals.next().getString());
							}
							//Handle the special situation of OID which has a ';' in the attribute name
	    					if (LDAPConstants.LDAP_ServerType_Oracle_Internet_DS.equals(strServerType)){    					
	    						// On Oracle Internet Directory, a name with options such as
	    						// "cn;lang-en" is cut to "cn", so it shares the map key with the
	    						// plain name.
	    						if (attrName.contains(";")) {
	    							String[] newAttrName = attrName.split(";");
	    							attrName = newAttrName[0];
	    						}    					
	    					}
							
							hmAttr.put(attrName, items);
						}
					}
				}
			String DNValue = findEntry.getDn().getName();
			if (DNValue != null) {
				N DN = noteFactory.createElement("", LDAPConstants.LDAP_DN, "");
				mutableModel.appendChild(Item, DN);
				N DNvalueNode = noteFactory.createText(DNValue);
				mutableModel.appendChild(DN, DNvalueNode);
			}

			// With more than 15 characters, only the first 15 plus "..." name the element; a
			// 20-character value keeps its first 15 characters.
			StringBuffer oc = new StringBuffer(activityConfig.getObjectclasses().toString());
			String stroc = null;
			if (oc.length() >15){
				stroc = oc.substring(0, 15)+"...";
			}else{
				stroc = oc.toString();
			}
			
			// Element named after the configured object classes, truncated to 15 characters
			N classname = noteFactory.createElement("", stroc, "");
			mutableModel.appendChild(Item, classname);

			Set <String> key = hmAttr.keySet(); 
		    Vector <String> vecKey = new Vector<String>();
		    for (String entryKey : key){
		     	vecKey.add(entryKey);
		    }
		    
		    // Sorting keys case-insensitively makes the attribute order stable, e.g. cn, mail,
		    // objectClass, sn, whatever order the HashMap returns.
		    Collections.sort(vecKey, new Comparator<String>(){  
		        public int compare(String str1, String str2){  
		            return str1.toString().compareToIgnoreCase(str2.toString());  
		        }
		    });  
		        
		    for (String attr: vecKey) {
			       String value = hmAttr.get(attr);
						
					//Handle the special situation of objectClass on OID
					if (attr.equalsIgnoreCase("objectClass")){
						if (strServerType.equalsIgnoreCase(LDAPConstants.LDAP_ServerType_Oracle_Internet_DS)){
							attr = "objectclass";
						}else{
							attr = "objectClass";
						}
					}
					
					//Handle the special situation of OpenLDAP dc
					if (attr.equalsIgnoreCase("dc")){
						// On OpenLDAP, a dc attribute is written out as domainComponent.
						if (strServerType.equalsIgnoreCase(LDAPConstants.LDAP_ServerType_OpenLDAP_DS)){
							attr = "domainComponent";
						}						
					}
					
					N attrNode = noteFactory.createElement("", attr, "");
					mutableModel.appendChild(classname, attrNode);
					// "top>person" gives two item children, while a single value gives one.
					if (value.contains(">")){

						String [] arrayClass = value.split(">");
						for (int i = 0; i < arrayClass.length; i ++){
							generateItem(mutableModel, noteFactory,
									attrNode,
									arrayClass[i]);
						}
					}else{
						generateItem(mutableModel, noteFactory,
								attrNode,
								value);
					}																				
				}			
			}
		}
	} 

	/**
	 * Wraps one value as an "item" element with a text child, appended under the attribute
	 * element.
	 */
	private <N> void generateItem(MutableModel<N> mutableModel, NodeFactory<N> noteFactory,
			N attrNode, String value) {
		N attrItemNode = noteFactory.createElement("", "item", "");
		mutableModel.appendChild(attrNode, attrItemNode);
		N NewDNvalueNode = noteFactory
				.createText(value);
		mutableModel.appendChild(attrItemNode,
				NewDNvalueNode);
	}
}
