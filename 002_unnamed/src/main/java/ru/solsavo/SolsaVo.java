/*
 * Runs the game. init opens the LWJGL window, sets GL state, loads or generates the level and
 * builds the renderers, player and particles on it. run then loops until a close is requested: it
 * runs as many ticks as the Timer reports, then handles input once, picks and draws once. Input
 * handling and rendering share the level, player, hitResult, editMode and chosenBlock. Because
 * handleInput runs before render, a click acts on the hitResult that the previous frame's pick
 * left. While a GUI screen is set, it takes all input, and picking and the hit marker are skipped.
 */
package ru.solsavo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import unnamed.AABB;
import unnamed.Block;
import unnamed.FontRenderer;
import unnamed.Frustum;
import unnamed.GuiScreen;
import unnamed.Level;
import unnamed.LevelIO;
import unnamed.LevelRenderer;
import unnamed.Particle;
import unnamed.ParticleEngine;
import unnamed.PauseMenu;
import unnamed.ProgressListener;
import unnamed.TextureLoader;
import unnamed.VisibilityDistanceComparator;
import unnamed.WorldRenderer;

/**
 * Main class: opens the window, loads the level from level.dat in the working directory (or makes
 * one), runs ticks at the Timer's rate with input and drawing every frame, and saves the level when
 * the window is closed.
 */
public final class SolsaVo implements ProgressListener {

	/**
	 * Block ids that keys 1 to 5 choose for placing: stone, dirt, cobblestone, planks and the plant.
	 */
	private static final int[] CHOOSABLE_BLOCKS = { 1, 3, 4, 5, 6 };

	/**
	 * Created in init. setStatus tests it for null to tell whether there is a window to draw on
	 * yet.
	 */
	public FontRenderer fontRenderer;
	/** Window size in pixels; screens get the scaled size from setScreen. */
	public int width;
	public int height;
	/**
	 * A relative path, so it resolves against the working directory. The tests point it at a
	 * temporary file before loading or saving.
	 */
	File levelFile = new File("level.dat");
	/**
	 * Never reassigned. loadLevel and generateLevel fill this one object, so the renderer, player
	 * and particle engine built on it in init keep seeing the current level.
	 */
	Level level = new Level();
	private TextureLoader textureLoader;
	private LevelRenderer levelRenderer;
	/**
	 * Null until init creates it after the level. generateLevel checks for that before respawning.
	 */
	Player player;
	private ParticleEngine particleEngine;
	/**
	 * run reads elapsedTicks and partialTicks after each update call.
	 */
	private Timer timer = new Timer(20.0F);
	private Frustum frustum;
	/**
	 * Non-null while a GUI screen is open. handleInput then defers to the screen, and render skips
	 * picking and the hit marker.
	 */
	private GuiScreen screen;
	/**
	 * Mirrors what was last passed to Mouse.setGrabbed. grabMouse and releaseMouse test it so that
	 * each change happens only once.
	 */
	private boolean mouseGrabbed = false;
	/**
	 * The block under the crosshair from the last pick, or null when nothing was hit. pick is
	 * skipped while a screen is open, so the value goes stale rather than being cleared.
	 */
	private PathNode hitResult;
	/** 0 breaks the picked block, 1 places the chosen block on its hit face; right click toggles. */
	private int editMode = 0;
	/**
	 * The id placed in edit mode 1. It starts at stone and only ever changes to an entry of
	 * CHOOSABLE_BLOCKS.
	 */
	private int chosenBlock = 1;
	private String title = "";
	/**
	 * Rewritten once a second by run and drawn at the top left by drawGui.
	 */
	private String fpsString = "";
	/**
	 * Holds the GL selection records of one pick. A record with 5 names takes 3 + 5 = 8 ints, so
	 * 2000 ints fit 250 hits.
	 */
	private IntBuffer selectBuffer = BufferUtils.createIntBuffer(2000);
	/**
	 * Reused on every pick. It is cleared before glGetInteger fills it, then reset to position 0
	 * and limit 16 before gluPickMatrix reads it.
	 */
	private IntBuffer viewportBuffer = BufferUtils.createIntBuffer(16);
	/**
	 * A 4-float scratch buffer shared by the fog color and the ambient color. Each use clears,
	 * fills and flips it before GL reads it.
	 */
	private FloatBuffer fogColor = BufferUtils.createFloatBuffer(4);

