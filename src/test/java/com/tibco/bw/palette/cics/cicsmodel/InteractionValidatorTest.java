package com.tibco.bw.palette.cics.cicsmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.validation.process.ActivityValidationContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The design-time check of a CICS interaction, through a validation context like the designer's. */
class InteractionValidatorTest {

	@Test
	void aContainerInteractionWithoutContainersAndALongProgramNameGetsOneErrorEach() {
		InteractionConfig config = CicsmodelFactory.eINSTANCE.createInteraction();
		config.setRegion("CICSA");
		config.setProgramName("PAYROLL01");
		config.setCommunicationType(DataCommunicationType.CONTAINER);
		config.setRespType(ResponsType.DATA_AREA);
		List<String> errors = new ArrayList<String>();
		ActivityValidationContext context = (ActivityValidationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ActivityValidationContext.class }, (proxy, method, args) -> {
					if (method.getName().equals("getModel")) {
						return config;
					}
					if (method.getName().equals("createError")) {
						// the text follows the bundle's message id
						String text = (String) args[0];
						errors.add(text.substring(text.indexOf(": ") + 2) + " (" + args[2] + ")");
					}
					return null;
				});

		new InteractionValidator().validateBWActivityConfiguration(context);

		assertEquals(List.of("The CICS program name is empty or longer than 8 characters (BW-CP-100201)",
				"No input container is set (" + MessageCode.CONTAINERIN_NOT_SPECIFIED + ")",
				"No output container is set (" + MessageCode.CONTAINEROUT_NOT_SPECIFIED + ")"), errors);
	}
}
