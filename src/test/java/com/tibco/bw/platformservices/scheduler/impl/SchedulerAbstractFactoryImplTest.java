/*
 * Each test takes schedulers from the factory field, starts them, and schedules job factories
 * whose jobs append their fire time to a list. The test then polls that list with waitFor. The
 * lists are CopyOnWriteArrayList because scheduler threads append while the test thread reads.
 * After each test, deactivate ends the factory's work, and the tests cover cron and simple
 * triggers, job control by key, and shutting down one scheduler among several.
 */
package com.tibco.bw.platformservices.scheduler.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.platformservices.scheduler.Job;
import com.tibco.bw.platformservices.scheduler.JobFactorySupport;
import com.tibco.bw.platformservices.scheduler.Scheduler;
import com.tibco.bw.platformservices.scheduler.SchedulerAbstractFactory;
import com.tibco.bw.platformservices.scheduler.Trigger;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The scheduler service as its callers use it: a scheduler of the factory runs a job factory's jobs on a trigger. */
class SchedulerAbstractFactoryImplTest {

    private final SchedulerAbstractFactoryImpl factory = new SchedulerAbstractFactoryImpl();

    @AfterEach
    void shutDown() throws Exception {
        factory.deactivate();
    }

    /** A job factory whose jobs note when they fired. */
    private static JobFactorySupport noting(String key, List<Date> fired) {
        // The key given here is the name that checkJobExists, pauseJob, resumeJob and deleteJob
        // use; each created job records context.getFireTime().
        return new JobFactorySupport(key) {
            public Job createJob() {
                return context -> fired.add(context.getFireTime());
            }
        };
    }

    /**
     * This waits at most 60 × 50 ms = 3 s and returns quietly on a timeout, leaving the verdict to
     * the caller's assertions.
     */
    private static void waitFor(List<Date> fired, int count) throws InterruptedException {
        for (int i = 0; i < 60 && fired.size() < count; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    void cronAndSimpleTriggersFireTheirJobs() throws Exception {
        SchedulerAbstractFactory service = factory;
        Scheduler scheduler = service.createScheduler();
        scheduler.start();
        List<Date> cron = new CopyOnWriteArrayList<Date>();
        List<Date> simple = new CopyOnWriteArrayList<Date>();
        // A Quartz-style expression with a seconds field: "* * * * * ?" fires every second, with
        // no end time.
        Trigger everySecond = service.createCronTrigger("cron", new Date(), null, "* * * * * ?", TimeZone.getDefault());
        // A repeat count of 2 at 100 ms means the first fire plus two repeats, 3 fires in all.
        Trigger threeTimes = service.createSimpleTrigger("simple", new Date(), null, 2, 100L);
        scheduler.scheduleJob(noting("cronJob", cron), everySecond);
        scheduler.scheduleJob(noting("simpleJob", simple), threeTimes);

        waitFor(simple, 3);
        waitFor(cron, 1);
        // The extra 300 ms gives the simple trigger room to fire again, so exactly 3 shows that it
        // stopped after its repeats.
        Thread.sleep(300);
        assertFalse(cron.isEmpty());
        assertEquals(3, simple.size(), simple::toString);
    }

    @Test
    void aJobIsFoundPausedAndDeletedByItsFactorysKey() throws Exception {
        Scheduler scheduler = factory.createScheduler();
        scheduler.start();
        List<Date> fired = new CopyOnWriteArrayList<Date>();
        // A repeat count of -1 is used for a trigger that keeps firing every 100 ms until the job
        // is deleted.
        scheduler.scheduleJob(noting("job", fired), factory.createSimpleTrigger("every", new Date(), null, -1, 100L));
        waitFor(fired, 1);
        assertTrue(scheduler.checkJobExists("job"));

        scheduler.pauseJob("job");
        // A fire already under way when the pause lands has 150 ms to record itself before the
        // baseline count is taken.
        Thread.sleep(150);
        int paused = fired.size();
        Thread.sleep(300);
        assertEquals(paused, fired.size());

        scheduler.resumeJob("job");
        waitFor(fired, paused + 1);
        assertTrue(fired.size() > paused);

        scheduler.deleteJob("job");
        assertFalse(scheduler.checkJobExists("job"));
    }

    @Test
    void shuttingOneSchedulerDownLeavesTheOthersRunning() throws Exception {
        Scheduler first = factory.createScheduler();
        Scheduler second = factory.createScheduler();
        first.start();
        second.start();
        first.shutdown();
        assertTrue(first.isShutdown());
        assertFalse(second.isShutdown());
        // The shut-down scheduler is still listed, and the list keeps creation order.
        assertEquals(List.of(first, second), factory.getBWSchedulerList());

        List<Date> fired = new CopyOnWriteArrayList<Date>();
        // This overload takes no trigger name; a repeat count of 0 and an interval of 0 ms ask for
        // a single fire.
        second.scheduleJob(noting("job", fired), factory.createSimpleTrigger(new Date(), null, 0, 0L));
        waitFor(fired, 1);
        assertEquals(1, fired.size());
    }
}
