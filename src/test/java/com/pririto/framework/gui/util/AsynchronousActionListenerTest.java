/*
 * Checks that AsynchronousActionListener hands each action event to performActionAsynchronously on
 * a thread other than the event thread. The test thread waits on a latch for the work to happen.
 * Both a button click with a command and a Timer event without one must reach the method.
 */
package com.pririto.framework.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.testsupport.Gui;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.Timer;

import org.junit.Test;

public class AsynchronousActionListenerTest {

	@Test
	public void actionRunsOnAThreadOfItsOwn() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// The slots hold the event, the worker thread's name and whether that thread is the event
		// thread. They are written on the worker thread and read only after the latch has opened.
		final Object[] seen = new Object[3];
		final JButton button = new JButton("Laden");
		button.setActionCommand("laden");
		button.addActionListener(new AsynchronousActionListener() {
			@Override
			protected void performActionAsynchronously(final ActionEvent event) {
				seen[0] = event;
				seen[1] = Thread.currentThread().getName();
				seen[2] = EventQueue.isDispatchThread();
				done.countDown();
			}
		});
		// doClick runs on the event thread and fires an action event whose command is "laden".
		Gui.onEdt(() -> button.doClick());
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertSame(button, ((ActionEvent) seen[0]).getSource());
		// The worker thread is expected to be named after the event's action command.
		assertEquals("laden", seen[1]);
		assertEquals(Boolean.FALSE, seen[2]);
	}

	@Test
	public void actionRunsForATimerEventWithoutCommand() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// A Timer event carries no action command, so this checks that a null command still leads
		// to the action running.
		final Timer timer = new Timer(10, new AsynchronousActionListener() {
			@Override
			protected void performActionAsynchronously(final ActionEvent event) {
				done.countDown();
			}
		});
		timer.setRepeats(false);
		timer.start();
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}
}
