/*
 * Tests AbstractModuleFactory with an import module whose builder only records the configuration
 * file. A factory collects builders per mode, lists the modes, resolves a mode by identifier and
 * builds a module whose specification carries identifier, denotation, mode and type. Unknown
 * modes, whether looked up or passed in, raise NoSuchElementException, and builders declared for
 * another module type are left out.
 */
package com.pririto.framework.application.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ModuleFactoryTest {

	/**
	 * The factory is created for IMPORT; EXPORT only serves to make a builder of the wrong type.
	 */
	static final ModuleTypeSpecification IMPORT = new GenericModuleTypeSpecification("import", "Import");
	static final ModuleTypeSpecification EXPORT = new GenericModuleTypeSpecification("export", "Export");

	static class ImportModule extends AbstractModule {
		final File configuration;

		ImportModule(ModuleSpecification specification, File configuration) {
			super(specification);
			this.configuration = configuration;
		}

		@Override
		public void startModule() {
		}

		@Override
		public void stopModule() {
		}
	}

	static class ImportBuilder extends AbstractModuleBuilder<ImportModule> {
		ImportBuilder(ModuleTypeSpecification type, String mode) {
			super(type, mode);
		}

		/**
		 * The configuration file is passed into the module so the test can check it arrives as the
		 * same object; additional objects are ignored.
		 */
		@Override
		protected ImportModule buildSpecificModule(ModuleSpecification specification, File configurationFile,
				Object... additionalObjects) {
			return new ImportModule(specification, configurationFile);
		}
	}

	static class ImportFactory extends AbstractModuleFactory<ImportModule> {
		/**
		 * A varargs parameter of a generic type causes the unchecked warnings suppressed at each
		 * test that calls this constructor.
		 */
		ImportFactory(ModuleBuilder<ImportModule>... builders) {
			super(IMPORT);
			for (ModuleBuilder<ImportModule> builder : builders) {
				addBuilder(builder);
			}
		}
	}

	/**
	 * Collects mode identifiers so that tests compare plain strings rather than ModuleMode
	 * objects.
	 */
	private static List<String> modesOf(ModuleFactory<?> factory) {
		List<String> modes = new ArrayList<String>();
		for (ModuleMode mode : factory.getAvailableModes()) {
			modes.add(mode.getIdentifier());
		}
		return modes;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void buildsTheModuleOfTheChosenMode() throws Exception {
		ImportFactory factory = new ImportFactory(new ImportBuilder(IMPORT, "csv"), new ImportBuilder(IMPORT, "xml"));

		List<String> modes = modesOf(factory);
		assertEquals(2, modes.size());
		assertTrue(modes.containsAll(Arrays.asList("csv", "xml")));

		ModuleMode csv = factory.getModeFor("csv");
		// The denotation is expected to be the key module.mode.csv.description built from the
		// identifier, not a text given by the builder.
		assertEquals("module.mode.csv.description", csv.getDenotation());
		File configuration = new File("import.cfg");
		ImportModule module = factory.buildModule("in1", "Eingang", csv, configuration);

		ModuleSpecification specification = module.getModuleSpecification();
		assertEquals("in1", specification.getIdentifier());
		assertEquals("Eingang", specification.getDenotation());
		assertSame(csv, specification.getMode());
		assertSame(IMPORT, specification.getType());
		assertSame(configuration, module.configuration);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void unknownModeIsRefused() throws Exception {
		ImportFactory factory = new ImportFactory(new ImportBuilder(IMPORT, "csv"));
		try {
			factory.getModeFor("xml");
			fail();
		} catch (NoSuchElementException expected) {
		}
		try {
			// A newly made mode named "xml" is refused as well, so buildModule checks the mode
			// against its builders rather than accepting any mode object.
			factory.buildModule("in1", "Eingang", new GenericModuleMode("xml", "XML"), null);
			fail();
		} catch (NoSuchElementException expected) {
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void builderOfAnotherModuleTypeIsNotTaken() {
		ImportFactory factory = new ImportFactory(new ImportBuilder(IMPORT, "csv"), new ImportBuilder(EXPORT, "xml"));

		// The EXPORT builder's "xml" mode must not appear, leaving only "csv".
		assertEquals(Arrays.asList("csv"), modesOf(factory));
		try {
			factory.getModeFor("xml");
			fail("a builder of the export type was taken by the import factory");
		} catch (NoSuchElementException expected) {
		}
	}
}
