package com.tibco.bw.netflix.hystrix.dashboard;

import com.netflix.hystrix.contrib.metrics.eventstream.HystrixMetricsPoller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * On Cloud Foundry, sends the Hystrix metrics of the commands, thread pools and collapsers to the
 * application's log stream, which the platform gathers: one JSON record each, as the stream
 * servlet sends them, every half second.
 */
public class CloudFoundryHystrixMetricsPublisher {

	/** As often as the stream servlet sends them by default. */
	private static final int DELAY_MILLISECONDS = 500;

	private final Logger logger = LoggerFactory.getLogger(getClass());
	private HystrixMetricsPoller poller;

	public void sendMetrics() {
		poller = new HystrixMetricsPoller(new HystrixMetricsPoller.MetricsAsJsonPollerListener() {
			public void handleJsonMetric(String json) {
				logger.info(json);
			}
		}, DELAY_MILLISECONDS);
		poller.start();
	}

	public void stop() {
		if (poller != null) {
			poller.shutdown();
			poller = null;
		}
	}
}
