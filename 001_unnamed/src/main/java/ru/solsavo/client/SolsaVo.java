/*
 * Runs the whole game on one thread. run first builds the display, options, textures, sound,
 * renderers and input mode in startGame. It then loops until running is cleared: it resizes to the
 * canvas, runs as many ticks as the Timer reports, and renders once with the partial tick. tick
 * routes mouse and keyboard events either to the open screen or to play, then advances the level.
 * switchScreen, grabMouse and releaseMouse keep the open screen and mouse capture in step, and
 * setWorld hands a new level to the input mode, renderers and particles.
 */
package ru.solsavo.client;

import java.awt.Canvas;
import java.awt.Component;
import java.io.File;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import unnamed.Block;
import unnamed.ButtonScreen;
import unnamed.FireEffect;
import unnamed.FireEffect2;
import unnamed.FontRenderer;
import unnamed.HazeEffect;
import unnamed.HitResult;
import unnamed.HudRenderer;
import unnamed.InventoryScreen;
import unnamed.KeyboardMovementInput;
import unnamed.MainMenuScreen;
import unnamed.MainMenuScreen3;
import unnamed.InventoryBehavior;
import unnamed.MiningController;
import unnamed.OverlayRenderer;
import unnamed.ParticleManager;
import unnamed.PauseMenu;
import unnamed.PlayerInventoryStore;
import unnamed.ScaledResolution;
import unnamed.SmokeEffect;
import unnamed.SpinningTexture;
import unnamed.TerrainGenerator;
import unnamed.TextureManager;
import unnamed.Tile;
import unnamed.ToolBehavior;
import unnamed.WaterEffect;
import unnamed.World;
import unnamed.WorldRenderer;
import unnamed.WorldRenderer2;

// The game: owns the display, the options, the renderers and the current level and screen,
// and runs the game loop on its own thread (started by CraftApplet).
public final class SolsaVo implements Runnable {
   /**
    * volatile because CraftApplet.stopGameThread clears it from another thread; the loop reads it
    * once per frame.
    */
   public volatile boolean running = true;
   // display size in pixels
   public int width;
   public int height;
   public GameOptions settings;
   // null turns saving and loading off
   public PlayerProfile session;
   public TextureManager textures;
   public FontRenderer fontRenderer;
   // the sound manager
   public OverlayRenderer soundManager;
   public ProgressScreen progressScreen;
   public World world;
   public PlayerInventoryStore player;
   public ToolBehavior input;
   public HitResult hitResult;
   public WorldRenderer2 worldRenderer;
   public WorldRenderer gameRenderer;
   public ParticleManager particles;
   public HudRenderer hud;
   public ButtonScreen screen;
   public boolean mouseGrabbed;
   public MouseDeltaTracker mouseTracker;
   public File savesDirectory;
   public Component frame;
   public String worldInfo = "";
   private Canvas canvas;
   private boolean fullscreen;
   private Timer timer;
   private KeyboardMovementInput movementInput;

   public SolsaVo(Component frame, Canvas canvas, int width, int height, boolean fullscreen) {
      this.frame = frame;
      this.canvas = canvas;
      this.fullscreen = fullscreen;
      this.savesDirectory = new File(System.getProperty("user.dir"));
      // resize clamps the size to at least 1x1. No screen is open yet, so only the stored size
      // changes.
      resize(width, height);
   }

