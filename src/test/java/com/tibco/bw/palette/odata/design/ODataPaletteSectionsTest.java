package com.tibco.bw.palette.odata.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.odata.client.MetaDataReader;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.uri.ODataUriModelImpl;
import com.tibco.bw.palette.odata.design.editor.util.ODataColorProvider;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.URIBuilder;
import com.tibco.bw.palette.odata.design.views.EditableODataURI;
import com.tibco.bw.palette.odata.design.serverlistener.ServerListenerGeneralSection;
import com.tibco.bw.palette.odata.design.serverresponse.ServerResponseGeneralSection;
import com.tibco.bw.palette.odata.design.serverresponse.ServerResponseModelHelper;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.FormColors;
import org.junit.jupiter.api.Test;

/**
 * The OData palette's Server Listener and Server Response sections (259_design) in the designer
 * host, under Xvfb in CI: a typed relative path and a picked reply method reach their models.
 */
class ODataPaletteSectionsTest {

	@Test
	void typedValuesReachTheServerListenerAndResponse() {
		Shell listenerShell = new Shell(Display.getDefault());
		ServerListener listener = (ServerListener) DesignerHost.open(listenerShell, new ServerListenerGeneralSection(),
				ODataPackage.eINSTANCE);
		find(listenerShell, Text.class, t -> t.getParent() instanceof AttributeBindingField).setText("/catalog");
		assertEquals("/catalog", listener.getHttpRelativePath());

		Shell responseShell = new Shell(Display.getDefault());
		ServerResponse response = (ServerResponse) DesignerHost.open(responseShell, new ServerResponseGeneralSection(),
				new ServerResponseModelHelper());
		Combo method = find(responseShell, Combo.class, c -> c.indexOf("POST") >= 0);
		method.select(method.indexOf("POST"));
		method.notifyListeners(SWT.Selection, null);
		assertEquals("POST", response.getReplyForHttpMethod());
		listenerShell.dispose();
		responseShell.dispose();
	}

	@Test
	void theUriBuilderBuildsTheQueryFromTheChosenEntitySetAndTypedTop() throws Exception {
		String metadata = new String(getClass().getResourceAsStream("/odata/People.edmx").readAllBytes(), "UTF-8");
		String version = ODataCommonConstants.VERSION4;
		URIBuilder builder = new URIBuilder(new Shell(Display.getDefault()), new ODataUriModelImpl(version, metadata, "/Persons"),
				MetaDataReader.createReader(version, metadata, "people"), null, "0", "/Persons");
		builder.setBlockOnOpen(false);
		builder.open();
		Tree resources = find(builder.getShell(), Tree.class, t -> true);
		Event chosen = new Event();
		chosen.item = resources.getItem(0);
		resources.setSelection(resources.getItem(0));
		resources.notifyListeners(SWT.Selection, chosen);
		find(builder.getShell(), Text.class, t -> "top".equals(t.getData("type"))).setText("5");
		assertEquals("/Persons?$top=5", builder.getOdataUriViewer().getTextWidget().getText());
		builder.close();
	}

	@Test
	void theUriFieldColoursTheQuotedValueOfATypedFilter() {
		Shell shell = new Shell(Display.getDefault());
		EditableODataURI field = new EditableODataURI(new XpdFormToolkit(new FormColors(Display.getDefault())), shell);
		StyledText text = field.getViewer().getTextWidget();
		String uri = "/Persons?$filter=Name eq 'Ann'";
		text.setText(uri);
		assertEquals(uri, field.getViewer().getDocument().get());
		assertEquals(ODataColorProvider.STRING, text.getStyleRangeAtOffset(uri.indexOf("'Ann'")).foreground.getRGB());
		shell.dispose();
	}
}
