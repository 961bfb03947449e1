package com.tibco.bw.palette.redis.design.rediscommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.host.DesignerHost;
import com.tibco.bw.palette.redis.model.redis.RedisCommand;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Redis Command general section in the designer host (under Xvfb in CI). */
class RedisCommandGeneralSectionTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedConnectionAndChosenOperationReachTheModel() {
		RedisCommand command = (RedisCommand) DesignerHost.open(shell, new RedisCommandGeneralSection(),
				new RedisCommandModelHelper());
		assertEquals("RedisProperty", command.getRedisConnection());
		assertEquals("Generic", command.getOperationType());
		Combo operationType = comboWith(shell, "Data Structures");
		assertFalse(comboWith(shell, "Hashes").getParent().getVisible());

		find(shell, Text.class, t -> true).setText("ProductionRedis");
		operationType.select(Arrays.asList(operationType.getItems()).indexOf("Data Structures"));
		operationType.notifyListeners(SWT.Selection, new Event());

		assertEquals("ProductionRedis", command.getRedisConnection());
		assertEquals("Data Structures", command.getOperationType());
		assertEquals("Hashes", command.getDataType());
		assertEquals("HSET", command.getCommand());
		assertTrue(comboWith(shell, "Hashes").getParent().getVisible());
	}

	static Combo comboWith(Composite root, String item) {
		return find(root, Combo.class, c -> Arrays.asList(c.getItems()).contains(item));
	}

	static <T extends Control> T find(Composite root, Class<T> type, java.util.function.Predicate<T> test) {
		for (Control child : root.getChildren()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Composite) {
				T found = find((Composite) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
