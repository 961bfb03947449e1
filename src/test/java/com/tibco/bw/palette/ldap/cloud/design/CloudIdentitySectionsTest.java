package com.tibco.bw.palette.ldap.cloud.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.ldap.cloud.design.crud.CRUDGeneralSection;
import com.tibco.bw.palette.ldap.cloud.design.crud.CRUDModelHelper;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations;
import com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource;
import com.tibco.bw.sharedresource.ldap.cloud.design.section.CloudIdentityConfigurationSection;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The cloud identity palette's CRUD section and its connection's section in the designer host (under Xvfb in CI). */
class CloudIdentitySectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theCrudSectionTakesTheResourceAndOperationAndBindsTheConnectionProperty() {
		CRUD crud = (CRUD) DesignerHost.open(shell, new CRUDGeneralSection(), new CRUDModelHelper());
		assertEquals("LDAPCloudConnectionProperty", crud.getCloudConnection());
		choose(comboWith(shell, "Group"), "Group");
		choose(comboWith(shell, "Delete"), "Delete");
		assertEquals(SelectResource.GROUP, crud.getSelectResource());
		assertEquals(CRUDOperations.DELETE, crud.getSelectOperation());
	}

	@Test
	void theConnectionSectionTakesTheAuthorizationUrl() {
		CloudIdentityConfiguration connection = (CloudIdentityConfiguration) DesignerHost.open(shell,
				new CloudIdentityConfigurationSection(), CloudidentityPackage.eINSTANCE);
		find(shell, Text.class, t -> t.getText().startsWith("https://login.microsoftonline.com")).setText("https://localhost:8443/common/");
		assertEquals("https://localhost:8443/common/", connection.getAuthorizationUrl());
	}
}
