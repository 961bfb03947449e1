/*
 * Opens the OAuth editor in two ways, directly on the model package and after its new-resource
 * wizard, and checks that text typed into its fields reaches the OAuth object that open returns.
 * The fields are found by style and content: the password-styled Text is the consumer key, and the
 * first empty Text is the secret.
 */
package com.tibco.bw.sharedresource.twitter.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.twitter.design.wizard.oauth.OAuthSharedResourceEditor;
import com.tibco.bw.sharedresource.twitter.design.wizard.oauth.OAuthWizard;
import com.tibco.bw.sharedresource.twitter.model.twitter.OAuth;
import com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Twitter OAuth shared-resource editor in the designer host (under Xvfb in CI). */
class OAuthSharedResourceEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedCredentialsReachTheResource() {
		OAuth oauth = (OAuth) DesignerHost.open(shell, new OAuthSharedResourceEditor(), TwitterPackage.eINSTANCE);
		// The consumer key is the password-masked field. Once it holds text, the first Text that
		// is still empty is taken as the secret, so these two lines must run in this order.
		find(shell, Text.class, t -> (t.getStyle() & SWT.PASSWORD) != 0).setText("consumer-key");
		find(shell, Text.class, t -> t.getText().isEmpty()).setText("consumer-secret");
		assertEquals("consumer-key", oauth.getConsumerKey());
		assertEquals("consumer-secret", oauth.getConsumerSecret());
	}

	@Test
	void theWizardsNewResourceOpensInTheEditor() {
		// The Finish press is set up before open, which blocks inside the wizard until Finish is
		// pressed.
		pressWhenShown(shell, "&Finish");
		OAuth oauth = (OAuth) DesignerHost.open(shell, new OAuthWizard(), new OAuthSharedResourceEditor());

		// After the wizard, the shell's title is the new resource's file name.
		assertEquals("OauthResource.oauthResource", shell.getText());
		find(shell, Text.class, t -> (t.getStyle() & SWT.PASSWORD) != 0).setText("consumer-key");
		assertEquals("consumer-key", oauth.getConsumerKey());
	}
}
