package com.pririto.framework.text.transformation;

/**
 * Breaks a given string into lines using maximum line length splitting.
 *
 */
public class LineBreaker {
	protected interface LineBreak {
		public abstract int getPosition();

		public abstract String getPostfix();
	}

	protected static class ExistingLineBreak implements LineBreak {
		private final int position;

		public ExistingLineBreak(int position) {
			this.position = position;
		}

		@Override
		public String getPostfix() {
			return "";
		}

		@Override
		public int getPosition() {
			return this.position;
		}
	}

	protected static class ForcedLineBreak implements LineBreak {
		private final int position;

		public ForcedLineBreak(int position) {
			this.position = position;
		}

		@Override
		public int getPosition() {
			return this.position;
		}

		@Override
		public String getPostfix() {
			return "\n";
		}
	}

	private final int maximalLineLength;

	public LineBreaker(int maximalLineLength) {
		this.maximalLineLength = maximalLineLength;
	}

	/**
	 * maximalLineLength must be positive. Otherwise each window is empty and startPosition never
	 * advances.
	 */
	public String getWrapped(String newMessage) {
		StringBuilder b = new StringBuilder();

		int startPosition = 0;

		while (startPosition < newMessage.length()) {
			int endPosition = Math.min(newMessage.length(), startPosition+maximalLineLength);

			String possibleLine = newMessage.substring(startPosition, endPosition);

			LineBreak lineBreak = getBestLineBreakFor(possibleLine,
					endPosition == newMessage.length() || newMessage.charAt(endPosition) == '\n');

			b.append(newMessage.substring(startPosition, startPosition+lineBreak.getPosition()));
			b.append(lineBreak.getPostfix());

			startPosition += lineBreak.getPosition();
		}

		return b.toString();
	}

	protected LineBreak getBestLineBreakFor(String possibleLine, boolean endsALine) {
		// A newline anywhere in the window, also at its edges, is used: the break falls just after
		// it and no extra newline is added.
		if (possibleLine.contains("\n")) {
			return new ExistingLineBreak(possibleLine.indexOf("\n")+1);
		}
		// A window that reaches the message end or is followed directly by a newline is a whole
		// line, so it is taken as is.
		if (endsALine) {
			return new ExistingLineBreak(possibleLine.length());
		}
		if (possibleLine.trim().contains(" ")) {
			// Breaks after the last space and keeps that space before the inserted newline. With
			// max 10, "hello world foo" becomes "hello \nworld foo".
			return new ForcedLineBreak(possibleLine.lastIndexOf(" ")+1);
		}
		// No usable space, so the line is cut hard at the maximum length.
		return new ForcedLineBreak(possibleLine.length());
	}
}
