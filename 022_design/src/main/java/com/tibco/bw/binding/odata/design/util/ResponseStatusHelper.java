/*
 * Keeps the status lines (code, reason phrase, and either a data type or an XSD element) of OData
 * REST operations in order, and mirrors each non-200 line as a fault on the matching WSDL
 * port-type operation. A status line sits either on the binding, reached from an operation through
 * getStatusLines, or on the operation itself in getResponseStatus; the helpers merge, migrate, add
 * and remove lines across these two lists. The WSDL operation is found through the binding's
 * container by a case-insensitive operation name. Within it, the fault and part are found by a
 * "statusCode" extension attribute on the part, so creating, renaming and removing faults all
 * depend on that attribute being kept current. Choosing an XSD element for a status line also
 * records an Import on the enclosing binding, and the import's status decides whether its location
 * is kept.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.odata.Import;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.StatusLine;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.WsdlBuilder;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.zion.common.component.xsdtree.impl.SimpleXsdConstant;
import com.tibco.zion.common.internal.ImportHelper;
import com.tibco.zion.common.internal.WSDLBuilder;
import com.tibco.zion.common.internal.XSDHelper;
import com.tibco.zion.common.internal.XSDValidation;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.ui.internal.util.NameUtil;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

public class ResponseStatusHelper {

	/**
	 * Orders status lines by numeric code by subtracting one code from the other, ascending unless
	 * built with "desc"; for example codes 404 and 200 ascending give 200 - 404 = -184, so 200
	 * comes first.
	 */
	public static class ResponseStatusComparator implements Comparator<StatusLine> {

		public static final String SORT_ASC = "asc";
		public static final String SORT_DESC = "desc";

		public static ResponseStatusComparator ASC = new ResponseStatusComparator(SORT_ASC);
		public static ResponseStatusComparator DESC = new ResponseStatusComparator(SORT_DESC);

		/**
		 * Always holds "asc" or "desc" once the constructor has run, because check normalises
		 * whatever is passed in.
		 */
		protected String sort;

		public ResponseStatusComparator() {
			this(SORT_ASC);
		}

		public ResponseStatusComparator(String sort) {
			this.sort = check(sort);
		}

		/**
		 * Normalises the sort string: null becomes "asc", the value is lower-cased, and anything
		 * other than "asc" or "desc" falls back to "asc"; for example "DESC" gives "desc" and "up"
		 * gives "asc".
		 */
		protected String check(String sort) {
			if(sort == null) sort = SORT_ASC;
			else sort = sort.toLowerCase();
			if(!sort.equals(SORT_ASC) && !sort.equals(SORT_DESC)) sort = SORT_ASC;
			return sort;
		}

		protected boolean asc() {
			return SORT_ASC.equalsIgnoreCase(sort);
		}

		protected boolean desc() {
			return SORT_DESC.equalsIgnoreCase(sort);
		}

		@Override
		public int compare(StatusLine o1, StatusLine o2) {
			// Descending swaps the operands, so 200 and 404 give 404 - 200 = 184 and 404 sorts
			// first.
			if(desc()) return o2.getStatusCode() - o1.getStatusCode();
			return o1.getStatusCode() - o2.getStatusCode();
		}

	}

	/**
	 * Shared instance; the class has no instance fields, so every call works only on the model
	 * objects passed in.
	 */
	public static ResponseStatusHelper INSTANCE = new ResponseStatusHelper();

	/**
	 * Walks up the eContainer chain starting with eobject itself and returns the nearest
	 * ODataBinding, or null when eobject is null or no ancestor is a binding.
	 */
	public ODataBinding getParentRestBinding(EObject eobject) {
		ODataBinding restBinding = null;
		if(eobject == null) return restBinding;

		EObject context = eobject;
		while(context != null) {
			if(context instanceof ODataBinding) {
				restBinding = (ODataBinding)context;
				break;
			}
			context = context.eContainer();
		}

		return restBinding;
	}

	/**
	 * A line directly contained by the binding is a binding-level line that operations only refer
	 * to; a line with any other container is not binding-level.
	 */
	public boolean isBindingResponseStatus(StatusLine responseStatus) {
		if(responseStatus == null) return false;
		if(responseStatus.eContainer() instanceof ODataBinding) return true;
		return false;
	}

	/**
	 * A line directly contained by a RestOperation is owned by that operation; a line that belongs
	 * to neither kind of container fails both this test and isBindingResponseStatus.
	 */
	public boolean isOperationResponseStatus(StatusLine responseStatus) {
		if(responseStatus == null) return false;
		if(responseStatus.eContainer() instanceof RestOperation) return true;
		return false;
	}

	/**
	 * Turns a binding-level line into an operation-owned copy of its code, reason, data type and
	 * element QName, appended to the operation's list. removeResponseStatus then drops the
	 * operation's reference to the binding line, and drops the line from the binding too once no
	 * operation references it. If the operation is null or the line is not binding-level, the line
	 * comes back unchanged.
	 */
	public StatusLine ensureMigratedToOperation(RestOperation restOperation, StatusLine responseStatus) {
		if(restOperation != null && isBindingResponseStatus(responseStatus)) {
			StatusLine newResponseStatus = ODataBindingFactory.eINSTANCE.createStatusLine();
			int statusCode = responseStatus.getStatusCode();
			String reasonPhrase = responseStatus.getReasonPhrase();
			String dataType = responseStatus.getDataType();
			QName elementQName = responseStatus.getElementQName();
			newResponseStatus.setStatusCode(statusCode);
			newResponseStatus.setReasonPhrase(reasonPhrase);
			newResponseStatus.setDataType(dataType);
			newResponseStatus.setElementQName(elementQName);
			restOperation.getResponseStatus().add(newResponseStatus);

			removeResponseStatus(restOperation, responseStatus);
			if(newResponseStatus != null) responseStatus = newResponseStatus;
		}
		return responseStatus;
	}

	/**
	 * Merges the two lists so that an operation-owned line overrides a binding line with the same
	 * code. For example, binding codes 200 and 404 with operation codes 404 and 500 give 200
	 * (binding), 404 (operation), 500 (operation). A null operation yields an empty list.
	 */
	public List<StatusLine> getAllResponseStatus(RestOperation restOperation){
		List<StatusLine> allResponseStatusList = new ArrayList<StatusLine>();

		if(restOperation != null) {
			List<StatusLine> bindingResponseStatusList = restOperation.getStatusLines();
			List<StatusLine> operationResponseStatusList = restOperation.getResponseStatus();

			for(StatusLine bindingResponseStatus : bindingResponseStatusList){
				boolean foundInOperation = false;
				for(StatusLine operationResponseStatus : operationResponseStatusList){
					if(bindingResponseStatus.getStatusCode() == operationResponseStatus.getStatusCode()){
						foundInOperation = true;
						break;
					}
				}
				if(foundInOperation == false){
					allResponseStatusList.add(bindingResponseStatus);
				}
			}
			for(StatusLine operationResponseStatus : operationResponseStatusList){
				allResponseStatusList.add(operationResponseStatus);
			}
		}

		// Collections.sort is stable, so lines with equal codes keep the order in which they were
		// added.
		Collections.sort(allResponseStatusList, ResponseStatusComparator.ASC);
		return allResponseStatusList;
	}

	/**
	 * Searches only the operation-owned lines and returns the first with the code, or null;
	 * restOperation must not be null.
	 */
	public StatusLine getOperationResponseStatus(RestOperation restOperation, int statusCode) {
		StatusLine result = null;
		List<StatusLine> operationResponseStatusList = restOperation.getResponseStatus();
		for(StatusLine operationResponseStatus : operationResponseStatusList){
			if(operationResponseStatus.getStatusCode() == statusCode){
				result = operationResponseStatus;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns the first code in STANDARD_RESPONSE_CODES order that neither list uses. Each entry
	 * is parsed with new Integer, so a non-numeric entry throws NumberFormatException.
	 */
	public int getBestDefault(RestOperation restOperation) {
		int best = -1;

		for(String standard : ODataConstants.STANDARD_RESPONSE_CODES) {
			int candidate = new Integer(standard);
			for(StatusLine bindingResponseStatus : restOperation.getStatusLines()) {
				if(bindingResponseStatus.getStatusCode() == candidate) {
					candidate = -1;
					break;
				}
			}
			for(StatusLine operationResponseStatus : restOperation.getResponseStatus()) {
				if(operationResponseStatus.getStatusCode() == candidate) {
					candidate = -1;
					break;
				}
			}
			if(candidate != -1) {
				best = candidate;
				break;
			}
		}

		// When every standard code is taken, the search counts upward from 901 until it finds a
		// code unused in both lists; for example, with 901 and 902 present the result is 903.
		if(best == -1) {
			boolean exists = true;
			best = 900;
			while(exists) {
				exists = false;
				best++;
				for(StatusLine bindingResponseStatus : restOperation.getStatusLines()) {
					if(bindingResponseStatus.getStatusCode() == best) {
						exists = true;
						break;
					}
				}
				for(StatusLine operationResponseStatus : restOperation.getResponseStatus()) {
					if(operationResponseStatus.getStatusCode() == best) {
						exists = true;
						break;
					}
				}
			}
		}

		return best;
	}

	/**
	 * Picks the reason phrase. With forceUsingReason the given reason is used, even if it is null.
	 * Otherwise the standard reason for the code is used when ODataConstants has one, and the
	 * given reason when it does not.
	 */
	public StatusLine addResponseStatus(RestOperation restOperation, int index, int code, String reason, boolean forceUsingReason) {
		StatusLine newResponseStatus = ODataBindingFactory.eINSTANCE.createStatusLine();
		newResponseStatus.setStatusCode(code);

		String standardReason = ODataConstants.getReason(new Integer(code).toString());
		if(forceUsingReason) {
			newResponseStatus.setReasonPhrase(reason);
		}
		else if(standardReason != null) {
			newResponseStatus.setReasonPhrase(standardReason);
		}
		else {
			newResponseStatus.setReasonPhrase(reason);
		}

		// Index may equal the list size, which appends; any other out-of-range index, such as -1
		// or size + 2, also appends instead of throwing.
		if(index >= 0 && index <= restOperation.getResponseStatus().size()) {
			restOperation.getResponseStatus().add(index, newResponseStatus);
		}
		else {
			restOperation.getResponseStatus().add(newResponseStatus);
		}

		return newResponseStatus;
	}

	/**
	 * For a binding-level line, the operation's reference is removed first, and the binding's copy
	 * is removed only when no operation of the enclosing binding still refers to the same object
	 * (compared by identity). Operation-owned lines are removed from the operation, and lines of
	 * any other kind are ignored.
	 */
	public void removeResponseStatus(RestOperation restOperation, StatusLine responseStatus) {
		if(isBindingResponseStatus(responseStatus)) {
			restOperation.getStatusLines().remove(responseStatus);

			ODataBinding restBinding = getParentRestBinding(restOperation);
			if(restBinding != null) {
				boolean used = false;

				for(RestOperation currRestOperation : restBinding.getOperation()) {
					for(StatusLine currResponseStatus : currRestOperation.getStatusLines()) {
						if(currResponseStatus == responseStatus) {
							used = true;
							break;
						}
					}
				}

				if(!used) {
					restBinding.getStatusLines().remove(responseStatus);
				}
			}
		}
		else if(isOperationResponseStatus(responseStatus)) {
			restOperation.getResponseStatus().remove(responseStatus);
		}
	}

	/**
	 * Returns the resolved element's name when one resolves; otherwise the data type is mapped to
	 * a REST literal, defaulting to "string", and turned into a primitive label. responseStatus
	 * must not be null, since getDataType is called on it once element resolution has returned
	 * null.
	 */
	public String getTypeLabel(StatusLine responseStatus) {
		XSDElementDeclaration xsdElement = resolveXsdElement(responseStatus);
		if(xsdElement != null) {
			return xsdElement.getName();
		}
		
		String restDataTypeLiteral = null;
		String swaggerDataType = responseStatus.getDataType();
		if(swaggerDataType != null) {
			restDataTypeLiteral = convertSwaggerDataTypeToRestDataType(swaggerDataType);
		}
		if(restDataTypeLiteral == null) restDataTypeLiteral = "string";
		return SimpleXsdConstant.CommonPrimitiveType.getLabel(restDataTypeLiteral);
	}

	/**
	 * Matching ignores case, and integer gains the int32 format after '#'; null or any other
	 * literal maps to "string".
	 */
	public String convertRestDataTypeToSwaggerDataType(String restTypeLiteral) {
		String swaggerDataType = null;
		if("string".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "string";
		}
		else if("integer".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "integer#int32";
		}
		else if("boolean".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "boolean";
		}
		if(swaggerDataType == null) swaggerDataType = "string";
		return swaggerDataType;
	}

	/**
	 * Only the type part before '#' matters; for example "integer#int32" gives "integer" and
	 * "number#float" gives "string".
	 */
	public String convertSwaggerDataTypeToRestDataType(String swaggerDataType) {
		String restDataType = null;
		String[] values = parseSwaggerDataType(swaggerDataType);
		String typeName = values[0];
		if("string".equalsIgnoreCase(typeName)) {
			restDataType = "string";
		}
		else if("integer".equalsIgnoreCase(typeName)) {
			restDataType = "integer";
		}
		else if("boolean".equalsIgnoreCase(typeName)) {
			restDataType = "boolean";
		}
		if(restDataType == null) restDataType = "string";
		return restDataType;
	}

	/**
	 * Splits at the first '#' into {type, format}. For example "integer#int32" gives {"integer",
	 * "int32"}, "#int32" gives {"string", "int32"}, "integer#" gives {"integer", null}, and
	 * "boolean" gives {"boolean", null}. A null or blank input gives {"string", null}; the type is
	 * never null, but the format may be.
	 */
	protected String[] parseSwaggerDataType(String dataType) {
		String typeName = null, formatName = null;
		if(dataType == null || dataType.trim().isEmpty()) {
			// use default values
		}
		else {
			int index = dataType.indexOf("#");
			if(index == 0) {
				if(index < dataType.length() - 1) {
					formatName = dataType.substring(index + 1);
				}
			}
			else if(index > 0) {
				typeName = dataType.substring(0, index);
				if(index < dataType.length() - 1) {
					formatName = dataType.substring(index + 1);
				}
			}
			else {
				typeName = dataType;
			}
		}
		if(typeName == null) typeName = "string";
		return new String[] {typeName, formatName};
	}

	/**
	 * A data type and an XSD element are mutually exclusive on a status line, so setting a data
	 * type clears the element QName; a null data type leaves both unchanged.
	 */
	public void setDataType(StatusLine responseStatus, String dataType) {
		if(responseStatus != null && dataType != null) {
			responseStatus.setDataType(dataType);
			unsetXsdElement(responseStatus);
		}
	}

	public void unsetDataType(StatusLine responseStatus) {
		if(responseStatus != null) {
			String dataType = responseStatus.getDataType();
			if(dataType != null) {
				responseStatus.setDataType(null);
			}
		}
	}

	/**
	 * The import is recorded on the enclosing binding before the QName is stored, and the data
	 * type is then cleared to keep the two exclusive. Without an enclosing binding, ensureImported
	 * does nothing but the QName is still set.
	 */
	public void setXsdElement(StatusLine responseStatus, XSDElementDeclaration xsdElement) {
		if(responseStatus != null && xsdElement != null) {
			ODataBinding restBinding = getParentRestBinding(responseStatus);
			ensureImported(restBinding, xsdElement);
			QName qName = new QName(xsdElement.getTargetNamespace(), xsdElement.getName());
			responseStatus.setElementQName(qName);
			this.unsetDataType(responseStatus);
		}
	}
	
	public void unsetXsdElement(StatusLine responseStatus) {
		if(responseStatus != null) {
			QName qName = responseStatus.getElementQName();
			if(qName != null) {
				responseStatus.setElementQName(null);
			}
		}
	}

	/**
	 * First tries each binding import whose namespace (null read as "") equals the QName's
	 * namespace and that has a non-blank location, resolving against that location, and returns
	 * the first result that is not a proxy. Failing that, it resolves once with no location. It
	 * returns null when there is no element QName, no enclosing binding, or only proxies come
	 * back.
	 */
	public XSDElementDeclaration resolveXsdElement(StatusLine responseStatus) {
		if(responseStatus != null) {
			QName qName = responseStatus.getElementQName();
			if(qName != null) {
				String namespace = qName.getNamespaceURI();

				ODataBinding restBinding = getParentRestBinding(responseStatus);
				if(restBinding != null) {
					List<Import> imports = restBinding.getImport();
					if(imports != null) {
						for(Import bindingImport : imports) {
							String importNamespace = bindingImport.getNamespace();
							if(importNamespace == null) importNamespace = "";
							String location = bindingImport.getLocation();
							if(namespace.equals(importNamespace) && location != null && !location.trim().isEmpty()) {
								XSDElementDeclaration resolvedXSDElement = CacheServiceHelper.INSTANCE.resolveXSDElement(restBinding, qName, location);
								if(resolvedXSDElement != null && !resolvedXSDElement.eIsProxy()) return resolvedXSDElement;
							}
						}
					}
					XSDElementDeclaration resolvedXSDElement = CacheServiceHelper.INSTANCE.resolveXSDElement(restBinding, qName, null);
					if(resolvedXSDElement != null && !resolvedXSDElement.eIsProxy()) return resolvedXSDElement;
				}
			}
		}
		return null;
	}

	public Fault createWSDLFault(StatusLine responseStatus) {
		return createWSDLFault(responseStatus, responseStatus.getStatusCode());
	}
	
	/**
	 * The 200 check reads the status line's own code rather than the statusCode argument, which is
	 * used only for the names and the statusCode attribute. The operation lookup needs the line to
	 * be operation-owned, because binding-level lines resolve to no WSDL operation.
	 */
	public Fault createWSDLFault(StatusLine responseStatus, int statusCode) {
		if(responseStatus == null) {
			System.err.println("StatusLine is null.");
			return null;
		}
		if(200 == responseStatus.getStatusCode()) {
			// no need to create WSDL Fault
			return null;
		}
		
		Operation wsOperation = this.getWSDLOperation(responseStatus);
		if(wsOperation == null) {
			System.err.println(MessageFormat.format("WSDL Operation for StatusLine (''{0}'', ''{1}'') is not found.", responseStatus.getStatusCode(), responseStatus.getReasonPhrase()));
			return null;
		}
		
		String statusCodeStr = String.valueOf(statusCode);
		String reasonPhrase = responseStatus.getReasonPhrase();
		// The payload comes from the element when one resolves, otherwise from the data type
		// mapped to a simple XSD type. If neither is available, xsd string is used, so a fault
		// part is created whenever one of the two resolves.
		XSDElementDeclaration xsdElement = this.resolveXsdElement(responseStatus);
		XSDTypeDefinition xsdType = null;
		String swaggerDataType = responseStatus.getDataType();
		if(swaggerDataType != null) {
			String xsdTypeName = ODataFormParametersHelper.INSTANCE.getXsdTypeFrom(swaggerDataType);
			xsdType = XSDHelper.INSTANCE.resolveSimpleTypeDefinition(xsdTypeName);
		}
		if(xsdElement == null && xsdType == null) {
			xsdType = XSDHelper.INSTANCE.resolveSimpleTypeDefinition("string");
		}
		
		String faultName = String.valueOf(statusCode);
		// The first name, such as "404Fault", exists only while the fault and its message are
		// created; the fault is renamed just below.
		faultName = new StringBuilder(faultName).append('F').append('a').append('u').append('l').append('t').toString();

		// create Fault
		Fault fault = WSDLBuilder.INSTANCE.createOperationFault(wsOperation, faultName);
		// create Message for Fault
		Message faultMessage = WSDLBuilder.INSTANCE.createMessage(wsOperation.getEnclosingDefinition(), fault);
		
		// Codes starting with "4" get a "client-" prefix and all others get "server-", so 404
		// gives "client-404-Fault" and 503 gives "server-503-Fault"; buildUniqueFaultName keeps
		// the name unique within the operation.
		faultName = new StringBuilder(statusCodeStr.startsWith("4") ? "client-" : "server-").append(statusCode).append('-').append('F').append('a').append('u').append('l').append('t').toString();
		fault.setName(NameUtil.buildUniqueFaultName(wsOperation, faultName));
		// The part name is the prefix and code plus "-" and the encoded reason, when there is one.
		// For example 404 with "Not Found" gives "client-404-NotFound" if no strip character
		// occurs in it; with no reason, the name stays "client-404".
		String partName = new StringBuilder(statusCodeStr.startsWith("4") ? "client-" : "server-").append(statusCode).toString();
		String encodedReasonPhrase = this.encodeReasonPhrase(reasonPhrase);
		if(encodedReasonPhrase != null) partName = new StringBuilder(partName).append('-').append(encodedReasonPhrase).toString();

		// create Part for Fault
		Part faultPart = null;
		if(xsdElement != null) {
			QName elementQName = new QName(xsdElement.getTargetNamespace(), xsdElement.getName());
			faultPart = WsdlBuilder.INSTANCE.createPart(faultMessage, partName, elementQName, xsdElement);
		}
		else if(xsdType != null) {
			QName typeQName = new QName(xsdType.getTargetNamespace(), xsdType.getName());
			faultPart = WsdlBuilder.INSTANCE.createPart(faultMessage, partName, typeQName, xsdType);
		}
		
		if(faultPart != null) {
			// getWSDLFault and getWSDLPart find this fault again only through the statusCode
			// attribute, so it must always be written; a null reason is stored as "".
			WSDLBuilder.INSTANCE.addExtensionAttribute(faultPart, "statusCode", statusCodeStr);
			WSDLBuilder.INSTANCE.addExtensionAttribute(faultPart, "reasonPhrase", reasonPhrase != null ? reasonPhrase : "");
		}
		
		return fault;
	}
	
	/**
	 * Removes the fault whose part carries the line's current status code.
	 */
	public boolean removeWSDLFault(StatusLine responseStatus) {
		if(responseStatus == null) {
			System.err.println("StatusLine is null.");
			return false;
		}
		return removeWSDLFault(responseStatus, responseStatus.getStatusCode());
	}
	
	/**
	 * Tears down the fault in order: parts out of the message, message unlinked from the fault,
	 * message out of its definition, and finally fault out of the operation. Returns true only
	 * when a matching fault existed.
	 */
	public boolean removeWSDLFault(StatusLine responseStatus, int statusCode) {
		if(responseStatus == null) {
			System.err.println("StatusLine is null.");
			return false;
		}

		Operation wsOperation = this.getWSDLOperation(responseStatus);
		if(wsOperation == null) {
			System.err.println(MessageFormat.format("WSDL Operation for StatusLine (''{0}'', ''{1}'') is not found.", responseStatus.getStatusCode(), responseStatus.getReasonPhrase()));
			return false;
		}
		
		Fault wsFaultToRemove = getWSDLFault(responseStatus, statusCode);
		if(wsFaultToRemove != null) {
			Message faultMessage = wsFaultToRemove.getEMessage();
			if(faultMessage != null) {
				List<Part> faultParts = faultMessage.getEParts();
				if(!faultParts.isEmpty()) {
					// The parts are copied into a new list so that removeAll is not given the very
					// list it is modifying.
					List<Part> faultPartsToRemove = new ArrayList<>();
					faultPartsToRemove.addAll(faultParts);
					faultMessage.getEParts().removeAll(faultPartsToRemove);
				}
				wsFaultToRemove.setMessage(null);
				
				Definition definition = faultMessage.getEnclosingDefinition();
				if(definition != null) {
					definition.getEMessages().remove(faultMessage);
				}
			}
			wsOperation.getEFaults().remove(wsFaultToRemove);
			return true;
		}
		return false;
	}
	
	/**
	 * With no fault for the old code, a fault is created for the new code unless the new code is
	 * 200, in which case false is returned. A change to 200 removes the old fault. Otherwise the
	 * fault is renamed in place, as the following steps show.
	 */
	public boolean updateWSDLForStatusCodeChange(StatusLine responseStatus, int oldStatusCode, int newStatusCode) {
		if(responseStatus == null) {
			System.err.println("StatusLine is null.");
			return false;
		}
		if(oldStatusCode == newStatusCode) {
			System.err.println(MessageFormat.format("oldStatusCode ({0}) and newStatusCode ({1}) are identical.", oldStatusCode, newStatusCode));
			return false;
		}
		Fault wsFault = getWSDLFault(responseStatus, oldStatusCode);
		if(wsFault == null) {
			if(200 != newStatusCode) {
				wsFault = this.createWSDLFault(responseStatus, newStatusCode);
				return wsFault != null;
			}
			else {
				return false;
			}
		}
		if(200 == newStatusCode) {
			boolean succeed = this.removeWSDLFault(responseStatus, oldStatusCode);
			return succeed;
		}
		
		// The part must be looked up by the old code, because its statusCode attribute is not
		// rewritten until the end of this method.
		Message faultMessage = wsFault.getEMessage();
		Part faultPart = getWSDLPart(responseStatus, oldStatusCode);
		
		String faultName = wsFault.getName();
		// Only the "-<code>-" fragment is replaced, so 404 to 500 turns "client-404-Fault" into
		// "client-500-Fault"; the "client-"/"server-" prefix is not recalculated.
		if(faultName != null && faultName.contains(new StringBuilder("-").append(oldStatusCode).append("-").toString())) {
			String newFaultName = StringUtil.replace(faultName, new StringBuilder("-").append(oldStatusCode).append("-").toString(), new StringBuilder("-").append(newStatusCode).append("-").toString(), true);
			wsFault.setName(newFaultName);
		}
		if(faultMessage != null) {
			QName messageQName = faultMessage.getQName();
			if(messageQName != null) {
				String messageName = messageQName.getLocalPart();
				// The message is renamed only if its local name contains "<oldCode>FaultMessage",
				// which is replaced by "<newCode>FaultMessage" in the same namespace.
				if(messageName != null && messageName.contains(new StringBuilder(String.valueOf(oldStatusCode)).append("FaultMessage").toString())) {
					String newMessageName = StringUtil.replace(messageName, new StringBuilder(String.valueOf(oldStatusCode)).append("FaultMessage").toString(), new StringBuilder(String.valueOf(newStatusCode)).append("FaultMessage").toString(), true);
					QName newMessageQName = new QName(messageQName.getNamespaceURI(), newMessageName);
					faultMessage.setQName(newMessageQName);
				}
			}
		}
		if(faultPart != null) {
			String partName = faultPart.getName();
			// Part names need "-<code>-", so "client-404-NotFound" becomes "client-500-NotFound",
			// while a part with no reason, such as "client-404", keeps its name.
			if(partName != null && partName.contains(new StringBuilder("-").append(oldStatusCode).append("-").toString())) {
				String newPartName = StringUtil.replace(partName, new StringBuilder("-").append(oldStatusCode).append("-").toString(), new StringBuilder("-").append(newStatusCode).append("-").toString(), true);
				faultPart.setName(newPartName);
			}
		}
		if(faultPart != null) {
			// Rewriting the attribute is what lets later lookups by the new code find this part.
			WSDLBuilder.INSTANCE.addExtensionAttribute(faultPart, "statusCode", String.valueOf(newStatusCode));
		}
		
		return true;
	}

	/**
	 * Returns false when the old and new reasons are equal, with two nulls counting as equal. The
	 * part is found by the line's current status code.
	 */
	public boolean updateWSDLForReasonPhraseChange(StatusLine responseStatus, String oldReasonPhrase, String newReasonPhrase) {
		if(responseStatus == null) {
			System.err.println("StatusLine is null.");
			return false;
		}
		if((oldReasonPhrase == null && newReasonPhrase == null) ||
				(oldReasonPhrase != null && oldReasonPhrase.equals(newReasonPhrase))) {
			System.err.println(MessageFormat.format("oldReasonPhrase ({0}) and newReasonPhrase ({1}) are identical.", oldReasonPhrase, newReasonPhrase));
			return false;
		}

		Part faultPart = getWSDLPart(responseStatus);
		if(faultPart == null) return false;
		
		String encodedOldReasonPhrase = this.encodeReasonPhrase(oldReasonPhrase);
		String encodedNewReasonPhrase = this.encodeReasonPhrase(newReasonPhrase);
		if(faultPart != null) {
			String partName = faultPart.getName();
			// Replaces "-<encoded old reason>" with "-<encoded new reason>" in the part name; for
			// example "Not Found" to "Missing" turns "client-404-NotFound" into
			// "client-404-Missing".
			if(partName != null && partName.contains(new StringBuilder("-").append(encodedOldReasonPhrase).toString())) {
				String newPartName = StringUtil.replace(partName, new StringBuilder("-").append(encodedOldReasonPhrase).toString(), new StringBuilder("-").append(encodedNewReasonPhrase).toString(), true);
				faultPart.setName(newPartName);
			}
		}
		if(faultPart != null) {
			// The reasonPhrase attribute is updated even when the part name did not contain the
			// old reason; a null new reason is stored as "".
			WSDLBuilder.INSTANCE.addExtensionAttribute(faultPart, "reasonPhrase", newReasonPhrase != null ? newReasonPhrase : "");
		}
		
		return true;
	}

	/**
	 * Switches the fault part to an element. Imports are updated in the part's definition for the
	 * element's schema, the type is cleared, and the DOM "type" attribute is removed so the
	 * serialised part does not carry both. A null element returns false with nothing changed.
	 */
	public boolean updateWSDLForXsdElementChange(StatusLine responseStatus, XSDElementDeclaration newXsdElement) {
		if(responseStatus == null) {
			System.err.println("StatusLine is null.");
			return false;
		}
		
		Part faultPart = getWSDLPart(responseStatus);
		if(faultPart == null) return false;
		
		if(newXsdElement != null) {
			WSDLBuilder.INSTANCE.updateImports(faultPart.getEnclosingDefinition(), newXsdElement.getSchema());
			faultPart.setElementName(new QName(newXsdElement.getTargetNamespace(), newXsdElement.getName()));
			faultPart.setElementDeclaration(newXsdElement);
			faultPart.setTypeName(null);
			faultPart.setTypeDefinition(null);
			if(faultPart.getElement() != null) {
				faultPart.getElement().removeAttribute("type");
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * Mirror of the element case: it sets the type, clears the element and removes the DOM
	 * "element" attribute. It does not touch the definition's imports.
	 */
	public boolean updateWSDLForXsdTypeChange(StatusLine responseStatus, XSDTypeDefinition newXsdType) {
		if(responseStatus == null) {
			System.err.println("StatusLine is null.");
			return false;
		}
		
		Part faultPart = getWSDLPart(responseStatus);
		if(faultPart == null) return false;
		
		if(newXsdType != null) {
			faultPart.setTypeName(new QName(newXsdType.getTargetNamespace(), newXsdType.getName()));
			faultPart.setTypeDefinition(newXsdType);
			faultPart.setElementName(null);
			faultPart.setElementDeclaration(null);
			if(faultPart.getElement() != null) {
				faultPart.getElement().removeAttribute("element");
			}
			return true;
		}
		
		return false;
	}

	/**
	 * Saves the resource holding the matched WSDL operation with ENCODING set to UTF-8, and only
	 * when that resource is a WSDLResourceImpl. Failures are printed, not thrown, so callers
	 * cannot tell whether the save worked.
	 */
	public void saveExternalWSDL(RestOperation restOperation) {
		try {
			if(restOperation != null) {
				Operation operation = this.getWSDLOperation(restOperation);
				if(operation != null) {
					Resource eResource = operation.eResource();
					if(eResource instanceof WSDLResourceImpl) {
						try {
							Map<Object, Object> options = new HashMap<Object, Object>();
							options.put("ENCODING", "UTF-8");
							eResource.save(options);
						}
						catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same as the operation variant, but the operation is reached through the status line, so only
	 * operation-owned lines lead to a save.
	 */
	public void saveExternalWSDL(StatusLine responseStatus) {
		try {
			if(responseStatus != null) {
				Operation operation = this.getWSDLOperation(responseStatus);
				if(operation != null) {
					Resource eResource = operation.eResource();
					if(eResource instanceof WSDLResourceImpl) {
						try {
							Map<Object, Object> options = new HashMap<Object, Object>();
							options.put("ENCODING", "UTF-8");
							eResource.save(options);
						}
						catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The binding's container is cast to PromotedService for service bindings and to Reference for
	 * reference bindings, and its interface to Wsdl11Interface; a different container or interface
	 * type throws ClassCastException. The first port-type operation whose name equals the REST
	 * operation name, ignoring case, is returned, or null if none matches.
	 */
	protected Operation getWSDLOperation(RestOperation restOperation) {
		Operation wsOperation = null;

		if(!(restOperation != null)) return wsOperation;

		String restOperationName = restOperation.getOperationName();
		PortType portType = null;

		ODataBinding restBinding = this.getParentRestBinding(restOperation);
		if(restBinding instanceof ODataServiceBinding) {
			PromotedService promotedService = (PromotedService)restBinding.eContainer();
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface)promotedService.getInterface());
		}
		if(restBinding instanceof ODataReferenceBinding) {
			Reference reference = (Reference)restBinding.eContainer();
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface)reference.getInterface());
		}

		if(portType != null) {
			List<Operation> wsOperations = portType.getEOperations();
			for(Operation currWsOperation : wsOperations) {
				String currOperationName = currWsOperation.getName();
				if(currOperationName != null && currOperationName.equalsIgnoreCase(restOperationName)) {
					wsOperation = currWsOperation;
					break;
				}
			}
		}

		return wsOperation;
	}
	
	protected Operation getWSDLOperation(StatusLine responseStatus) {
		Operation wsOperation = null;

		// Only lines directly owned by a RestOperation can be mapped, so binding-level lines
		// return null; responseStatus must not be null here.
		if(!(responseStatus.eContainer() instanceof RestOperation)) return wsOperation;
		
		RestOperation restOperation = (RestOperation)responseStatus.eContainer();
		String restOperationName = restOperation.getOperationName();
		PortType portType = null;

		ODataBinding restBinding = this.getParentRestBinding(responseStatus);
		if(restBinding instanceof ODataServiceBinding) {
			PromotedService promotedService = (PromotedService)restBinding.eContainer();
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface)promotedService.getInterface());
		}
		if(restBinding instanceof ODataReferenceBinding) {
			Reference reference = (Reference)restBinding.eContainer();
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface)reference.getInterface());
		}

		if(portType != null) {
			List<Operation> wsOperations = portType.getEOperations();
			for(Operation currWsOperation : wsOperations) {
				String currOperationName = currWsOperation.getName();
				if(currOperationName != null && currOperationName.equalsIgnoreCase(restOperationName)) {
					wsOperation = currWsOperation;
					break;
				}
			}
		}

		return wsOperation;
	}

	public Fault getWSDLFault(StatusLine responseStatus) {
		if(responseStatus == null) {
			System.err.println("StatusLine is null.");
			return null;
		}

		return getWSDLFault(responseStatus, responseStatus.getStatusCode());
	}
	
	/**
	 * A fault matches when any part of its message has a statusCode attribute that parses to the
	 * given code. Values that are not integers are skipped, and the first matching fault wins.
	 */
	public Fault getWSDLFault(StatusLine responseStatus, int statusCode) {
		if(responseStatus == null) {
			System.err.println("StatusLine is null.");
			return null;
		}

		Operation wsOperation = this.getWSDLOperation(responseStatus);
		if(wsOperation == null) {
			System.err.println(MessageFormat.format("WSDL Operation for StatusLine (''{0}'', ''{1}'') is not found.", responseStatus.getStatusCode(), responseStatus.getReasonPhrase()));
			return null;
		}

		Fault matchingFault = null;
		
		List<Fault> faults = wsOperation.getEFaults();
		for(Fault currFault : faults) {
			boolean matchStatusCode = false;
			
			Message faultMessage = currFault.getEMessage();
			if(faultMessage != null) {
				List<Part> faultParts = faultMessage.getEParts();
				for(Part currFaultPart : faultParts) {
					String currStatusCode = WSDLBuilder.INSTANCE.getExtensionAttributeValue(currFaultPart, "statusCode");
					try {
						if(currStatusCode != null && statusCode == Integer.parseInt(currStatusCode)) {
							matchStatusCode = true;
							break;
						}
					}
					catch(Exception e) {}
				}
			}
			
			if(matchStatusCode) {
				matchingFault = currFault;
				break;
			}
		}
		
		return matchingFault;
	}
	
	protected Part getWSDLPart(StatusLine responseStatus) {
		return getWSDLPart(responseStatus, responseStatus.getStatusCode());
	}
	
	/**
	 * Uses the same matching rule as getWSDLFault but returns the matching part itself, or null
	 * when there is no WSDL operation or no match.
	 */
	protected Part getWSDLPart(StatusLine responseStatus, int statusCode) {
		Part faultPart = null;

		Operation wsOperation = this.getWSDLOperation(responseStatus);
		if(wsOperation != null) {
			List<Fault> wsFaults = wsOperation.getEFaults();
			for(Fault currWsFault : wsFaults) {
				Message faultMessage = currWsFault.getEMessage();
				if(faultMessage != null) {
					List<Part> faultParts = faultMessage.getEParts();
					for(Part currFaultPart : faultParts) {
						String currStatusCode = WSDLBuilder.INSTANCE.getExtensionAttributeValue(currFaultPart, "statusCode");
						try {
							if(currStatusCode != null && statusCode == Integer.parseInt(currStatusCode)) {
								faultPart = currFaultPart;
								break;
							}
						}
						catch(Exception e) {}
					}
				}
				if(faultPart != null) {
					break;
				}
			}
		}

		return faultPart;
	}

	/**
	 * Removes every space and then each STRIP_CHARACTERS entry; for example "Not Found" becomes
	 * "NotFound" if it holds no strip character. A null phrase stays null.
	 */
	public String encodeReasonPhrase(String reasonPhrase) {
		String encodedReasonPhrase = reasonPhrase;
		if(encodedReasonPhrase != null) {
			// 1. remove spaces
			encodedReasonPhrase = encodedReasonPhrase.replaceAll(" ", "");

			// 2. strip some special characters
			for(String stripCharacter : ODataReferenceBuilder.STRIP_CHARACTERS) {
				if(encodedReasonPhrase.contains(stripCharacter)) {
					encodedReasonPhrase = StringUtil.replaceAll(encodedReasonPhrase, stripCharacter, "", true);
				}
			}
		}
		return encodedReasonPhrase;
	}

	public void ensureImported(ODataBinding restBinding, EObject externalEObject) {
		if(restBinding == null || externalEObject == null) return;

		// Uses the binding's own resource as the base from which relative import locations are
		// computed.
		ensureImported(restBinding.eResource(), restBinding, externalEObject);
	}

	/**
	 * The namespace defaults to "". Imports are skipped for built-in XML namespaces, the WSDL
	 * namespace, and locations that are empty, bundleentry-based or exactly "*.xsd". The import
	 * type is set from whether the external resource is a WSDL or an XSD. updateImportStatus must
	 * run before importExists, because the duplicate test depends on the useImportLocation flag it
	 * sets.
	 */
	public void ensureImported(Resource baseResource, ODataBinding restBinding, EObject externalEObject) {
		if(restBinding == null || externalEObject == null) return;

		Resource externalResource = externalEObject.eResource();
		if(baseResource == null || externalResource == null) return;

		String namespace = ImportHelper.INSTANCE.getNamespace(externalEObject);
		if(namespace == null) namespace = "";
		String locationURI = ImportHelper.INSTANCE.getRelativeLocation(baseResource, externalResource);
		if(XSDValidation.INSTANCE.isXMLBuildInNamespace(namespace) || "http://schemas.xmlsoap.org/wsdl/".equals(namespace)) return;
		if(locationURI == null || locationURI.length() == 0 || locationURI.startsWith("bundleentry://") || locationURI.equals("*.xsd")) return;

		// drop the location if the external Resource is in another Project than the base Resource
		try {
			IFile baseFile = BWResourceUtil.getIFile(baseResource);
			IFile externalFile = BWResourceUtil.getIFile(externalResource);
			// Both files must map to workspace files with projects; if they sit in different
			// projects the location is set to null, and errors in this check leave the location as
			// it was.
			if(baseFile != null && baseFile.getProject() != null && externalFile != null && externalFile.getProject() != null && !baseFile.getProject().equals(externalFile.getProject())) {
				locationURI = null;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		} 
		
		Import bindingImport = ODataBindingFactory.eINSTANCE.createImport();
		bindingImport.setNamespace(namespace);
		bindingImport.setLocation(locationURI);
		if(externalResource instanceof WSDLResourceImpl) {
			bindingImport.setImportType("http://schemas.xmlsoap.org/wsdl/");
		}
		else if (externalResource instanceof XSDResourceImpl) {
			bindingImport.setImportType("http://www.w3.org/2001/XMLSchema");
		}
		
		updateImportStatus(restBinding, bindingImport);
		if(!importExists(restBinding, bindingImport)) {
			IResource iResource = RefactoringHelper.INSTANCE.getIResourceFromEResource(externalResource);
			// The import is added only if no equivalent one exists and the external resource
			// exists in the workspace or has a file URI.
			if((iResource != null && iResource.exists()) || externalResource.getURI().isFile()) {
				restBinding.getImport().add(bindingImport);
			}
		}
	}

	/**
	 * Decides whether an import keeps its location. It is always kept for built-in namespaces. A
	 * WSDL import keeps it when more than one definition shares the namespace, or when any such
	 * definition has an inline schema with that namespace. An XSD import keeps it when more than
	 * one schema shares the namespace. Any exception is printed and the flag is left unset.
	 */
	protected void updateImportStatus(EObject context, Import bindingImport) {
		try {
			if(bindingImport == null) return;

			Resource baseResource = context.eResource();
			String importType = bindingImport.getImportType();
			String importNamespace = bindingImport.getNamespace();
			String importLocation = bindingImport.getLocation();

			if(ImportHelper.INSTANCE.isBuildInNamespace(importNamespace)) {
				bindingImport.setUseImportLocation(bindingImport, true);
				return;
			}

			boolean useLocation = false;

			if(importLocation != null) {
				if("http://schemas.xmlsoap.org/wsdl/".equals(importType)) {
					List<Definition> definitions = ModelHelper.INSTANCE.getDefinitions(baseResource, importNamespace, false);
					if(definitions != null && definitions.size() > 1) useLocation = true;
					if(definitions != null && !useLocation) {
						definitionLoop: for(Definition currDefinition : definitions) {
							List<XSDSchema> inlineSchemas = ImportHelper.INSTANCE.getInlineSchemas(currDefinition);
							if (inlineSchemas != null) {
								for (XSDSchema inlineSchema : inlineSchemas) {
									// an inline schema with the import's namespace requires the import location
									if(importNamespace.equals(inlineSchema.getTargetNamespace())) {
										useLocation = true;
										break definitionLoop;
									}
								}
							}
						}
					}
				}
				else if("http://www.w3.org/2001/XMLSchema".equals(importType)) {
					List<XSDSchema> xsdSchemas = ModelHelper.INSTANCE.getSchemas(baseResource, importNamespace, false);
					if(xsdSchemas != null && xsdSchemas.size() > 1) useLocation = true;
				}
			}

			if(useLocation) {
				// check if this import is from same project or not
				if(ImportHelper.INSTANCE.isInAnotherProject(baseResource, importLocation, true) || ImportHelper.INSTANCE.pointToBaseResource(baseResource, importLocation)) {
					useLocation = false;
				}
			}

			bindingImport.setUseImportLocation(bindingImport, useLocation);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulls are read as "". When the new import does not use its location, a namespace match is
	 * enough; otherwise both namespace and location must match. For example, a new {A, x.xsd}
	 * without location use matches an existing {A, y.xsd}, and with location use it does not.
	 */
	protected boolean importExists(ODataBinding restBinding, Import newImport) {
		boolean exists = false;
		
		if(restBinding != null) {
			String newNamespace = newImport.getNamespace();
			String newLocation = newImport.getLocation();
			if(newNamespace == null) newNamespace = "";
			if(newLocation == null) newLocation = "";

			boolean useImportLocation = newImport.useImportLocation(newImport);
			if(!useImportLocation) {
				// clear location if it's not set to import location
				newLocation = "";
			}
			
			for(Import currImport : restBinding.getImport()) {
				String currNamespace = currImport.getNamespace();
				String currLocation = currImport.getLocation();
				if(currNamespace == null) currNamespace = "";
				if(currLocation == null) currLocation = "";
				
				if("".equals(newLocation)) {
					if(newNamespace.equals(currNamespace)) {
						exists = true;
						break;
					}
				}
				else {
					if(newNamespace.equals(currNamespace) && newLocation.equals(currLocation)) {
						exists = true;
						break;
					}
				}
			}
		}
		
		return exists;
	}

}
