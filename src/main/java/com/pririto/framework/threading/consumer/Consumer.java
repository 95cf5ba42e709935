package com.pririto.framework.threading.consumer;

import com.pririto.framework.lifecycle.LifeCycle;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.threading.LoopingExecutable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The consumer approach allows strategies in case the producer produces $bits
 * S--L--O-W--E-R-- than the cost of $bit-consumption. When having a consumer,
 * no producing methods is blocked.
 * 
 */
public abstract class Consumer<BIT> extends LoggedObject implements LifeCycle
{

	/**
	 * Unbounded FIFO queue, so put in append never waits for space and producers are never held
	 * back by slow consumption. Pending bits may grow without limit.
	 */
	private final BlockingQueue<BIT> pendingBits;

	private final LoopingExecutable consumerThread;

	private final String bitDenotation;

	public Consumer(final String bitDenotation, final String threadDenotation)
	{
		this.bitDenotation = bitDenotation;
		this.pendingBits = new LinkedBlockingQueue<BIT>();

		// Each loop iteration handles exactly one bit and waits on the queue while it is empty.
		this.consumerThread = new LoopingExecutable(threadDenotation, true)
		{

			@Override
			protected void executeWithinLoop() throws Exception
			{
				consumeNextBit();
			}
		};
	}

	@Override
	public void start()
	{
		this.consumerThread.startExecution();
	}

	@Override
	public void stop()
	{
		this.consumerThread.stopExecution();
		// Ends the wait for the next bit in take(), so the thread can leave its loop.
		this.consumerThread.getThread().interrupt();
	}

	public void append(final BIT producedBit)
	{
		try
		{
			// A null bit is rejected by the queue with a NullPointerException. If the call is
			// interrupted, the bit is still queued and the interrupt status is kept.
			this.pendingBits.put(producedBit);
		}
		catch (final InterruptedException e)
		{
			this.pendingBits.offer(producedBit);
			Thread.currentThread().interrupt();
		}
	}

	public int pendingCount()
	{
		return this.pendingBits.size();
	}

	protected abstract void consume(BIT bit);

	protected void consumeNextBit()
	{
		try
		{
			final BIT nextBit = this.pendingBits.take();
			consume(nextBit);
		}
		catch (final InterruptedException e)
		{
			// Nothing is consumed on interrupt; after stop() the loop ends, else it takes again.
			if (!this.consumerThread.isStopRequested())
			{
				getLogger().error(
				    "Could not consume next queued " + this.bitDenotation, e);
			}
		}
	}

}
