package com.pririto.framework.application.shutdown;

/**
 * A {@link ApplicationShutdown} implementation that terminates the
 * application using {@link System#exit(int)}.
 */
public class SystemExitApplicationShutdown implements ApplicationShutdown {

	@Override
	public void shutdownApplication() {
		shutdownApplication(SpecialReturnCode.NORMAL_SHUTDOWN_NO_RESTART);

	}

	@Override
	public void shutdownApplication(ReturnCode returnCode) {
		// Terminates the JVM, so nothing after this call runs. A null returnCode throws
		// NullPointerException instead.
		System.exit(returnCode.getCode());
	}

	@Override
	public void restartApplication() {
		// A restart is signalled only through the exit status; the process itself still exits.
		shutdownApplication(SpecialReturnCode.EXPLICIT_RESTART);
	}

}
