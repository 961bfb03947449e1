// Stand-in for the composite editor's diagram utilities: the editor (and the diagram it draws of a
// composite) is not here, so no diagram is made.
package com.tibco.amf.tools.composite.editor.part;

import com.tibco.amf.sca.model.composite.SCDLDocument;

public class CompositeDiagramEditorUtil {

	public static void generateDiagramForComposite(SCDLDocument document) {
	}
}
