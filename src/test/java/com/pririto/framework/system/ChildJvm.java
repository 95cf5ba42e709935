package com.pririto.framework.system;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Runs a main class in a JVM of its own, for work that ends the JVM. */
public final class ChildJvm {

	public final int exitCode;
	public final String output;

	private ChildJvm(int exitCode, String output) {
		this.exitCode = exitCode;
		this.output = output;
	}

	/** Runs the class with this JVM's class path; standard error is merged into the output. */
	public static ChildJvm run(Class<?> mainClass, String... args) throws Exception {
		return run("", mainClass, args);
	}

	/** As {@link #run(Class, String...)}, with the given entries (ending in the path separator) first. */
	public static ChildJvm run(String classPathBefore, Class<?> mainClass, String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("-cp");
		command.add(classPathBefore + System.getProperty("java.class.path"));
		command.add(mainClass.getName());
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		InputStream in = process.getInputStream();
		byte[] buffer = new byte[4096];
		for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
			output.write(buffer, 0, read);
		}
		if (!process.waitFor(60, TimeUnit.SECONDS)) {
			process.destroyForcibly();
			throw new AssertionError("child JVM did not end: " + output);
		}
		return new ChildJvm(process.exitValue(), output.toString());
	}
}
