// Stand-in for the designer's project explorer label provider: a label provider whose subclass gives
// each model node its text and image.
package com.tibco.xpd.ui.projectexplorer.providers;

import org.eclipse.jface.viewers.LabelProvider;

public class ProjectExplorerLabelProvider extends LabelProvider {
}
