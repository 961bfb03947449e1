/*
 * Builds each BWLX activity's default model through its model helper and wraps it in a
 * Configuration with the FTL test's configuration helper. It then asks the activity's signature
 * for its output and fault types. Fault lists are compared by element name and in order, through
 * the FTL test's names helper. Nested element types are looked up with childType, which searches a
 * declaration's type definition at any depth.
 */
package com.tibco.bw.palette.bwlx.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bwlx.design.filetostream.FileToStreamModelHelper;
import com.tibco.bw.palette.bwlx.design.filetostream.FileToStreamSignature;
import com.tibco.bw.palette.bwlx.design.getfragment.GetFragmentModelHelper;
import com.tibco.bw.palette.bwlx.design.getfragment.GetFragmentSignature;
import com.tibco.bw.palette.bwlx.design.streamtofile.StreamToFileModelHelper;
import com.tibco.bw.palette.bwlx.design.streamtofile.StreamToFileSignature;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** What the designer shows for the BWLX activities on their default models. */
class BWLXSignaturesTest {

	@Test
	void streamsAreJavaObjectsAndFaultsComeFromTheirSchema() {
		Configuration fileToStream = configuration(new FileToStreamModelHelper().createInstance());
		FileToStreamSignature signature = new FileToStreamSignature();
		// The inputStream element inside File to Stream's output is typed by the name
		// nativeJavaObjectKey rather than by an XML type.
		assertEquals("nativeJavaObjectKey", childType(signature.getOutputType(fileToStream), "inputStream"));
		assertEquals(List.of("FileNotFoundException"), names(signature.getFaultTypes(fileToStream)));
		// The expected lists fix the order of the faults as well as their names, since List
		// equality is ordered.
		assertEquals(List.of("FileNotFoundException", "FileIOException", "StreamToFileException"), names(new StreamToFileSignature()
				.getFaultTypes(configuration(new StreamToFileModelHelper().createInstance()))));
		List<XSDElementDeclaration> faults = new GetFragmentSignature()
				.getFaultTypes(configuration(new GetFragmentModelHelper().createInstance()));
		assertEquals(List.of("GetFragmentException", "FileNotFoundException", "FragmentCriteriaException"), names(faults));
		// Going by the order asserted just above, index 2 is FragmentCriteriaException; its
		// excessSplitElement child must be typed base64Binary.
		assertEquals("base64Binary", childType(faults.get(2), "excessSplitElement"));
	}

	/** The type of the first element of that name declared inside the given element. */
	private static String childType(XSDElementDeclaration element, String name) {
		// eAllContents walks every object nested under the type definition, depth first. A match
		// in a nested group therefore counts too, and the first one met in that walk wins.
		for (Iterator<EObject> contents = element.getTypeDefinition().eAllContents(); contents.hasNext();) {
			EObject content = contents.next();
			if (content instanceof XSDElementDeclaration && name.equals(((XSDElementDeclaration) content).getName())) {
				return ((XSDElementDeclaration) content).getTypeDefinition().getName();
			}
		}
		// Returns null when nothing of that name exists, so the calling assertEquals fails and
		// shows null rather than throwing.
		return null;
	}
}
