/*
 * Runs the Layers plugin end to end through typed lines, checking the result by reading blocks
 * back from the world and the text the server prints. Before each test, start() makes a new Server
 * whose plugins folder is a fresh temporary folder and loads the plugin from plugin.yml on the
 * test class path. Lines starting with a slash go through the command path, and place, break,
 * select and tp act on the world. The server and the player print into one buffer that keeps
 * growing for the whole test, so text checks see everything printed so far. A restart is stop()
 * and then start() on the same folder, so only saved files carry over, and the world starts empty
 * again.
 */
package io.github.melnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plugin as the stand-in server loads it from plugin.yml, driven by typed lines. */
public class LayersTest {

	/**
	 * JUnit gives each test an empty root, so config and player files written in one test never
	 * reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * This buffer is never reset, even across a restart, which is why later checks use contains or
	 * endsWith rather than equals.
	 */
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Autoflush sends each println into the buffer as soon as it is printed, and the
		// constructor sets Bukkit's static server, which block() reaches through Bukkit.getPlayer.
		server = new Server(folder.getRoot(), new PrintStream(out, true));
		server.load(getClass().getClassLoader());
	}

	/**
	 * A failing line prints "Error: ..." instead of throwing, so a test must look for that text to
	 * catch it.
	 */
	private void type(String... lines) {
		for (String line : lines) server.type(line);
	}

	/**
	 * Gives "type:data", for example "1:0" for a plain block of type 1; a position never set reads
	 * as air, "0:0".
	 */
	private String block(int x, int y, int z) {
		org.bukkit.block.Block block = Bukkit.getPlayer("Steve").getLocation().getWorld().getBlockAt(x, y, z);
		return block.getTypeId() + ":" + block.getData();
	}

	/** How many blocks of type id lie in the box between the two corners. */
	private int count(int id, int x1, int y1, int z1, int x2, int y2, int z2) {
		int n = 0;
		// Both corners are inclusive and must be given low first, or a loop runs zero times; only
		// blocks with data 0 are counted.
		for (int x = x1; x <= x2; x++)
			for (int y = y1; y <= y2; y++)
				for (int z = z1; z <= z2; z++)
					if (block(x, y, z).equals(id + ":0")) n++;
		return n;
	}

	@Test
	public void loadWritesConfigAndPlayersFolder() {
		assertTrue(new File(folder.getRoot(), "Layers/config.yml").isFile());
		assertTrue(new File(folder.getRoot(), "Layers/players").isDirectory());
		assertEquals("", out.toString());
	}

	@Test
	public void recordsOnlyWhileEnabled() {
		// Before enable, a command is refused with a message and nothing is recorded.
		type("/layers new a");
		assertTrue(out.toString().startsWith("Turn layers on first with /layers enable."));
		type("/layers enable", "/layers new a", "place 1 64 0 1", "/layers disable", "place 0 64 0 1", "/layers hide");
		// While disabled, hide leaves both blocks in place.
		assertEquals(2, count(1, 0, 64, 0, 1, 64, 0));
		type("/layers enable", "/layers new a", "place 2 64 0 1", "/layers hide");
		// Only the block placed after the second "new a" is hidden; the one at x=1 stays.
		assertEquals(2, count(1, 0, 64, 0, 2, 64, 0));
		assertEquals("0:0", block(2, 64, 0));
	}

	@Test
	public void newSwitchAndList() {
		type("/layers enable", "/layers new a", "/layers new b", "/layers switch a", "place 0 64 0 1", "/layers hide b");
		assertEquals("1:0", block(0, 64, 0));
		type("/layers hide a");
		assertEquals("0:0", block(0, 64, 0));
		// The switch to c fails, so the block at x=1 is recorded in a, and "hide a" takes it away.
		type("/layers switch c", "place 1 64 0 1", "/layers hide a");
		assertEquals("0:0", block(1, 64, 0));
		assertTrue(out.toString().contains("There is no layer c."));
		type("/layers list");
		assertTrue(out.toString().contains(": a\n"));
		assertTrue(out.toString().contains(": b\n"));
	}

	@Test
	public void placedAndBrokenBlocksHideShowAndClear() {
		// The 4:2 block is placed before enable, so the layer records only its break.
		type("place 1 64 0 4:2", "/layers enable", "/layers new a", "place 0 64 0 1:3", "break 1 64 0", "/layers hide");
		assertEquals("0:0", block(0, 64, 0));
		type("/layers show");
		assertEquals("1:3", block(0, 64, 0));
		assertEquals("0:0", block(1, 64, 0));
		// Clear puts back what the layer changed: air at x=0 and the earlier 4:2 at x=1.
		type("/layers clear");
		assertEquals("0:0", block(0, 64, 0));
		assertEquals("4:2", block(1, 64, 0));
		type("/layers show");
		assertEquals("0:0", block(0, 64, 0));
		type("/layers hide b");
		assertTrue(out.toString().endsWith("There is no layer b.\n"));
	}

	@Test
	public void allLayersAndNamedOnes() {
		type("/layers enable", "/layers new a", "place 0 64 0 1", "/layers new b", "place 1 64 0 2", "/layers hideall");
		assertEquals(0, count(1, 0, 64, 0, 1, 64, 0) + count(2, 0, 64, 0, 1, 64, 0));
		type("/layers showall", "/layers hide a");
		assertEquals("0:0", block(0, 64, 0));
		assertEquals("2:0", block(1, 64, 0));
		type("/layers show a", "/layers clearall", "/layers showall");
		assertEquals("0:0", block(0, 64, 0));
		assertEquals("0:0", block(1, 64, 0));
	}

	@Test
	public void deleteClearsTheLayerAndRemoveKeepsItsBlocks() {
		// Delete takes a's block out of the world, but remove only forgets layer b, so hideall
		// leaves its block at x=1.
		type("/layers enable", "/layers new a", "place 0 64 0 1", "/layers new b", "place 1 64 0 2", "/layers delete a", "/layers remove b", "/layers hideall", "/layers list");
		assertEquals("0:0", block(0, 64, 0));
		assertEquals("2:0", block(1, 64, 0));
		assertFalse(out.toString().contains(": a\n") || out.toString().contains(": b\n"));
	}

	@Test
	public void undoTakesBackTheLastBlocks() {
		type("/layers enable", "/layers new a");
		for (int x = 0; x < 5; x++) type("place " + x + " 64 0 1");
		type("/layers undo");
		assertEquals("0:0", block(4, 64, 0));
		type("/layers undo a");
		assertEquals("0:0", block(3, 64, 0));
		// Taking back x=2 and x=1 leaves only x=0 of the five.
		type("/layers undo a 2");
		assertEquals(1, count(1, 0, 64, 0, 4, 64, 0));
		assertEquals("1:0", block(0, 64, 0));
		// Asking for 5 when one is left must print no error, and a is still recorded into
		// afterwards.
		type("/layers undo a 5", "place 0 64 0 2", "/layers hide");
		assertEquals("0:0", block(0, 64, 0));
		assertFalse(out.toString().contains("Error"));
	}

	@Test
	public void setAndReplaceRecordTheirBlocks() {
		// The corners span 0..1 on each axis, so the box holds 2*2*2 = 8 blocks.
		type("place 0 64 0 4", "place 1 64 0 35:14", "place 1 64 1 35:1", "/layers enable", "/layers new a", "select 1 65 1 0 64 0", "//set 7", "/layers show");
		assertEquals(8, count(7, 0, 64, 0, 1, 65, 1));
		type("/layers clear", "//replace 4 1", "//replace 35:14 2", "/layers show");
		assertEquals("1:0", block(0, 64, 0));
		assertEquals("2:0", block(1, 64, 0));
		// 35:1 stays because "//replace 35:14" matches the data value too.
		assertEquals("35:1", block(1, 64, 1));
		type("/layers new b", "//replace 3", "/layers show b");
		// With one argument, the three blocks that are not air become type 3, and air stays air.
		assertEquals(3, count(3, 0, 64, 0, 1, 65, 1));
		assertEquals("0:0", block(0, 65, 0));
	}

	@Test
	public void wallsOutlineAndOverlay() {
		type("/layers enable", "/layers new w", "select 0 64 0 2 66 2", "//walls 1", "/layers show");
		// The box is 3*3*3; walls fill the outer ring of 8 on each of the 3 levels, 24 in all, and
		// leave the centre column empty.
		assertEquals(24, count(1, 0, 64, 0, 2, 66, 2));
		assertEquals(0, count(1, 1, 64, 1, 1, 66, 1));
		type("/layers clear", "/layers new o", "//outline 1", "/layers show");
		// Outline adds the floor and the ceiling, so all 27 blocks are filled except the centre
		// (1,65,1): 26.
		assertEquals(26, count(1, 0, 64, 0, 2, 66, 2));
		assertEquals("0:0", block(1, 65, 1));
		type("/layers clear", "place 1 70 1 4", "/layers new v", "//overlay 2", "/layers show");
		// The empty columns give a highest y of 0, so eight blocks go at y=1, and the centre
		// column's goes at 71, above the block at 70.
		assertEquals(8, count(2, 0, 1, 0, 2, 1, 2));
		assertEquals("2:0", block(1, 71, 1));
		type("/layers undo v 9", "/layers show");
		assertEquals(0, count(2, 0, 0, 0, 2, 71, 2));
	}

	@Test
	public void playersAndLayerNamesAreKeptOverARestart() throws Exception {
		type("/layers enable", "/layers new a", "/layers new b", "/layers remove a");
		server.stop();
		start();
		type("place 0 64 0 1", "/layers hide", "/layers list");
		assertEquals("0:0", block(0, 64, 0));
		// After the restart the player is still enabled and b is still current, so the new block
		// was recorded in b and hidden.
		assertTrue(out.toString().contains("1: b\n"));
		assertFalse(out.toString().contains(": a\n"));
		type("/layers disable");
		server.stop();
		start();
		type("place 0 64 0 1", "/layers hide");
		// The disabled state was saved too, so this block is not recorded.
		assertEquals("1:0", block(0, 64, 0));
	}

	@Test
	public void spheresAroundThePlayer() {
		int[] hollow = { 18, 54, 98, 186, 278, 414, 530, 690, 894, 1082 };
		// For radius 1, the filled sphere is the hollow one's 18 plus the centre block: 19.
		int[] filled = { 19, 81, 179, 389, 739, 1189, 1791, 2553, 3695, 4945 };
		type("/layers enable", "/layers new s", "tp 0 64 0");
		for (int r = 1; r <= 10; r++) {
			type("//hsphere 1 " + r, "/layers show");
			// The box from -r to r around (0,64,0) holds the whole sphere.
			assertEquals("hollow radius " + r, hollow[r - 1], count(1, -r, 64 - r, -r, r, 64 + r, r));
			type("/layers clear", "//sphere 1 " + r, "/layers show");
			assertEquals("radius " + r, filled[r - 1], count(1, -r, 64 - r, -r, r, 64 + r, r));
			type("/layers clear");
		}
	}

	@Test
	public void otherCommandNameAndUsage() {
		// "=" is an alias of the layers command in plugin.yml.
		type("/= enable", "/= new a", "place 0 64 0 1", "/= hide");
		assertEquals("0:0", block(0, 64, 0));
		type("/layers");
		// The bare command makes onCommand return false, so the usage is printed with <command>
		// replaced by the typed label.
		assertTrue(out.toString().startsWith("/layers <enable|"));
	}
}
