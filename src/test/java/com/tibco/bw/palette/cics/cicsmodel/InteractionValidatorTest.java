/*
 * Checks which error codes InteractionValidator raises for an Interaction model, using a dynamic
 * proxy as the validation context. The proxy hands back the model from getModel and records the
 * third argument of each createError call in the shared codes list. Each test compares that list,
 * in order, with the codes it expects.
 */
package com.tibco.bw.palette.cics.cicsmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.validation.process.ActivityValidationContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class InteractionValidatorTest {

	/**
	 * Starts empty for every test, because JUnit 5 creates a fresh instance per test method, so
	 * codes from one test never reach another.
	 */
	private final List<String> codes = new ArrayList<>();

	private List<String> validate(Interaction model) {
		// Every context method other than the two handled below returns null, so the validator
		// sees null from any other getter it calls.
		ActivityValidationContext context = (ActivityValidationContext) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ActivityValidationContext.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getModel")) {
						return model;
					}
					if (method.getName().equals("createError")) {
						// The message code is the third argument of createError, and it is
						// appended in the order the validator reports it.
						codes.add((String) args[2]);
					}
					return null;
				});
		new InteractionValidator().validateBWActivityConfiguration(context);
		return codes;
	}

	/**
	 * Region, program name and DATA_AREA response type are filled in so that each test only has to
	 * set the fields it is about.
	 */
	private static Interaction interaction(String programName) {
		Interaction model = CicsmodelFactory.eINSTANCE.createInteraction();
		model.setRegion("CICSRegion");
		model.setProgramName(programName);
		model.setRespType(ResponsType.DATA_AREA);
		return model;
	}

	@Test
	void aReturnAreaPastTheCommareaLeftAfterTheOffsetIsAnError() {
		Interaction model = interaction("PAYROLL");
		model.setCommunicationType(DataCommunicationType.VARIABLE_LENGTH_COMMAREA);
		model.setComareaSize(1000);
		model.setComareaOffset(200);
		// A commarea of 1000 with an offset of 200 leaves 800 bytes, and a return area of 900 goes
		// beyond that.
		model.setReturnAreaSize(900);
		assertEquals(List.of(MessageCode.OFFSET_TOO_LARGE), validate(model));
	}

	@Test
	void aLongProgramNameAndAMissingInputContainerAreErrors() {
		// "PAYROLL01" has nine characters, while the seven-character "PAYROLL" in the other test
		// draws no error; the container settings below set ContainerOut but leave ContainerIn
		// unset.
		Interaction model = interaction("PAYROLL01");
		model.setCommunicationType(DataCommunicationType.CONTAINER);
		model.setContainerOut("OUT");
		// The expected list fixes both the codes and the order the validator reports them in.
		assertEquals(List.of("BW-CP-100201", MessageCode.CONTAINERIN_NOT_SPECIFIED), validate(model));
	}
}
