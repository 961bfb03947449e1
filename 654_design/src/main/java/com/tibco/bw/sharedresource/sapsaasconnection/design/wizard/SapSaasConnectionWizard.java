/*
 * Defines the wizard that creates a new SAP SaaS connection shared resource, giving the inherited
 * wizard its file name, extension, titles, icon, resource type and starting model through these
 * overrides.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionFactory;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class SapSaasConnectionWizard extends SharedResourceWizard implements SapSaasConnectionConstants {

	@Override
	protected EObject createConfigurationModelInstance() {
		// Builds the starting model with a fresh random UUID as its uid, so each new resource gets
		// a distinct id, plus a default hub URL and a thread count of 8.
		SapSaasConnection model = SapSaasConnectionFactory.eINSTANCE.createSapSaasConnection();
		model.setUid(UUID.randomUUID().toString());
		model.setHubUrl("https://api.sap.com");
        model.setThreadNum(8);
		return model;
	}

	@Override
	protected String getDefaultFilename() {
		return "SAPSaaSConnection";
	}

	@Override
	protected String getFirstPageTitle() {
		return "New SAP SaaS Connection Resource";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.sapsaasconnection.design";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/SAP_Saas_Connection_48.png";
	}

	@Override
	protected String getSRWizardTitle() {
		return "SAP SaaS Connection Resource";
	}

	@Override
	protected QName getType() {
		// Namespace URI, local part and prefix, in that order, identify this shared resource type.
		QName qname=new QName("http://ns.tibco.com/bw/sharedresource/sapsaasconnection", "sapsaasconnection", "sapsaasconnection");
		return qname;
	}
	
	@Override
	protected String getFileExtension() {
		return "sapSaasConnectionResource";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new SAP SaaS Connection Resource";
	}
	
	@Override
	public void addPages() {
		// The base class runs first so that the inherited wizardPage exists before its help
		// product id is set.
		super.addPages();
		wizardPage.setContextHelpExtensionProductId("bw.sapsaasconnection.product");
	}	

}