   private void startGame() throws LWJGLException {
      // The display draws into the AWT canvas. Fullscreen takes the desktop's mode; otherwise the
      // size given to the constructor is used.
      Display.setParent(this.canvas);
      Display.setDisplayMode(this.fullscreen ? Display.getDesktopDisplayMode() : new DisplayMode(this.width, this.height));
      Display.setFullscreen(this.fullscreen);
      Display.create();
      this.timer = new Timer();
      new KeepAliveThread("Keep-alive thread");
      // Options must come first, because the texture manager, font renderer, sound manager and
      // movement input all take them.
      this.settings = new GameOptions(this, new File(this.savesDirectory, "options.txt"));
      this.textures = new TextureManager(this.settings);
      this.fontRenderer = new FontRenderer(this.settings, "/default.png", this.textures);
      this.soundManager = new OverlayRenderer();
      this.soundManager.attach(this.settings);
      File sounds = new File(this.savesDirectory, "resources/sound");
      File music = new File(this.savesDirectory, "resources/music");
      addSounds(sounds, sounds, false);
      addSounds(music, music, true);
      this.progressScreen = new ProgressScreen(this);
      this.mouseTracker = new MouseDeltaTracker(this.canvas);
      this.textures.registerDynamicTexture(new WaterEffect());
      this.textures.registerDynamicTexture(new FireEffect());
      this.textures.registerDynamicTexture(new FireEffect2(0));
      this.textures.registerDynamicTexture(new FireEffect2(1));
      this.textures.registerDynamicTexture(new HazeEffect());
      this.textures.registerDynamicTexture(new SmokeEffect());
      this.textures.registerDynamicTexture(new SpinningTexture(0));
      this.textures.registerDynamicTexture(new SpinningTexture(1));
      this.gameRenderer = new WorldRenderer(this);
      this.worldRenderer = new WorldRenderer2(this, this.textures);
      // this.world is still null here; setWorld passes the real level to the particles later.
      this.particles = new ParticleManager(this.world, this.textures);
      this.hud = new HudRenderer(this);
      // the game mode: breaking and mining with a session, the free block palette without one (no saving then)
      this.input = this.session == null ? new InventoryBehavior(this) : new MiningController(this);
      this.movementInput = new KeyboardMovementInput(this.settings);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glShadeModel(GL11.GL_SMOOTH);
      GL11.glEnable(GL11.GL_DEPTH_TEST);
      GL11.glDepthFunc(GL11.GL_LEQUAL);
      GL11.glEnable(GL11.GL_ALPHA_TEST);
      GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
      // The title menu opens only after every renderer exists. mouseGrabbed is still false, so the
      // releaseMouse inside switchScreen does nothing.
      switchScreen(new MainMenuScreen());
   }

   @Override
   public final void run() {
      try {
         // If the display cannot be created, the thread ends before the loop, and the finally
         // block below is never reached.
         startGame();
      } catch (LWJGLException e) {
         e.printStackTrace();
         return;
      }

      try {
         while (this.running) {
            // Windowed mode only: a canvas resized by its window is picked up each frame. In
            // fullscreen, toggleFullscreen sets the size instead.
            if (this.canvas != null && !this.fullscreen && (this.canvas.getWidth() != this.width || this.canvas.getHeight() != this.height)) {
               resize(this.canvas.getWidth(), this.canvas.getHeight());
            }

            // The close button only clears the flag, so the current frame still ticks and renders
            // before the loop ends.
            if (Display.isCloseRequested()) {
               this.running = false;
            }

            // vsync is read from the options every frame, so a change made on a screen takes
            // effect on the next frame.
            Display.setVSyncEnabled(this.settings.vsync);
            this.timer.updateTimer();
            // tick runs as many times as the Timer reports for this frame, which can be zero.
            // Rendering then uses partialTicks for the fraction in between.
            for (int i = 0; i < this.timer.elapsedTicks; ++i) {
               tick();
            }

            // world is null on the title menu. Whenever it is set, setWorld has also set player,
            // so the player calls below are safe to reach.
            if (this.world != null) {
               this.input.onRender(this.timer.partialTicks);
               this.soundManager.renderEntity(this.player, this.timer.partialTicks);
               // music: a random track at the player when none plays
               this.soundManager.renderCursor(this.player.posX, this.player.posY, this.player.posZ);
            }

            this.gameRenderer.render(this.timer.partialTicks);
         }
      } catch (ClientError e) {
         // a load or generation stopped because the game is shutting down
      } finally {
         // The finally block runs on a normal end and on any exception, so sound is flushed and
         // the display destroyed before the thread exits.
         this.soundManager.flushOverlay();
         Display.destroy();
      }
   }

