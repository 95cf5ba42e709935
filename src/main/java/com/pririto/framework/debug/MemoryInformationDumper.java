/*
 * Periodically writes the JVM memory usage to the debug log as a looping task named
 * "MemoryInformationDumper". The interval is turned into milliseconds once, at construction. Each
 * leading delay of the loop does the inherited delay and then sleeps that long. Each loop step
 * takes a fresh MemoryUsage snapshot and logs used against total megabytes, each with one decimal
 * place.
 */
package com.pririto.framework.debug;

import com.pririto.framework.system.util.Megabyte;
import com.pririto.framework.system.util.MemoryInformation;
import com.pririto.framework.system.util.MemoryUsage;
import com.pririto.framework.threading.LoopingExecutable;
import com.pririto.framework.threading.delay.GenericDelay;

import java.text.DecimalFormat;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.quantity.Duration;
import javax.measure.unit.SI;

/**
 * dumps memory information to logfile.
 */
public class MemoryInformationDumper extends LoopingExecutable {

    /**
     * Used by the no-argument constructor, so the default pause between dumps is five seconds.
     */
    private static final Measurable<Duration> DEFAULT_INTERVAL = Measure.valueOf(5, SI.SECOND);

    /**
     * Keeps exactly one fractional digit, so 123.456 is printed as "123.5" and 512 as "512.0".
     */
    private static final DecimalFormat MEMORY_FORMAT = new DecimalFormat("0.0");

    private final long delayInMilliseconds;

    public MemoryInformationDumper() {
        this(DEFAULT_INTERVAL);
    }

    /**
     * @param delay
     *            Delay before each dump.
     */
    public MemoryInformationDumper(Measurable<Duration> delay) {
        super("MemoryInformationDumper");
        // Converted once, so a delay of 5 seconds is stored as 5000.
        this.delayInMilliseconds = delay.longValue(SI.MILLI(SI.SECOND));
    }

    @Override
    protected void performLeadingDelay() throws Exception {
        super.performLeadingDelay();
        // Runs after the inherited leading delay, so the configured interval adds to whatever
        // delay the base class applies.
        GenericDelay.sleep(delayInMilliseconds);
    }

    @Override
    protected void executeWithinLoop() throws Exception {
        final MemoryInformation memoryInformation = MemoryUsage.getCurrent();

        final StringBuilder buffer = new StringBuilder();

        buffer.append("Memory usage: ");
        buffer.append(getFormattedRepresentation(memoryInformation
                .getUsedMemory()));
        buffer.append("M of ");
        buffer.append(getFormattedRepresentation(memoryInformation
                .getTotalMemory()));
        buffer.append("M.");

        // Produces, for example, "Memory usage: 123.5M of 512.0M.", at debug level only.
        getLogger().debug(buffer.toString());
    }

    private static String getFormattedRepresentation(
            final Megabyte megabyte) {
        return MEMORY_FORMAT.format(megabyte.getValue());
    }

}
