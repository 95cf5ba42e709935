/*
 * Runs "ping" followed by the address and treats the host as reachable when the joined output
 * contains "ms TTL="; any other output, including empty output, gives false.
 */
package com.pririto.framework.network;

public class WindowsPing extends Ping {

  private static final String REACHABILITY_CONDITION_STRING = "ms TTL=";
  private static final String PING_COMMAND_STRING = "ping";

  public WindowsPing(String address) {
    super(address);
  }

  @Override
  protected boolean determineReachabilityFrom(StringBuffer result) {
    if (result.toString().contains(REACHABILITY_CONDITION_STRING)) {
      return true;
    }
    return false;
  }

  @Override
  protected String pingCommandString() {
    return PING_COMMAND_STRING + " " + address();
  }
}
