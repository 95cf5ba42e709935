package com.pririto.framework.http;

/**
 * A loader that knows whether it is prepared for large content.
 */
public abstract class PrepareableHttpResourceLoader implements HttpResourceLoader {

	private final boolean preparedForLargeContent;

	protected PrepareableHttpResourceLoader(boolean preparedForLargeContent) {
		this.preparedForLargeContent = preparedForLargeContent;
	}

	@Override
	public boolean handlesLargeContent() {
		return preparedForLargeContent;
	}
}
