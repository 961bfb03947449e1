package com.tibco.bw.tools.migrator.v6.palette.siebel.bindingFixers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Bw6xActivityMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.xml.xdata.bind.ReadFromXSLT;

import org.junit.jupiter.api.Test;

/**
 * The input mapping of an older respond-to-request of a Siebel adapter, repaired as the process builder hands it to the Siebel palette's
 * fixer once the reply is migrated: the advisory document's data becomes the reply's input, beside the unique data of the server it answers.
 */
class ReplyToAdapterBindingFixerTest {

	@Test
	void aReplyMapsTheUniqueDataOfTheServerItAnswers() throws Exception {
		Bw6MigrationContext context = PaletteMigrators.processContext();
		ReplyToSiebelEvent reply = SiebelFactory.eINSTANCE.createReplyToSiebelEvent();
		reply.setReplyFor("GetOrder");
		ActivityExtension activity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		BWProcessBuilder.INSTANCE.createBxActivity("Reply", SiebelPackage.eINSTANCE.getReplyToSiebelEvent(), "bw.siebel.ReplyToSiebelEvent", activity, reply);
		context.set6xActivityMigrationContext(new Bw6xActivityMigrationContext());
		context.get6xActivityMigrationContext().setActivity(activity);

		String xslt = new ReplyToAdapterBindingFixer().repair(context, ReadFromXSLT.read("<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
				+ " version='1.0'><xsl:template name='Reply-input' match='/'><ActivityInput><__caret_reply_caret_GetOrder><advisoryDoc><Data>"
				+ "<xsl:value-of select='$Start/status'/></Data></advisoryDoc></__caret_reply_caret_GetOrder></ActivityInput></xsl:template>"
				+ "</xsl:stylesheet>")).toString().replaceAll("\\s+", "");

		assertTrue(xslt.contains("<xsl:paramname=\"GetOrder\"/>"), xslt);
		assertTrue(xslt.matches(".*<(\\w+):ActivityInputxmlns:\\1=\"http://www.tibco.com/xmlns/siebel/ReplyActivity/Input\"><UniqueData><xsl:value-of"
				+ "select=\"\\$GetOrder/UniqueData\"/></UniqueData><Data><xsl:value-ofselect=\"\\$Start/status\"/></Data></\\1:ActivityInput>.*"), xslt);
	}
}
