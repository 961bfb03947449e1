/*
 * Runs a connection test from the UI without freezing it, and also holds a stand-alone builder for
 * a sample SOAP request. RunConnectionTest is a Thread: it switches the button to a busy state on
 * the UI thread, then off the UI thread reads the messages and core namespaces from the passport's
 * schema folder and calls GetServerTimeService.connectionTest. It then goes back to the UI thread
 * to show a blue success or red error message and restore the button. The button caption is kept
 * in the outer instance's oldLable between these steps.
 */
package com.tibco.bw.sharedresource.netsuite.design.tester;

import com.tibco.bw.sharedresource.netsuite.design.logging.Logger;
import com.tibco.bw.sharedresource.netsuite.design.sections.NSPassport;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;
import com.tibco.bw.sharedresource.netsuite.model.helper.Messages;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class ConnectionTestAction {

	/**
	 * Holds the button caption saved before the test and written back in both outcomes; because it
	 * lives in the outer instance, RunConnectionTest must be created as an inner instance of a
	 * ConnectionTestAction.
	 */
	String oldLable;
	public class RunConnectionTest extends Thread {
		private Button testconnection;
		private NSPassport nsPassport;
		private Label testLabeltemp;
		private Color red;
		private Color blue;

		public RunConnectionTest(Button testconnection, Label testLabel,
				NSPassport nsPassport, Color red, Color blue, Composite parent) {
			this.testconnection = testconnection;
			this.nsPassport = nsPassport;
			this.testLabeltemp = testLabel;
			this.red = red;
			this.blue = blue;

		}

		public void run() {
			// syncExec blocks this worker until the UI thread has run the block, so the button is
			// disabled and oldLable is set before the network call starts.
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					oldLable = testconnection.getText();
					testconnection.setText("Connecting...");
					testconnection.setEnabled(false);
				}

			});
			try {
				// The schema folder is the WSDL directory plus the passport's WSDL version plus
				// "/schema/"; the two namespaces read from it are passed to the server-time call.
				String XsdPath = EnvUtils.getWSDLDirectory()
						+ nsPassport.getVersion().getWsdlVersion() + "/schema/";
				NetSuiteSchemaService schemaService = new NetSuiteSchemaService(
						XsdPath, Logger.getInstance());
				final String messageNameSpace = schemaService
						.getXSDFileNameSpace("platform", "messages");
				final String coreNameSpace = schemaService.getXSDFileNameSpace(
						"platform", "core");
				new GetServerTimeService(nsPassport, messageNameSpace,
						coreNameSpace).connectionTest();
				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						testLabeltemp.setForeground(blue);
						testLabeltemp
								.setText(Messages.MSG_SHA_OK_Test_Connection);
						testconnection.setText(oldLable);
						testconnection.setEnabled(true);
					}

				});

			} catch (final Throwable e) {
				// Any Throwable lands here, errors included, so a failure of any kind still
				// re-enables the button and shows the error text in red.
				Logger.getInstance().error(e,
						"Test connection failed.  " + e);
				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						testLabeltemp.setForeground(red);
						testLabeltemp.setText(Messages.MSG_SHA_ER_Test_Connection);
						testconnection.setText(oldLable);
						testconnection.setEnabled(true);
					}

				});
			}
		}
	}

	/**
	 * Builds a getServerTime SOAP request by hand, with the passport element under the msg prefix
	 * and its email, password and account children under the core prefix, and writes the XML to
	 * standard output without sending it.
	 */
	public static void main(String[] args) throws Throwable {
		String PREFIX_MSG = "msg";
		String PREFIX_CORE = "core";
		String email="user@mail.example";
		String password="PASSWORD";
		String account="ACCOUNT_ID";
		SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
		SOAPPart soapPart = soapMessage.getSOAPPart();
		SOAPEnvelope soapEnvelope = soapPart.getEnvelope();
		soapEnvelope.addNamespaceDeclaration(PREFIX_MSG, "urn:messages_2014_1.platform.webservices.netsuite.com");
		soapEnvelope.addNamespaceDeclaration(PREFIX_CORE, "urn:core_2014_1.platform.webservices.netsuite.com");
		SOAPHeader soapHeader = soapEnvelope.getHeader();
		SOAPElement passport = soapHeader.addChildElement("passport",PREFIX_MSG);
	    passport.addChildElement("email", PREFIX_CORE).addTextNode(email);
	    passport.addChildElement("password", PREFIX_CORE).addTextNode(password);
	    passport.addChildElement("account", PREFIX_CORE).addTextNode(account);
	    SOAPBody soapBody = soapEnvelope.getBody();
	    soapBody.addChildElement("getServerTime", PREFIX_MSG);
	    soapMessage.writeTo(System.out);
	}

}
