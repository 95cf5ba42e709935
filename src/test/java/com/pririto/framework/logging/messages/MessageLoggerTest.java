/*
 * Tests the message logger singleton: it keeps warnings and errors, tells listeners, deletes
 * messages up to a date, and stores them in an XML file that a new instance reads back. Each test
 * starts and ends with an empty log, since emptyLog clears the singleton and removeLog also
 * deletes the file and its folder. nextStart builds a second instance through the hidden
 * constructor, standing for a later program start. Comparing its messages with the singleton's
 * shows what survived in the file. One test starts a second JVM that runs main, so the file is
 * written under a different default encoding.
 */
package com.pririto.framework.logging.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.testsupport.BaseState;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class MessageLoggerTest {

	/** Where the logger keeps its messages, below the working directory. */
	private static final File LOG_FILE = new File("data", "message.log.xml");

	@Rule
	public final BaseState base = new BaseState();

	private MessageLogger logger;

	@Before
	public void emptyLog() {
		base.recordLogs();
		// the logger made this folder when it was built; an earlier test may have removed it
		LOG_FILE.getParentFile().mkdirs();
		logger = MessageLogger.getStaticLogger();
		// A date one year ahead lies after every message already logged, so this empties the
		// singleton's list before each test.
		logger.deleteTo(new DateTime().plusYears(1));
	}

	@After
	public void removeLog() {
		logger.deleteTo(new DateTime().plusYears(1));
		LOG_FILE.delete();
		// Deleting a folder only works when it is empty, so the folder stays if anything else lies
		// in it.
		LOG_FILE.getParentFile().delete();
	}

	/** A logger built as the next start of the program builds it, reading the file. */
	private static MessageLogger nextStart() throws Exception {
		// setAccessible lets the test call this constructor even when it is not public, giving an
		// instance besides the static one.
		Constructor<MessageLogger> constructor = MessageLogger.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	@Test
	public void messagesAreKeptInTheFileAndLoadedAgain() throws Exception {
		// A blocking queue with a timed poll works whether listeners are told on this thread or on
		// another one.
		final BlockingQueue<Message> told = new LinkedBlockingQueue<Message>();
		MessageListener listener = new MessageListener() {
			@Override
			public void newMessageCreated(Message newMessage) {
				told.add(newMessage);
			}
		};
		logger.addMessageListener(listener);
		try {
			logger.warn(new I18NKey("disk.full"), "only 3 MB left", null);
			logger.error(new I18NKey("import.failed"), "line 7", new IllegalStateException("bad date"));
		} finally {
			// Removing the listener in finally keeps it from reaching later tests, which share the
			// same singleton.
			logger.removeMessageListener(listener);
		}

		Message[] messages = logger.getMessages();
		// The array is in logging order: the warning first, then the error.
		assertEquals(2, messages.length);
		assertEquals(Message.MessageType.WARN, messages[0].getType());
		assertEquals(Message.MessageType.ERROR, messages[1].getType());
		assertEquals("import.failed", messages[1].getI18NKey().getKey());
		List<String> lines = Arrays.asList(messages[1].getInternalMessageLines());
		assertEquals("line 7", lines.get(0));
		assertEquals("java.lang.IllegalStateException: bad date", lines.get(1));
		assertTrue(lines.get(2).trim().startsWith("at " + MessageLoggerTest.class.getName()));
		Message first = told.poll(10, TimeUnit.SECONDS);
		Message second = told.poll(10, TimeUnit.SECONDS);
		// containsAll ignores order, so the test passes in whichever order the two notifications
		// arrive.
		assertTrue(Arrays.asList(first, second).containsAll(Arrays.asList(messages)));

		String xml = new String(Files.readAllBytes(LOG_FILE.toPath()), Charset.defaultCharset());
		assertTrue(xml, xml.contains("type=\"WARN\"") && xml.contains("key=\"disk.full\"") && xml.contains("only 3 MB left"));

		Message[] loaded = nextStart().getMessages();
		assertEquals(2, loaded.length);
		for (int i = 0; i < 2; i++) {
			assertEquals(messages[i].getType(), loaded[i].getType());
			assertEquals(messages[i].getI18NKey(), loaded[i].getI18NKey());
			// Milliseconds are compared instead of DateTime objects because Joda's equals also
			// compares the chronology, which may differ after reading the file.
			assertEquals(messages[i].getPublishedDate().getMillis(), loaded[i].getPublishedDate().getMillis());
			// the file keeps the internal text without its closing line break
			assertEquals(messages[i].getInternalMessage().trim(), loaded[i].getInternalMessage());
		}
	}

	@Test
	public void deleteToRemovesMessagesUpToTheDateAlsoFromTheFile() throws Exception {
		logger.warn(new I18NKey("old"), "old", null);
		DateTime published = logger.getMessages()[0].getPublishedDate();
		// Waits until the clock has moved past the first timestamp, so the second message gets a
		// later date and deleteTo(published) can separate the two.
		while (!new DateTime().isAfter(published)) {
			Thread.sleep(5);
		}
		logger.fatal(new I18NKey("new"), "new", null);

		// Deletion includes the given date itself, so the message published at exactly that moment
		// goes.
		logger.deleteTo(published);

		Message[] left = logger.getMessages();
		assertEquals(1, left.length);
		assertEquals("new", left[0].getI18NKey().getKey());
		// A message logged through fatal is stored with type ERROR.
		assertEquals(Message.MessageType.ERROR, left[0].getType());
		// A fresh instance also finds one message, which shows that the deletion reached the file.
		assertEquals(1, nextStart().getMessages().length);
	}

	private static final String UMLAUTS = "Kundendatei für Müller fehlt";

	/** Logs {@link #UMLAUTS} in a JVM of its own, started by the test below. */
	public static void main(String[] args) {
		// Runs in the child JVM that the encoding test starts, with windows-1252 as the default
		// charset.
		MessageLogger.getStaticLogger().warn(new I18NKey("customer.file"), UMLAUTS, null);
	}

	@Test
	public void messageWrittenOnAPlatformThatIsNotUtf8IsLoadedAgain() throws Exception {
		// The child writes text with umlauts under windows-1252, and this JVM then reads the file.
		// The test checks that the text survives the change of default charset on both sides.
		Process other = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dfile.encoding=windows-1252", "-cp", System.getProperty("java.class.path"),
				MessageLoggerTest.class.getName()).inheritIO().start();
		// waitFor returns false if the child is still running after 60 seconds; the child's exit
		// code is not checked.
		assertTrue(other.waitFor(60, TimeUnit.SECONDS));

		Message[] loaded = nextStart().getMessages();
		assertEquals(1, loaded.length);
		assertEquals(UMLAUTS, loaded[0].getInternalMessage());
	}
}
