/*
 * Derives the wizard activity's input, output and fault XSD element declarations from its Wizard
 * configuration. getInputType and getOutputType resolve the configured root element and build a
 * type through WizardTypeBuilder over the xref calls. They then place that type in a fresh schema,
 * compile it and look the root element up by name. Each caches the compiled declaration under the
 * root name plus a key built from the settings of every xref call. The root-name fields are
 * written during a build and read straight after it, so builds share this instance's state.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.design.SchemaUtils;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class WizardSignature extends SMActivitySignature {

	/**
	 * Base namespace passed to createNamespace with an "Input" or "Output" suffix to name each
	 * generated schema.
	 */
	private final static String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/wizardactivity";
	/**
	 * Set from the root element name just before each build, then used to find the element in the
	 * compiled schema.
	 */
	private String inputTypeRootName;
	private String outputTypeRootName;
	
	/**
	 * Compiled declarations keyed by root element name, separator and xref call key; read back
	 * when the cache check succeeds.
	 */
	private Map<String, XSDElementDeclaration> inputDeclarations = new HashMap<String, XSDElementDeclaration>();
	private Map<String, XSDElementDeclaration> outputDeclarations = new HashMap<String, XSDElementDeclaration>();
	/**
	 * Source root declaration last seen for each key; compared by identity to decide whether the
	 * cached compiled declaration still applies.
	 */
	private Map<String, XSDElementDeclaration> inputElements = new HashMap<String, XSDElementDeclaration>();
	private Map<String, XSDElementDeclaration> outputElements = new HashMap<String, XSDElementDeclaration>();
	private final static String SEPARATOR = "_";

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		XSDElementDeclaration elementDeclaration = null;
		Wizard wizardInstance = (Wizard) this
				.getDefaultEMFConfigObject(configuration);
		XSDElementDeclaration rootElementDeclaration = ModelHelper.INSTANCE.getXSDElementByQName(
				wizardInstance, wizardInstance.getInputElementQName());
		// When an ER model is named but cannot be resolved, no type is built and the caller gets
		// null.
		if (CheckUtils.isNotEmpty(wizardInstance.getErmodel())
				&& SMActivityHelper.INSTANCE
					.getERModelFromERModelProperty(wizardInstance.getErmodel(),
							wizardInstance) == null) {
			return null;
		}
		List<XRefCall> xrefCall = wizardInstance.getXrefCall();
	
		if (rootElementDeclaration != null) {
			String wizardKey = null;
			// Appends one key per xref call in list order, so the same calls in a different order
			// give a different cache key.
			for(XRefCall call : xrefCall){
				wizardKey += this.xRefCallKey(call);
			}
			String variable = ((ActivityExtension) configuration.eContainer()
					.eContainer()).getInputVariable();
			XSDElementDeclaration temp = inputElements.get(rootElementDeclaration.getName() + SEPARATOR + wizardKey);
			// Reuse needs a bound input variable and the very same root declaration object stored
			// under this key; a different root object for the same name forces a new schema.
			if (variable != null && temp != null && temp == rootElementDeclaration) {
				elementDeclaration = inputDeclarations.get(rootElementDeclaration.getName() + SEPARATOR + wizardKey);
			} else {
				XSDSchema schema = XSDUtility
						.createSchema(createNamespace(NAMESPACE,
								configuration, "Input"));
				WizardTypeBuilder builder = new WizardTypeBuilder(wizardInstance,false);
				// Must be set before resolveElementDeclaration below, which looks the element up
				// through this name.
				inputTypeRootName = rootElementDeclaration.getName();
				XSDTypeDefinition type = builder.build(schema,
						rootElementDeclaration);
				// The top-level element keeps the source root's name, which is the name resolved
				// after compiling.
				SchemaUtils.createElement(schema, rootElementDeclaration.getName(), type);
				XSDSchema compileSchema = compileSchema(schema);
				elementDeclaration = compileSchema.resolveElementDeclaration(getInputTypeRootName());
				inputDeclarations.put(rootElementDeclaration.getName() + SEPARATOR + wizardKey, elementDeclaration);
			}
			// Recorded on both paths so the next call with this key can compare its root object
			// against it.
			inputElements.put(rootElementDeclaration.getName() + SEPARATOR + wizardKey,rootElementDeclaration);
		}

		return elementDeclaration;

	}
	
	/**
	 * Joins every listed XRefCall setting with underscores, including both empty-result flags and
	 * validity, so a change to any of them changes the cache key; for example, two calls differing
	 * only in maintain mode give different keys.
	 */
	private String xRefCallKey(XRefCall call){
		return call.getEntity()+SEPARATOR+
				call.getErmodel()+SEPARATOR+
				call.getInputParticipant()+SEPARATOR+
				call.getMaintainMode()+SEPARATOR+
				call.getManyParticipant()+SEPARATOR+
				call.getOneParticipant()+SEPARATOR+
				call.getOperPath()+SEPARATOR+
				call.getOutputParticipant()+SEPARATOR+
				call.getParticipant1()+SEPARATOR+
				call.getParticipant2()+SEPARATOR+
				call.getPath()+SEPARATOR+
				call.getType()+SEPARATOR+
				call.isEntityErrorOnEmptyResultOption()+SEPARATOR+
				call.isErrorOnEmptyResultOption()+SEPARATOR+
				call.isValid();
		
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDElementDeclaration elementDeclaration = null;
		Wizard wizardInstance = (Wizard) this
				.getDefaultEMFConfigObject(configuration);
		XSDElementDeclaration rootElementDeclaration = ModelHelper.INSTANCE.getXSDElementByQName(
				wizardInstance,wizardInstance.getInputElementQName());
		if (CheckUtils.isNotEmpty(wizardInstance.getErmodel())
				&& SMActivityHelper.INSTANCE
					.getERModelFromERModelProperty(wizardInstance.getErmodel(),
							wizardInstance) == null) {
			return null;
		}
		List<XRefCall> xrefCall = wizardInstance.getXrefCall();
		
		if (rootElementDeclaration != null) {
			String wizardKey = null;
			for(XRefCall call : xrefCall){
				wizardKey += this.xRefCallKey(call);
			}
			// The output key also carries the verbose flag, because verbose output is built with a
			// different shape.
			wizardKey += SEPARATOR + wizardInstance.isVerbose();
			String variable = ((ActivityExtension) configuration.eContainer()
					.eContainer()).getOutputVariable();
			
			XSDElementDeclaration temp = outputElements.get(rootElementDeclaration.getName() + SEPARATOR + wizardKey);
			if (variable != null && temp != null && temp == rootElementDeclaration) {
				elementDeclaration = outputDeclarations.get(rootElementDeclaration.getName() + SEPARATOR + wizardKey);
			} else {
				XSDSchema schema = XSDUtility
						.createSchema(createNamespace(NAMESPACE,
								configuration, "Output"));
				WizardTypeBuilder builder = new WizardTypeBuilder(wizardInstance,true);
				outputTypeRootName = rootElementDeclaration.getName();
				XSDTypeDefinition type = builder.build(schema,
						rootElementDeclaration);
				// Verbose output wraps the built type in a sequence named after the root: an
				// "output" child, then lookup and entity statistics elements. Otherwise the built
				// type becomes the root element directly.
				if(wizardInstance.isVerbose()){
					XSDModelGroup modelGroup = XSDUtility.addComplexTypeElement(schema, rootElementDeclaration.getName(), rootElementDeclaration.getName(), XSDCompositor.SEQUENCE_LITERAL);
					SchemaUtils.addElement(schema, modelGroup, "output", type);
					WizardSchema.INSTANCE.addLookupStatTypeElement(modelGroup);
					WizardSchema.INSTANCE.addLookupEntityStatTypeElement(modelGroup);
				}else{
					SchemaUtils.createElement(schema, rootElementDeclaration.getName(), type);
				}
				XSDSchema compileSchema = compileSchema(schema);
				elementDeclaration = compileSchema.resolveElementDeclaration(getOutputTypeRootName());
				outputDeclarations.put(rootElementDeclaration.getName() + SEPARATOR + wizardKey, elementDeclaration);
			}
			outputElements.put(rootElementDeclaration.getName() + SEPARATOR + wizardKey,rootElementDeclaration);
		}
		
		return elementDeclaration;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		// Builds a fault schema under an activity-specific namespace and returns three
		// declarations in a fixed order: wizard operation, SmartMapper, then activity timeout.
		List<XSDElementDeclaration> exceptions = new ArrayList<XSDElementDeclaration>();
		XSDSchema schema = XSDUtility.createSchema(getFaultNamespace(configuration));
		WizardSchema.INSTANCE.addExceptionElement(schema);
		this.createExceptionGroup(schema);
		SchemaUtils.addActivityTimeOutExceptionElement(schema);
		XSDSchema compileSchema = compileSchema(schema);
		// Each fault is looked up by name in the compiled schema, so these names must match the
		// elements the schema helpers above declare.
		exceptions.add(compileSchema.resolveElementDeclaration("WizardOperationException"));
		exceptions.add(compileSchema.resolveElementDeclaration("SmartMapperException"));
		exceptions.add(compileSchema.resolveElementDeclaration("ActivityTimedOutException"));
		return exceptions;
	}

	private String getFaultNamespace(Configuration configuration) {
		String activityName = ModelHelper.INSTANCE.getActivityName(this
				.getDefaultEMFConfigObject(configuration));
		// The namespace depends on the activity name; for example, an activity named Lookup1 gives
		// a base ending in smartmapper/Lookup1, which is then passed to createNamespace with the
		// Fault suffix.
		String namespace = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/" + activityName;
		return createNamespace(namespace, "Fault");
	}
	
	public String getInputTypeRootName(){
		return inputTypeRootName;
	}
	
	public String getOutputTypeRootName(){
		return outputTypeRootName;
	}

}
