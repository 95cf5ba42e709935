/*
 * Checks that SystemExitApplicationShutdown ends its JVM with the return code's exit status. Each
 * case runs Exiting in a child JVM through ChildJvm, and the helper's first argument picks the
 * call. A second test has RestartTarget write its command file into a temporary folder, then reads
 * the file back and checks that the command is removed again.
 */
package com.pririto.framework.application.shutdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.system.ChildJvm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationShutdownTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/** Ends its JVM the way the first argument names. */
	public static class Exiting {
		/**
		 * args[0] picks the method; for "special" and any other word, args[1] holds the enum name
		 * or the integer code.
		 */
		public static void main(String[] args) {
			ApplicationShutdown shutdown = new SystemExitApplicationShutdown();
			if ("shutdown".equals(args[0])) {
				shutdown.shutdownApplication();
			} else if ("restart".equals(args[0])) {
				shutdown.restartApplication();
			} else if ("special".equals(args[0])) {
				shutdown.shutdownApplication(SpecialReturnCode.valueOf(args[1]));
			} else {
				shutdown.shutdownApplication(new SelfDefinedReturnCode(Integer.parseInt(args[1])));
			}
			// This line is only printed if the shutdown call returns; the fatal case asserts it is
			// missing.
			System.out.println("still running");
		}
	}

	/** The status the operating system reports for an exit code. */
	private static int status(ReturnCode code) {
		// Keeps only the low eight bits, since an exit status reads as 0 to 255. For example, a
		// code of -1 reads as 255, and 256 reads as 0.
		return code.getCode() & 0xff;
	}

	@Test
	public void exitsWithTheStatusOfTheReturnCode() throws Exception {
		assertEquals(status(SpecialReturnCode.NORMAL_SHUTDOWN_NO_RESTART), ChildJvm.run(Exiting.class, "shutdown").exitCode);
		assertEquals(status(SpecialReturnCode.EXPLICIT_RESTART), ChildJvm.run(Exiting.class, "restart").exitCode);
		ChildJvm fatal = ChildJvm.run(Exiting.class, "special", "FATAL_SHUTDOWN_NO_RESTART");
		assertEquals(status(SpecialReturnCode.FATAL_SHUTDOWN_NO_RESTART), fatal.exitCode);
		assertFalse(fatal.output, fatal.output.contains("still running"));
		// 7 already lies within 0 to 255, so it is expected unchanged.
		assertEquals(7, ChildJvm.run(Exiting.class, "self", "7").exitCode);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void restartCommandIsStoredQuotedOnceAndRemoved() throws Exception {
		RestartTarget target = new RestartTarget(new LocalVirtualFile(folder.getRoot()));
		File commandFile = new File(folder.getRoot(), RestartTarget.NEXT_START_TARGET_FILENAME);

		target.setCommandTo(new RestartTarget.UpdateCommand("/opt/app/update now.sh"));
		// A command containing a space is wrapped in double quotes.
		assertEquals("\"/opt/app/update now.sh\"", read(commandFile));
		target.setCommandTo(new RestartTarget.UpdateCommand("\"/opt/app/other.sh\""));
		// A command that is already quoted gets no second pair of quotes, and the second write
		// replaces the first command.
		assertEquals("\"/opt/app/other.sh\"", read(commandFile));

		target.removeCommand();
		assertFalse(commandFile.exists());
	}
}
