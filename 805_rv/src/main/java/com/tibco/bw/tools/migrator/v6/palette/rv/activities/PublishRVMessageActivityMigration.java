/*
 * Converts a configured source RV publish activity into a new PublishRendezvousMessage model
 * object. The first migrateActivity creates that object and copies the subject, pre-register
 * listener and two boolean flags from numbered config properties. It turns a non-empty transport
 * reference into a process property. When the source activity has an input schema, it resolves the
 * input element, records its QName, adds it as an inline schema and, for a referenced schema with
 * no target namespace, imports that schema file. The second migrateActivity maps the three string
 * property keys it reads to their model attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.rv.model.rv.PublishRendezvousMessage;
import com.tibco.bw.palette.rv.model.rv.RvFactory;
import com.tibco.bw.palette.rv.model.rv.RvPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.objectrepo.schema.SchemaRepoUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.tibrv.RVPubActivity;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiAttribute;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class PublishRVMessageActivityMigration implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * Property keys 11, 12 and 13 are read as strings here and listed again in the map overload
	 * below, so a change to one place needs the same change in the other.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		// Created first so each later step only sets fields on one instance, which is returned
		// even when no input schema is found.
		PublishRendezvousMessage publishRendezvousMessage = createPublishRVMessageActivity(migrationContext.getLogger());
		String subject = configProps.getPropertyValueAsString((byte) 11);
		publishRendezvousMessage.setSubject(subject);
		String preRegisterListener = configProps.getPropertyValueAsString((byte) 13);
		publishRendezvousMessage.setPreRegisterListener(preRegisterListener);
		String transport = configProps.getPropertyValueAsString((byte) 12);
		// A null or empty transport skips linking, leaving the transport unset and creating no
		// process property.
		if (transport != null && !transport.equals("")) {
			linkResource(publishRendezvousMessage, configProps, transport, migrationContext);
		}
		boolean xmlFormat = configProps.getPropertyValueAsBoolean((byte) 14);
		publishRendezvousMessage.setNeedXMLFormat(xmlFormat);
		boolean xmlCompliantFieldName = configProps.getPropertyValueAsBoolean((byte) 15);
		publishRendezvousMessage.setNeedXMLCompliantFieldNames(xmlCompliantFieldName);

		// The cast assumes the report's activity is an RVPubActivity; any other activity type
		// throws ClassCastException here.
		RVPubActivity rvPubActivity = (RVPubActivity)activityReport.getActivity();
		SmParticleTerm inputSmPartTerm = rvPubActivity.getInputTerm();
		// The input element is only handled when both the input term and its schema exist;
		// otherwise the returned object has no input element QName.
		if (inputSmPartTerm != null) {
			SmSchema smSchema = inputSmPartTerm.getSchema();
			if (smSchema != null) {
				// Passing type "" skips the output-only XPath rewrite in findElementDeclation, and
				// false is passed for its addActivityNameToTargetNamespace parameter.
				XSDElementDeclaration inputElemDecl = RVActivityMigrationUtils.findElementDeclation((IBw6MigrationContext)migrationContext, configProps, activityReport, "xsdString", "", false);
				if (inputElemDecl != null) {
					// PubRVBindingFixer later reads this QName back through getInputElementQname
					// to fix the body binding, so it must name the element added inline just
					// below.
					publishRendezvousMessage.setInputElementQname(new QName(inputElemDecl.getTargetNamespace(), inputElemDecl.getName()));
					MigrationUtils.addInlineSchema(migrationContext, inputElemDecl);

					// Non-null only when the "ref" prefix on the "xsdString" parameter resolves to
					// an encoded no-target-namespace namespace.
					String schemaLocation = inputReferencingSchemaWithoutTargetNamespace((IBw6MigrationContext)migrationContext, configProps, activityReport, "xsdString");
					// a referenced schema without a target namespace gets imported into the inline schema
					if (schemaLocation != null)
						addImportNoNamespaceToSchema(migrationContext, inputElemDecl, schemaLocation);
				}
			}
		}

		return publishRendezvousMessage;
	}

	// this is only used if there was referencing schema which had no target namespace
	// in that case we have an element which is now referencing a target namespace
	// and there is a schema file which has no target namespace
	// we need to associate the schema with the inline schema so that ref's will work
	private void addImportNoNamespaceToSchema(IMigrationContext context, XSDElementDeclaration inputElemDecl, String schemaLocation){
		XSDSchema schema = inputElemDecl.getSchema();
		if (schema == null) {
			return;
		}
		// Rebases the source process path onto the target directory, e.g. source "/src", target
		// "/tgt", process "/src/Processes/P.process" gives "/tgt/Processes/P.process"; a process
		// URI shorter than the source directory makes substring throw.
		String processURI = context.getTargetProjectDir() + context.get5xProcessReport().getProcessURI().substring(context.getSourceProjectDir().length());
		if (processURI == null) {
			return;
		}
		processURI = processURI.replace("\\", "/");
		// The location comes back without a leading "/", so joining with one "/" gives e.g.
		// "Schemas/a.xsd" to "/tgt/Schemas/a.xsd" with no doubled slash.
		schemaLocation = context.getTargetProjectDir() + "/" + schemaLocation;
		//replace any "\" with "/" in the schemaLocation
		schemaLocation = schemaLocation.replace("\\", "/");
		// An empty namespace is imported, so no-namespace references inside the inline schema can
		// resolve against the file; update(true) then refreshes the schema.
		MigrationUtils.addImport(schema, URI.createURI(processURI), "", URI.createURI(schemaLocation), "http://www.w3.org/2001/XMLSchema");
		schema.update(true);
	}

	private String inputReferencingSchemaWithoutTargetNamespace(IBw6MigrationContext migrationContext, ConfigProps configProps, ActivityReport activityReport, String configParamName){
		// The "ref" attribute of the config parameter is expected as a prefixed name such as
		// "pfx:Elem".
		XiNode xsdNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName(configParamName));
		if (xsdNode == null) {
			return null;
		}
		String qn = XiAttribute.getStringValue(xsdNode,"ref");
		if (qn == null || qn.length() == 0) {
			return null;
		}

		int index = qn.indexOf(":");
		// No colon, or a colon at position 0, means there is no prefix to resolve, so no location
		// is returned.
		if (index <= 0) {
			return null;
		} else {
			String prefix = qn.substring(0, index);
			if (prefix == null) {
				return null;
			}else {
				// The prefix is resolved with the parent process's namespace mapper; an unknown
				// prefix ends the lookup with null instead of an exception.
				NamespaceImporter resolver = activityReport.getParentReport().getNamespaceMapper();
				String ns = null;
				try {
					ns = resolver.getNamespaceURIForPrefix(prefix);
				} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
					return null;
				}

				if (SchemaRepoUtils.isNoTargetNamespaceNamespace(ns)) {
					String loc = SchemaRepoUtils.getLocationFromNoTargetNamespaceNamespace(ns);
					// The leading "/" is stripped so the join in addImportNoNamespaceToSchema
					// yields a single separator.
					if (loc.startsWith("/")){
						loc = loc.substring(1);
					}
					return loc;
				}else {
					return null;
				}
			}
		}
	}

	private void linkResource(PublishRendezvousMessage publishRendezvousMessage, ConfigProps configProps, String transport, IMigrationContext migrationContext) {
		String propertyName = MigrationUtils.createProcPropNameFromSharResRef(transport);
		String propertyValue = MigrationUtils.createProcPropValueFromSharResRef(transport);
		// Name and value are both derived from the shared-resource reference; the activity stores
		// only the new property's name, not the resource path.
		ProcessProperty processProperty = MigrationUtils.createProcessProperty(migrationContext, propertyName, new QName("http://ns.tibco.com/bw/palette/rvsharedresource", "RVResource", "rvsharedresource"), propertyValue );

		publishRendezvousMessage.setTransport(processProperty.getName());
	}

	private PublishRendezvousMessage createPublishRVMessageActivity(ILogger logger) {
		logger.debug("Creating Publish Rendezvous Message activity");

		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(RvPackage.eINSTANCE.getPublishRendezvousMessage());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		PublishRendezvousMessage publishRendezvousMessage = null;
			// The registry's model helper is preferred; the generated factory is the fallback when
			// the extension supplies no helper.
			if (activityModelHelper != null) {
				publishRendezvousMessage = (PublishRendezvousMessage) activityModelHelper.createInstance();
			}
			else {
				publishRendezvousMessage = RvFactory.eINSTANCE.createPublishRendezvousMessage();		
			}

		return publishRendezvousMessage;
	}

	public Map<Byte, EAttribute> migrateActivity(
			ConfigProps configProps, ActivityReport activityReport)
					throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		// Keys match those read in the other migrateActivity: 11 subject, 12 transport, 13
		// pre-register listener.
		activityGVMap.put((byte) 11, RvPackage.eINSTANCE.getPublishRendezvousMessage_Subject());	
		activityGVMap.put((byte) 12, RvPackage.eINSTANCE.getPublishRendezvousMessage_Transport());	
		activityGVMap.put((byte) 13, RvPackage.eINSTANCE.getPublishRendezvousMessage_PreRegisterListener());	
		return activityGVMap;
	}

}
