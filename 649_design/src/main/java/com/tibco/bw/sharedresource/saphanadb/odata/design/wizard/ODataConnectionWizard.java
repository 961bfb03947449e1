/*
 * Wizard that creates a new SAP HANA OData connection shared resource. It supplies the default
 * file name, extension, titles, icon path, type QName and the initial model object that the
 * inherited SharedResourceWizard works with.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.saphanadb.odata.model.helper.ODataConstants;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataFactory;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class ODataConnectionWizard extends SharedResourceWizard {

	@Override
	protected EObject createConfigurationModelInstance() {
		SapHanaDbOData sapHanaDbOData = SapHanaDbODataFactory.eINSTANCE.createSapHanaDbOData();
		// Each new resource gets a freshly generated random UUID rather than a fixed identifier.
		sapHanaDbOData.setUuid(UUID.randomUUID().toString());
		// The URL starts as a placeholder pattern for the user to replace. The thread count starts
		// at 8, inside the 1 to Integer.MAX_VALUE range that the Advanced section's spinner
		// allows.
		sapHanaDbOData.setUrl("http[s]://<host>:<port>/<repository package>/<xs odata file name>.xsodata");
		sapHanaDbOData.setThreadNum(8);
		
		Entity entity = SapHanaDbODataFactory.eINSTANCE.createEntity();
		// The entity list starts with one entity flagged as a dummy node rather than empty.
		entity.setDummyNode(true);
		
		sapHanaDbOData.getEntityList().add(entity);
		return sapHanaDbOData;
	}
	
	@Override
	protected String getDefaultFilename() {
		return "SapHanaDbODataResource";
	}

	@Override
	protected String getFirstPageTitle() {
		return "New SAP HANA Database OData Connection";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.saphanadb.odata.design";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/OData_connection_48.png";
	}

	@Override
	protected String getSRWizardTitle() {
		return "SAP HANA Database OData Connection";
	}

	@Override
	protected QName getType() {
		return ODataConstants.SAPHANADBODATACONNECTION_QNAME;
	}
	
	@Override
	protected String getFileExtension(){
		return "saphanadbodataResource";
	}
	
	@Override
	protected String getFirstPageDescription() {
		return "Creates a new SAP HANA Database OData Connection shared resource";
	}

	@Override
	public void addPages() {
		super.addPages();
		// Runs after super.addPages() and sets the context-help product id on the inherited
		// wizardPage.
		wizardPage.setContextHelpExtensionProductId("bw.saphanadbodata.product");
	}
}
