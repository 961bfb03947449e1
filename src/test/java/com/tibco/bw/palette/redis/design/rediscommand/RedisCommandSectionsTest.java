package com.tibco.bw.palette.redis.design.rediscommand;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.redis.model.redis.RedisCommand;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Redis Command sections in the designer host (under Xvfb in CI). */
class RedisCommandSectionsTest {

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
		assertEquals("List Keys", command.getGenOperation());
		assertFalse(comboWith(shell, "Hashes").getParent().getVisible());

		find(shell, Text.class, t -> true).setText("ProductionRedis");
		choose(comboWith(shell, "Data Structures"), "Data Structures");

		assertEquals("ProductionRedis", command.getRedisConnection());
		assertEquals("Data Structures", command.getOperationType());
		assertEquals("Hashes", command.getDataType());
		assertEquals("HSET", command.getCommand());
		assertTrue(comboWith(shell, "Hashes").getParent().getVisible());
		choose(comboWith(shell, "Hashes"), "Strings");
		assertEquals("SET", command.getCommand());
	}

	@Test
	void advancedSectionOpensOnTheSameKindOfObjectAndLeavesItAsCreated() {
		RedisCommand command = (RedisCommand) DesignerHost.open(shell, new RedisCommandAdvancedSection(),
				new RedisCommandModelHelper());
		assertEquals(2, ((GridLayout) ((Composite) shell.getChildren()[0]).getLayout()).numColumns);
		assertEquals("RedisProperty", command.getRedisConnection());
		assertNull(command.getOperationType());
	}
}