   private void tick() {
      if (this.screen != null) {
         // screen is re-checked for every event because a handler may close it. The remaining
         // events then stay queued and are handled by play on the next tick.
         while (this.screen != null && Mouse.next()) {
            this.screen.handleMouseInput();
         }

         while (this.screen != null && Keyboard.next()) {
            this.screen.handleKeyboardInput();
         }

         if (this.screen != null) {
            this.screen.tick();
         }
      } else {
         while (Mouse.next()) {
            // While no screen is open but the mouse is free, the first press only grabs the mouse
            // and is not a click. Releasing the left button while grabbed ends mining through
            // onStop.
            if (!this.mouseGrabbed && Mouse.getEventButtonState()) {
               grabMouse();
            } else if (this.mouseGrabbed && Mouse.getEventButtonState()) {
               clickMouse(Mouse.getEventButton());
            } else if (this.mouseGrabbed && Mouse.getEventButton() == 0) {
               this.input.onStop();
            }
         }

         // left button held on a block: mining goes on each tick
         if (this.mouseGrabbed && Mouse.isButtonDown(0) && this.hitResult != null && this.hitResult.entityHit == null) {
            this.input.onBlockAction(this.hitResult.blockX, this.hitResult.blockY, this.hitResult.blockZ, this.hitResult.face);
            this.particles.addBlockHitEffect(this.hitResult.blockX, this.hitResult.blockY, this.hitResult.blockZ, this.hitResult.face);
         }

         // Every key press and release reaches the movement input first, including Escape and the
         // other keys handled below.
         while (Keyboard.next()) {
            this.movementInput.onKeyChanged(Keyboard.getEventKey(), Keyboard.getEventKeyState());
            if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_ESCAPE) {
               // switchScreen releases the mouse and all held movement keys when this screen
               // opens.
               switchScreen(new MainMenuScreen3());
            }

            if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_F11) {
               toggleFullscreen();
            }

            // 1-9 pick the hotbar slot, the drop key throws one item of the held stack
            if (Keyboard.getEventKeyState() && Keyboard.getEventKey() >= Keyboard.KEY_1 && Keyboard.getEventKey() <= Keyboard.KEY_9) {
               // KEY_1 to KEY_9 are consecutive key codes, so the slot runs from 0 to 8; e.g.
               // KEY_3 selects slot 2.
               this.player.inventory.selectedSlot = Keyboard.getEventKey() - Keyboard.KEY_1;
               this.gameRenderer.itemRenderer.clearOffset();
            }

            if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == this.settings.keyQuickSlot.keyCode) {
               this.player.throwItem(this.player.inventory.takeSlot(this.player.inventory.selectedSlot, 1));
            }

