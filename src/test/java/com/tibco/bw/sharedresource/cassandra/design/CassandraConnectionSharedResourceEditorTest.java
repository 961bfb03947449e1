package com.tibco.bw.sharedresource.cassandra.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.cassandra.design.wizard.cassandraconnection.CassandraConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Cassandra connection's editor in the designer host (under Xvfb in CI). */
class CassandraConnectionSharedResourceEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedKeySpaceAndNodesReachTheConnection() {
		CassandraConnection connection = (CassandraConnection) DesignerHost.open(shell, new CassandraConnectionSharedResourceEditor(),
				CassandraPackage.eINSTANCE);
		Text keySpace = find(shell, Text.class, t -> true);
		keySpace.setText("shop");
		find(shell, Text.class, t -> t != keySpace).setText("cass1.example:9042,cass2.example:9042");

		assertEquals("shop", connection.getKeySpace());
		assertEquals("cass1.example:9042,cass2.example:9042", connection.getNodes());
	}
}
