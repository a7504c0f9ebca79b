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

import unnamed.ButtonScreen;
import unnamed.FireEffect;
import unnamed.FireEffect2;
import unnamed.FontRenderer;
import unnamed.HazeEffect;
import unnamed.HitResult;
import unnamed.HudRenderer;
import unnamed.KeyboardMovementInput;
import unnamed.MainMenuScreen;
import unnamed.MainMenuScreen3;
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
import unnamed.ToolBehavior;
import unnamed.WaterEffect;
import unnamed.World;
import unnamed.WorldRenderer;
import unnamed.WorldRenderer2;

// The game: owns the display, the options, the renderers and the current level and screen,
// and runs the game loop on its own thread (started by CraftApplet).
public final class SolsaVo implements Runnable {
   public volatile boolean running = true;
   // display size in pixels; displayWidth/displayHeight are the same values under the names HudRenderer uses
   public int width;
   public int height;
   public int displayWidth;
   public int displayHeight;
   public GameOptions settings;
   // null turns saving and loading off
   public PlayerProfile session;
   public TextureManager textures;
   public FontRenderer fontRenderer;
   // the sound manager
   public OverlayRenderer overlayRenderer;
   public ProgressScreen guiFactory;
   public World world;
   public PlayerInventoryStore player;
   public ToolBehavior input;
   public HitResult hitResult;
   public WorldRenderer2 worldRenderer;
   public WorldRenderer gameRenderer;
   public ParticleManager particles;
   public HudRenderer mapLoader;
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
      resize(width, height);
   }

   private void startGame() throws LWJGLException {
      Display.setParent(this.canvas);
      Display.setDisplayMode(this.fullscreen ? Display.getDesktopDisplayMode() : new DisplayMode(this.width, this.height));
      Display.setFullscreen(this.fullscreen);
      Display.create();
      this.timer = new Timer();
      new KeepAliveThread("Keep-alive thread");
      this.settings = new GameOptions(this, new File(this.savesDirectory, "options.txt"));
      this.textures = new TextureManager(this.settings);
      this.fontRenderer = new FontRenderer(this.settings, "/default.png", this.textures);
      this.overlayRenderer = new OverlayRenderer();
      this.overlayRenderer.attach(this.settings);
      this.guiFactory = new ProgressScreen(this);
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
      this.particles = new ParticleManager(this.world, this.textures);
      this.mapLoader = new HudRenderer(this);
      this.input = new MiningController(this);
      this.movementInput = new KeyboardMovementInput(this.settings);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glShadeModel(GL11.GL_SMOOTH);
      GL11.glEnable(GL11.GL_DEPTH_TEST);
      GL11.glDepthFunc(GL11.GL_LEQUAL);
      GL11.glEnable(GL11.GL_ALPHA_TEST);
      GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
      switchScreen(new MainMenuScreen());
   }

   @Override
   public final void run() {
      try {
         startGame();
      } catch (LWJGLException e) {
         e.printStackTrace();
         return;
      }

      try {
         while (this.running) {
            if (this.canvas != null && !this.fullscreen && (this.canvas.getWidth() != this.width || this.canvas.getHeight() != this.height)) {
               resize(this.canvas.getWidth(), this.canvas.getHeight());
            }

            if (Display.isCloseRequested()) {
               this.running = false;
            }

            Display.setVSyncEnabled(this.settings.vsync);
            this.timer.updateTimer();
            for (int i = 0; i < this.timer.elapsedTicks; ++i) {
               tick();
            }

            this.gameRenderer.render(this.timer.partialTicks);
         }
      } catch (ClientError e) {
         // a load or generation stopped because the game is shutting down
      } finally {
         this.overlayRenderer.flushOverlay();
         Display.destroy();
      }
   }

   private void tick() {
      if (this.screen != null) {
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
            if (!this.mouseGrabbed && Mouse.getEventButtonState()) {
               grabMouse();
            }
         }

         while (Keyboard.next()) {
            this.movementInput.onKeyChanged(Keyboard.getEventKey(), Keyboard.getEventKeyState());
            if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_ESCAPE) {
               switchScreen(new MainMenuScreen3());
            }

            if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_F11) {
               toggleFullscreen();
            }
         }
      }

      if (this.world != null) {
         this.input.onUpdate();
         this.gameRenderer.updateDaylight();
         this.mapLoader.tick();
         this.world.tick();
         this.world.updateEntities();
         this.world.updateLighting();
         this.particles.updateParticles();
         this.textures.refreshDynamicTextures();
         if (this.player.health <= 0 && this.screen == null) {
            // the game-over screen
            switchScreen(new PauseMenu());
         }
      }
   }

   // Shows a screen; null closes the current one (back to the level, or the title menu without one).
   public final void switchScreen(ButtonScreen newScreen) {
      if (this.screen != null) {
         this.screen.onClosed();
      }

      if (newScreen == null && this.world == null) {
         newScreen = new MainMenuScreen();
      }

      this.screen = newScreen;
      if (newScreen != null) {
         releaseMouse();
         ScaledResolution resolution = new ScaledResolution(this.width, this.height);
         newScreen.setup(this, resolution.getWidth(), resolution.getHeight());
      } else {
         grabMouse();
      }
   }

   // Resumes play: mouse look on (after Escape, "back to game", a click into the level).
   public final void grabMouse() {
      if (!this.mouseGrabbed && this.world != null) {
         this.mouseGrabbed = true;
         this.mouseTracker.grabMouse();
      }
   }

   // Mouse look off (a screen opens, or the window loses focus).
   public final void releaseMouse() {
      if (this.mouseGrabbed) {
         this.mouseGrabbed = false;
         this.movementInput.releaseAllKeys();
         try {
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
         resize(Display.getDisplayMode().getWidth(), Display.getDisplayMode().getHeight());
      } catch (LWJGLException e) {
         e.printStackTrace();
      }
   }

   private void resize(int width, int height) {
      this.width = this.displayWidth = width <= 0 ? 1 : width;
      this.height = this.displayHeight = height <= 0 ? 1 : height;
      if (this.screen != null) {
         ScaledResolution resolution = new ScaledResolution(this.width, this.height);
         this.screen.setup(this, resolution.getWidth(), resolution.getHeight());
      }
   }

   // A new level from the four choices of the new-level screen (OptionsScreen): size and shape pick
   // the dimensions, type picks the TerrainGenerator switch (in its declaration order, 3 = none),
   // theme is its preset.
   public final void generateLevel(int size, int shape, int type, int theme) {
      TerrainGenerator generator = new TerrainGenerator(this.guiFactory);
      generator.amplified = type == 0;
      generator.compact = type == 1;
      generator.flat = type == 2;
      generator.preset = theme;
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

      setWorld(generator.generate(this.session == null ? "" : this.session.username, w, h, d));
   }

   // Installs a generated or loaded level with its local player (the loader creates one, a new level gets one).
   public final void setWorld(World world) {
      this.world = world;
      if (world != null) {
         this.input.init(world);
         if (world.chunkProvider instanceof PlayerInventoryStore) {
            this.player = (PlayerInventoryStore) world.chunkProvider;
         } else {
            this.player = new PlayerInventoryStore(this, world, this.session);
         }

         this.player.world2 = this.movementInput;
         this.input.syncInventory(this.player);
      }

      this.worldRenderer.setWorld(world);
      this.particles.setWorld(world);
   }
}
