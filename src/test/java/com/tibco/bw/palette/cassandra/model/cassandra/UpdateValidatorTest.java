/*
 * Runs UpdateValidator on an Update model carrying a given statement and collects the message ids
 * it reports; an empty list means the statement passed.
 */
package com.tibco.bw.palette.cassandra.model.cassandra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.validation.process.ActivityValidationContextImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.junit.jupiter.api.Test;

/** The Update activity's statement check, as the designer's validation calls it. */
class UpdateValidatorTest {

	private List<String> errors(String statement) {
		Update update = CassandraFactory.eINSTANCE.createUpdate();
		update.setCassandraConnection("shopCassandra");
		update.setStatement(statement);
		List<String> codes = new ArrayList<>();
		// The context is subclassed so that createError records only the message id. It is built
		// with a null first argument and an empty binding list.
		new UpdateValidator().validateBWActivityConfiguration(new ActivityValidationContextImpl(null, update, new BasicEList<AttributeBinding>()) {
			@Override
			public void createError(String message, String fix, String messageId, Object feature) {
				codes.add(messageId);
			}
		});
		return codes;
	}

	@Test
	void anUpdateWrittenOverSeveralLinesIsValid() {
		// A newline and a tab between the keyword and the table must not make the statement
		// invalid.
		assertEquals(List.of(), errors("update\n\torders set qty = 4 where id = 1"));
	}

	@Test
	void aBatchWhoseWordsEndBeforeBatchIsInvalid() {
		// 'begin unlogged' stops before the word batch and must give the single error id
		// BW-CASSANDRA-100001.
		assertEquals(List.of("BW-CASSANDRA-100001"), errors("begin unlogged"));
	}
}
