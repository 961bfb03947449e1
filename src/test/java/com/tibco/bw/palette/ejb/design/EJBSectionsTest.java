/*
 * Opens the EJB palette's general and advanced sections for the home, remote and EJB 3 remote
 * activities. Each test checks that typing in a field or clicking a check box reaches the model
 * object. Most sections open through DesignerHost, which creates the object with the palette's
 * model helper. The EJB 3 general section is built by hand instead, because it reads the enclosing
 * BPEL process. Advanced sections open in child shells of the test's shell, so disposing that
 * shell after each test disposes them too.
 */
package com.tibco.bw.palette.ejb.design;

import static com.tibco.bw.design.propertysection.Widgets.click;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.ejb.design.ejb3remote.EJB3RemoteAdvancedSection;
import com.tibco.bw.palette.ejb.design.ejb3remote.EJB3RemoteGeneralSection;
import com.tibco.bw.palette.ejb.design.ejb3remote.EJB3RemoteModelHelper;
import com.tibco.bw.palette.ejb.design.ejbhome.EJBHomeAdvancedSection;
import com.tibco.bw.palette.ejb.design.ejbhome.EJBHomeGeneralSection;
import com.tibco.bw.palette.ejb.design.ejbhome.EJBHomeModelHelper;
import com.tibco.bw.palette.ejb.design.ejbremote.EJBRemoteAdvancedSection;
import com.tibco.bw.palette.ejb.design.ejbremote.EJBRemoteModelHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJB3Remote;
import com.tibco.bw.palette.ejb.model.EJB.EJBHome;
import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Process;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the EJB palette's sections in the designer host (under Xvfb in CI). */
class EJBSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void ejbHomeSectionsTakeTheJndiNameAndTheCacheFlag() {
		EJBHome home = (EJBHome) DesignerHost.open(shell, new EJBHomeGeneralSection(), EJBHomeModelHelper.INSTANCE);
		// textAfter takes the text field that follows the label, and the asterisk is part of the
		// label's text.
		textAfter(shell, "JNDI Name*").setText("ejb/Orders");
		assertEquals("ejb/Orders", home.getJndiName());
		// The advanced section opens in its own child shell, so the button search below sees only
		// that section's controls.
		Shell advanced = new Shell(shell);
		EJBHome cached = (EJBHome) DesignerHost.open(advanced, new EJBHomeAdvancedSection(), EJBHomeModelHelper.INSTANCE);
		// The first button found in the advanced shell is the cache flag's check box.
		click(find(advanced, Button.class, b -> true));
		assertTrue(cached.isCacheHome());
	}

	@Test
	void ejb3RemoteCachingTheProxyShowsTheCachedActivityInPlaceOfTheJndiName() {
		// the section lists the process's other EJB 3 activities: it opens on an activity of a process
		EJB3Remote remote = (EJB3Remote) EJB3RemoteModelHelper.INSTANCE.createInstance();
		// The remote goes into the config of an activity that is the process's activity, which
		// gives the section a process whose EJB 3 activities it can list.
		Process process = BPELFactory.eINSTANCE.createProcess();
		ActivityExtension activity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		process.setActivity(activity);
		activity.getConfig().add(remote);
		EJB3RemoteGeneralSection section = new EJB3RemoteGeneralSection();
		// in the property view's page, as the designer shows it
		shell.setLayout(new FillLayout());
		Composite page = new Composite(shell, SWT.NONE);
		page.setLayout(new FillLayout());
		// The controls exist before setInput binds them to the remote object.
		section.createControls(page);
		section.setInput(remote);
		textAfter(shell, "JNDI Name*").setText("ejb/Billing");
		assertEquals("ejb/Billing", remote.getEjb3jndiName());
		// Only a check-style button matches, so any push buttons in the section are passed over.
		click(find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0));
		assertTrue(remote.isIsCacheRemoteProxy());
		// Checking the cache flag swaps the rows: the cached-activity label becomes visible and
		// the JNDI label is hidden.
		assertTrue(find(shell, Label.class, l -> "Cached Remote Activity*".equals(l.getText())).getVisible());
		assertFalse(find(shell, Label.class, l -> "JNDI Name*".equals(l.getText())).getVisible());
		Shell advanced = new Shell(shell);
		EJB3Remote released = (EJB3Remote) DesignerHost.open(advanced, new EJB3RemoteAdvancedSection(), EJB3RemoteModelHelper.INSTANCE);
		click(find(advanced, Button.class, b -> true));
		assertTrue(released.isIsReleaseRemoteProxy());
	}

	@Test
	void ejbRemoteAdvancedSectionTakesTheReleaseFlag() {
		EJBRemote remote = (EJBRemote) DesignerHost.open(shell, new EJBRemoteAdvancedSection(), EJBRemoteModelHelper.INSTANCE);
		click(find(shell, Button.class, b -> true));
		assertTrue(remote.isReleaseEjb2Remote());
	}
}
