/*
 * Opens the Spark palette's property sections and checks their activities' signatures. Every test
 * has its own top-level shell, which is disposed after the test. DesignerHost.open builds a
 * section in a shell against the Spark EMF package and returns the model object the section edits.
 * The signature checks reuse configuration and names from the FTL signature test, so a change to
 * those helpers reaches these assertions too.
 */
package com.tibco.bw.palette.spark.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.spark.design.sparkexecution.SparkExecutionGeneralSection;
import com.tibco.bw.palette.spark.design.sparkexecution.SparkExecutionModelHelper;
import com.tibco.bw.palette.spark.design.sparkexecution.SparkExecutionSignature;
import com.tibco.bw.palette.spark.design.sparknotebook.SparkNoteBookGeneralSection;
import com.tibco.bw.palette.spark.design.sparksql.SparkSQLGeneralSection;
import com.tibco.bw.palette.spark.design.sparksql.SparkSQLModelHelper;
import com.tibco.bw.palette.spark.design.sparksql.SparkSQLSignature;
import com.tibco.bw.palette.spark.design.waitforcompletion.WaitForCompletionGeneralSection;
import com.tibco.bw.palette.spark.design.waitforcompletion.WaitForCompletionModelHelper;
import com.tibco.bw.palette.spark.design.waitforcompletion.WaitForCompletionSignature;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Spark palette's sections in the designer host (under Xvfb in CI). */
class SparkSectionsTest {

	/**
	 * JUnit makes a new instance per test, so each test gets its own shell, and close disposes it
	 * together with any child shells still open.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivity() {
		AbstractBWTransactionalSection[] sections = { new SparkExecutionGeneralSection(), new SparkSQLGeneralSection(),
				new WaitForCompletionGeneralSection(), new SparkNoteBookGeneralSection() };
		for (AbstractBWTransactionalSection section : sections) {
			// Each section gets a child shell that is disposed at the end of its pass, so one
			// section's widgets cannot be found while the next is tested.
			Shell window = new Shell(shell);
			EObject model = DesignerHost.open(window, section, SparkPackage.eINSTANCE);
			assertNotNull(model, section.getClass().getSimpleName());
			// Ties each section to its model class by name: SparkExecutionGeneralSection must
			// yield a SparkExecution model, with the GeneralSection suffix removed only at the
			// end.
			assertEquals(section.getClass().getSimpleName().replaceAll("GeneralSection$", ""), model.eClass().getName());
			window.dispose();
		}
	}

	@Test
	void theScalaCodeTypedReachesTheExecution() {
		SparkExecution execution = (SparkExecution) DesignerHost.open(shell, new SparkExecutionGeneralSection(), SparkPackage.eINSTANCE);
		// Takes the first StyledText in the shell, since the predicate accepts any; setting its
		// text must update the model's code with no further step.
		find(shell, StyledText.class, t -> true).setText("val n = sc.parallelize(1 to 10).count()");

		assertEquals("val n = sc.parallelize(1 to 10).count()", execution.getCode());
	}

	@Test
	void eachActivityDeclaresThePluginAndLivyFaults() {
		// The three activities must declare these same two faults, in this order.
		List<String> faults = List.of("SparkPluginException", "LivyInvokeException");
		assertEquals(faults, names(new SparkExecutionSignature().getFaultTypes(configuration(new SparkExecutionModelHelper().createInstance()))));
		assertEquals(faults, names(new SparkSQLSignature().getFaultTypes(configuration(new SparkSQLModelHelper().createInstance()))));
		assertEquals(faults, names(new WaitForCompletionSignature().getFaultTypes(configuration(new WaitForCompletionModelHelper().createInstance()))));
	}

	/** Each activity's input and output are the ActivityInputType and ActivityOutputType roots that it builds, as the runtime writes them. */
	@Test
	void eachActivityGivesTheInputAndOutputItBuilds() {
		Configuration execution = configuration(new SparkExecutionModelHelper().createInstance());
		SparkExecutionSignature executionSignature = new SparkExecutionSignature();
		// Execution and SQL take the same four inputs; their outputs differ in the last two
		// fields, state and output for execution against output and ResultSet for SQL.
		assertEquals("ActivityInputType [sessionId, Configuration, interval, timeout]", describe(executionSignature.getInputType(execution)));
		assertEquals("ActivityOutputType [sessionId, statementId, state, output]", describe(executionSignature.getOutputType(execution)));
		Configuration sql = configuration(new SparkSQLModelHelper().createInstance());
		assertEquals("ActivityInputType [sessionId, Configuration, interval, timeout]", describe(new SparkSQLSignature().getInputType(sql)));
		assertEquals("ActivityOutputType [sessionId, statementId, output, ResultSet]", describe(new SparkSQLSignature().getOutputType(sql)));
		Configuration wait = configuration(new WaitForCompletionModelHelper().createInstance());
		// The wait takes an ID instead of sessionId and Configuration, and gives a single Result.
		assertEquals("ActivityInputType [ID, interval, timeout]", describe(new WaitForCompletionSignature().getInputType(wait)));
		assertEquals("ActivityOutputType [Result]", describe(new WaitForCompletionSignature().getOutputType(wait)));
	}

	/**
	 * Joins the name and the text form of the child names, for example ActivityInputType
	 * [sessionId, Configuration, interval, timeout].
	 */
	private static String describe(XSDElementDeclaration element) {
		return element.getName() + " " + names(XSDUtility.getChildrenElements(element));
	}
}
