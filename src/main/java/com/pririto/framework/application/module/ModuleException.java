package com.pririto.framework.application.module;

/**
 * Exception thrown when a module can't be built, started or replaced by its fallback.
 */
public class ModuleException extends Exception {

	private static final long serialVersionUID = 4126547093325867131L;

	public ModuleException(String message) {
		super(message);
	}
}
