/*
 * Design-time counterpart of the Salesforce outbound-message event source. buildConfigurationForm
 * lays out the WSDL reference, keystore, client-auth and truststore fields. It also registers this
 * object as the form's field listener and makes sure the outbound host and port global variables
 * exist. The SSL fields are enabled only when the chosen WSDL's service uses SSL; this is checked
 * on inspection and whenever the WSDL field changes. A WSDL change also reconfigures the runtime
 * activity from the current configuration, so the process sees the rebuilt output schema.
 */
package com.tibco.plugin.salesforce.eventsource;

import com.tibco.ae.designerapi.AEResourceUtils;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerError;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.ae.designerapi.PaletteHelper;
import com.tibco.ae.designerapi.forms.CheckBoxFormField;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.ConfigFormField;
import com.tibco.ae.designerapi.forms.FieldChangeEvent;
import com.tibco.ae.designerapi.forms.FieldChangeListener;
import com.tibco.ae.designerapi.forms.FileFormField;
import com.tibco.ae.designerapi.forms.PasswordFormField;
import com.tibco.ae.designerapi.forms.ReferenceURIFormField;
import com.tibco.ae.designerapi.forms.SeparatorFormField;
import com.tibco.ae.designerapi.models.ResourceTypeTreeFilter;
import com.tibco.ae.processapi.BWUtilities;
import com.tibco.ae.processapi.BasicEventSourceResource;
import com.tibco.ae.tools.palettes.processpalette.ProcessDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.axis.ServiceHolder;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.share.soap.PluginConstants;
import com.tibco.plugin.share.validation.ProjectScopedProcessValidationVisitor;
import com.tibco.plugin.ui.BusyWaitRunner;
import com.tibco.plugin.ui.BusyWaitWorker;
import com.tibco.xml.datamodel.XiNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

