/*
 * Opens each SFTP palette general section on a real SWT shell through DesignerHost and checks that
 * edits in its widgets reach the activity model it returns, and that each activity signature
 * builds the input schema the runtime reads. Each table row pairs a section or signature with its
 * model helper, and every check names the row's class in its failure message. The children helper
 * turns an XSD element into the ordered names of its child elements so that whole schemas compare
 * as lists.
 */
package com.tibco.bw.palette.sp.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sp.design.changedefaultdir.ChangeDefaultDirGeneralSection;
import com.tibco.bw.palette.sp.design.changedefaultdir.ChangeDefaultDirModelHelper;
import com.tibco.bw.palette.sp.design.changedefaultdir.ChangeDefaultDirSignature;
import com.tibco.bw.palette.sp.design.closeconnection.CloseConnectionGeneralSection;
import com.tibco.bw.palette.sp.design.closeconnection.CloseConnectionModelHelper;
import com.tibco.bw.palette.sp.design.closeconnection.CloseConnectionSignature;
import com.tibco.bw.palette.sp.design.dir.DirGeneralSection;
import com.tibco.bw.palette.sp.design.dir.DirModelHelper;
import com.tibco.bw.palette.sp.design.dir.DirSignature;
import com.tibco.bw.palette.sp.design.get.GetGeneralSection;
import com.tibco.bw.palette.sp.design.get.GetModelHelper;
import com.tibco.bw.palette.sp.design.put.PutGeneralSection;
import com.tibco.bw.palette.sp.design.put.PutModelHelper;
import com.tibco.bw.palette.sp.design.removedir.RemoveRemoteDirGeneralSection;
import com.tibco.bw.palette.sp.design.removedir.RemoveRemoteDirModelHelper;
import com.tibco.bw.palette.sp.design.removedir.SFTPRemoveRemoteDirSignature;
import com.tibco.bw.palette.sp.design.removefile.RemoveRemoteFileGeneralSection;
import com.tibco.bw.palette.sp.design.removefile.RemoveRemoteFileModelHelper;
import com.tibco.bw.palette.sp.design.removefile.SFTPRemoveRemoteFileSignature;
import com.tibco.bw.palette.sp.design.renamefile.RenameFileGeneralSection;
import com.tibco.bw.palette.sp.design.renamefile.RenameFileModelHelper;
import com.tibco.bw.palette.sp.design.renamefile.RenameFileSignature;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPPut;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the SFTP palette's general sections in the designer host (under Xvfb in CI). */
class SFTPPaletteSectionsTest {

