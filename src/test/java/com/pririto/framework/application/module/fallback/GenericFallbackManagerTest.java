/*
 * Runs GenericFallbackManager.handleFallback on a background thread, answers the dialog it shows
 * by clicking one of its options, and checks the module that comes back. CountingModule and
 * ImportFallbackManager both append to the shared calls list, so each expected list pins down
 * which path the manager took and in what order. Passing a null module stands for a failed build,
 * which leads to a rebuild. Passing a module stands for a failed start, which leads to starting
 * that module again. Texts are registered before each test, and the dialog's timer threads are
 * stopped after it.
 */
package com.pririto.framework.application.module.fallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririto.framework.application.module.AbstractModule;
import com.pririto.framework.application.module.GenericModuleMode;
import com.pririto.framework.application.module.GenericModuleSpecification;
import com.pririto.framework.application.module.GenericModuleTypeSpecification;
import com.pririto.framework.application.module.Module;
import com.pririto.framework.application.module.ModuleException;
import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.Gui;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class GenericFallbackManagerTest {

	/**
	 * These keys have no registered translation, so the dialog's buttons show the keys themselves;
	 * clicking by key therefore picks the option, and the test checks for them in the dialog
	 * texts.
	 */
	private static final String FALLBACK = "ModuleBuildingFailedDialog.option.fallback";
	private static final String RETRY = "ModuleBuildingFailedDialog.option.retry";
	private static final String END = "ModuleBuildingFailedDialog.option.end";

	@Rule
	public final BaseState base = new BaseState();

	/**
	 * JUnit creates a new test instance for every test method, so this log starts empty in each
	 * test.
	 */
	private final List<String> calls = new ArrayList<String>();

	/** A module that counts its starts and fails the first ones. */
	private class CountingModule extends AbstractModule {
		private final String name;
		/**
		 * Counts down on every start; a start fails while the count was still positive before the
		 * decrement.
		 */
		private int failingStarts;

		CountingModule(String name, int failingStarts) {
			// Identifier and denotation are both the given name, so the tests tell modules apart
			// through getModuleSpecification().getIdentifier().
			super(new GenericModuleSpecification(name, name, new GenericModuleMode("csv", "CSV"),
					new GenericModuleTypeSpecification("import", "Import")));
			this.name = name;
			this.failingStarts = failingStarts;
		}

		@Override
		public void startModule() throws ModuleException {
			// The start is logged before the failure check, so a failing start is recorded too.
			calls.add("start " + name);
			// The check uses the value before the decrement. With 1, the first start sees 1 and
			// throws, and the second sees 0 and passes. With 0, every start passes.
			if (failingStarts-- > 0) {
				throw new ModuleException("start of " + name + " failed");
			}
		}

		@Override
		public void stopModule() {
		}
	}

	/**
	 * Stubs the two hooks the manager calls. The rebuild fails for the first failingRebuilds
	 * attempts, and the fallback always succeeds.
	 */
	private class ImportFallbackManager extends GenericFallbackManager {
		private final int failingRebuilds;
		private int rebuilds;

		ImportFallbackManager(int failingRebuilds) {
			this.failingRebuilds = failingRebuilds;
		}

		@Override
		protected Module rebuildModule(String identifier, String denotation, String modeIdentifier,
				File configurationFile) throws ModuleException {
			calls.add("rebuild " + modeIdentifier);
			// With failingRebuilds 1, the first attempt sees 0 < 1 and throws, and the second sees
			// 1 < 1 and returns the rebuilt module.
			if (rebuilds++ < failingRebuilds) {
				throw new ModuleException("rebuild failed");
			}
			return new CountingModule("rebuilt", 0);
		}

		@Override
		protected Module buildFallbackModule(String identifier, String denotation, File configurationFile) {
			// The fallback module comes back unstarted; whether it is started is left to the
			// manager, and the tests check this through calls.
			calls.add("fallback " + identifier);
			return new CountingModule("fallback", 0);
		}
	}

	@Before
	public void texts() {
		base.recordLogs();
		// In the message, {0} is filled with the denotation, {1} with the mode and {2} with the
		// failure text. For example, "Eingang", "csv" and "Datei fehlt" give the text that the
		// first test asserts.
		base.useTexts("ModuleBuildingFailedDialog.title", "Modul {0} nicht bereit",
				"ModuleBuildingFailedDialog.message", "Das Modul {0} im Modus {1} ging nicht: {2}");
	}

	@After
	public void endDialogTimers() throws InterruptedException {
		// The timed dialog leaves its 30 s closer and its countdown running after a choice; wake the
		// closer so both end now.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("TimedDialog closer")) {
				thread.interrupt();
			}
		}
		// The join runs in a second pass, after all closers have been interrupted; each join waits
		// at most 5 s, so a stuck thread cannot hold up the suite.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("TimedDialog")) {
				thread.join(5000);
			}
		}
	}

	/**
	 * handleFallback only returns after the dialog is answered, so it runs in the background; the
	 * FutureTask hands its module or exception to Gui.result.
	 */
	private FutureTask<Module> handle(final FallbackManager manager, final Module failed, final String failure) {
		return Gui.inBackground(new Callable<Module>() {
			@Override
			public Module call() throws Exception {
				// The denotation "Eingang" becomes part of the dialog title that answer() and the
				// tests wait for.
				return manager.handleFallback(new ModuleException(failure), failed, "in1", "Eingang", "csv",
						new File("import.cfg"));
			}
		});
	}

	private void answer(String option) throws Exception {
		Window dialog = Gui.awaitWindow("Modul Eingang nicht bereit");
		Gui.click(dialog, option);
		// Waiting for the dialog to close makes sure the choice has been handled before the test
		// reads the result.
		Gui.awaitClosed(dialog);
	}

	@Test
	public void fallbackAfterAFailedBuildGivesTheUnstartedFallbackModule() throws Exception {
		FutureTask<Module> result = handle(new ImportFallbackManager(0), null, "Datei fehlt");

		Window dialog = Gui.awaitWindow("Modul Eingang nicht bereit");
		String texts = Gui.allTexts(dialog);
		assertTrue(texts, texts.contains("Das Modul Eingang im Modus csv ging nicht: Datei fehlt"));
		assertTrue(texts, texts.contains(RETRY) && texts.contains(END));
		Gui.click(dialog, FALLBACK);

		// There is no "start fallback" entry, so after a failed build the fallback module is
		// returned without being started.
		Module module = Gui.result(result);
		assertEquals("fallback", module.getModuleSpecification().getIdentifier());
		assertEquals("[fallback in1]", calls.toString());
	}

	@Test
	public void fallbackAfterAFailedStartIsStarted() throws Exception {
		// "first" is handed over as the module that failed; since calls holds no "start first",
		// the manager never starts it on the fallback path.
		FutureTask<Module> result = handle(new ImportFallbackManager(0), new CountingModule("first", 1), "x");
		answer(FALLBACK);

		assertEquals("fallback", Gui.result(result).getModuleSpecification().getIdentifier());
		assertEquals("[fallback in1, start fallback]", calls.toString());
	}

	@Test
	public void retryAfterAFailedStartStartsTheSameModuleAgain() throws Exception {
		CountingModule failed = new CountingModule("first", 0);
		FutureTask<Module> result = handle(new ImportFallbackManager(0), failed, "x");
		answer(RETRY);

		// A retry after a failed start returns the very same instance, started again, and nothing
		// is rebuilt.
		assertSame(failed, Gui.result(result));
		assertEquals("[start first]", calls.toString());
	}

	@Test
	public void failedRetryOfABuildAsksAgain() throws Exception {
		// Two attempts are needed: the first rebuild throws, and the manager shows the dialog
		// again with "rebuild failed" as its failure text.
		FutureTask<Module> result = handle(new ImportFallbackManager(1), null, "x");
		answer(RETRY);
		// the rebuild failed: the dialog comes again, now with the new failure
		Window again = Gui.awaitWindow("Modul Eingang nicht bereit");
		assertTrue(Gui.allTexts(again).contains("ging nicht: rebuild failed"));
		Gui.click(again, RETRY);

		assertEquals("rebuilt", Gui.result(result).getModuleSpecification().getIdentifier());
		assertEquals("[rebuild csv, rebuild csv]", calls.toString());
	}

	@Test
	public void endRefusesWithModuleException() throws Exception {
		FutureTask<Module> result = handle(new ImportFallbackManager(0), null, "x");
		answer(END);

		// Gui.result rethrows the ModuleException from handleFallback; reaching fail() means END
		// returned a module.
		try {
			Gui.result(result);
			fail();
		} catch (ModuleException expected) {
		}
		// Ending calls neither hook.
		assertEquals("[]", calls.toString());
	}
}
