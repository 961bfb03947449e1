/*
 * Runs two design-time checks on a RequestResponse activity. validateInvalidTypes loads the
 * activity's input and output schemas, walks their fields and reports each field whose id encodes
 * a type code outside 0 to 10. validateMismatchTypes resolves the connection settings, opens a
 * Jolt session and reads the service's parameters from the repository. It then reports every
 * schema field whose type code differs from the parameter of the same name. Both checks share
 * getElementDeclaration for loading a schema, plus the same field walk and id parsing; no state is
 * kept between calls.
 */
package com.tibco.bw.palette.tux.design.refactoring.participant;

import bea.jolt.JoltDefinition;
import bea.jolt.JoltParam;
import bea.jolt.JoltSession;
import bea.jolt.JoltSessionAttributes;
import bea.jolt.SBuffer;
import bea.jolt.SessionException;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

public class TuxServiceValidator {

	/**
	 * Checks the input schema and then the output schema with the same walk, so the result lists
	 * input findings before output findings.
	 */
	public List<InvalidTypeItem> validateInvalidTypes(EObject eObject, String projectName,
			String processName, String activityName) {
		XSDElementDeclaration eleDecl = getElementDeclaration(eObject, true);
		List<InvalidTypeItem> inputs = collectInvalidTypes(eleDecl, projectName, processName, activityName);
		
		eleDecl = getElementDeclaration(eObject, false);
		List<InvalidTypeItem> outputs = collectInvalidTypes(eleDecl, projectName, processName, activityName);
		
		//Return merged inputs/outputs validation
		List<InvalidTypeItem> result = new ArrayList<InvalidTypeItem>();
		// The fresh list is needed because collectInvalidTypes can return the immutable empty
		// list.
		if(inputs.size() > 0) {
			result.addAll(inputs);
		}
		
		if(outputs.size() > 0) {
			result.addAll(outputs);
		}
		
		return result;
	}

