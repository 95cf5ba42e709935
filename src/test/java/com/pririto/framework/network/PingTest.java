/*
 * Checks that pinging the loopback address succeeds and that a DEBUG line reports it reachable via
 * InetAddress.
 */
package com.pririto.framework.network;

import static org.junit.Assert.assertTrue;

import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.BaseState.RecordingLogger;

import org.junit.Rule;
import org.junit.Test;

public class PingTest {

	@Rule
	public final BaseState base = new BaseState();

	@Test
	public void thisMachineIsReachable() {
		RecordingLogger logger = base.recordLogs();

		assertTrue(new WindowsPing("127.0.0.1").perform());
		assertTrue(logger.lines().contains("DEBUG 127.0.0.1 was reachable via InetAddress"));
	}
}