	public SolsaVo(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static void main(String[] args) throws LWJGLException {
		// 854 x 480 pixels, which also sets the GUI scale in setScreen and setupGuiCamera.
		new SolsaVo(854, 480).run();
	}

	public final void run() throws LWJGLException {
		this.init();
		try {
			long lastTime = System.currentTimeMillis();
			int frames = 0;
			while (!Display.isCloseRequested()) {
				this.timer.update();
				// Runs elapsedTicks ticks in a row, so game speed follows the Timer and not the
				// frame rate.
				for (int i = 0; i < this.timer.elapsedTicks; ++i) {
					this.tick();
				}

				// Input comes before render, so mouse clicks use the hitResult from the previous
				// frame's pick.
				this.handleInput();
				this.render(this.timer.partialTicks);
				++frames;
				// A while and not an if, so after a stall the counter advances in whole seconds.
				// Worked: after a 2.5 s stall it loops twice; the first pass shows the real frame
				// count, the second shows 0 fps.
				while (System.currentTimeMillis() >= lastTime + 1000L) {
					this.fpsString = frames + " fps, " + WorldRenderer.updateCount + " chunk updates";
					WorldRenderer.updateCount = 0;
					lastTime += 1000L;
					frames = 0;
				}
			}
		} finally {
			// In finally, so the level is saved and the display destroyed even if the loop throws.
			this.saveLevel();
			Display.destroy();
		}
	}

	private void init() throws LWJGLException {
		Display.setDisplayMode(new DisplayMode(this.width, this.height));
		Display.setTitle("SolsaVo");
		Display.create();
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glClearColor(0.5F, 0.8F, 1.0F, 0.0F);
		GL11.glClearDepth(1.0D);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDepthFunc(GL11.GL_LEQUAL);
		GL11.glEnable(GL11.GL_CULL_FACE);
		// Alpha test, where enabled, drops only fully transparent texels.
		GL11.glAlphaFunc(GL11.GL_GREATER, 0.0F);
		this.textureLoader = new TextureLoader();
		this.fontRenderer = new FontRenderer("/assets/font.png", this.textureLoader);
		// The level has to be filled before LevelRenderer, Player and ParticleEngine are built on
		// it.
		if (!this.loadLevel()) {
			this.generateLevel();
		}

		this.levelRenderer = new LevelRenderer(this.level, this.textureLoader);
		this.player = new Player(this.level);
		this.particleEngine = new ParticleEngine(this.level, this.textureLoader);
		// Besides grabbing the cursor, this clears any screen through setScreen(null).
		this.grabMouse();
	}

	/**
	 * Reads the level file in LevelIO's format, then as the headerless raw form; false when the file
	 * is missing or neither form reads.
	 */
	final boolean loadLevel() {
		// Receives this object as its ProgressListener, so setTitle and setStatus report the load
		// on screen.
		LevelIO levelIO = new LevelIO(this);
		try {
			try (InputStream in = new FileInputStream(this.levelFile)) {
				// When the header form does not read, the file is opened again, so the raw attempt
				// starts from the first byte instead of wherever the first read stopped.
				if (levelIO.load(this.level, in)) {
					return true;
				}
			}
			try (InputStream in = new FileInputStream(this.levelFile)) {
				return levelIO.loadRaw(this.level, in);
			}
		} catch (IOException e) {
			return false;
		}
	}

	final void saveLevel() {
		try {
			OutputStream out = new FileOutputStream(this.levelFile);
			LevelIO.save(this.level, out);
		} catch (IOException e) {
			// A failure is only printed, and run's finally goes on to Display.destroy.
			e.printStackTrace();
		}
	}

	/**
	 * The plainest level, 256 x 64 x 256: stone up to y 27, dirt up to 30 and grass at 31, so the
	 * ground ends at 32 next to the water that LevelRenderer draws around the level at 31.9.
	 */
	public final void generateLevel() {
		int w = 256;
		int h = 64;
		int d = 256;
		// 256 * 64 * 256 = 4,194,304 bytes, one per cell, all 0 (air) to begin with.
		byte[] blocks = new byte[w * h * d];
		for (int y = 0; y < h; ++y) {
			// Worked: y 0 to 27 is stone, 28 to 30 is dirt, 31 is grass, and 32 to 63 stay 0.
			int id = y < 28 ? Block.stone.blockId : y < 31 ? Block.dirt.blockId : y == 31 ? Block.grass.blockId : 0;
			// y varies slowest in the grid, so one layer is one run of w * d bytes.
			Arrays.fill(blocks, y * d * w, (y + 1) * d * w, (byte) id);
		}

		this.level.setData(w, h, d, blocks);
		this.level.name = "--";
		this.level.creator = "unknown";
		this.level.createTime = System.currentTimeMillis();
		// player is still null when init generates a level. Later calls move the existing player
		// back to its spawn.
		if (this.player != null) {
			this.player.respawn();
		}
	}

	/**
	 * A screen takes the input and gets the scaled size: 240 units high, width in proportion.
	 */
	public final void setScreen(GuiScreen screen) {
		this.screen = screen;
		if (screen != null) {
			// Releases the mouse before the screen's init, so the screen opens with a free cursor.
			// A null screen, as sent by grabMouse, skips all of this.
			this.releaseMouse();
			// Worked: at 854 x 480 the screen gets 854 * 240 / 480 = 427 by 240, using integer
			// division.
			screen.init(this, this.width * 240 / this.height, 240);
		}
	}

	public final void grabMouse() {
		if (!this.mouseGrabbed) {
			this.mouseGrabbed = true;
			Mouse.setGrabbed(true);
			// Also closes whatever screen was open.
			this.setScreen(null);
		}
	}

	private void releaseMouse() {
		if (this.mouseGrabbed) {
			// Clears held keys, so the player does not keep walking while the cursor is free.
			this.player.releaseKeys();
			this.mouseGrabbed = false;
			Mouse.setGrabbed(false);
		}
	}

	@Override
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Shows the title and status on a cleared screen; before the window is up there is nothing to
	 * draw on.
	 */
	@Override
	public final void setStatus(String status) {
		if (this.fontRenderer == null) {
			return;
		}

		// Draws and shows a whole frame on its own, so each step appears while loading blocks the
		// main loop.
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		int guiWidth = this.setupGuiCamera();
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		// The GUI is 240 units high, so the center is 120. The title goes at y 100 and the status
		// at y 124. x centers each string within guiWidth.
		this.fontRenderer.drawStringWithShadow(this.title, (guiWidth - this.fontRenderer.getStringWidth(this.title)) / 2, 120 - 4 - 16, 0xFFFFFF);
		this.fontRenderer.drawStringWithShadow(status, (guiWidth - this.fontRenderer.getStringWidth(status)) / 2, 120 - 4 + 8, 0xFFFFFF);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		Display.update();
	}

	private void tick() {
		// The level ticks first, then the player, then the particles.
		this.level.tick();
		this.player.tick();
		this.particleEngine.tick();
	}

	/**
	 * With a screen up the screen reads the input. Otherwise a click grabs the mouse; while grabbed,
	 * the left button edits and the right one switches between breaking and placing. Keys go to the
	 * player; Escape opens the pause menu, 1 to 5 choose the block and F steps the draw distance.
	 */
	private void handleInput() {
		if (this.screen != null) {
			this.screen.handleInput();
			return;
		}

		if (this.mouseGrabbed) {
			// 0.15 degrees per mouse count. Pitch is then clamped to straight up or straight down.
			this.player.yaw += (float) Mouse.getDX() * 0.15F;
			this.player.pitch -= (float) Mouse.getDY() * 0.15F;
			if (this.player.pitch < -90.0F) {
				this.player.pitch = -90.0F;
			}

			if (this.player.pitch > 90.0F) {
				this.player.pitch = 90.0F;
			}
		}

		// Drains every queued mouse event. Releases are skipped, so only presses act.
		while (Mouse.next()) {
			if (!Mouse.getEventButtonState()) {
				continue;
			}

			if (!this.mouseGrabbed) {
				// The click that grabs the mouse does nothing else.
				this.grabMouse();
			} else if (Mouse.getEventButton() == 1) {
				// Alternates 0 and 1.
				this.editMode = (this.editMode + 1) % 2;
			} else if (Mouse.getEventButton() == 0 && this.hitResult != null) {
				if (this.editMode == 0) {
					this.breakBlock(this.hitResult);
				} else {
					this.placeBlock(this.hitResult);
				}
			}
		}

		while (Keyboard.next()) {
			int key = Keyboard.getEventKey();
			// Every key event, press or release, goes to the player first. This includes keys that
			// also choose blocks or open the menu.
			this.player.setKeyState(key, Keyboard.getEventKeyState());
			if (Keyboard.getEventKeyState()) {
				if (key == Keyboard.KEY_ESCAPE) {
					this.setScreen(new PauseMenu());
					// Stops draining here. Any later key events in the queue are left for whoever
					// reads it next.
					return;
				}

				// KEY_1 to KEY_5 are consecutive codes, so key - KEY_1 is 0 to 4. For example,
				// KEY_3 chooses id 4.
				if (key >= Keyboard.KEY_1 && key < Keyboard.KEY_1 + CHOOSABLE_BLOCKS.length) {
					this.chosenBlock = CHOOSABLE_BLOCKS[key - Keyboard.KEY_1];
				}

				if (key == Keyboard.KEY_F) {
					this.levelRenderer.nextPass();
				}
			}
		}
	}

	/**
	 * Clears the cell and bursts it into 4 x 4 x 4 particles of its texture, each thrown outward
	 * from the block center.
	 */
	private void breakBlock(PathNode hit) {
		// Read before the cell is cleared, because the particles need the old block's texture.
		Block block = Block.blocks[this.level.getTile(hit.blockX, hit.blockY, hit.blockZ)];
		// Particles appear only when setTile returns true.
		if (this.level.setTile(hit.blockX, hit.blockY, hit.blockZ, 0)) {
			for (int i = 0; i < 4; ++i) {
				for (int j = 0; j < 4; ++j) {
					for (int k = 0; k < 4; ++k) {
						// Worked: i = 0 gives blockX + 0.125 and i = 3 gives blockX + 0.875. The
						// velocity is the offset from the cell center, from -0.375 to 0.375 on
						// each axis.
						float x = (float) hit.blockX + ((float) i + 0.5F) / 4.0F;
						float y = (float) hit.blockY + ((float) j + 0.5F) / 4.0F;
						float z = (float) hit.blockZ + ((float) k + 0.5F) / 4.0F;
						this.particleEngine.add(new Particle(this.level, x, y, z, x - (float) hit.blockX - 0.5F, y - (float) hit.blockY - 0.5F, z - (float) hit.blockZ - 0.5F, block.textureIndex));
					}
				}
			}
		}
	}

	/**
	 * Puts the chosen block in the cell next to the hit face (sides as in PathNode), unless its
	 * collision box would overlap the player.
	 */
	private void placeBlock(PathNode hit) {
		int x = hit.blockX;
		int y = hit.blockY;
		int z = hit.blockZ;
		// Side 0 is below, 1 above, 2 and 3 are -z and +z, and 4 and 5 are -x and +x.
		if (hit.side == 0) {
			--y;
		}

		if (hit.side == 1) {
			++y;
		}

		if (hit.side == 2) {
			--z;
		}

		if (hit.side == 3) {
			++z;
		}

		if (hit.side == 4) {
			--x;
		}

		if (hit.side == 5) {
			++x;
		}

		// A block with no collision box, such as liquid or the plant, goes in even where the
		// player stands.
		AABB box = Block.blocks[this.chosenBlock].getCollisionBox(x, y, z);
		if (box == null || !this.player.boundingBox.intersects(box)) {
			this.level.setTile(x, y, z, this.chosenBlock);
		}
	}

	/**
	 * Eye position between the last two ticks; yaw 0 looks down -Z, as Entity.moveFlying moves.
	 */
	private void moveCameraToPlayer(float partialTicks) {
		Player p = this.player;
		// Steps 0.3 back along the view before rotating, so the eye sits slightly behind the
		// player's position.
		GL11.glTranslatef(0.0F, 0.0F, -0.3F);
		GL11.glRotatef(p.pitch, 1.0F, 0.0F, 0.0F);
		GL11.glRotatef(p.yaw, 0.0F, 1.0F, 0.0F);
		// Worked: with partialTicks 0.25, prevX 10 and posX 12, the eye is at 10.5.
		float x = p.prevX + (p.posX - p.prevX) * partialTicks;
		float y = p.prevY + (p.posY - p.prevY) * partialTicks;
		float z = p.prevZ + (p.posZ - p.prevZ) * partialTicks;
		GL11.glTranslatef(-x, -y, -z);
	}

	private void setupCamera(float partialTicks) {
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// A 70-degree field of view with near plane 0.05 and far plane 1000. pick repeats these
		// values so that its hits line up with what is drawn.
		GLU.gluPerspective(70.0F, (float) this.width / (float) this.height, 0.05F, 1000.0F);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		this.moveCameraToPlayer(partialTicks);
	}

	/**
	 * Draws LevelRenderer.pick in selection mode through a 5-pixel window at the screen center. Each
	 * hit record is name count, min depth, max depth, then the names 0, x, y, z, face; the record
	 * that PathNode.isBetterThan prefers for the edit mode becomes hitResult.
	 */
	private void pick(float partialTicks) {
		this.selectBuffer.clear();
		GL11.glSelectBuffer(this.selectBuffer);
		// In select mode nothing reaches the screen. Drawing only records the names of primitives
		// that fall within the pick region.
		GL11.glRenderMode(GL11.GL_SELECT);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		this.viewportBuffer.clear();
		GL11.glGetInteger(GL11.GL_VIEWPORT, this.viewportBuffer);
		this.viewportBuffer.position(0).limit(16);
		// The region is centered on the window at integer halves, for example 427, 240 at 854 x
		// 480.
		GLU.gluPickMatrix((float) (this.width / 2), (float) (this.height / 2), 5.0F, 5.0F, this.viewportBuffer);
		GLU.gluPerspective(70.0F, (float) this.width / (float) this.height, 0.05F, 1000.0F);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		this.moveCameraToPlayer(partialTicks);
		this.levelRenderer.pick(this.player, Frustum.updateFrustum());
		// Leaving select mode returns the hit count. The buffer's records are only complete after
		// this call.
		int hits = GL11.glRenderMode(GL11.GL_RENDER);
		PathNode best = null;
		int pos = 0;
		for (int i = 0; i < hits; ++i) {
			// count is the number of names in this record. Skipping the count and the two depths
			// (3 ints) lands on the names, and pos += count then reaches the next record.
			int count = this.selectBuffer.get(pos);
			pos += 3;
			PathNode node = new PathNode(this.selectBuffer.get(pos), this.selectBuffer.get(pos + 1), this.selectBuffer.get(pos + 2), this.selectBuffer.get(pos + 3), this.selectBuffer.get(pos + 4));
			pos += count;
			// The earlier record is kept unless isBetterThan prefers the later one.
			if (best == null || node.isBetterThan(this.player, best, this.editMode)) {
				best = node;
			}
		}

		this.hitResult = best;
	}

	/**
	 * Layer 0 holds faces in sky light and is drawn as is; layer 1 holds shaded faces, drawn with
	 * lighting on and only a 0.6 ambient term, and denser, darker fog.
	 */
	private void setupFog(int layer) {
		// GL_EXP scales by exp(-density * distance). At density 0.001, a face 100 units away keeps
		// about 90% of its color; at 0.01 it keeps about 37%.
		GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
		this.fogColor.clear();
		if (layer == 0) {
			GL11.glFogf(GL11.GL_FOG_DENSITY, 0.001F);
			// The same color as the clear color, so distant layer-0 faces fade into the sky.
			this.fogColor.put(0.5F).put(0.8F).put(1.0F).put(1.0F).flip();
			GL11.glFog(GL11.GL_FOG_COLOR, this.fogColor);
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_COLOR_MATERIAL);
		} else {
			GL11.glFogf(GL11.GL_FOG_DENSITY, 0.01F);
			this.fogColor.put(0.1F).put(0.1F).put(0.2F).put(1.0F).flip();
			GL11.glFog(GL11.GL_FOG_COLOR, this.fogColor);
			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glEnable(GL11.GL_COLOR_MATERIAL);
			// Vertex colors become the front ambient material, which the 0.6 model ambient set
			// below then scales.
			GL11.glColorMaterial(GL11.GL_FRONT, GL11.GL_AMBIENT);
			// The buffer is reused for the ambient color once GL has taken the fog color.
			this.fogColor.clear();
			this.fogColor.put(0.6F).put(0.6F).put(0.6F).put(1.0F).flip();
			GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, this.fogColor);
		}
	}

	/**
	 * Rebuilds at most 8 dirty chunks a frame, visible ones first and nearest first.
	 */
	private void rebuildDirtyChunks() {
		List dirty = this.levelRenderer.getDirtyChunks();
		if (dirty != null) {
			Collections.sort(dirty, new VisibilityDistanceComparator(this.player));
			// At most 8 rebuilds per frame. Any dirty chunks past the first 8 in sorted order are
			// not rebuilt this frame.
			for (int i = 0; i < 8 && i < dirty.size(); ++i) {
				((WorldRenderer) dirty.get(i)).rebuild();
			}
		}
	}

	private void render(float partialTicks) {
		GL11.glViewport(0, 0, this.width, this.height);
		if (this.screen == null) {
			// Picking comes first, in select mode, before the visible frame is cleared and drawn.
			this.pick(partialTicks);
		}

		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		this.setupCamera(partialTicks);
		// Taken after setupCamera so it matches this frame's view, and handed to cullChunks before
		// any chunk is drawn.
		this.frustum = Frustum.updateFrustum();
		this.levelRenderer.cullChunks(this.frustum);
		this.rebuildDirtyChunks();
		GL11.glEnable(GL11.GL_FOG);
		// Each layer draws its chunks and then its particles under that layer's fog and lighting.
		this.setupFog(0);
		this.levelRenderer.render(this.player, 0);
		this.particleEngine.render(this.player, partialTicks, 0);
		this.setupFog(1);
		this.levelRenderer.render(this.player, 1);
		this.particleEngine.render(this.player, partialTicks, 1);
		// Returns to layer-0 fog with lighting off for the ground and the water around the level.
		this.setupFog(0);
		this.levelRenderer.renderGround();
		this.levelRenderer.renderWater();
		// Layer 2 is the liquid pass, blended over everything drawn so far.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		this.levelRenderer.render(this.player, 2);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_FOG);
		// The hit marker is drawn only while no screen is open, since hitResult is not refreshed
		// under a screen.
		if (this.hitResult != null && this.screen == null) {
			this.levelRenderer.renderHit(this.player, this.hitResult, this.editMode, this.chosenBlock);
			LevelRenderer.renderHitOutline(this.hitResult, this.editMode);
		}

		// The GUI comes last, so it lies over the world.
		this.drawGui();
		Display.update();
	}

	/**
	 * Orthographic projection 240 units high with y down; returns the width in the same units.
	 */
	private int setupGuiCamera() {
		int guiWidth = this.width * 240 / this.height;
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// y runs from 0 at the top to 240 at the bottom. Depth 100 to 300, together with the
		// translate to -200, puts GUI z 0 midway.
		GL11.glOrtho(0.0D, (double) guiWidth, 240.0D, 0.0D, 100.0D, 300.0D);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glTranslatef(0.0F, 0.0F, -200.0F);
		return guiWidth;
	}

	/**
	 * Text is drawn with alpha test on, so the font's empty texels leave the picture alone.
	 */
	private void drawGui() {
		// Only depth is cleared, so the GUI draws over the finished world without being hidden by
		// it.
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		int guiWidth = this.setupGuiCamera();
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		this.fontRenderer.drawStringWithShadow(this.fpsString, 2, 2, 0xFFFFFF);
		if (this.screen != null) {
			// Worked: a window mouse x of 427 out of 854 maps to 213 out of 427. y is flipped
			// because Mouse counts up from the bottom, so a Mouse y of 0 gives 239.
			int mouseX = Mouse.getX() * guiWidth / this.width;
			int mouseY = 240 - Mouse.getY() * 240 / this.height - 1;
			this.screen.drawScreen(mouseX, mouseY);
		}

		GL11.glDisable(GL11.GL_ALPHA_TEST);
	}
}
