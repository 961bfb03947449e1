/*
 * Builds a BW6 SmartMapper Wizard model from a migrated activity, with its verbose flag, its input
 * element QName and one XRefCall per call node in the activity's configuration. migrateActivity
 * runs these steps in order: it sets the logger field the helpers use, resolves the baseSchema
 * type, copies the xref calls and then registers an ermodelProperty process property. setCalls
 * records the first ER model reference it finds in two instance fields; copyAttr uses them to
 * rewrite attribute values, and migrateActivity uses them to create the property. copyAttr sets
 * XRefCall fields through reflection, using the setter names in the static map.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;
import com.tibco.bw.tools.migrator.v6.palette.smartmapper.SMExpandedNameConstants;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.TypeReference;
import com.tibco.solution.xref.plugin.activity.WizardActivity;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmException;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This class is extends class SMActivityMigrator and provide functions to migrate an SmartMapper Wizard activity into BW6
 *
 */
public class WizardMigrator extends SMActivityMigrator implements
		IBw5xActivityTypeResourceReferenceMigrator {
	private static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/wizardactivity";

	/**
	 * migrateActivity assigns this field first, and the helpers below log through it, so they must
	 * run after that assignment.
	 */
	private ILogger logger;

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps,
									ActivityReport activityReport) throws UnSupportedMigrationException {
		logger = context.getLogger();
		logger.info("Start to migrate SmartMapper Wizard Activity");
		Wizard model = (Wizard) createEObjectActivity(logger, "SmartMapper Wizard");

		//Process boolean type property
		model.setVerbose(Boolean.valueOf(configProps.getPropertyValueAsString((byte) 11)));

		//Get input editor element qname
		SmParticleTerm inputSmPartTerm = getInputEditorParticleTerm(activityReport);

		// A null term means the schema could not be resolved, and the input element QName is left
		// unset.
		if(inputSmPartTerm != null) {
			setInputElementQName(context, activityReport, model, inputSmPartTerm);
		}

		//build xref calls nodes
		setCalls(model, activityReport);

		// Only setCalls fills ermodelRef, so this check must come after it; if no call carries an
		// ER model reference, no property is created.
		if(CheckUtils.isNotEmpty(ermodelRef)){
			ProcessProperty processProperty =MigrationUtils.createPropertyWithLiteral(context,"ermodelProperty",SmartmapperConstants.ERMODEL_QNAME,ermodelRef);
			if(processProperty !=null){
				model.setErmodel(processProperty.getName());
			}
		}

		return model;
	}


	/**
	 * The ER model reference as written in the first call that carries one; copyAttr replaces this
	 * text in attribute values.
	 */
	private String oldERModelRef = null;
	/**
	 * The converted reference: oldERModelRef without .smartmapperermodel, made an NCName, with any
	 * leading slash removed.
	 */
	private String ermodelRef = null;

	private void setCalls(Wizard model, ActivityReport activityReport) {

		WizardActivity wizardActivity  = (WizardActivity) activityReport.getActivity();

		XiNode configParams = wizardActivity.getConfigParms();

		XiNode xrefCallsNode = XiChild.getChild(configParams, SMExpandedNameConstants.XREF_CALLS_TAG);

		Iterator<XiNode> callChildern = xrefCallsNode.getChildren();

		boolean hasERModelRef = false;

		EList<XRefCall> xrefList = model.getXrefCall();

		while(callChildern.hasNext()) {

			//create xref call node and set data value
			XRefCall newCall = SmartmapperFactory.eINSTANCE.createXRefCall();
			XiNode oldCall = callChildern.next();

			XiNode ermodelNode = XiChild.getChild(oldCall, SMExpandedNameConstants.ERMODELREF_EN);
			// Only the first call with an erModelRef child sets the two fields, and later calls
			// keep that value. Example: /a/m.smartmapperermodel becomes /a/m, which goes through
			// makeNCName and then loses any leading slash.
			if(ermodelNode!= null && !hasERModelRef) {
				hasERModelRef = true;
				oldERModelRef = ermodelNode.getStringValue();
				ermodelRef = oldERModelRef.replace(".smartmapperermodel", "");
				ermodelRef=NCNameUtils.makeNCName(ermodelRef);
				if (ermodelRef.startsWith("/")) {
					ermodelRef = ermodelRef.substring(1);
				}
			}
			// copyAttr runs after the reference fields are set, so this call's own erModelRef
			// value is already rewritten.
			copyAttr(oldCall, newCall);
			xrefList.add(newCall);
		}
	}


	private SmParticleTerm getInputEditorParticleTerm(ActivityReport activityReport) {

		WizardActivity wizardActivity  = (WizardActivity) activityReport.getActivity();

		XiNode configParams = wizardActivity.getConfigParms();

		XiNode inputEditor  = XiChild.getChild(configParams, ExpandedName.makeName("baseSchema"));

		TypeReference typeRef = new TypeReference(inputEditor);

		try {
			// The type reference is resolved with the repository agent, namespace mapper and scope
			// provider of the parent process report.
			return typeRef.resolveTerm(activityReport.getParentReport().getRepoAgent(), activityReport.getParentReport().getNamespaceMapper(), activityReport.getParentReport().getProcessScopeProvider());
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			e.printStackTrace();
			logger.error("SmartMapper Wizard Activity resolve input editor schema exception : "+e.getMessage());
		} catch (SmException e) {
			e.printStackTrace();
			logger.error("SmartMapper Wizard Activity resolve input editor schema exception : "+e.getMessage());
		}
		// Either resolution exception is logged and null is returned, so migrateActivity skips the
		// input element QName.
		return null;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}

	@Override
	protected EClass getActivityEClass() {
		return  SmartmapperPackage.eINSTANCE.getWizard();
	}

	@Override
	protected EObject createActivityEObject() {
		return  SmartmapperFactory.eINSTANCE.createWizard();
	}

	/**
	 * Sets input element qname of Wizard
	 * @param migrationContext
	 * @param activityReport
	 * @param model
	 * @param inputSmPartTerm
	 */
	private void setInputElementQName(IMigrationContext migrationContext, ActivityReport activityReport, Wizard model, SmParticleTerm inputSmPartTerm) {

		if(inputSmPartTerm != null) {

			SmSchema smSchema = inputSmPartTerm.getSchema();
			if(smSchema!= null) {

				String targetNamespace = inputSmPartTerm.getNamespace();
				// A term with a namespace is used directly. Otherwise the term is converted
				// through MigrationUtils into an XSD element declaration whose target namespace
				// and name form the QName; nothing is set if that declaration or its name is null.
				if(targetNamespace != null) {

					model.setInputElementQName(new QName(inputSmPartTerm.getNamespace(), inputSmPartTerm.getName()));
				} else {

					XSDElementDeclaration inputElemDecl = MigrationUtils.convertSmParticleTermAsActivityOutputToXSDElemDeclAndWrite(migrationContext, activityReport, inputSmPartTerm);
					if(inputElemDecl != null) {
						String inputElemDeclNm = inputElemDecl.getName();
						if(inputElemDeclNm != null) {
							model.setInputElementQName(new QName(inputElemDecl.getTargetNamespace(), inputElemDeclNm));
						}
					}
				}
			}
		}
	}

	/**
	 * Maps the local name of each call child to the XRefCall setter that copyAttr invokes.
	 * errorOnEmptyResultOption_ENTITY is not an element name; it is the key for the entity variant
	 * of errorOnEmptyResultOption.
	 */
	private static Map<String, String> map = new HashMap<String, String>();

	static {
		map.put("type", "setType");
		map.put("path", "setPath");
		map.put("erModelRef", "setErmodel");
		map.put("entity", "setEntity");
		map.put("errorOnEmptyResultOption_ENTITY", "setEntityErrorOnEmptyResultOption");
		map.put("inputParticipant", "setInputParticipant");
		map.put("outputParticipant", "setOutputParticipant");
		map.put("oneParticipant", "setOneParticipant");
		map.put("manyParticipant", "setManyParticipant");
		map.put("participant1", "setParticipant1");
		map.put("participant2", "setParticipant2");
		map.put("errorOnEmptyResultOption", "setErrorOnEmptyResultOption");
		map.put("maintainMode", "setMaintainMode");
	}

	private void copyAttr(XiNode oldCall, XRefCall newCall) {

		@SuppressWarnings("unchecked")
		Class<? extends XRefCall> clazz = newCall.getClass();

		Iterator<XiNode> attrsIter = oldCall.getChildren();
		boolean isLookupEntity = false;
		while (attrsIter.hasNext()) {

			XiNode attr = attrsIter.next();
			String attrName = attr.getName().getLocalName();
			String attrVal = attr.getStringValue();

			try {

				// The flag persists for the rest of the loop, so it only affects
				// errorOnEmptyResultOption children that come after the lookupEntity value.
				if("lookupEntity".equals(attrVal)) {
					isLookupEntity = true;
				}
				// replace old smartmapper erModelRef text as new one
				if (oldERModelRef != null) {
					attrVal = attrVal.replaceAll(oldERModelRef, ermodelRef);
				}

				Method method = null;

				if ("errorOnEmptyResultOption".equals(attrName)) {

					if (isLookupEntity) {
						// The option is passed as a boolean, which is true only when the text is
						// true, ignoring case.
						method = clazz.getMethod(map.get(attrName + "_ENTITY"), boolean.class);
					} else {
						method = clazz.getMethod(map.get(attrName), boolean.class);
					}

					method.invoke(newCall, Boolean.valueOf(attrVal));
					continue;
				}

				// Every other child is passed as a String. A name missing from map makes map.get
				// return null and getMethod throw; the catch below logs this and moves on to the
				// next child.
				method = clazz.getMethod(map.get(attrName), String.class);
				method.invoke(newCall, attrVal);
			} catch (Exception e) {
				e.printStackTrace();
				logger.error("SmartMapper Wizard Activity build BW6 xref call nodes exception : "+e.getMessage());
			}
		}
	}
}
