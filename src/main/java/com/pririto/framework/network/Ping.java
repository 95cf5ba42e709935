/*
 * Checks whether a host answers: first with InetAddress.isReachable, and if that says no, by
 * running an external ping command and reading its output. Subclasses supply the command line and
 * the rule that judges reachability from the collected output. perform() joins both steps and
 * turns lookup and I/O failures into false.
 */
package com.pririto.framework.network;

import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.logging.LoggedObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class Ping extends LoggedObject {

  /**
   * Twenty seconds in milliseconds, the unit isReachable takes.
   */
  private static final int DEFAULT_TIMEOUT = 20 * 1000;
  private final String address;

  public Ping(String address) {
    this.address = address;
  }

  /**
   * An unknown host ends the check with false without running the command; only a negative
   * InetAddress answer falls through to the operating system.
   */
  public boolean perform() {
    try {
      boolean isReachable = checkViaInetAddress();
      if (isReachable) {
        getLogger().debug(address() + " was reachable via InetAddress");
        return true;
      }
      return checkViaOperatingSystem();
    } catch (UnknownHostException e) {
      getLogger().debug(address() + " could not be reached", e);
    } catch (IOException e) {
      getLogger().debug(address() + " could not be reached", e);
    }
    return false;
  }

  private boolean checkViaInetAddress() throws UnknownHostException, IOException {
    InetAddress inetAddress = InetAddress.getByName(this.address);
    return inetAddress.isReachable(DEFAULT_TIMEOUT);
  }

  private boolean checkViaOperatingSystem() throws IOException {
    BufferedReader reader = null;
    Process execProcess = null;

    try {
      execProcess = executePingCommand();
      reader = buildReaderFrom(execProcess);
      StringBuffer result = gatherResult(reader);
      return determineReachabilityFrom(result);
    } finally {
      IOCloser.close(reader);
      if (execProcess != null) {
        execProcess.destroy();
      }
    }
  }

  /**
   * Lines are appended without separators, so subclasses test one string with the line breaks
   * removed; only standard output is read.
   */
  private StringBuffer gatherResult(BufferedReader reader) throws IOException {

    String line = reader.readLine();
    StringBuffer result = new StringBuffer();
    while (line != null) {
      result.append(line);
      line = reader.readLine();
    }
    return result;
  }

  private BufferedReader buildReaderFrom(Process execProcess) {
    return new BufferedReader(
        new InputStreamReader(execProcess.getInputStream()));
  }

  private Process executePingCommand() throws IOException {
    Runtime runtime = Runtime.getRuntime();
    return runtime.exec(pingCommandString());
  }

  protected String address() {
    return this.address;
  }

  protected abstract String pingCommandString();

  protected abstract boolean determineReachabilityFrom(StringBuffer result);

}
