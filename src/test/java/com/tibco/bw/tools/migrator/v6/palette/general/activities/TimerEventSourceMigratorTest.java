package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.generalactivities.model.IntervalUnit;
import com.tibco.bw.palette.generalactivities.model.Timer;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An older timer process starter, migrated by the migrator that the general palette's plugin.xml declares
 * for its type: the new timer keeps its start time, run-once flag, interval and unit.
 */
class TimerEventSourceMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aTimerKeepsItsStartTimeIntervalAndUnit() throws Exception {
		Date start = new Date(1_700_000_000_000L);
		String startText = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).format(start);
		ActivityReport report = PaletteMigrators.report("ae.activities.timer", "Every5Minutes", "<config><StartTime>" + startText
				+ "</StartTime><RunOnce>false</RunOnce><TimeInterval>5</TimeInterval><IntervalUnit>Minute</IntervalUnit></config>");

		// the stored date is English, as the older designer writes it, whatever the machine's locale
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		Timer timer;
		try {
			timer = (Timer) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.timer")
					.migrateActivity(PaletteMigrators.processContext(), PaletteMigrators.configProps(report), report);
		} finally {
			Locale.setDefault(locale);
		}

		assertEquals(start.getTime() / 1000, timer.getStartTime().getTime() / 1000);
		assertEquals(false, timer.isRunOnce());
		assertEquals(5, timer.getTimeInterval());
		assertEquals(IntervalUnit.MINUTE, timer.getIntervalUnit());
		assertEquals("bw.generalactivities.timer", Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeID("ae.activities.timer"));
		assertTrue(Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.log") instanceof WriteToLogActivityMigrator);
	}
}
