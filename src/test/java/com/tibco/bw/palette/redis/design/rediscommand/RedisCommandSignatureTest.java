package com.tibco.bw.palette.redis.design.rediscommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.redis.model.redis.RedisCommand;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.jupiter.api.Test;

/** The input, output and fault elements that the designer shows for a configured Redis Command. */
class RedisCommandSignatureTest {

	private final RedisCommandSignature signature = new RedisCommandSignature();

	@Test
	void builtAndStaticElementsFollowTheChosenCommand() throws Exception {
		Configuration hset = configuration("Hashes", "HSET");
		assertEquals("RedisCommandHashSetKeyInput[key, fieldValuePairs[fieldValuePair[field, value]]]",
				describe(signature.getInputType(hset)));
		assertEquals("RedisCommandHashSetKeyOutput[result, key]", describe(signature.getOutputType(hset)));

		Configuration lindex = configuration("Lists", "LINDEX");
		assertEquals("RedisCommandListGetKeyInput[key, index]", describe(signature.getInputType(lindex)));
		assertEquals("RedisCommandListGetKeyOutput[value]", describe(signature.getOutputType(lindex)));

		List<String> faults = signature.getFaultTypes(hset).stream().map(XSDElementDeclaration::getName)
				.collect(Collectors.toList());
		assertTrue(faults.containsAll(List.of("RedisDataException", "RedisPluginException")), faults::toString);
	}

	private static Configuration configuration(String dataType, String command) {
		RedisCommand redisCommand = (RedisCommand) new RedisCommandModelHelper().createInstance();
		redisCommand.setOperationType("Data Structures");
		redisCommand.setDataType(dataType);
		redisCommand.setCommand(command);
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(redisCommand);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	/** The element's name and, for a complex type, its children's, nested. */
	private static String describe(XSDElementDeclaration element) {
		if (element.getTypeDefinition().getComplexType() == null) {
			return element.getName();
		}
		XSDModelGroup group = (XSDModelGroup) element.getTypeDefinition().getComplexType().getContent();
		return element.getName() + group.getContents().stream()
				.map(XSDParticle::getContent).map(c -> describe((XSDElementDeclaration) c))
				.collect(Collectors.toList());
	}
}