	/**
	 * The steps run in order: resolve the connection settings, list the service parameters over a
	 * Jolt session, collect the schema fields, then compare them by name. Every failure or missing
	 * piece along the way yields an empty result rather than an exception.
	 */
	public List<MismatchTypeItem> validateMismatchTypes(RequestResponse requestResponse, String projectName,
			String processName, String activityName) {

		String reference = requestResponse.getTuxConnection();
		// With no connection reference there is nothing to compare against.
		if (reference == null) {
			return Collections.emptyList();
		}

		String serverAddr = "";
		String userName = "";
		String userPassword = "";
		String clientName = "";
		String appPassword = "";
		String certFile = "";

		// The activity's connection property names a shared resource through its default value.
		// That resource's configuration is the TuxConnection whose settings feed the session.
		ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(requestResponse, reference);
		NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE
				.getNamedResource(requestResponse, processProperty.getDefaultValue());
		TuxConnection tConn = (TuxConnection) namedResource.getConfiguration();
		// Each substitution binding links a connection attribute, named by its template, to a
		// module property key. A bound attribute takes that module property's current value; only
		// the server address is trimmed.
		Iterator<SubstitutionBinding> bindings = tConn.getSubstitutionBindings().iterator();
		while (bindings.hasNext()) {
			SubstitutionBinding binding = bindings.next();
			String key = binding.getPropName();
			String value = binding.getTemplate();
			if (value.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__SERVER_ADDR.getName())) {
				serverAddr = ModelHelper.INSTANCE.getModulePropertyValue(tConn, key).trim();

			} else if (value.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__USER_NAME.getName())) {
				userName = ModelHelper.INSTANCE.getModulePropertyValue(tConn, key);

			} else if (value.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__USER_PASSWORD.getName())) {
				userPassword = ModelHelper.INSTANCE.getModulePropertyValue(tConn, key);

			} else if (value.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_NAME.getName())) {
				clientName = ModelHelper.INSTANCE.getModulePropertyValue(tConn, key);

			} else if (value.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__APP_PASSWORD.getName())) {
				appPassword = ModelHelper.INSTANCE.getModulePropertyValue(tConn, key);

			} else if (value.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE.getName())) {
				certFile = ModelHelper.INSTANCE.getModulePropertyValue(tConn, key);
			}
		}

		// App Address
		if (serverAddr.isEmpty()) {
			// Values the bindings left empty fall back to the literal settings on the connection.
			// The password checks below also accept a null value from there.
			serverAddr = tConn.getServerAddr();
		}

		if (appPassword.isEmpty()) {
			appPassword = tConn.getAppPassword();
		}

		// A stored password that carries the encryption prefix is decrypted. On a decrypt error
		// the value keeps its stored form and the session attempt goes on.
		if (appPassword != null && !appPassword.trim().equals("")) { //$NON-NLS-1$
			if (appPassword != null) {
				try {
					if (ObfuscationEngine.hasEncryptionPrefix(appPassword))
						appPassword = String.valueOf(ObfuscationEngine.decrypt(appPassword));
				} catch (AXSecurityException e) {
					e.printStackTrace();
				}
			}

		}

		if (userName.isEmpty()) {
			userName = tConn.getUserName();
		}

		if (userPassword.isEmpty()) {
			userPassword = tConn.getUserPassword();
		}

		if (userPassword != null && !userPassword.trim().equals("")) { //$NON-NLS-1$
			if (userPassword != null) {
				try {
					if (ObfuscationEngine.hasEncryptionPrefix(userPassword))
						userPassword = String.valueOf(ObfuscationEngine.decrypt(userPassword));
				} catch (AXSecurityException e) {
					e.printStackTrace();
				}
			}
		}

		if (clientName.isEmpty()) {
			clientName = tConn.getClientName();
		}

		// A certificate file is looked up only when SSL is on, and only then is it set as the
		// TRUSTSTORE attribute.
		if (tConn.isUseSsl() && certFile.isEmpty()) {
			certFile = tConn.getClientCertificateFile();
		}

		JoltSessionAttributes bean = new JoltSessionAttributes();
		bean.setString("APPADDRESS", serverAddr);

		String serviceName = requestResponse.getServiceName();

		List<TuxField> joltFields = new ArrayList<TuxField>();

		JoltSession session = null;
		try {
			if (tConn.isUseSsl()) {
				bean.setString("TRUSTSTORE", certFile);
			}

			// The security level picks the credentials. NONE sends none and APP_PW sends only the
			// application password. Any other level sends user name, client name, user password
			// and application password.
			if (tConn.getSecurityLevel() == SecurityLevel.NONE) {
				session = new JoltSession(bean, null, null, null, null);

			} else if (tConn.getSecurityLevel() == SecurityLevel.APP_PW) {
				session = new JoltSession(bean, null, null, null, appPassword);

			} else {
				session = new JoltSession(bean, userName, clientName, userPassword, appPassword);
			}

			// Looks up the service under the SVC category. An unknown service gives an empty
			// result, and the finally block still ends the session.
			JoltDefinition jbuff_def = session.getRepository().getDefinition("SVC", serviceName);
			if (jbuff_def == null) {
				return Collections.emptyList();
			}

			Enumeration<?> params = jbuff_def.getParams();
			while (params.hasMoreElements()) {
				// Each repository parameter becomes a TuxField with its name, id and type code.
				JoltParam jParam = (JoltParam) params.nextElement();
				String paramName = jParam.getName();
				int paramId = jParam.getID();
				int type = jParam.getType();

				TuxField field = new TuxField();
				field.setName(paramName);
				field.setFieldId(paramId);
				field.setDataType(type);

				joltFields.add(field);
			}

		} catch (SessionException e) {
			// A session failure, including one at connect time, reports no mismatches instead of
			// propagating.
			e.printStackTrace();
			return Collections.emptyList();

		} finally {
			// The session is ended on every exit after it was opened, including both early
			// returns.
			if (session != null) {
				session.endSession();
			}
		}

		// Input fields are gathered first and output fields after, into one list. addTuxField
		// keeps only the first field of each name, so an input field wins over an output field
		// with the same name.
		List<TuxField> tuxFields = new ArrayList<TuxField>();
		XSDElementDeclaration eleDecl = getElementDeclaration(requestResponse, true);
		collectTuxFields(eleDecl, tuxFields);

		eleDecl = getElementDeclaration(requestResponse, false);
		collectTuxFields(eleDecl, tuxFields);

		List<MismatchTypeItem> mismatches = new ArrayList<MismatchTypeItem>();
		for (TuxField tuxField : tuxFields) {
			// Match the xsd field with the jolt field of the same name
			int index = joltFields.indexOf(tuxField);
			// indexOf uses TuxField.equals, so pairing is by name only. A schema field with no
			// Jolt parameter of that name is skipped.
			if (index == -1)
				continue;

			TuxField joltField = joltFields.get(index);
			// Only the type codes are compared; differing field ids alone produce no item. For
			// example, schema AMOUNT with type 3 against Jolt AMOUNT with type 5 gives one item
			// with xsdType 3 and joltType 5.
			if (tuxField.getDataType() != joltField.getDataType()) {

				// Found a mismatched dataTypes
				MismatchTypeItem mismatchItem = new MismatchTypeItem();
				mismatchItem.setProjectName(projectName);
				mismatchItem.setProcessName(processName);
				mismatchItem.setActivityName(activityName);
				mismatchItem.setServiceName(serviceName);

				mismatchItem.setFieldName(tuxField.getName());
				mismatchItem.setXsdType(tuxField.getDataType());
				mismatchItem.setXsdFieldID(tuxField.getFieldId());
				mismatchItem.setJoltType(joltField.getDataType());
				mismatchItem.setJoltFieldID(joltField.getFieldId());

				mismatches.add(mismatchItem);
			}
		}

		// When nothing is found the shared immutable empty list is returned, so callers must not
		// add to it.
		return mismatches.size() > 0 ? mismatches : Collections.emptyList();
	}

	/**
	 * Walks the direct children of the root element and skips ServiceName. A child that has
	 * children of its own is a wrapper: only its first child is opened, and that child's children
	 * are checked, one level deep. A leaf child is checked itself. For example, root, Record,
	 * Entry, then A and B checks only A and B.
	 */
	private List<InvalidTypeItem> collectInvalidTypes(XSDElementDeclaration eleDecl, String projectName, String processName, String activityName) {
		
		List<InvalidTypeItem> invalidFieldTypes = new ArrayList<InvalidTypeItem>();
		List<?> children = XSDUtility.getChildrenElements(eleDecl);
		for (Object child : children) {
			XSDElementDeclaration childDecl = (XSDElementDeclaration) child;
			String name = childDecl.getName();
			List<?> descendants = XSDUtility.getChildrenElements(childDecl);
			if (name.equals(RefactorConstants.SERVICE_NAME)) {
				continue;
			}

			InvalidTypeItem invalidItem = null;
			if (descendants.size() > 0) {
				// Find only first level recursive impl is not required
				XSDElementDeclaration rec = (XSDElementDeclaration) descendants.get(0);
				List<?> values = XSDUtility.getChildrenElements(rec);
				for (Object value : values) {
					rec = (XSDElementDeclaration) value;
					invalidItem = createInvalidTypeItem(rec, projectName, processName, activityName);
					if (invalidItem != null) {
						invalidFieldTypes.add(invalidItem);
					}
				}

			} else { // Handle with else by default
				invalidItem = createInvalidTypeItem(childDecl, projectName, processName, activityName);
				if (invalidItem != null) {
					invalidFieldTypes.add(invalidItem);
				}
			}
		}
		
		// Returns the immutable empty list when no field is invalid.
		return invalidFieldTypes.size() > 0 ? invalidFieldTypes : Collections.emptyList();
	}
	/**
	 * Uses the same walk as collectInvalidTypes, but hands each field it reaches to addTuxField,
	 * which appends to the caller's list.
	 */
	private void collectTuxFields(XSDElementDeclaration eleDecl, List<TuxField> tuxFields) {
		List<?> children = XSDUtility.getChildrenElements(eleDecl);
		for (Object child : children) {
			XSDElementDeclaration childDecl = (XSDElementDeclaration) child;
			String name = childDecl.getName();
			List<?> descendants = XSDUtility.getChildrenElements(childDecl);
			if (name.equals(RefactorConstants.SERVICE_NAME)) {
				continue;
			}

			if (descendants.size() > 0) {
				// Find only first level recursive impl is not required
				XSDElementDeclaration rec = (XSDElementDeclaration) descendants.get(0);
				List<?> values = XSDUtility.getChildrenElements(rec);
				for (Object value : values) {
					rec = (XSDElementDeclaration) value;
					addTuxField(rec, tuxFields);
				}

			} else { // Handle with else by default
				addTuxField(childDecl, tuxFields);
			}
		}
	}

	/**
	 * Loads the input or output schema from the project's Schemas/Tuxedo folder into a new
	 * resource set on each call, then resolves its root element. It returns null in five cases:
	 * for anything but a RequestResponse, when no input schema is set (even for output), outside a
	 * platform resource URI, without a containing resource, or when the schema has no such
	 * element.
	 */
	private XSDElementDeclaration getElementDeclaration(EObject eObject, boolean isInput) {
		XSDElementDeclaration eleDecl = null;
		if (eObject instanceof RequestResponse) {
			RequestResponse requestResponse = (RequestResponse) eObject;
			String inputSchema = requestResponse.getInputSchema();
			if (inputSchema == null) {
				return eleDecl;
			}

			URI rrUri = EcoreUtil.getURI(requestResponse);
			if (rrUri.isPlatformResource() && rrUri.segmentCount() > 0) {
				// Platform resource URIs begin with the resource segment, so segment 1 holds the
				// project name.
				String projectName = rrUri.segment(1);
				String schemaPath = null;
				String rootElementName = null;

				String partialPath = "/Schemas/Tuxedo/Input/";
				if (isInput) {
					inputSchema = requestResponse.getInputSchema();
					schemaPath = "/" + projectName + partialPath + inputSchema;
					
					// The root name is the file name before .xsd with a fixed prefix, so Foo.xsd
					// gives RfcRequest_Foo. The schema name must contain .xsd, or substring fails.
					int indexAt = inputSchema.indexOf(".xsd");
					rootElementName = "RfcRequest_" + inputSchema.substring(0, indexAt);
				} else {
					partialPath = "/Schemas/Tuxedo/Output/";
					String outputSchema = requestResponse.getOutputSchema();
					schemaPath = "/" + projectName + partialPath + outputSchema;
					
					int indexAt = outputSchema.indexOf(".xsd");
					rootElementName = "RfcResponse_" + outputSchema.substring(0, indexAt);
				}

				Resource targetResource = eObject.eResource();
				if (targetResource == null || schemaPath == null) {
					return eleDecl;
				}

				URI targetURI = targetResource.getURI();
				URI sourceURI = URI.createPlatformResourceURI(schemaPath, true);

				ResourceSet sResourceSet = new ResourceSetImpl();
				Resource sResource = sResourceSet.getResource(sourceURI, true);

				// The loaded resource is cast to an XSD resource without a check.
				XSDSchema schema = ((XSDResourceImpl) sResource).getSchema();

				String uri = null;
				if (targetURI != null && sourceURI != null) {
					URI deresolveURI = sourceURI.deresolve(targetURI, true, true, false);
					if (deresolveURI != null) {
						uri = deresolveURI.toString();
					}
				}

				if (uri != null && schema != null) {
					eleDecl = schema.resolveElementDeclaration(rootElementName);
				}

			}
		}

		return eleDecl;
	}

	/**
	 * Returns a report item for an invalid type code and null for a valid one.
	 */
	private InvalidTypeItem createInvalidTypeItem(XSDElementDeclaration xsdDecl, String projectName,
			String processName, String activityName) {
		String prefix = "";
		String fieldName = "";
		String fieldId = "";

		Element element = xsdDecl.getElement();
		// DOM returns an empty string when the attribute is absent; the id then comes from the
		// name after its last underscore. For example, CUST_ID_42 gives the name CUST_ID and the
		// id 42.
		fieldId = element.getAttributeNS("http://www.tibco.com/namespaces/tnt/plugins/tuxedo", "fieldID");
		if (!fieldId.isEmpty()) {
			fieldName = xsdDecl.getName();
		} else { // Parse field id manually
			String name = xsdDecl.getName();
			int index = name.lastIndexOf('_');
			fieldName = name.substring(0, index);
			fieldId = name.substring(index + 1);
		}

		// The id must be an integer, or Integer.valueOf throws. SBuffer.TYPE takes the type code
		// carried in the id, and codes 0 through 10 count as valid.
		int fieldType = SBuffer.TYPE(Integer.valueOf(fieldId));
		boolean valid = false;
		switch (fieldType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10: {
			valid = true;
			break;
		}
		}

		if (valid == false) {
			InvalidTypeItem item = new InvalidTypeItem();
			item.setProjectName(projectName);
			item.setProcessName(processName);
			item.setActivityName(activityName);

			item.setFieldName(fieldName);
			item.setFieldId(fieldId);

			return item;
		}

		return null;
	}
	
	/**
	 * Parses the id and type exactly as createInvalidTypeItem does but keeps only valid type
	 * codes. Invalid fields therefore never take part in the mismatch comparison.
	 */
	private void addTuxField(XSDElementDeclaration xsdDecl, List<TuxField> tuxFields) {
		String prefix = "";
		String fieldName = "";
		String fieldId = "";

		Element element = xsdDecl.getElement();
		fieldId = element.getAttributeNS("http://www.tibco.com/namespaces/tnt/plugins/tuxedo", "fieldID");
		if (!fieldId.isEmpty()) {
			fieldName = xsdDecl.getName();
		} else { // Parse field id manually
			String name = xsdDecl.getName();
			int index = name.lastIndexOf('_');
			fieldName = name.substring(0, index);
			fieldId = name.substring(index + 1);
		}

		int fieldType = SBuffer.TYPE(Integer.valueOf(fieldId));
		boolean valid = false;
		switch (fieldType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10: {
			valid = true;
			break;
		}
		}

		if (valid == false) { // Skip Invalid types
			return;
		}
		
		TuxField field = new TuxField();
		field.setName(fieldName);
		field.setFieldId(Integer.valueOf(fieldId));
		field.setDataType(fieldType);

		// Add if only not found already
		if (tuxFields.indexOf(field) == -1) {
			tuxFields.add(field);
		}
	}
}