	/**
	 * JUnit creates a new test instance for each test, so each test gets a fresh shell, which
	 * close disposes afterwards.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionTakesItsConnectionProperty() {
		// Each row pairs a section with its model helper; Get and Put share one helper instance
		// instead of a new one.
		Object[][] sections = { { new ChangeDefaultDirGeneralSection(), new ChangeDefaultDirModelHelper() },
				{ new CloseConnectionGeneralSection(), new CloseConnectionModelHelper() },
				{ new DirGeneralSection(), new DirModelHelper() }, { new GetGeneralSection(), GetModelHelper.INSTANCE },
				{ new PutGeneralSection(), PutModelHelper.INSTANCE },
				{ new RemoveRemoteDirGeneralSection(), new RemoveRemoteDirModelHelper() },
				{ new RemoveRemoteFileGeneralSection(), new RemoveRemoteFileModelHelper() },
				{ new RenameFileGeneralSection(), new RenameFileModelHelper() } };
		for (Object[] section : sections) {
			// A child shell per section keeps each section's widgets apart for find; if an
			// assertion fails first, disposing the parent shell in close also disposes this one.
			Shell window = new Shell(shell);
			SFTPActivity activity = (SFTPActivity) DesignerHost.open(window, (AbstractBWTransactionalSection) section[0],
					(BWAbstractModelHelper) section[1]);
			// A newly opened activity's connection must be the default name before any edit.
			assertEquals("SFTPConnectionProperty", activity.getSftpConnection(), section[0].getClass().getSimpleName());
			// The first Text the search meets is taken as the connection field; typing into it
			// must update the model directly.
			find(window, Text.class, t -> true).setText("Files");
			assertEquals("Files", activity.getSftpConnection(), section[0].getClass().getSimpleName());
			window.dispose();
		}
	}

	@Test
	void putAppendDisablesOverwrite() {
		SFTPPut put = (SFTPPut) DesignerHost.open(shell, new PutGeneralSection(), PutModelHelper.INSTANCE);
		// quit after command, use process data, binary, overwrite, persist timestamp, then append
		List<Button> boxes = new ArrayList<Button>();
		// The list's add always returns true, so the predicate is false for every button: the
		// search never stops on one, and boxes collects each check box in the order it is visited.
		find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && !boxes.add(b));
		// Indexes follow the order in the comment above: overwrite is fourth, append sixth.
		Button overwrite = boxes.get(3);
		Button append = boxes.get(5);
		append.setSelection(true);
		// In SWT, setSelection alone fires no event, so the Selection listeners are run by hand to
		// let the section react.
		append.notifyListeners(SWT.Selection, new Event());
		assertTrue(put.isAppend());
		assertFalse(overwrite.isEnabled());
	}

	/** Each activity's input holds what its runtime reads, then the connection's overrides; Dir's output, the listing. */
	@Test
	void theSignaturesGiveTheInputsThatTheRuntimeReads() {
		Object[][] signatures = { { new ChangeDefaultDirSignature(), new ChangeDefaultDirModelHelper(), List.of("NewDefaultDir") },
				{ new CloseConnectionSignature(), new CloseConnectionModelHelper(), List.of() },
				{ new DirSignature(), new DirModelHelper(), List.of("Directory") },
				{ new SFTPRemoveRemoteDirSignature(), new RemoveRemoteDirModelHelper(), List.of("ParentRemoteDirectory", "RemoteDirName") },
				{ new SFTPRemoveRemoteFileSignature(), new RemoveRemoteFileModelHelper(), List.of("RemoteDirectory", "RemoteFileName") },
				{ new RenameFileSignature(), new RenameFileModelHelper(),
						List.of("OldRemoteDirectory", "OldRemoteFileName", "NewRemoteDirectory", "NewRemoteFileName") } };
		List<String> connection = List.of("Host", "Port", "UserName", "Password", "PrivKey", "PrivKeyPass", "ProxyHost", "ProxyPort",
				"ProxyUserName", "ProxyPassword", "Timeout");
		for (Object[] signature : signatures) {
			// Each signature is given a Configuration built from a fresh model instance made by
			// its own helper.
			Configuration configuration = configuration(((BWAbstractModelHelper) signature[1]).createInstance());
			BWActivitySignature activity = (BWActivitySignature) signature[0];
			// Order counts because lists are compared: Dir expects Directory followed by the
			// eleven connection names, twelve in all, and CloseConnection expects just the eleven.
			assertEquals(Stream.concat(((List<?>) signature[2]).stream(), connection.stream()).collect(Collectors.toList()),
					children(activity.getInputType(configuration)), activity.getClass().getSimpleName());
			// Only Dir's output is checked: its item count, then the listed items.
			if (activity instanceof DirSignature) {
				assertEquals(List.of("ItemCount", "DirectoryItems"), children(activity.getOutputType(configuration)));
			}
		}
	}

	private static List<String> children(XSDElementDeclaration element) {
		// The element's complex type must have a model group as content, and each particle in it
		// must be an element declaration, or a cast fails; names keep the schema's order.
		return ((XSDModelGroup) element.getTypeDefinition().getComplexType().getContent()).getContents().stream()
				.map(child -> ((XSDElementDeclaration) child.getContent()).getName()).collect(Collectors.toList());
	}
}