public class SalesforceEventSourceActivityUI extends BasicEventSourceResource
	implements FieldChangeListener, PluginConstants,
	ProjectScopedProcessValidationVisitor, ActionListener, BusyWaitWorker {

    final public static String prefix = "ae.shared.SalesforceSharedResource"; //$NON-NLS-1$
    /**
     * Resource type id; it is also the prefix used to look up each field's display name.
     */
    final public static String TYPE   = "ae.activities.SalesforceEventSourceActivity"; //$NON-NLS-1$
    
	/**
	 * Records whether this object is registered as a field change listener, so it is never added
	 * twice.
	 */
	private boolean activeListeners = false;

	/**
	 * Public empty constructor.
	 */
	public SalesforceEventSourceActivityUI() {
		super();
	}

	/**
	 * Public constructor that creates a new
	 * <code>SalesforceEventSourceActivityUI</code>.
	 * 
	 * @param createModel --True if model is to be created.
	 */
	public SalesforceEventSourceActivityUI(boolean createModel) {
		super(createModel);
	}

	/**
	 * Return indicator of whether this <code>SalesforceEventSourceActivityUI</code> can
	 * be a process starter or not.
	 * 
	 * @return true Indication of whether this
	 *         <code>SalesforceEventSourceActivityUI</code> can be a process starter?
	 */
	public boolean canBeProcessStarter() {
		return true;
	}

	/**
	 * Return indicator of whether this <code>SalesforceEventSourceActivityUI</code> can
	 * be a signal in or not.
	 * 
	 * @return true Indication of whether this
	 *         <code>SalesforceEventSourceActivityUI</code> can be a signal in?
	 */
	public boolean canBeSignalIn() {
		return false;
	}

	/**
	 * Return the <code>String</code> identifier for the resource type of this
	 * <code>SalesforceEventSourceActivityUI</code>.
	 * 
	 * @return The <code>String</code> identifier for the resource type of this
	 *         <code>SalesforceEventSourceActivityUI</code>.
	 */
	public String getResourceType() {
		return TYPE;
	}

	public Set getActivityFilter() {
		return null;
	}

	public Set getStarterFilter() {
		return null;
	}

	public DesignerError[] visitProcessDefinitions(ProcessDefinition[] processDefinitions) {
		return null;
	}

	public Object doWork(BusyWaitRunner bwr) {
		return null;
	}
	
	public void buildConfigurationForm(ConfigForm form, DesignerDocument doc) {
		super.buildConfigurationForm(form, doc);

		ConfigFormField field;
		// The property names of these fields match the configuration elements read by the runtime
		// setConfigParms.
		field = new ReferenceURIFormField("wsdl", //$NON-NLS-1$
				AEResourceUtils
						.getDisplayNameForProperty(TYPE + ".wsdl")); //$NON-NLS-1$

		ReferenceURIFormField referField = (ReferenceURIFormField) field;
		// Only WSDL resources can be picked.
		referField.addFilter(new ResourceTypeTreeFilter("com.tibco.ae.tools.palettes.wsdl.wsdlEditor"));
		field.setRequired(true);
		form.addField(field);

		field = new SeparatorFormField(null);
		form.addField(field);

		field = new FileFormField("keyStoreFile",
				AEResourceUtils
						.getDisplayNameForProperty(TYPE + ".keyStoreFile"), null); //$NON-NLS-1$
		form.addField(field);

		field = new PasswordFormField("keyStorePass",
				AEResourceUtils
						.getDisplayNameForProperty(TYPE + ".keyStorePass"), true); //$NON-NLS-1$
		// Lets the password be given as a global variable reference.
		field.setWantsGVarMode(true);
		form.addField(field);

		field = new SeparatorFormField(null);
		form.addField(field);

		field = new CheckBoxFormField("requireClientAuth",
				AEResourceUtils
						.getDisplayNameForProperty(TYPE
								+ ".requireClientAuth"));
		form.addField(field);

		field = new ReferenceURIFormField("trustedCertsFolder",
				AEResourceUtils
						.getDisplayNameForProperty(TYPE
								+ ".trustedCertsFolder"));

		referField = (ReferenceURIFormField) field;
		// Limits the choice to designer folders.
		referField.addFilter(new ResourceTypeTreeFilter("ae.designerfolder")); 
		form.addField(field); 

		
		// Because of the activeListeners check, building the form again does not register a second
		// listener.
		enableListeners(form, true);
		
		// Make sure the outbound host/port Global Variables are defined in the Repository.
		try {
            DesignerResourceStore store = doc.getResourceStore();
			// Each variable is created empty and string-typed only if it is absent; an empty value
			// leaves the WSDL host or port in force at runtime.
			if (! store.checkGlobalVar(SalesforceEventSourceActivity.OUT_HOST_GLOBAL_VAR)){
	    		store.setGlobalVar(SalesforceEventSourceActivity.OUT_HOST_GLOBAL_VAR, "", "true", "true", "String", null, null);		    		
			}

			if (! store.checkGlobalVar(SalesforceEventSourceActivity.OUT_PORT_GLOBAL_VAR)){
	    		store.setGlobalVar(SalesforceEventSourceActivity.OUT_PORT_GLOBAL_VAR, "", "true", "true", "String", null, null );		    		
			}	
        } catch (Exception e) {
			// A failure to create them is logged with both variable names and does not stop the
			// form from being built.
			String[] gVars = {SalesforceEventSourceActivity.OUT_HOST_GLOBAL_VAR, SalesforceEventSourceActivity.OUT_PORT_GLOBAL_VAR};
			LogUtil.trace("BW-Salesforce-200096", gVars);
        }

	}
	
	/**
	 * @param form
	 * @param enable
	 */
	private void enableListeners(ConfigForm form, boolean enable) {
		// Adds or removes the listener only when the state actually changes; the other
		// combinations do nothing.
		if (!enable && this.activeListeners) {
			// Turn off Listeners
			form.removeFieldChangeListener(this);
			this.activeListeners = false;
		} else if (enable && !this.activeListeners) {
			// Turn on Listeners
			form.addFieldChangeListener(this);
			this.activeListeners = true;
		}
	}

	public void afterInspect(DesignerDocument doc) {
		super.afterInspect(doc);

		ConfigForm form = PaletteHelper.getForm("Configuration", this);
		// Fields are enabled or disabled according to the WSDL saved in the configuration.
		String wsdlUrl = getValue("wsdl");
		boolean usingSSL = isUsingSSL(wsdlUrl, doc);
		enableSSLField(form, usingSSL);
	}
	
	public void afterClose(DesignerDocument doc) {
		super.afterClose(doc);
	}

	public void actionPerformed(ActionEvent e) {
		// Place holder
	}
	
    private void enableSSLField(ConfigForm form, boolean ssl) {
        form.getFieldForProperty("keyStoreFile").setEnabled(ssl);
        form.getFieldForProperty("keyStorePass").setEnabled(ssl);
        ConfigFormField clientAuthField = form.getFieldForProperty("requireClientAuth");
        clientAuthField.setEnabled(ssl);
        // The checkbox value is compared as text, so only "true" in any case counts as checked.
        boolean clientAuth = "true".equalsIgnoreCase(clientAuthField.getValue().toString());
        // The truststore folder needs both SSL and client authentication.
        form.getFieldForProperty("trustedCertsFolder").setEnabled(ssl ? clientAuth : false);
    }

    private boolean isUsingSSL(String wsdlUrl, DesignerDocument doc) {
        // Returns false for an empty reference, for any load failure, which is only logged, and
        // when no service is found.
        wsdlUrl = (wsdlUrl == null) ? "" : wsdlUrl.trim();
        if ("".equals(wsdlUrl)) {
            return false;
        }
        ServiceHolder.ServiceResource service = null;
        try {
            // Loads the outbound-message service for the document's project, the same lookup that
            // the runtime initWsdl performs.
            ServiceFacade.initOutboundMsgService(doc, wsdlUrl);
            service = ServiceFacade.getOutboundMsgService(KeyTools.getProjectName(doc), wsdlUrl);
        } catch (Exception e) {
            LogUtil.infoTrace("isUsingSSL Exception, wsdlUrl = " + wsdlUrl);
        }
        if (service == null) {
            return false;
        }
        return service.isUsingSSL();
    }

	public void fieldChanged(FieldChangeEvent event) {
		ConfigForm form = ((ConfigFormField) event.getSource()).getForm();
		// If the WSDL changes, enable/disable the SSL config fields
		// accordingly and refresh the output type
		if ("wsdl".equals(event.getPropertyName())) {
			String wsdlUrl = (String) event.getNewValue();
			enableSSLField(form, isUsingSSL(wsdlUrl, getDesignerDocument()));
			
				// A missing activity report throws here, outside the try, so it reaches the
				// caller; failures inside the try are only logged.
				ProcessReport processreport = BWUtilities.getProcessReportFor(this);
				ActivityReport activityreport = processreport.getActivity(getFullName());
				if(activityreport == null){
					throw new RuntimeException("Activity " + getFullName() + " returned a null ActivityReport.");
				}
				
				try{
					XiNode configNode = getActivityModel().getConfigurationXML();
					if(configNode == null){
						throw new RuntimeException("Activity " + getFullName() + " returned a null configuration.");
					}
					
					// The report holds the runtime SalesforceEventSourceActivity; running its
					// setConfigParms again rebuilds the output schema from the new WSDL.
					SalesforceEventSourceActivity datamodel = (SalesforceEventSourceActivity) (Object) activityreport.getActivity();
					
					datamodel.setConfigParms(configNode, processreport.getRepoAgent(), processreport);
					
					// Publishes the rebuilt output term as the activity's output type in the
					// process.
					activityreport.setActivityOutputType(datamodel.getOutputTerm());
					
				}catch(Throwable t){
					LogUtil.infoTrace("Error getting event source, setting to null: " + t);
				}

			// Runs even when the reconfiguration above failed.
			updateStarter();

		} else if ("requireClientAuth".equals(event.getPropertyName())) {
			String requireClientAuth = (String) event.getNewValue();
			// The new value arrives as a String, and "true" in any case enables the folder field.
			form.getFieldForProperty("trustedCertsFolder").setEnabled(
					"true".equalsIgnoreCase(requireClientAuth) ? true : false);
		}
	}

}
