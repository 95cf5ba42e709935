package com.pririto.framework.threading;

/**
 * An executable allowing to specify a one-time target inside the constructor.
 * No more than Java's java.lang.Runnable provides, but use of Executable's
 * run control abilities and handling the occurred exceptions may be okay.
 *
 * Compared java.lang.Runnable, this {@link Executable} does also provide to
 * specify an actual target at constructor, but does not provide to specify an
 * own target later by overriding the predefined own target. The use of other
 * Executable's methods, like {@link #isStopRequested()}, is still
 * possible – but probably not necessary.
 */
public class RunnableExecutable extends Executable {

    private final Runnable target;

    /**
     * @param name the executable name for the thread execution
     * @param target the target to run
     */
    public RunnableExecutable(String name, Runnable target) {
        super(name);
        this.target = target;
    }

    @Override
    protected void execute() throws Exception {
        // The constructor accepts a null target, so the failure appears only when the thread runs.
        // It then goes through uncaughtException like any other exception.
        if (null == target) {
            throw new NullPointerException("No execution target provided (was null).");
        }
        // Called exactly once. The stop flag is not checked here.
        target.run();
    }
}
