package com.pririto.framework.input;

import com.pririto.framework.i18n.model.TextualContent;
import com.pririto.framework.system.Base;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Texts for a test: known keys give their text, others the key itself; parameters are appended as
 * a list. {@link #restore()} puts back the texts that were in force before.
 */
public final class TestTexts implements TextualContent {

	private final Map<String, String> texts = new HashMap<String, String>();
	private final TextualContent previous;

	private TestTexts(final String... keysAndTexts) {
		for (int i = 0; i < keysAndTexts.length; i += 2) {
			texts.put(keysAndTexts[i], keysAndTexts[i + 1]);
		}
		previous = Base.getTextContent();
	}

	/** Installs texts given as key, text, key, text, ... */
	public static TestTexts install(final String... keysAndTexts) {
		final TestTexts result = new TestTexts(keysAndTexts);
		Base.setCurrentTextContent(result);
		return result;
	}

	public void restore() {
		Base.setCurrentTextContent(previous);
	}

	@Override
	public boolean hasTextFor(final String fullKey) {
		return texts.containsKey(fullKey);
	}

	@Override
	public String getText(final String fullKey) {
		return hasTextFor(fullKey) ? texts.get(fullKey) : fullKey;
	}

	@Override
	public String getParametrizedText(final String fullKey, final Object... userParams) {
		return 0 == userParams.length ? getText(fullKey) : getText(fullKey) + " " + Arrays.asList(userParams);
	}

	@Override
	public void reload() {
	}

	@Override
	public void clearCache() {
	}
}
