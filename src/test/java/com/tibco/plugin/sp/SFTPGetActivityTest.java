package com.tibco.plugin.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ConfigError;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

class SFTPGetActivityTest {

	private static SFTPGetActivity configure(String config) throws Exception {
		XiNode node = new DefaultXiParser().parse(new InputSource(new StringReader("<config>" + config + "</config>")));
		SFTPGetActivity activity = new SFTPGetActivity();
		activity.setConfigParms(node.getFirstChild(), new RepoAgent(new File(".")), null);
		return activity;
	}

	private static List<String> particles(SmElement element) {
		List<String> found = new ArrayList<String>();
		for (SmParticle p : element.getType().getParticles()) {
			found.add(p.getTerm().getName() + ":" + p.getMinOccurs() + ".." + (p.getMaxOccurs() == SmParticle.UNBOUNDED ? "n" : p.getMaxOccurs()));
		}
		return found;
	}

	/** The get activity's configuration picks its input and output elements of the SFTP event data schema. */
	@Test
	void configurationSelectsTheInputAndOutputOfTheEventDataSchema() throws Exception {
		SFTPGetActivity binary = configure("<SharedUserData>/SFTP.sharedsftp</SharedUserData><useProcessData>true</useProcessData><isBinary>true</isBinary>");
		assertNull(binary.getConfigErrors());
		assertEquals("SFTPGetOutputBinary", binary.getOutputClass().getName());
		SmElement data = (SmElement) binary.getOutputClass().getType().getParticles().stream()
				.filter(p -> p.getTerm().getName().equals("BinaryData")).findFirst().get().getTerm();
		assertEquals(XSDL.BASE64_BINARY, data.getType());

		SFTPGetActivity local = configure("<SharedUserData>/SFTP.sharedsftp</SharedUserData>");
		assertEquals("SFTPGetInputDataFile", local.getInputClass().getName());
		assertEquals("SFTPGetOutputFile", local.getOutputClass().getName());
		assertEquals(local.getConfigClass(), local.getConfigClass().getSchema().getComponent(SmSchema.ELEMENT, "SFTPConfigClass"));
		assertEquals(List.of("SharedUserData:1..1", "Timeout:1..1", "isBinary:1..1", "Overwrite:1..1", "writeToLocalFile:0..1",
				"useProcessData:0..1", "compat20:0..1"), particles(local.getConfigClass()));
	}

	/** A configuration without its shared connection is a configuration error of the common code. */
	@Test
	void missingSharedConnectionIsAConfigurationError() throws Exception {
		ConfigError[] errors = configure("<isBinary>true</isBinary>").getConfigErrors();
		assertEquals(1, errors.length);
		assertEquals("BW-COMMON-100004", errors[0].getCode());
	}

	/** A failed put lists the files that went and those that failed, in the schema's PutFilesException. */
	@Test
	void putFailureListsSuccessfulAndFailedFiles() {
		assertEquals(List.of("SuccessfulFiles:0..n", "FailedFiles:0..n"), particles(SFTPEventData.getSingleton().getPutErrorClass()));

		PutFilesException e = new PutFilesException("BW-SFTP-100033");
		e.addSuccessFile("a.txt");
		e.addFailedFile(e.getFailedFile("b.txt", "permission denied"));
		XiNode data = XiChild.getChild(e.getData(), ExpandedName.makeName("PutFilesException"));
		assertEquals("a.txt", XiChild.getString(data, ExpandedName.makeName("SuccessfulFiles")));
		Iterator<XiNode> failed = XiChild.getIterator(data, ExpandedName.makeName("FailedFiles"));
		assertEquals("permission denied", XiChild.getString(failed.next(), ExpandedName.makeName("Error")));
		assertEquals("BW-SFTP-100033", e.getErrorCode());
	}
}
