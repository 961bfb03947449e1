/*
 * Checks the schema that PutSignature builds for each combination of the two flags on an SFTP put
 * model. The configuration helper wraps a fresh model in an EMFProperty inside a Configuration,
 * and the signature reads the model back from there. The describe helper flattens the resulting
 * element into its name followed by its child element names in order. That way one string
 * comparison covers the root name, its members and their order.
 */
package com.tibco.bw.palette.sp.design.put;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPPut;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;

import java.util.stream.Collectors;

import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** An SFTP put takes a local file, or process data as text with its encoding or as bytes; its output lists the files transferred. */
class PutSignatureTest {

	@Test
	void theInputFollowsWhereTheDataComesFrom() {
		PutSignature signature = new PutSignature();
		// The ten connection fields sit between the data fields and Timeout in all three input
		// shapes, so they are kept in one string whose leading space joins onto the preceding
		// name.
		String overrides = " Host Port UserName Password PrivKey PrivKeyPass ProxyHost ProxyPort ProxyUserName ProxyPassword";
		assertEquals("SFTPPutInputDataFile: RemoteFileName LocalFileName" + overrides + " Timeout", describe(signature.getInputType(configuration(false, false))));
		// Only the text form carries Encoding, placed just before Timeout; the binary form below
		// has the same fields without it.
		assertEquals("SFTPPutInputDataASCII: RemoteFileName Data" + overrides + " Encoding Timeout", describe(signature.getInputType(configuration(true, false))));
		XSDElementDeclaration binary = signature.getInputType(configuration(true, true));
		assertEquals("SFTPPutInputDataBinary: RemoteFileName Data" + overrides + " Timeout", describe(binary));
		// Binary Data is also checked by its type, because by name alone it matches the text
		// form's Data.
		assertEquals("base64Binary", XSDUtility.getChildElement(binary, "Data").getTypeDefinition().getName());
		// Only the file-source configuration is asked for its output, which has the single
		// FileTransferred child.
		assertEquals("SFTPPutOutputFile: FileTransferred", describe(signature.getOutputType(configuration(false, false))));
	}

	/**
	 * Builds the configuration the signature reads: the SFTPPut model is the value of one
	 * EMFProperty, the only property added, so a lookup by property finds exactly this model.
	 */
	private static Configuration configuration(boolean useProcessData, boolean binary) {
		SFTPPut put = SftpPaletteFactory.eINSTANCE.createSFTPPut();
		put.setUseProcessData(useProcessData);
		put.setBinary(binary);
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(put);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	/**
	 * Gives the name, a colon, then the child names separated by single spaces; an element with no
	 * children would end in a trailing ": ".
	 */
	private static String describe(XSDElementDeclaration element) {
		return element.getName() + ": "
				+ XSDUtility.getChildrenElements(element).stream().map(XSDElementDeclaration::getName).collect(Collectors.joining(" "));
	}
}
