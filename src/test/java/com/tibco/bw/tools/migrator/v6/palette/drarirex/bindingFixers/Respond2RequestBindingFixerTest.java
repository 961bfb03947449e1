package com.tibco.bw.tools.migrator.v6.palette.drarirex.bindingFixers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Bw6xActivityMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.xml.xdata.bind.ReadFromXSLT;

import org.junit.jupiter.api.Test;

/**
 * The input mapping of an older respond-to-request of a PeopleSoft adapter, repaired as the process builder hands it to the PeopleSoft
 * palette's fixer once the reply is migrated: the outbound message's fields become the body of the message that the request names, beside
 * the unique data of the server it answers.
 */
class Respond2RequestBindingFixerTest {

	@Test
	void aReplyMapsTheUniqueDataOfTheServerItAnswers() throws Exception {
		Bw6MigrationContext context = PaletteMigrators.processContext();
		ReplyToIBEvent reply = DrarirexFactory.eINSTANCE.createReplyToIBEvent();
		reply.setReplyFor("GetPerson");
		ActivityExtension activity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		BWProcessBuilder.INSTANCE.createBxActivity("Reply", DrarirexPackage.eINSTANCE.getReplyToIBEvent(), "bw.drarirex.ReplyToIBEvent", activity, reply);
		context.set6xActivityMigrationContext(new Bw6xActivityMigrationContext());
		context.get6xActivityMigrationContext().setActivity(activity);

		String xslt = new Respond2RequestBindingFixer().repair(context, ReadFromXSLT.read("<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
				+ " version='1.0'><xsl:template name='Reply-input' match='/'><ActivityInput><__caret_PSOFTRPCCLIENTPERSON__GET_caret_ibEvent><outboundMessage>"
				+ "<OpCode><xsl:value-of select='$Start/op'/></OpCode></outboundMessage></__caret_PSOFTRPCCLIENTPERSON__GET_caret_ibEvent></ActivityInput>"
				+ "</xsl:template></xsl:stylesheet>")).toString().replaceAll("\\s+", "");

		assertTrue(xslt.contains("<xsl:paramname=\"GetPerson\"/>"), xslt);
		assertTrue(xslt.matches(".*<(\\w+):ActivityInput-Replyxmlns:\\1=\"http://www.tibco.com/xmlns/drarirex/ReplyActivity/Input\"><UniqueData><xsl:value-of"
				+ "select=\"\\$GetPerson/UniqueData\"/></UniqueData><body><PERSON_GET><OpCode><xsl:value-ofselect=\"\\$Start/op\"/></OpCode></PERSON_GET></body>"
				+ "</\\1:ActivityInput-Reply>.*"), xslt);
	}
}
