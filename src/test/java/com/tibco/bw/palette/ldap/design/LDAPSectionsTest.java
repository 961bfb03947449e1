package com.tibco.bw.palette.ldap.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.ldap.design.authenticate.AuthenticateAdvancedSection;
import com.tibco.bw.palette.ldap.design.authenticate.AuthenticateGeneralSection;
import com.tibco.bw.palette.ldap.design.delete.DeleteAdvancedSection;
import com.tibco.bw.palette.ldap.design.delete.DeleteGeneralSection;
import com.tibco.bw.palette.ldap.design.insert.InsertAdvancedSection;
import com.tibco.bw.palette.ldap.design.insert.InsertGeneralSection;
import com.tibco.bw.palette.ldap.design.ldif.LdifAdvancedSection;
import com.tibco.bw.palette.ldap.design.ldif.LdifGeneralSection;
import com.tibco.bw.palette.ldap.design.lookup.LookupAdvancedSection;
import com.tibco.bw.palette.ldap.design.lookup.LookupGeneralSection;
import com.tibco.bw.palette.ldap.design.modifydn.ModifyDNAdvancedSection;
import com.tibco.bw.palette.ldap.design.modifydn.ModifyDNGeneralSection;
import com.tibco.bw.palette.ldap.design.monitor.MonitorAdvancedSection;
import com.tibco.bw.palette.ldap.design.monitor.MonitorGeneralSection;
import com.tibco.bw.palette.ldap.design.search.SearchAdvancedSection;
import com.tibco.bw.palette.ldap.design.search.SearchGeneralSection;
import com.tibco.bw.palette.ldap.design.update.UpdateAdvancedSection;
import com.tibco.bw.palette.ldap.design.update.UpdateGeneralSection;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;

import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the LDAP palette's sections in the designer host (under Xvfb in CI) on objects of the LDAP package's factory. */
class LDAPSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void generalSectionsTakeTheConnection() {
		for (AbstractBWTransactionalSection section : List.of(new SearchGeneralSection(), new InsertGeneralSection(),
				new UpdateGeneralSection(), new DeleteGeneralSection(), new LookupGeneralSection(), new ModifyDNGeneralSection(),
				new AuthenticateGeneralSection(), new LdifGeneralSection(), new MonitorGeneralSection())) {
			Shell window = new Shell(shell);
			AbstractObject activity = (AbstractObject) DesignerHost.open(window, section, LdapPackage.eINSTANCE);
			find(window, Text.class, t -> true).setText("directoryProperty");
			assertEquals("directoryProperty", activity.getParameter(), section.getClass().getSimpleName());
		}
	}

	@Test
	void advancedSectionsTakeTheBaseDN() {
		for (AbstractBWTransactionalSection section : List.of(new SearchAdvancedSection(), new InsertAdvancedSection(),
				new UpdateAdvancedSection(), new DeleteAdvancedSection(), new LookupAdvancedSection(), new ModifyDNAdvancedSection(),
				new AuthenticateAdvancedSection(), new LdifAdvancedSection(), new MonitorAdvancedSection())) {
			Shell window = new Shell(shell);
			AbstractObject activity = (AbstractObject) DesignerHost.open(window, section, LdapPackage.eINSTANCE);
			find(window, Text.class, t -> true).setText("dc=orders,dc=test");
			assertEquals("dc=orders,dc=test", activity.getBasedn(), section.getClass().getSimpleName());
		}
	}
}
