package com.pririto.framework.lifecycle;

/**
 *Implements {@link AbstractLifeCycle} to start and stop its child lifecycle a
 * {@link ParentLifeCycle}.
 *
 */
public class SimpleParentLifeCycle extends
        AbstractLifeCycle implements ParentLifeCycle {

    private LifeCycle lifeCycle;

    /** {@inheritDoc} */
    public void setChildLifeCycle(LifeCycle childLifeCycle) {
        this.lifeCycle = childLifeCycle;
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void begin() {
        // The child must be set first. A null child makes start() throw a NullPointerException
        // before the running flag is set.
        this.lifeCycle.start();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void end() {
        this.lifeCycle.stop();
    }

}
