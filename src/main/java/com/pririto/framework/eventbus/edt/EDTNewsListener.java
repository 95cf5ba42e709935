package com.pririto.framework.eventbus.edt;

import com.pririto.framework.eventbus.News;
import com.pririto.framework.eventbus.NewsListener;
import com.pririto.framework.gui.swing.EDT;

/**
 * A listener for an event bus, guaranteeing that {@link #receiveOnEDT(News)} is
 * called on the EDT (event dispatcher thread).
 * 
 * @param <N> type of the news received
 */
public abstract class EDTNewsListener<N extends News> implements NewsListener<N> {
	/** {@inheritDoc} */
	@Override
	public final void receive(final N news) {
		// The bus may call receive from any thread, so the news is passed to the EDT before
		// subclasses handle it.
		EDT.perform(new Runnable() {
			@Override
			public void run() {
				receiveOnEDT(news);
			}
		});
	}

	/**
	 * Receives the news forwarded by {@link #receive(News)} on the EDT.
	 * 
	 * @param news the {@link News} on the EDT
	 * 
	 * @see #receive(News)
	 */
	protected abstract void receiveOnEDT(N news);
}
