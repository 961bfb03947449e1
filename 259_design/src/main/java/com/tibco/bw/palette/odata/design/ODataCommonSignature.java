/*
 * Defines the shared XSD and connection logic for OData activity signatures. getInputType creates
 * a new schema for each configuration and adds a root sequence element under
 * getInputTypeRootName(). It then lets the subclass fill that element through constructInputType,
 * compiles the schema and resolves the root back out of it. The add* helpers create simple or
 * anonymous complex elements with fixed occurrence bounds: required 1..1, optional 0..1 and
 * repeating 0..unbounded. getMetaData, getRootURI and getVersion all read the odataConn field,
 * which only getODataConnection writes.
 */
package com.tibco.bw.palette.odata.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.util.EdmXsdUtil;
import com.tibco.bw.sharedresource.odata.util.ODataSchemaInstance;
import com.tibco.bw.sharedresource.odata.util.ODataXSDUtility;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public abstract class ODataCommonSignature extends BWActivitySignature {

	/**
	 * Base of the namespace that getInputType derives for each configuration's input schema.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/odata"; //$NON-NLS-1$
	/**
	 * Assigned only when getODataConnection fully resolves a connection; a failed lookup leaves
	 * the earlier value in place.
	 */
	protected ODataConnection odataConn;
	protected ODataSchemaInstance schemaInstance;

	/**
	 * Fault names missing from the schema are skipped, and a null schema yields an empty list, so
	 * callers always get a new, non-null list.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		final String[] faultNames = new String[] { "ODataException" }; //$NON-NLS-1$
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

		XSDSchema fileExceptionsSchema = EdmXsdUtil.loadODataClientExceptionSchema();

		if (fileExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
		} else {
			return faultTypeElements;
		}
		return faultTypeElements;
	}

	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		String namespace = createNamespace(new Object[] { TARGET_NS, config, "Input" });
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		// The root element and its complex type share the same name, and its children form a
		// sequence.
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, getInputTypeRootName(), getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		// The subclass must add its content here, before compileSchema, because the root is
		// resolved only from the compiled schema.
		constructInputType(config, rootInput);
		compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());
		return inputType;
	}

	/**
	 * Adds an optional Headers element with six optional string headers and an optional
	 * DynamicHeaders list. That list holds zero or more Header entries, each needing both a Name
	 * and a Value.
	 */
	protected void addHeaderPart(XSDModelGroup rootInput) {
		XSDModelGroup headersType = addOptionalLocalElement(rootInput, "Headers"); //$NON-NLS-1$
		addOptionalLocalElement(headersType, "Accept", "string"); //$NON-NLS-1$
		addOptionalLocalElement(headersType, "Content-Type", "string"); //$NON-NLS-1$
		addOptionalLocalElement(headersType, "Content-Encoding", "string"); //$NON-NLS-1$
		addOptionalLocalElement(headersType, "Content-Language", "string"); //$NON-NLS-1$
		addOptionalLocalElement(headersType, "Content-Length", "string"); //$NON-NLS-1$
		addOptionalLocalElement(headersType, "OData-Version", "string"); //$NON-NLS-1$
		XSDModelGroup dynamicHeadersType = addOptionalLocalElement(headersType, "DynamicHeaders"); //$NON-NLS-1$
		XSDModelGroup dynamicHeaderType = addRepeatingLocalElement(dynamicHeadersType, "Header"); //$NON-NLS-1$
		addRequiredLocalElement(dynamicHeaderType, "Name", "string"); //$NON-NLS-1$
		addRequiredLocalElement(dynamicHeaderType, "Value", "string"); //$NON-NLS-1$
	}

	/**
	 * Builds the same structure as addHeaderPart under the name httpResponseHeaders, with
	 * Content-Type listed after Content-Length.
	 */
	protected void addResponseHeadersPart(XSDModelGroup rootInput) {
		XSDModelGroup responseHeadersType = addOptionalLocalElement(rootInput, "httpResponseHeaders"); //$NON-NLS-1$
		addOptionalLocalElement(responseHeadersType, "Accept", "string"); //$NON-NLS-1$
		addOptionalLocalElement(responseHeadersType, "Content-Encoding", "string"); //$NON-NLS-1$
		addOptionalLocalElement(responseHeadersType, "Content-Language", "string"); //$NON-NLS-1$
		addOptionalLocalElement(responseHeadersType, "Content-Length", "string"); //$NON-NLS-1$
		addOptionalLocalElement(responseHeadersType, "Content-Type", "string"); //$NON-NLS-1$
		addOptionalLocalElement(responseHeadersType, "OData-Version", "string"); //$NON-NLS-1$
		XSDModelGroup dynamicHeadersType = addOptionalLocalElement(responseHeadersType, "DynamicHeaders"); //$NON-NLS-1$
		XSDModelGroup dynamicHeaderType = addRepeatingLocalElement(dynamicHeadersType, "Header"); //$NON-NLS-1$
		addRequiredLocalElement(dynamicHeaderType, "Name", "string"); //$NON-NLS-1$
		addRequiredLocalElement(dynamicHeaderType, "Value", "string"); //$NON-NLS-1$
	}

	protected abstract void constructInputType(Configuration config, XSDModelGroup rootInput);

	/**
	 * The overloads taking a type name add simple-typed elements and return nothing. The overloads
	 * without one add an anonymous complex sequence and return its model group so callers can nest
	 * children in it.
	 */
	protected void addRequiredLocalElement(XSDModelGroup modelGroup, String name, String type) {
		ODataXSDUtility.addSimpleTypeElement(modelGroup, name, type, 1, 1);
	}

	protected XSDModelGroup addOptionalLocalElement(XSDModelGroup modelGroup, String name) {
		return XSDUtility.addAnonymousComplexTypeElement(modelGroup, name, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
	}

	protected XSDModelGroup addRequiredLocalElement(XSDModelGroup modelGroup, String name) {
		return XSDUtility.addAnonymousComplexTypeElement(modelGroup, name, 1, 1, XSDCompositor.SEQUENCE_LITERAL);
	}

	protected void addOptionalLocalElement(XSDModelGroup modelGroup, String name, String type) {
		ODataXSDUtility.addSimpleTypeElement(modelGroup, name, type, 0, 1);
	}

	/**
	 * Add an unbounded modelGroup with a choice compositor.
	 */
	protected XSDModelGroup addRepeatingLocalChoiceElement(XSDModelGroup parentModelGroup, String property) {
		// With a name, this adds a named element whose anonymous content is a choice; with a null
		// name, it adds a bare unbounded choice group to the parent instead.
		if (property != null) {
			return XSDUtility.addAnonymousComplexTypeElement(parentModelGroup, property, 0, Integer.MAX_VALUE, XSDCompositor.CHOICE_LITERAL);
		}

		return addModelGroupToModelGroup(parentModelGroup, XSDCompositor.CHOICE_LITERAL);
	}

	/**
	 * Add an unbounded group to the parent model group.
	 * 
	 * @param parentModelGroup
	 *        a parent modelGroup of the new modelGroup.
	 * @param compositor
	 *        compositor for the new modelGroup.
	 * @return XSDModelGroup which represents a new modelGroup.
	 */
	protected XSDModelGroup addModelGroupToModelGroup(XSDModelGroup parentModelGroup, XSDCompositor compositor) {
		// The particle carries the occurrence bounds and wraps the new group; only the particle is
		// added to the parent.
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(compositor);
		modelGroupParticle.setContent(modelGroup);
		modelGroupParticle.setMinOccurs(0);
		modelGroupParticle.setMaxOccurs(Integer.MAX_VALUE);
		parentModelGroup.getContents().add(modelGroupParticle);
		return modelGroup;
	}

	protected void addRepeatingLocalElement(XSDModelGroup modelGroup, String name, String type) {
		ODataXSDUtility.addSimpleTypeElement(modelGroup, name, type, 0, Integer.MAX_VALUE);
	}

	protected XSDModelGroup addRepeatingLocalElement(XSDModelGroup modelGroup, String name) {
		return XSDUtility.addAnonymousComplexTypeElement(modelGroup, name, 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
	}

	/**
	 * Both elements are optional, so a response without a status still validates.
	 */
	protected void addStatusCodeAndMessage(XSDModelGroup node) {
		addOptionalLocalElement(node, "StatusCode", "int"); //$NON-NLS-1$
		addOptionalLocalElement(node, "StatusMessage", "string"); //$NON-NLS-1$
	}

	/**
	 * Follows this chain: connection path, then process property, then its default value, then
	 * named resource, then that resource's configuration. Any empty, null or mismatched link
	 * returns null.
	 */
	protected ODataConnection getODataConnection(ODataAbstractObject object) {
		String srPath = object.getODataConnection();
		if (Utils.isEmpty(srPath)) {
			return null;
		}
		final ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(object, srPath);
		if (srPropety != null) {
			String srValue = srPropety.getDefaultValue();
			if (Utils.isNotEmpty(srValue)) {
				try {
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(object, srValue);
					if (srOjbect == null || !(srOjbect instanceof NamedResource)) {
						return null;
					}
					final NamedResource nsrResource = (NamedResource) srOjbect;
					// A configuration that is not an ODataConnection throws ClassCastException
					// here, which the catch below turns into a null result.
					ODataConnection mdmSr = (ODataConnection) nsrResource.getConfiguration();
					if (mdmSr == null) {
						return null;
					}
					odataConn = mdmSr;
					return mdmSr;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}

	protected String getMetaData(ODataAbstractObject activityModel) {
		if (odataConn != null) {
			// The return value is discarded; the call only replaces odataConn when resolution
			// succeeds, so a failed refresh keeps returning the older connection's metadata.
			getODataConnection(activityModel); // refresh the cached connection
			return odataConn.getMetaData();
		}
		// Assigning inside the condition both caches the resolved connection and tests it for
		// null.
		if ((odataConn = getODataConnection(activityModel)) != null) {

			return odataConn.getMetaData();
		}
		return null;
	}

	protected String getRootURI(ODataAbstractObject activityModel) {
		if (odataConn != null) {
			getODataConnection(activityModel); // refresh the cached connection
			// The raw connection URL is passed through Utils.refineRootURL before it is returned.
			return Utils.refineRootURL(odataConn.getUrl());
		}
		if ((odataConn = getODataConnection(activityModel)) != null) {
			return Utils.refineRootURL(odataConn.getUrl());
		}
		return null;
	}

	protected String getVersion(ODataAbstractObject activityModel) {
		if (odataConn != null) {
			getODataConnection(activityModel); // refresh the cached connection
			// The version is read from whichever connection is cached after the refresh attempt.
			return odataConn.getVersion();
		}
		if ((odataConn = getODataConnection(activityModel)) != null) {

			return odataConn.getVersion();
		}
		return null;
	}

}
