/*
 * Creates a new SAP connection shared resource through the shared resource wizard.
 * createConfigurationModelInstance builds the SAPConnection model with fixed defaults, generated
 * connection names and a random alias, and adds one substitution binding per row of the binding
 * table. Before the bindings are added, when the wizard's selection resolves to a project,
 * setGvInBwModule adds any missing default module properties to that project's module.bwm. It also
 * adds matching substitution variables to default.substvar, saves both files and closes open
 * manifest editors. Both steps read their property lists from SAPConnectionModulePropertyUtil.
 */
package com.tibco.bw.sharedresource.sapconnection.design.wizard.sapconnection;

import com.tibco.amf.sca.model.composite.CompositeFactory;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.composite.SCDLDocument;
import com.tibco.bw.core.design.resource.wc.BWECompositeResourceFactory;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionDesignConstants;
import com.tibco.bw.sharedresource.sapconnection.model.helper.SAPConnectionConstants;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionFactory;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class SAPConnectionWizard extends SharedResourceWizard{

	private String natureId = "com.tibco.bw.design.bwNature";
	
	@Override
	protected String getDefaultFilename() {
		return "SAPConnectionResource"; //$NON-NLS-1$
	}

	@Override
	protected String getFileExtension() {
		return "sapconnectionResource"; //$NON-NLS-1$
	}

    @Override
	protected EObject createConfigurationModelInstance() {
    	// The connection names derive from this value: for example, pkg.Conn gives
    	// pkg.Conn.ClientConnection and pkg.Conn.ServerConnection.
    	final String fullQualifiedName = getFullQualifiedName();
    	final SAPConnection configModel = SapconnectionFactory.eINSTANCE.createSAPConnection();
    	// Index 0 of each type array is the initial choice for the client and server connection
    	// types.
    	configModel.setConnType(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[0]);
    	configModel.setLanguage("English");
    	configModel.setLanguageCode("E");
    	configModel.setSnc_Bsso("0");
    	configModel.setSnc_SSOrecv("");
    	configModel.setSnc_x509("");
    	configModel.setClientConnName(fullQualifiedName + ".ClientConnection");
    	configModel.setS_serverConnName(fullQualifiedName + ".ServerConnection");
		configModel.setS_connType(SAPConnectionDesignConstants.SERVER_CONN_TYPE[0]);
		
		// A fresh random UUID, so every resource created here gets its own alias.
		final String connectionAliasName = UUID.randomUUID().toString();
		configModel.setSapConnAlias(connectionAliasName);

		// The project comes from the first selected element, which is either a resource itself or
		// something adaptable to one. When no project is found, the module files are left alone,
		// but the bindings below are still added.
		final ISelection selection = getSelection();
		if ((selection instanceof IStructuredSelection)) {
			final Object selectedObj = ((IStructuredSelection) selection)
					.getFirstElement();
			IProject project = null;
			if ((selectedObj instanceof IResource)) {
				IResource selectedResource = (IResource) selectedObj;
				project = selectedResource.getProject();
			} else {
				if ((selectedObj instanceof IAdaptable)) {
					IResource resource = ((IAdaptable) selectedObj)
							.getAdapter(IResource.class);
					if (resource != null) {
						project = resource.getProject();
					}
				}
			}
			if (project != null) {
				setGvInBwModule(project);
			}
		}

		// One binding is created per table row with no de-duplication, so SAPSncMode, SAPSncQop
		// and SAPSncLib each get two bindings with different templates.
		final String[][] props = SAPConnectionModulePropertyUtil
				.getSAPBindingProperty();
		final int l = props.length;
		for (int i = 0; i < l; ++i) {
			final String template = props[i][1];
			final String propName = props[i][0];

			SubstitutionBinding binding = SvarmodelFactory.eINSTANCE
					.createSubstitutionBinding();
			binding.setTemplate(template);
			binding.setPropName(propName);
			configModel.getSubstitutionBindings().add(binding);
		}
		configModel.setThreadNum(8);
		return configModel;
    }

	@Override
    protected String getFirstPageTitle() {	
		return "New SAP Connection";
	}
    
	@Override
	protected String getImagePath() {
		return "icons/obj48/sapconnection_48x48.png";
	}
	
	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.sapconnection.design";
	}
	
	@Override
	protected QName getType() {
		return SAPConnectionConstants.SAPCONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "SAP Connection";
	}	
	@Override 
	protected String getFirstPageDescription(){
		return"Creates a new SAP Connection shared resource";
	}
	@Override
	public void addPages(){
		super.addPages();
		wizardPage.setContextHelpExtensionProductId("bw.sap.product");
	}
	

	/**
	 * Loads the project's META-INF/module.bwm and META-INF/default.substvar, merges in the default
	 * SAP properties missing from the module, then saves both files. Properties already present by
	 * name are left untouched and get no new substitution variable, so a second run adds nothing.
	 */
	protected void setGvInBwModule(IProject projectResource) {
		final Map<String, CompositeProperty> moduleProperties = new HashMap<String, CompositeProperty>();
		ResourceSet resourceSet = null;
		Resource bwmResource = null;

		// Registers the bwm extension globally in the EMF factory registry, so that module.bwm is
		// parsed by BWECompositeResourceFactory.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("bwm",
				new BWECompositeResourceFactory());
		resourceSet = new ResourceSetImpl();
		URI moduleURI = URI.createURI("/" + projectResource.getName()
				+ "/META-INF/module.bwm");
		bwmResource = resourceSet.getResource(moduleURI, true);

		// Load failures are only printed, and the method carries on with whatever contents the
		// resource has.
		try {
			bwmResource.load(null);
		} catch (IOException e) {
			e.printStackTrace();
		}

        SCDLDocument scdlDocument = null;
		// Indexes the existing composite properties by name. The last SCDL document found is the
		// one that properties are added to later.
		for (Object content : bwmResource.getContents()) {
			if ((content instanceof SCDLDocument)) {
				scdlDocument = (SCDLDocument) content;
				EList<CompositeProperty> cProperties = scdlDocument
						.getComposite().getProperties();
				for (CompositeProperty cProperty : cProperties) {
					moduleProperties.put(cProperty.getName(), cProperty);
				}
			}
		}

		ResourceSet substvarRS = new ResourceSetImpl();
		URI substvarURI = URI.createURI("/" + projectResource.getName()
				+ "/META-INF/default.substvar");
		Resource substvarResource = substvarRS.getResource(substvarURI, true);
		try {
			substvarResource.load(null);
		} catch (IOException e) {
			e.printStackTrace();
		}

		CompositeFactory cFactory = CompositeFactory.eINSTANCE;

		List<SubstitutionVariable> needAddSVars = new ArrayList<SubstitutionVariable>();

		final String[][] props = SAPConnectionModulePropertyUtil
				.getSAPDefaultModuleProperty();
	    final int l = props.length;
		for (int i = 0; i < l; ++i) {
			SubstitutionVariable var = SvarmodelFactory.eINSTANCE
					.createSubstitutionVariable();
			String propName = props[i][0];
			String propType = props[i][1];
			String defaultValue = props[i][2];
			SubstitutionDataType type;
			// Only the Password row becomes a password variable; every other type, which is String
			// here, becomes a string variable.
			if (propType.equalsIgnoreCase("password")) {
				type = SubstitutionDataType.V5X_PASSWORD_LITERAL;
			} else {
				type = SubstitutionDataType.STRING_LITERAL;
			}
			var.setName(propName);
			var.setType(type);
			var.setDefaultValue(defaultValue);

			CompositeProperty cProperty = moduleProperties
					.get(var.getName());
			// A property missing by exact name gets a type QName. Password types use the BW
			// property namespace with local name password; other types use the XML Schema
			// namespace with the lowercased type name.
			if (cProperty == null) {
				cProperty = cFactory.createCompositeProperty();
				cProperty.setName(var.getName());
				QName qname = null;
				if (var.getType().getName().equalsIgnoreCase("password")) {
					qname = new QName("http://ns.tibco.com/bw/property",
							"password");
				} else {
					qname = new QName(
							"http://www.w3.org/2001/XMLSchema",
							var.getType().getName().toLowerCase());
				}
				cProperty.setType(qname);
				scdlDocument.getComposite().getProperties().add(cProperty);
				needAddSVars.add(var);
			}
		}

		// New variables are appended to each SubstitutionVariables root in default.substvar.
		for (Object content : substvarResource.getContents()) {
			if ((content instanceof SubstitutionVariables)) {
				SubstitutionVariables sVars = (SubstitutionVariables) content;
				for (Object r : needAddSVars) {
					sVars.getSubstitutionVariables().add(
							(SubstitutionVariable) r);
				}
			}
		}
		try {
			bwmResource.getContents().add(scdlDocument);
			
			// Save failures are only printed. A failed module save skips both the substvar save
			// and the editor closing.
			bwmResource.save(null);

			substvarResource.save(null);

			// Collects manifest editors from every window and page, then closes them through the
			// active window's page with save set to true, so unsaved edits are offered for saving.
			// No editor is closed when there is no active window or page.
			List<IEditorReference> needCloseReferences = new ArrayList<IEditorReference>();
			for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
				for (IWorkbenchPage page :  window.getPages()) {
					for (IEditorReference ref: page.getEditorReferences()) {
						if (ref.getId().equalsIgnoreCase("com.tibco.bw.ui.manifestEditor")) {
							needCloseReferences.add(ref);
						}
					}										
				}
			}
		
			if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				if (page != null) {
					page.closeEditors(needCloseReferences.toArray(new IEditorReference[needCloseReferences.size()]), true);
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
