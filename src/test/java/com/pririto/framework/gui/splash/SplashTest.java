/*
 * Checks the two splash implementations. The one without a platform splash must log enabled boot
 * messages at debug level and nothing else. The platform one must draw its boot message onto the
 * real splash image and close the splash on remove. The second test starts a separate JVM with
 * -splash pointing at a white PNG made in the temporary folder. It runs SplashProbe there and
 * matches the three lines the probe prints. Log entries are recorded through BaseState, which is
 * set up before each test.
 */
package com.pririto.framework.gui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.BaseState.RecordingLogger;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.SplashScreen;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SplashTest {

	@Rule
	public final BaseState base = new BaseState();

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private RecordingLogger log;

	@Before
	public void recordLogs() {
		log = base.recordLogs();
	}

	/** Boot messages on or off, written at (10, 10). */
	static SplashConfiguration configuration(final boolean bootMessages) {
		return new SplashConfiguration() {
			@Override
			public URL getImageResource() {
				// No image resource is given; in the probe the splash image comes from the -splash
				// option of the child JVM instead.
				return null;
			}

			@Override
			public String getTitleInitialText() {
				return "Start";
			}

			@Override
			public boolean canReplaceTitle() {
				return true;
			}

			@Override
			public boolean isBootMessagesEnabled() {
				return bootMessages;
			}

			@Override
			public Point getBootMessagePosition() {
				return new Point(10, 10);
			}
		};
	}

	@Test
	public void noSplashOnlyLogsEnabledBootMessages() {
		final PriritoSplash splash = new NoPriritoSplash(configuration(true));
		splash.setTitle("Titel");
		splash.logBootMessage("Lade Module");
		splash.remove();
		// Boot messages are disabled for this second splash, so its message must not reach the
		// log.
		new NoPriritoSplash(configuration(false)).logBootMessage("nicht zu sehen");

		// Exactly one entry is expected: setTitle, remove and the disabled splash must add nothing
		// to the log.
		assertEquals("debug " + NoPriritoSplash.class.getName() + ": Boot message: Lade Module", log.callsWithLoggerNames());
	}

	@Test
	public void platformSplashWritesBootMessagesOnTheSplashImage() throws Exception {
		// A new TYPE_INT_RGB image starts black, so every pixel is set to white; any dark pixel
		// found later must then come from drawn text.
		final BufferedImage white = new BufferedImage(240, 80, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < white.getWidth(); x++) {
			for (int y = 0; y < white.getHeight(); y++) {
				white.setRGB(x, y, Color.WHITE.getRGB());
			}
		}
		final File image = folder.newFile("splash.png");
		ImageIO.write(white, "png", image);

		final File output = folder.newFile("output.txt");
		// Uses the java binary of the running JVM and the same class path, so the child finds the
		// classes under test; its stderr is merged into the output file.
		final Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-splash:" + image.getPath(), "-cp", System.getProperty("java.class.path"), SplashProbe.class.getName())
				.redirectErrorStream(true).redirectOutput(output).start();
		// Waits at most 60 seconds, and the child is destroyed before the assertion, so a hanging
		// child does not outlive a failed test.
		final boolean ended = process.waitFor(60, TimeUnit.SECONDS);
		process.destroy();
		assertTrue(ended);
		final String printed = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
		// The child's output is the assertion message, so a stack trace from a failing probe shows
		// up in the report.
		assertEquals(printed, 0, process.exitValue());
		// The three lines must appear in exactly this order, joined by single newlines.
		assertTrue(printed, printed.contains("active before: true\ntext drawn: true\nactive after remove: false"));
	}

	/** Runs in a JVM started with -splash and prints what it sees. */
	public static final class SplashProbe {

		private SplashProbe() {
		}

		public static void main(final String[] args) throws Exception {
			// Queried before any splash object exists, to show that the platform splash is already
			// up from the -splash option.
			System.out.println("active before: " + PlatformPriritoSplash.isActive());
			final PlatformPriritoSplash splash = new PlatformPriritoSplash(configuration(true));
			splash.logBootMessage("Lade Module ...");
			// The capture area is the splash window's bounds on screen, so pixel (0, 0) of the
			// capture is the splash's top-left corner.
			final Rectangle bounds = SplashScreen.getSplashScreen().getBounds();
			int dark = 0;
			// the splash draws on a thread of its own: look a few times
			for (int tries = 0; tries < 50 && dark <= 20; tries++) {
				// The pause grows by 10 ms per try: 0, 10, 20, ... 490 ms. That gives up to 12250
				// ms in all before giving up.
				Thread.sleep(tries * 10);
				final BufferedImage shown = new Robot().createScreenCapture(bounds);
				dark = 0;
				// Scans the top-left 120 by 40 pixels, where text written at (10, 10) lands. It
				// counts pixels whose red part is below 128. More than 20 such pixels counts as
				// text, so a few stray pixels do not.
				for (int x = 0; x < 120; x++) {
					for (int y = 0; y < 40; y++) {
						dark += new Color(shown.getRGB(x, y)).getRed() < 128 ? 1 : 0;
					}
				}
			}
			System.out.println("text drawn: " + (dark > 20));
			splash.remove();
			// A boot message after remove must not throw; otherwise main would end with an
			// exception and the last line would never be printed.
			splash.logBootMessage("nach dem Schliessen");
			System.out.println("active after remove: " + PlatformPriritoSplash.isActive());
			// Exits explicitly, so AWT threads still alive cannot keep the child running until the
			// 60-second wait expires.
			System.exit(0);
		}
	}
}
