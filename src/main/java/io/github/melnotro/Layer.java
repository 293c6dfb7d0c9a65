/*
 * Holds one group of recorded blocks in placement order. The group can be restored from backup,
 * hidden as air, redrawn, or rolled back from the newest end. Each LayerBlock carries both the
 * type to draw and the "id:data" backup of what it replaced, so these operations only write to the
 * world and never inspect its current blocks.
 */
package io.github.melnotro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class Layer {

	/**
	 * The bounds start at 0 and only widen, so they always enclose the origin as well as every
	 * added block.
	 */
	private int xmin = 0;
	private int ymin = 0;
	private int zmin = 0;

	private int xmax = 0;
	private int ymax = 0;
	private int zmax = 0;

	/**
	 * Placement order matters, because undo takes entries from the end of this list.
	 */
	private ArrayList<LayerBlock> blocks;
	private boolean visible = true;

	public Layer() {
		blocks = new ArrayList<LayerBlock>();
	}

	public void addBlock(LayerBlock block) {
		blocks.add(block);

		// An if/else-if is enough because min ≤ 0 ≤ max, so a coordinate below the minimum cannot
		// also exceed the maximum.
		if (block.getX() < xmin) xmin = block.getX();
		else if (block.getX() > xmax) xmax = block.getX();

		if (block.getY() < ymin) ymin = block.getY();
		else if (block.getY() > ymax) ymax = block.getY();

		if (block.getZ() < zmin) zmin = block.getZ();
		else if (block.getZ() > zmax) zmax = block.getZ();
	}

	public void clear() {
		// Blocks are restored newest first, so when the same position was recorded more than once,
		// its earliest backup is written last and wins.
		Collections.reverse(blocks);
		for (Iterator<LayerBlock> i = blocks.iterator(); i.hasNext();) {
			LayerBlock block = i.next();
			// The false argument sets the block without applying physics updates.
			block.getWorld().getBlockAt(block.getX(), block.getY(), block.getZ()).setTypeIdAndData(block.getBackupId(), block.getBackupData(), false);
		}
		blocks.clear();
	}

	public void hide() {
		visible = false;
		for (Iterator<LayerBlock> i = blocks.iterator(); i.hasNext();) {
			LayerBlock block = i.next();
			// Only the world is changed to air; the entries stay in the list so that show can
			// redraw them.
			block.getWorld().getBlockAt(block.getX(), block.getY(), block.getZ()).setTypeId(0);
		}
	}

	public void show() {
		visible = true;
		for (Iterator<LayerBlock> i = blocks.iterator(); i.hasNext();) {
			LayerBlock block = i.next();
			block.getWorld().getBlockAt(block.getX(), block.getY(), block.getZ()).setTypeIdAndData(block.getTypeId(), block.getData(), false);
		}
	}

	public void undo(int count) {
		// The loop stops early when the list empties, and a zero or negative count does nothing.
		for (int i = 0; i < count && !blocks.isEmpty(); i++) {
			LayerBlock block = blocks.get(blocks.size() - 1);
			block.getWorld().getBlockAt(block.getX(), block.getY(), block.getZ()).setTypeIdAndData(block.getBackupId(), block.getBackupData(), false);
			blocks.remove(blocks.size() - 1);
		}
	}

	public boolean isVisible() {
		return visible;
	}

}
