/*
 * Builds an SAP TID manager shared resource file inside a project's resources folder from a map of
 * string settings, and checks whether that file is already on disk. The manager name is shared
 * state held in tidManagerProps: isTIDManagerCreated derives it from the adapter model file name
 * and stores it, and createTidManagerResource reads it back for both the resource name and the
 * file path, so the check must run first. Settings flow from the map into tidManagerProps, then
 * into the EMF model as literals or substitution bindings. The model is then saved as formatted
 * UTF-8 XML, unloaded and dropped from the shared resource set.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.util;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.beans.TIDManagerProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.JsonConstants;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerFactory;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * One instance carries its props across calls, so values set by an earlier call stay in place
 * until a later call overwrites them.
 */
public class TIDManager {

	/** The TIDManagerProps. */
	private TIDManagerProps tidManagerProps = new TIDManagerProps();

	/**
	 * Creates the tid manager resource.
	 *
	 * @param tidManResJsonMap
	 *            the tid man res json map
	 * @param logger
	 *            the logger
	 * @param project
	 *            the project
	 * @param adr3ModelFile
	 *            the adr 3 model file
	 */
	public void createTidManagerResource(Map<String, String> tidManResJsonMap, ILogger logger, IProject project,
			File adr3ModelFile) {

		// This resource set comes from the shared editing domain, so the resource created below is
		// removed again after saving rather than left in the set.
		ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();

		Resource tidManagerRes = null;
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();

		// With a null project nothing is created, saved or logged, and the map and model file are
		// ignored.
		if (project != null) {
			String projectName = project.getName();
			String projectPath = project.getLocation().toOSString();
			SAPTIDmanager tidManConfig = SaptidmanagerFactory.eINSTANCE.createSAPTIDmanager();
			// The name comes from an earlier isTIDManagerCreated call; for a model file
			// "Orders.adr3" it is "SAPTIDManager-Orders".
			String tidManagerName = tidManagerProps.getTidManagerName();
			SAPMigrationHelper.logMsg(logger, "DEBUG",
					"migration.subtask.createSAPTIDManager.message", null);

			namedResource.setConfiguration(tidManConfig);
			namedResource.setType(SAPMigrationConstants.TIDMANAGERCONFIG_QNAME);
			// For project "MyProj" and the name above, the JNDI name becomes
			// "myproj.SAPTIDManager-Orders".
			namedResource.setName(projectName.toLowerCase() + "." + tidManagerName);

			NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
			document.setNamedResource(namedResource);

			// Mapping the extension to the JNDI factory must happen before createResource, which
			// picks the factory by the URI's extension; the mapping stays in the shared registry
			// afterwards.
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
					"saptidmanagerResource", new JndiResourceFactoryImpl());
			// The path is <project location>/<resources folder name>/<lowercased project
			// name>/<manager name>.saptidmanagerResource, built the same way as in
			// isTIDManagerCreated so the existence check finds this file.
			URI resURI = URI.createFileURI(projectPath + "/" + project.getFolder(SAPMigrationConstants.RESOURCES_FOLDER)
					.getName() + "/" + projectName.toLowerCase() + "/" + tidManagerName + "." + "saptidmanagerResource");

			tidManagerRes = resourceSet.createResource(resURI);
			// The document is attached before any properties are set; that still works because the
			// model holds tidManConfig itself, so later changes to it appear in the saved output.
			tidManagerRes.getContents().add(document);
            //Fetch the properties from the JSON map.
			fetchPropsForTidManConfigFromJson(tidManResJsonMap, tidManagerProps);
			
            //Set the Properties
			setTIDManagerProperties(tidManConfig, tidManagerProps);

			// A failed save is only logged inside writeResource, so unload and removal below run
			// in both cases.
			writeResource(tidManagerRes, logger);
			tidManagerRes.unload();
			resourceSet.getResources().remove(tidManagerRes);
		}
	}

	// applies the convention for generating the tid manager name.
	/**
	 * Sets the tid manager name.
	 *
	 * @param adr3ModelFile
	 *            the adr 3 model file
	 */
	private void setTidManagerName(File adr3ModelFile) {
		// The name stays empty when the model file is null or its name has no dot.
		String tidManagerName = ""; //$NON-NLS-1$
		if (adr3ModelFile != null && adr3ModelFile.getName().contains(".")) { //$NON-NLS-1$
			// Splitting on a literal dot keeps only the text before the first dot, so "a.b.adr3"
			// gives "SAPTIDManager-a" and ".adr3" gives "SAPTIDManager-".
			String[] nameArr = adr3ModelFile.getName().split("\\.");
			tidManagerName = "SAPTIDManager-" + nameArr[0];
		}
		tidManagerProps.setTidManagerName(tidManagerName);
	}

	/**
	 * Fetch props for tid man config from json.
	 *
	 * @param tidManResJsonMap
	 *            the tid man res json map
	 * @param tidManagerProps
	 *            the tid manager props
	 */
	private void fetchPropsForTidManConfigFromJson(Map<String, String> tidManResJsonMap,
			TIDManagerProps tidManagerProps) {

		// Each key is copied only when the map is non-null and its value passes the isEmpty check;
		// otherwise the prop keeps whatever it held before, including values from an earlier call.
		if (tidManResJsonMap != null && !SAPMigrationHelper.isEmpty(tidManResJsonMap.get(JsonConstants.TID_DB_DRIVER))) {
			String dbDriver = tidManResJsonMap.get(JsonConstants.TID_DB_DRIVER);
			tidManagerProps.setDbDriver(dbDriver);
		}
		if (tidManResJsonMap != null && !SAPMigrationHelper.isEmpty(tidManResJsonMap.get(JsonConstants.TID_DB_URL))) {
			String dbURL = tidManResJsonMap.get(JsonConstants.TID_DB_URL);
			tidManagerProps.setDbURL(dbURL);
		}
		// Unlike the other settings, isActive is always assigned, falling back to the first entry
		// of the constant array when the map gives no value.
		String isActive = SAPMigrationConstants.TIDMANAGER_ISACTIVE[0];
		if (tidManResJsonMap != null && !SAPMigrationHelper.isEmpty(tidManResJsonMap.get(JsonConstants.TID_ISACTIVE))) {
			isActive = tidManResJsonMap.get(JsonConstants.TID_ISACTIVE);
		}
		tidManagerProps.setIsActive(isActive);
		if (tidManResJsonMap != null && !SAPMigrationHelper.isEmpty(tidManResJsonMap.get(JsonConstants.TID_MAXCONN))) {
			String maxConn = tidManResJsonMap.get(JsonConstants.TID_MAXCONN);
			tidManagerProps.setMaxConn(maxConn);
		}
		if (tidManResJsonMap != null && !SAPMigrationHelper.isEmpty(tidManResJsonMap.get(JsonConstants.TID_RETRY_COUNT)) ) {
			String retryCount = tidManResJsonMap.get(JsonConstants.TID_RETRY_COUNT);
			tidManagerProps.setRetryCount(retryCount);
		}
		if (tidManResJsonMap != null && !SAPMigrationHelper.isEmpty(tidManResJsonMap.get(JsonConstants.TID_RETRY_INTERVAL))) {
			String retryInterval = tidManResJsonMap.get(JsonConstants.TID_RETRY_INTERVAL);
			tidManagerProps.setRetryInterval(retryInterval);
		}
		if (tidManResJsonMap != null && !SAPMigrationHelper.isEmpty(tidManResJsonMap.get(JsonConstants.TID_TIMEOUT))) {
			String timeOut = tidManResJsonMap.get(JsonConstants.TID_TIMEOUT);
			tidManagerProps.setTimeOut(timeOut);
		}
		if (tidManResJsonMap != null && !SAPMigrationHelper.isEmpty(tidManResJsonMap.get(JsonConstants.TID_USERNAME))) {
			String userName = tidManResJsonMap.get(JsonConstants.TID_USERNAME);
			tidManagerProps.setUserName(userName);
		}
		if (tidManResJsonMap != null && !SAPMigrationHelper.isEmpty(tidManResJsonMap.get(JsonConstants.TID_PASSWORD))) {
			String password = tidManResJsonMap.get(JsonConstants.TID_PASSWORD);
			tidManagerProps.setPassword(password);
		}
	}



	/**
	 * Sets the TID manager properties.
	 *
	 * @param tidManConfig
	 *            the tid man config
	 * @param tidManProps
	 *            the tid manager props
	 */
	private static void setTIDManagerProperties(SAPTIDmanager tidManConfig, TIDManagerProps tidManProps) {

		// Every property follows one pattern: null is skipped, a global variable reference becomes
		// a substitution binding, and anything else is stored as a literal.
		if (tidManProps.getDbDriver() != null) {
			if (MigrationUtils.isGlobalVariableReference(tidManProps.getDbDriver())) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					// The binding pairs the variable name with the model feature name used as the
					// template, so the field takes its value from the variable instead of a stored
					// literal.
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(tidManProps.getDbDriver()));
					substitutionBinding
							.setTemplate(SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_DbDriver().getName());
					tidManConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				tidManConfig.setDbDriver(tidManProps.getDbDriver());
			}
		}
		
		if (tidManProps.getDbURL() != null) {
			if (MigrationUtils.isGlobalVariableReference(tidManProps.getDbURL())) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(tidManProps.getDbURL()));
					substitutionBinding
							.setTemplate(SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_DbURL().getName());
					tidManConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				tidManConfig.setDbURL(tidManProps.getDbURL());
			}
		}
		
		if (tidManProps.getIsActive() != null) {
			if (MigrationUtils.isGlobalVariableReference(tidManProps.getIsActive())) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(tidManProps.getIsActive()));
					substitutionBinding
							.setTemplate(SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_IsActive().getName());
					tidManConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				tidManConfig.setIsActive(tidManProps.getIsActive());
			}
		}
		
		
		if (tidManProps.getMaxConn() != null) {
			if (MigrationUtils.isGlobalVariableReference(tidManProps.getMaxConn())) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(tidManProps.getMaxConn()));
					substitutionBinding
							.setTemplate(SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_MaxConn().getName());
					tidManConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				// Numeric literals go through Integer.parseInt; a non-numeric value throws
				// NumberFormatException out of createTidManagerResource before writeResource, so
				// no file is saved.
				tidManConfig.setMaxConn(Integer.parseInt(tidManProps.getMaxConn()));
			}
		}
		
		if (tidManProps.getRetryCount() != null) {
			if (MigrationUtils.isGlobalVariableReference(tidManProps.getRetryCount())) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(tidManProps.getRetryCount()));
					substitutionBinding
							.setTemplate(SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_RetryCount().getName());
					tidManConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				// Same parse rule as maxConn: only non-reference values reach parseInt.
				tidManConfig.setRetryCount(Integer.parseInt(tidManProps.getRetryCount()));
			}
		}
		
		if (tidManProps.getRetryInterval() != null) {
			if (MigrationUtils.isGlobalVariableReference(tidManProps.getRetryInterval())) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(tidManProps.getRetryInterval()));
					substitutionBinding
							.setTemplate(SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_RetryInterval().getName());
					tidManConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				tidManConfig.setRetryInterval(Integer.parseInt(tidManProps.getRetryInterval()));
			}
		}
		
		if (tidManProps.getTimeOut() != null) {
			if (MigrationUtils.isGlobalVariableReference(tidManProps.getTimeOut())) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(tidManProps.getTimeOut()));
					substitutionBinding
							.setTemplate(SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_TimeOut().getName());
					tidManConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				tidManConfig.setTimeOut(Integer.parseInt(tidManProps.getTimeOut()));
			}
		}
		
		if (tidManProps.getUserName() != null) {
			if (MigrationUtils.isGlobalVariableReference(tidManProps.getUserName())) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(tidManProps.getUserName()));
					substitutionBinding
							.setTemplate(SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_Username().getName());
					tidManConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				tidManConfig.setUsername(tidManProps.getUserName());
			}
		}
		
		if (tidManProps.getPassword() != null) {
			if (MigrationUtils.isGlobalVariableReference(tidManProps.getPassword())) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(tidManProps.getPassword()));
					substitutionBinding
							.setTemplate(SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_Password().getName());
					tidManConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				// Only a literal password is stored in the model; a reference is kept as a binding
				// instead.
				tidManConfig.setPassword(tidManProps.getPassword());
			}
		}
		
	}

	/**
	 * Checks if is tid manager created.
	 *
	 * @param project
	 *            the project
	 * @param adr3ModelFile
	 *            the adr 3 model file
	 * @return true, if is tid manager created
	 */
	public boolean isTIDManagerCreated(IProject project, File adr3ModelFile) {
		// Unlike createTidManagerResource, this method does not check for null and dereferences
		// project directly.
		boolean isTidManagerCreated = false;
		String projectName = project.getName();
		String projectPath = project.getLocation().toOSString();
		// Side effect: this call sets the manager name that createTidManagerResource and
		// getTIDManagerName later read.
		setTidManagerName(adr3ModelFile);
		String tidManagerFilePath = projectPath
				+ "/"
				+ project.getFolder(SAPMigrationConstants.RESOURCES_FOLDER).getName()
				+ "/"
				+ projectName.toLowerCase()
				+ "/"
				+ tidManagerProps.getTidManagerName()
				+ "."
				+ "saptidmanagerResource";
		// trim removes leading and trailing whitespace from the whole path before the file lookup.
		File tidManagerFile = new File(tidManagerFilePath.trim());

		// A directory with the same name counts as not created, because isFile must also hold.
		if (tidManagerFile.exists() && tidManagerFile.isFile()) {
			isTidManagerCreated = true;
		}
		return isTidManagerCreated;
	}

	/**
	 * Write resource.
	 *
	 * @param resource
	 *            the resource
	 * @param logger
	 *            the logger
	 */
	private void writeResource(final Resource resource, ILogger logger) {

		// The same UTF-8 name is given to both the XML and the XSD encoding options, together with
		// an XML declaration and formatted output.
		String encoding = StandardCharsets.UTF_8.name();
		Map<Object, Object> saveOptions = new HashMap<Object, Object>();
		saveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		saveOptions.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
		saveOptions.put(XMLResource.OPTION_ENCODING, encoding);
		saveOptions.put(XSDResourceImpl.XSD_ENCODING, encoding);

		try {
			resource.save(saveOptions);
		} catch (Exception exception) {
			// Any exception from save is caught and logged with its message only, so callers get
			// no signal that writing failed.
			SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] {exception.getMessage()});
		}
	}

	/**
	 * Returns the name from the last isTIDManagerCreated call, or an empty string when that model
	 * file name had no dot.
	 */
	public String getTIDManagerName() {
		return tidManagerProps.getTidManagerName();
	}
}
