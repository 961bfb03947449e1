package com.tibco.bw.palette.cassandra.model.cassandra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.validation.process.ActivityValidationContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The Update activity's statement check, as the designer's validation calls it. */
class UpdateValidatorTest {

	private List<String> errors(String statement) {
		Update update = CassandraFactory.eINSTANCE.createUpdate();
		update.setCassandraConnection("shopCassandra");
		update.setStatement(statement);
		List<String> codes = new ArrayList<>();
		ActivityValidationContext context = (ActivityValidationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ActivityValidationContext.class }, (proxy, method, args) -> {
					if (method.getName().equals("getActivityConfigurationModel")) {
						return update;
					} else if (method.getName().equals("createError")) {
						codes.add((String) args[2]);
					}
					return null;
				});
		new UpdateValidator().validateBWActivityConfiguration(context);
		return codes;
	}

	@Test
	void anUpdateWrittenOverSeveralLinesIsValid() {
		assertEquals(List.of(), errors("update\n\torders set qty = 4 where id = 1"));
	}

	@Test
	void aBatchWhoseWordsEndBeforeBatchIsInvalid() {
		assertEquals(List.of("BW-CASSANDRA-100001"), errors("begin unlogged"));
	}
}
