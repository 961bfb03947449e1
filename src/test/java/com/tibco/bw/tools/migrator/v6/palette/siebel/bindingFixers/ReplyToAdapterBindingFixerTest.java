/*
 * Builds minimal BW6 Siebel activities with the EMF factories and sets each one as the current
 * activity of a process migration context. It then passes a hand-written XSLT input mapping
 * through the repair method and checks the result as a string. Before matching, all whitespace is
 * stripped from that string, so the expected text runs attribute names into element names, as in
 * <xsl:paramname="GetOrder"/>. The reply test needs only the activity, while the invoke test also
 * gives the repair method an activity report that names the adapter service.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.bindingFixers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Bw6xActivityMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.xml.xdata.bind.ReadFromXSLT;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The input mapping of an older respond-to-request of a Siebel adapter, repaired as the process builder hands it to the Siebel palette's
 * fixer once the reply is migrated: the advisory document's data becomes the reply's input, beside the unique data of the server it answers;
 * and an older request-response invoke's, whose business component and its child take their own names.
 */
class ReplyToAdapterBindingFixerTest {

	@Test
	void aReplyMapsTheUniqueDataOfTheServerItAnswers() throws Exception {
		// The activity migration context is replaced a few lines down and given the migrated
		// activity, which is how repair finds the activity whose input it rewrites.
		Bw6MigrationContext context = PaletteMigrators.processContext();
		ReplyToSiebelEvent reply = SiebelFactory.eINSTANCE.createReplyToSiebelEvent();
		// The replyFor value GetOrder becomes the name of an xsl:param and the variable $GetOrder
		// from which UniqueData is selected.
		reply.setReplyFor("GetOrder");
		ActivityExtension activity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		// The activity is created under the name Reply with type id bw.siebel.ReplyToSiebelEvent,
		// and the stylesheet's template is named Reply-input.
		BWProcessBuilder.INSTANCE.createBxActivity("Reply", SiebelPackage.eINSTANCE.getReplyToSiebelEvent(), "bw.siebel.ReplyToSiebelEvent", activity, reply);
		context.set6xActivityMigrationContext(new Bw6xActivityMigrationContext());
		context.get6xActivityMigrationContext().setActivity(activity);

		// The input carries the older wrapper __caret_reply_caret_GetOrder around
		// advisoryDoc/Data.
		String xslt = new ReplyToAdapterBindingFixer().repair(context, ReadFromXSLT.read("<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
				+ " version='1.0'><xsl:template name='Reply-input' match='/'><ActivityInput><__caret_reply_caret_GetOrder><advisoryDoc><Data>"
				+ "<xsl:value-of select='$Start/status'/></Data></advisoryDoc></__caret_reply_caret_GetOrder></ActivityInput></xsl:template>"
				+ "</xsl:stylesheet>")).toString().replaceAll("\\s+", "");

		assertTrue(xslt.contains("<xsl:paramname=\"GetOrder\"/>"), xslt);
		// The ActivityInput prefix is not fixed, so the regex captures it as group 1 and requires
		// the same prefix in its namespace declaration and in its closing tag. UniqueData must
		// come before Data, and Data keeps its original $Start/status mapping.
		assertTrue(xslt.matches(".*<(\\w+):ActivityInputxmlns:\\1=\"http://www.tibco.com/xmlns/siebel/ReplyActivity/Input\"><UniqueData><xsl:value-of"
				+ "select=\"\\$GetOrder/UniqueData\"/></UniqueData><Data><xsl:value-ofselect=\"\\$Start/status\"/></Data></\\1:ActivityInput>.*"), xslt);
	}

	@Test
	void anUpsertRenamesAChildMappedInsideAConditionAsItsParent(@TempDir Path dir) throws Exception {
		Bw6MigrationContext context = PaletteMigrators.processContext();
		// This test also gives the context a BW6 project directory and opens a designer project on
		// it. No adapter file is written there.
		context.setBw6ProjectDir(dir.toString());
		DesignerWorkspace.project(dir.toFile());
		ManipulateBO upsert = SiebelFactory.eINSTANCE.createManipulateBO();
		ActivityExtension activity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		BWProcessBuilder.INSTANCE.createBxActivity("Upsert", SiebelPackage.eINSTANCE.getManipulateBO(), "bw.siebel.ManipulateBO", activity, upsert);
		context.set6xActivityMigrationContext(new Bw6xActivityMigrationContext());
		context.get6xActivityMigrationContext().setActivity(activity);
		// The report names the adapter service SblAccounts.adsbl#server.updAcct. Its part after
		// server., updAcct, also prefixes the older element names in the mapping below.
		InvokeRequestResponseBindingFixer fixer = new InvokeRequestResponseBindingFixer();
		fixer.setActivityReport(PaletteMigrators.report("ae.aepalette.aeOpClientReqActivity", "Upsert", "<config><ae.aepalette.sharedProperties.adapterService>"
				+ "/Adapters/SblAccounts.adsbl#server.updAcct</ae.aepalette.sharedProperties.adapterService></config>"));

		// The child element updAcct_caret_Account_caret_Contact sits inside an xsl:if, so a rename
		// that visited only direct element children would leave it untouched.
		String xslt = fixer.repair(context, ReadFromXSLT.read("<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform' version='1.0'>"
				+ "<xsl:template name='Upsert-input' match='/'><ActivityInput><__caret_updAcct><businessDoc><updAcct_caret_Account><item><Name><xsl:value-of "
				+ "select='$Start/name'/></Name><xsl:if test='$Start/contact'><updAcct_caret_Account_caret_Contact><item><LastName><xsl:value-of select='$Start/contact'/>"
				+ "</LastName></item></updAcct_caret_Account_caret_Contact></xsl:if></item></updAcct_caret_Account></businessDoc></__caret_updAcct></ActivityInput>"
				+ "</xsl:template></xsl:stylesheet>")).toString().replaceAll("\\s+", "");

		// updAcct_caret_Account becomes Account and its child becomes Contact, while item, the
		// field mappings and the xsl:if stay in place. contains is not a regex, so the $ signs
		// here are literal.
		assertTrue(xslt.contains("<Account><item><Name><xsl:value-ofselect=\"$Start/name\"/></Name><xsl:iftest=\"$Start/contact\"><Contact><item><LastName>"
				+ "<xsl:value-ofselect=\"$Start/contact\"/></LastName></item></Contact></xsl:if></item></Account>"), xslt);
	}
}