            // the inventory key opens the player's inventory (the screen's keyTyped closes it on the same key)
            if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == this.settings.keyInventory.keyCode) {
               switchScreen(new InventoryScreen(this.player.inventory));
            }
         }
      }

      // This block runs even while a screen is open, so the level keeps ticking behind the
      // inventory or a menu.
      if (this.world != null) {
         this.input.onUpdate();
         // the free palette refills its hotbar (the mining mode's syncInventory does nothing)
         this.input.syncInventory(this.player);
         // option 8 is the difficulty
         this.world.difficulty = this.settings.difficulty;
         this.gameRenderer.updateDaylight();
         this.hud.tick();
         this.world.tick();
         // The casts truncate toward zero, so a position of -0.5 gives block 0, not -1.
         this.world.tickRandomBlocks((int) this.player.posX, (int) this.player.posY, (int) this.player.posZ);
         this.world.updateEntities();
         this.world.updateLighting();
         this.particles.updateParticles();
         // the animated tiles are written into the bound texture
         this.gameRenderer.bindTerrain();
         this.textures.refreshDynamicTextures();
         // The screen == null check opens this screen once, instead of replacing it on every tick
         // while health stays at 0 or below.
         if (this.player.health <= 0 && this.screen == null) {
            // the game-over screen
            switchScreen(new PauseMenu());
         }
      }
   }

   // A mouse button pressed in play. Left: breaks the block in view (a block that needs held mining goes on
   // in tick) or hits the entity in view with the held item's damage (getStackLimit; 1 bare-handed) and
   // wear (onStart). Right: the block in view is activated (chest, workbench, furnace), else the held item is
   // used on it (placing blocks), else used on its own (onRightClick may hand back another stack). Middle:
   // selects the hotbar slot holding the block in view.
   private void clickMouse(int button) {
      // The hit and the held stack are read once, so the whole click acts on the same target and
      // stack even if the branches below change them.
      HitResult hit = this.hitResult;
      Tile stack = this.player.inventory.getSelectedStack();
      if (button == 0 && hit != null) {
         this.gameRenderer.itemRenderer.startAnimation();
         if (hit.entityHit != null) {
            hit.entityHit.attackEntity(this.player, stack == null ? 1 : stack.getItem().getStackLimit());
            if (stack != null) {
               stack.getItem().onStart(stack);
               // A stack whose level has dropped to 0 is taken out of the player's hand.
               if (stack.level == 0) {
                  this.player.clearHeldItem();
               }
            }
         } else {
            this.input.interactAt(hit.blockX, hit.blockY, hit.blockZ);
         }
      }

      if (button == 1) {
         if (hit != null && hit.entityHit == null) {
            Block block = Block.BLOCKS[this.world.getBlockId(hit.blockX, hit.blockY, hit.blockZ)];
            // If the block handles activation, it uses up the click, so the held item is neither
            // placed nor used.
            if (block != null && block.onBlockActivated(this.world, hit.blockX, hit.blockY, hit.blockZ, this.player)) {
               return;
            }

            if (stack != null && stack.getItem().useOnBlock(stack, this.world, hit.blockX, hit.blockY, hit.blockZ, hit.face)) {
               this.gameRenderer.itemRenderer.resetOffset();
               if (stack.level == 0) {
                  this.player.clearHeldItem();
               }

               return;
            }
         }

         // This is reached with no target, with an entity in view, or when neither the block nor
         // useOnBlock took the click.
         if (stack != null) {
            Tile result = stack.getItem().onRightClick(stack, this.world, this.player);
            // A returned stack with level 0 empties the slot; any other result replaces the held
            // stack.
            this.player.inventory.setSlot(this.player.inventory.selectedSlot, result.level == 0 ? null : result);
         }
      }

      if (button == 2 && hit != null && hit.entityHit == null) {
         // The block id in view is handed to selectHotbarSlot to find a matching slot.
         this.player.inventory.selectHotbarSlot(this.world.getBlockId(hit.blockX, hit.blockY, hit.blockZ));
      }
   }

   // Adds the files under dir and its subfolders to the sound pool (or the music pool), each under its path
   // below root.
   private void addSounds(File root, File dir, boolean music) {
      // listFiles returns null for a folder that is missing or unreadable, so such a folder adds
      // nothing.
      File[] files = dir.listFiles();
      if (files != null) {
         for (File file : files) {
            if (file.isDirectory()) {
               addSounds(root, file, music);
            } else if (music) {
               // The key is the path relative to root, with forward slashes taken from the URI.
               // For example, root resources/sound and file resources/sound/step/a.ogg give
               // step/a.ogg.
               this.soundManager.addMusic(root.toURI().relativize(file.toURI()).getPath(), file);
            } else {
               this.soundManager.addSound(root.toURI().relativize(file.toURI()).getPath(), file);
            }
         }
      }
   }

   // Shows a screen; null closes the current one (back to the level, or the title menu without one).
   public final void switchScreen(ButtonScreen newScreen) {
      if (this.screen != null) {
         // The old screen is told it is closing before the new one is installed or the mouse state
         // changes.
         this.screen.onClosed();
      }

      // Closing a screen with no level open reopens the title menu, so the game is never left with
      // neither a screen nor a level.
      if (newScreen == null && this.world == null) {
         newScreen = new MainMenuScreen();
      }

      this.screen = newScreen;
      if (newScreen != null) {
         // Screens always get a free mouse and are laid out at the scaled resolution, not in raw
         // pixels.
         releaseMouse();
         ScaledResolution resolution = new ScaledResolution(this.width, this.height);
         newScreen.setup(this, resolution.getWidth(), resolution.getHeight());
      } else {
         grabMouse();
      }
   }

   // Resumes play: mouse look on (after Escape, "back to game", a click into the level).
   public final void grabMouse() {
      // The guard makes repeated calls harmless and prevents grabbing on the menus when no level
      // exists.
      if (!this.mouseGrabbed && this.world != null) {
         this.mouseGrabbed = true;
         this.mouseTracker.grabMouse();
      }
   }

   // Mouse look off (a screen opens, or the window loses focus).
   public final void releaseMouse() {
      if (this.mouseGrabbed) {
         this.mouseGrabbed = false;
         // Key releases go to the screen while it is open, so held movement keys are cleared here;
         // otherwise the player would keep moving.
         this.movementInput.releaseAllKeys();
         try {
            // A null native cursor restores the default one. A failure here is ignored, since the
            // mouse is already marked as released.
            Mouse.setNativeCursor(null);
         } catch (LWJGLException e) {
         }
      }
   }

   public final void toggleFullscreen() {
      try {
         this.fullscreen = !this.fullscreen;
         Display.setDisplayMode(this.fullscreen ? Display.getDesktopDisplayMode() : new DisplayMode(this.canvas.getWidth(), this.canvas.getHeight()));
         Display.setFullscreen(this.fullscreen);
         Display.update();
         // The new size is read back from the display mode that was actually set, not from the
         // requested one.
         resize(Display.getDisplayMode().getWidth(), Display.getDisplayMode().getHeight());
      } catch (LWJGLException e) {
         e.printStackTrace();
      }
   }

   private void resize(int width, int height) {
      // Zero or negative sizes, such as a 0x0 minimized canvas, become 1, so the stored size is
      // always at least 1x1.
      this.width = width <= 0 ? 1 : width;
      this.height = height <= 0 ? 1 : height;
      if (this.screen != null) {
         ScaledResolution resolution = new ScaledResolution(this.width, this.height);
         this.screen.setup(this, resolution.getWidth(), resolution.getHeight());
      }
   }

   // A new level from the four choices of the new-level screen (OptionsScreen): size and shape pick
   // the dimensions, type picks the TerrainGenerator switch (in its declaration order, 3 = none),
   // theme is its preset.
   public final void generateLevel(int size, int shape, int type, int theme) {
      TerrainGenerator generator = new TerrainGenerator(this.progressScreen);
      generator.amplified = type == 0;
      generator.compact = type == 1;
      generator.flat = type == 2;
      generator.preset = theme;
      // Each size step doubles the side, starting from 128. For size 1 (256x256), shape 1 gives
      // 128 x 512 x 64 and shape 2 gives 128 x 128 x 256.
      int w = 128 << size;
      int h = 128 << size;
      int d = 64;
      if (shape == 1) {
         w /= 2;
         h <<= 1;
      } else if (shape == 2) {
         w /= 2;
         h /= 2;
         d = 256;
      }

      // Without a session, the level's owner name is the empty string.
      setWorld(generator.generate(this.session == null ? "" : this.session.username, w, h, d));
   }

   // Installs a generated or loaded level with its local player (the loader creates one, a new level gets one).
   public final void setWorld(World world) {
      // A null level is allowed. The renderer and particles are told either way, and only the
      // input mode and player are skipped.
      this.world = world;
      if (world != null) {
         this.input.init(world);
         // A loaded level carries its player in chunkProvider. Reusing that object keeps its saved
         // position and inventory.
         if (world.chunkProvider instanceof PlayerInventoryStore) {
            this.player = (PlayerInventoryStore) world.chunkProvider;
         } else {
            this.player = new PlayerInventoryStore(this, world, this.session);
         }

         // Every player gets the single movement input that tick feeds key events into.
         this.player.movementInput = this.movementInput;
      }

      this.worldRenderer.setWorld(world);
      this.particles.setWorld(world);
   }
}
