/*
 * Checks PexConverter against a temporary data folder: enabling it rewrites config.yml so that a
 * UUID-keyed user with an options.name is re-keyed under that name, without the name option, while
 * a nameless UUID user is left alone, and nothing is created when config.yml is absent; isUUID
 * accepts only a two-space-indented UUID key line.
 */
package me.milerio;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PexConverterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	String line = "  069a79f4-44e9-4726-a5be-fca90e38aaf5:";

	@Test
	public void movesUuidUserUnderName() throws Exception {
		File config = folder.newFile("config.yml");
		// Replacing each 0 gives a second UUID key, 169a79f4-…, whose user has no name and so must
		// come out unchanged.
		String nameless = line.replace('0', '1') + "\n    group: []\n";
		Files.write(config.toPath(), ("users:\n" + nameless + line + "\n    group:\n    - vip\n    options:\n      name: Al\n      prefix: x\n").getBytes());
		new PexConverter().enable(folder.getRoot());
		assertEquals("users:\n" + nameless + "  Al:\n    options:\n      prefix: x\n    group:\n    - vip\n", new String(Files.readAllBytes(config.toPath())));
	}

	@Test
	public void writesNothingWithoutConfig() {
		new PexConverter().enable(folder.getRoot());
		assertEquals(0, folder.getRoot().list().length);
	}

	@Test
	public void tellsUserKeyLines() {
		assertTrue(PexConverter.isUUID(line));
		assertEquals("069a79f4-44e9-4726-a5be-fca90e38aaf5", PexConverter.convertToUUID(line));
		assertFalse(PexConverter.isUUID("    " + line.substring(4)));
		assertFalse(PexConverter.isUUID(line.replace(' ', 'x')));
		assertFalse(PexConverter.isUUID("  Al:"));
		assertFalse(PexConverter.isUUID(line.replace('-', 'x')));
	}
}
