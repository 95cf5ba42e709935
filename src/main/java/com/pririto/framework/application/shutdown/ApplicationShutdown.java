/*
 * Contract to end the application, optionally with a return code, or restart it.
 */
package com.pririto.framework.application.shutdown;

public interface ApplicationShutdown {

  public void shutdownApplication();

  public void shutdownApplication(ReturnCode returnCode);

  public void restartApplication();

}
