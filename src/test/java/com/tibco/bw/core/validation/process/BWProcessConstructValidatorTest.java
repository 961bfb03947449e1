package com.tibco.bw.core.validation.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Process;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.core.validation.factory.BWValidationFactory;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.validation.Problem;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;

/**
 * A process (a timer starting a log and a confirm, joined by links) loaded through the process model's resource set
 * and checked by the process validators: the good process has no problem; a link whose target is gone and a confirm
 * without its required event are reported on the activity by the rules that read them, a process without its
 * starter on the process. The validation factory's process validator, which runs them with the binding validator,
 * also reports a private reference that is wired to nothing.
 */
class BWProcessConstructValidatorTest {

	@TempDir
	static Path dir;

	static String good;

	@BeforeAll
	static void loadPalette() throws Exception {
		// The packages that the designer registers for the loaded plug-ins.
		BwextPackage.eINSTANCE.eClass();
		ActivityConfigPackage.eINSTANCE.eClass();
		GeneralActivitiesPackage.eINSTANCE.eClass();
		try (InputStream in = BWProcessConstructValidatorTest.class.getResourceAsStream("Shipping.bwp")) {
			good = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static List<Problem> validate(String name, String document) throws Exception {
		Path file = dir.resolve(name + ".bwp");
		Files.writeString(file, document);
		Process process = BWCoreValidationHelper.loadBWProcess(file.toUri().toURL());
		return new BWProcessConstructValidatorImpl().validateProcessBPELConstructs(process, false, false, null).getAllProblems();
	}

	static String summary(List<Problem> problems) {
		return problems.stream().map(p -> p.getAttribute("resourceName") + " " + p.getAttribute("message.id") + " " + p.getAttribute("message"))
				.collect(Collectors.joining("; "));
	}

	static void assertOneError(List<Problem> problems, BundleMessage message, String activity) {
		assertEquals(1, problems.size(), summary(problems));
		Problem problem = problems.get(0);
		assertEquals(BWCoreValidationHelper.getErrorCode(message), problem.getAttribute("message.id"), summary(problems));
		assertEquals(activity, problem.getAttribute("resourceName"));
		assertTrue(problem.isError());
		assertTrue(((String) problem.getAttribute("message")).contains(activity), summary(problems));
	}

	@Test
	void processValidatorsReportWhatTheirRulesNameAndNothingOnAGoodProcess() throws Exception {
		List<Problem> none = validate("Good", good);
		assertEquals(List.of(), none, summary(none));

		String dangling = good.replace("<bpws:targets>\n            <bpws:target linkName=\"LogToConfirm\"/>\n          </bpws:targets>\n", "");
		assertNotEquals(good, dangling);
		assertOneError(validate("DanglingLink", dangling), ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_NO_INPUT_TRANSITION_CONFIG_ERROR, "Confirm");

		String unconfigured = good.replace(" confirmEvent=\"Timer\"", "");
		assertNotEquals(good, unconfigured);
		assertOneError(validate("MissingConfiguration", unconfigured), ResourcesMessageBundle.BW_VALIDATION_BW_ACTIVITY_REQUIRED_CONFIG_MISSING_ERROR, "Confirm");

		// Without its timer the process has no start activity, which the BPEL rules report on the process.
		String timer = good.substring(good.indexOf("      <bpws:extensionActivity>\n        <tibex:receiveEvent"), good.indexOf("      <bpws:extensionActivity>\n        <tibex:activityExtension"));
		assertOneError(validate("NoStarter", good.replace(timer, "")), ResourcesMessageBundle.BW_VALIDATION_PROCESS_NO_PROCESS_STARTERS_CONFIG_ERROR, "shipping.Shipping");
	}

	@Test
	void theProcessValidatorOfTheFactoryAlsoChecksThePrivateReferencesOfAProcess() throws Exception {
		String partnerLinks = "  <bpws:partnerLinks>\n    <bpws:partnerLink name=\"Rates\" partnerLinkType=\"tns:RatesLinkType\" partnerRole=\"use\" xmlns:tns=\"http://xmlns.example.com/rates\">\n"
				+ "      <sca-bpel:extensibilityAttributes ignore=\"true\" xmlns:sca-bpel=\"http://docs.oasis-open.org/ns/opencsa/sca-bpel/200801\"/>\n    </bpws:partnerLink>\n  </bpws:partnerLinks>\n";
		String withReference = good.replace("  <bpws:variables>", partnerLinks + "  <bpws:variables>");
		for (String[] c : new String[][] { { "Good", good }, { "UnwiredReference", withReference } }) {
			Path file = dir.resolve(c[0] + ".bwp");
			Files.writeString(file, c[1]);
			Process process = BWCoreValidationHelper.loadBWProcess(file.toUri().toURL());
			List<Problem> problems = BWValidationFactory.INSTANCE.createProcessValidator(false)
					.validateProcess(process, SvarmodelFactory.eINSTANCE.createSubstitutionVariables(), false).getAllProblems();
			if (c[0].equals("Good")) {
				assertEquals(List.of(), problems, summary(problems));
			} else {
				// A private reference (its sca-bpel ignore attribute) needs a wire to a process service or a binding: it has neither.
				assertEquals(1, problems.size(), summary(problems));
				assertEquals(BWCoreValidationHelper.getErrorCode(ResourcesMessageBundle.BW_VALIDATION_PROCESS_PRIVATE_REFERENCE_CONFIG_ERROR), problems.get(0).getAttribute("message.id"));
				assertTrue(((String) problems.get(0).getAttribute("message")).contains("Rates"), summary(problems));
				// The reference's extension attribute is found by its name; one that it does not carry is not.
				PartnerLink rates = process.getPartnerLinks().getChildren().get(0);
				assertEquals("true", BWCoreValidationHelper.getExtensibleElement(rates, "sca-bpel:ignore").getValue());
				assertNull(BWCoreValidationHelper.getExtensibleElement(rates, "sca-bpel:internal"));
			}
		}
	}
}
