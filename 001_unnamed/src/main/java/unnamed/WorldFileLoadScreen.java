/*
 * A screen that starts a background fetch on a thread of its own when it is set up. If the fetch
 * returns at least five lines, it reveals a file-picking button. On the next tick after a file has
 * been handed in, it reads that file into a World through a ModelLoader and passes the World to
 * the game. The flags finished, ready and busy are written by the worker, the click handler and
 * two static accessors, and together they decide which buttons respond. Each call to another class
 * goes through a linked* helper that builds a CallSite once, stores it in a shared CallSiteCache
 * cell and afterwards only invokes its target.
 */
package unnamed;

import java.awt.Dialog;
import java.awt.FileDialog;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;
import ru.solsavo.client.ModelLoader;

/**
 * Implements Runnable so that onSetup can hand this same instance to a new Thread; run therefore
 * executes on that separate thread while the other overrides are called by whatever drives the
 * screen.
 */
public class WorldFileLoadScreen extends ButtonScreen implements Runnable {
   /**
    * Kept only so that button 6 can return to it.
    */
   private ButtonScreen parentScreen;
   /**
    * Set by run when the fetch throws or returns fewer than five lines; either this or ready must
    * be true before buttons 5 and 6 do anything.
    */
   private boolean finished = false;
   /**
    * Set by run after onLoaded succeeds; it lets buttons 0–4 reach resetState and stops drawScreen
    * from showing the status text.
    */
   private boolean ready = false;
   /**
    * Result of the fetch in run; null until linkedFetchLines returns.
    */
   private String[] lines = null;
   /**
    * Drawn mid-screen while ready is false; run overwrites it at start, with lines[0] on a short
    * result, and with fixed text on any exception.
    */
   private String statusText = "";
   /**
    * Heading drawn at y = 20; protected so subclasses can replace it.
    */
   protected String title = StringDecoderC.decode("");
   /**
    * True from the click that starts a chooser until clearBusy resets it; while it is true every
    * click is ignored.
    */
   private boolean busy = false;
   /**
    * Handed in through setSelectedFile and consumed by tick, which resets it to null so that each
    * file is loaded once.
    */
   private File selectedFile;

   public WorldFileLoadScreen(ButtonScreen parentScreen) {
      this.parentScreen = parentScreen;
   }

   @Override
   public final void tick() {
      // Loading happens here, on the caller of tick, rather than on whichever thread called
      // setSelectedFile.
      if(this.selectedFile != null) {
         // When linkedNameCheck rejects the pair (linkedFileName's result and a fixed decoded
         // string), the file is replaced. The new path is linkedFilePath's result, passed through
         // linkedObjectString into a StringBuilder with a fixed decoded suffix appended.
         if(!linkedNameCheck(linkedFileName(this.selectedFile), StringDecoderC.decode(""))) {
            this.selectedFile = new File(linkedBuilderString(linkedAppend(new StringBuilder(linkedObjectString(linkedFilePath(this.selectedFile))), StringDecoderC.decode(""))));
         }

         // loadFile swallows IOException, so a failed read still falls through to clearing the
         // file and calling linkedSetScreen with null.
         this.loadFile(this.selectedFile);
         // Cleared before the screen change so that a later tick cannot load the same file again.
         this.selectedFile = null;
         linkedSetScreen(this.game, (ButtonScreen)null);
      }

   }

   /**
    * A fetched array of five or more lines counts as success; anything shorter is treated as a
    * message held in its first element. Example: a one-element array sets statusText to that
    * element and sets finished. An empty array makes lines[0] throw
    * ArrayIndexOutOfBoundsException, which the catch turns into the fixed error text with finished
    * set. A null result fails the same way at the length check.
    */
   @Override
   public void run() {
      try {
         // Status is replaced before the fetch so that drawScreen shows this text while
         // linkedFetchLines runs.
         this.statusText = StringDecoderC.decode("");
         this.lines = linkedFetchLines(StringDecoderC.decode(""), StringDecoderC.decode(""));
         if(this.lines.length >= 5) {
            this.onLoaded(this.lines);
            // ready is set only after onLoaded returns, so an exception in onLoaded lands in the
            // catch with ready still false and finished true.
            this.ready = true;
         } else {
            this.statusText = this.lines[0];
            this.finished = true;
         }
      } catch (Exception e) {
         // Catching Exception also covers checked exceptions that CallSiteCache.pass rethrows
         // unchanged from inside linkedFetchLines.
         this.statusText = StringDecoderC.decode("");
         this.finished = true;
      }

   }

   /**
    * Base reaction to a successful fetch: it only reveals button 5, the file button added in
    * onSetup. The lines are passed in so that overriding subclasses can use them.
    */
   protected void onLoaded(String[] nameparts) {
      ((Button)this.buttons.get(5)).visible = true;
   }

   /**
    * Starts the worker thread, then lays out seven buttons in one column at x = width/2 − 100.
    * Buttons 0–4 and 5 start hidden; button 6 is left visible.
    */
   @Override
   public void onSetup() {
      linkedStartThread(new Thread(this));

      // Rows are 24 pixels apart below height/6. Example with height 240: height/6 is 40, so
      // buttons 0–4 sit at y = 40, 64, 88, 112 and 136.
      for(int i = 0; i < 5; ++i) {
         this.buttons.add(new Button(i, this.width / 2 - 100, this.height / 6 + i * 24, StringDecoderA.decode("")));
         ((Button)this.buttons.get(i)).visible = false;
      }

      // Offset 132 is one 24-pixel step past button 4's offset of 96, plus 12 more; with height
      // 240 this gives y = 172.
      this.buttons.add(new Button(5, this.width / 2 - 100, this.height / 6 + 120 + 12, StringDecoderA.decode("")));
      // Offset 168 puts button 6 36 pixels below button 5; with height 240 this gives y = 208.
      this.buttons.add(new Button(6, this.width / 2 - 100, this.height / 6 + 168, StringDecoderA.decode("")));
      ((Button)this.buttons.get(5)).visible = false;
   }

   @Override
   protected final void onButtonClicked(Button button) {
      // While a chooser is running, no click does anything, not even button 6.
      if(!this.busy && button.enabled) {
         // Buttons 0–4 act only after a successful fetch, and resetState receives the clicked id.
         if(this.ready && button.id < 5) {
            this.resetState(button.id);
         }

         // Button 5 works after either outcome. busy is set before the chooser starts so that a
         // second click cannot start another one; it stays set until clearBusy runs.
         if((this.finished || this.ready) && button.id == 5) {
            this.busy = true;
            FileChooserThread chooser;
            // The chooser is built with this screen, then linkedSetChooserFlag is called with true
            // before linkedStartChooser.
            linkedSetChooserFlag(chooser = new FileChooserThread(this), true);
            linkedStartChooser(chooser);
         }

         // Button 6 needs the same finished-or-ready condition, so before run completes it does
         // nothing.
         if((this.finished || this.ready) && button.id == 6) {
            linkedReturnToParent(this.game, this.parentScreen);
         }
      }

   }

   /**
    * Builds an AWT FileDialog in LOAD mode with no owner window and a decoded title; protected so
    * that subclasses can supply a different dialog.
    */
   protected FileDialog createFileDialog() {
      return new FileDialog((Dialog)null, StringDecoderB.decode(""), FileDialog.LOAD);
   }

   /**
    * Base action for buttons 0–4: linkedClearScreen with a null screen, then linkedGameAction on
    * the game. buttonId is unused here and left for overrides.
    */
   protected void resetState(int buttonId) {
      linkedClearScreen(this.game, (ButtonScreen)null);
      linkedGameAction(this.game);
   }

   @Override
   public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      // 16777215 is 0xFFFFFF, white in RGB; the title is always drawn, while the status text below
      // depends on ready.
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
      if(!this.ready) {
         this.drawCenteredString(this.fontRenderer, this.statusText, this.width / 2, this.height / 2 - 4, 16777215);
      }

      // Runs after the text, so whatever the superclass draws comes after the title and status.
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   /**
    * Opens the file and passes the stream to linkedLoad along with a new ModelLoader built from
    * the game and its progressScreen. It then closes the stream and hands the resulting World to
    * linkedApplyLoaded. An IOException at any step, including FileNotFoundException on open, ends
    * the method quietly with nothing applied.
    */
   protected void loadFile(File file) {
      try {
         FileInputStream stream = new FileInputStream(file);
         World loaded = linkedLoad(new ModelLoader(this.game, this.game.progressScreen), stream);
         linkedClose(stream);
         linkedApplyLoaded(this.game, loaded);
      } catch (IOException e) {
         ;
      }

   }

   /**
    * Static accessor letting code that holds a screen reference set the file the next tick will
    * load; it returns the stored file.
    */
   static File setSelectedFile(WorldFileLoadScreen screen, File file) {
      return screen.selectedFile = file;
   }

   /**
    * Static accessor that clears busy so that clicks are accepted again; the assignment's value
    * means it always returns false.
    */
   static boolean clearBusy(WorldFileLoadScreen screen) {
      return screen.busy = false;
   }

   /**
    * Fifteen slots, each holding the ConstantCallSite one bootstrap method built on its first
    * call. The array itself is created by whichever of those methods runs first.
    */
   private static transient volatile Object[] linkCache;

   /**
    * On first call, finds a virtual method in a class named by a decoded string and stores a
    * ConstantCallSite for it in slot 14. findVirtual expects the type without its receiver, so the
    * first parameter is dropped and asType restores the full type. Example: call type (File)String
    * gives lookup type ()String; the found handle is (C)String, where C is the looked-up class,
    * and asType turns it into (File)String. Later calls return the cached site whatever type they
    * pass.
    */
   private static Object bootstrapVirtual14(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[14] == null) {
         linkCache[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[14];
   }

   /**
    * Same scheme as bootstrapVirtual14, using slot 5 and names from StringDecoderC.
    */
   private static Object bootstrapVirtual5(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[5] == null) {
         linkCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[5];
   }

   private static Object bootstrapVirtual6(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[6] == null) {
         linkCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[6];
   }

   /**
    * Same scheme, using slot 7 and names from StringDecoderB.
    */
   private static Object bootstrapVirtual7(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[7] == null) {
         linkCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[7];
   }

   /**
    * Same scheme, using slot 10 and names from StringTable.
    */
   private static Object bootstrapVirtual10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[10] == null) {
         linkCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[10];
   }

   /**
    * A static target has no receiver, so findStatic takes the full type, and asType with that same
    * type leaves the handle unchanged; the result is kept in slot 4.
    */
   private static Object bootstrapStatic4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[4] == null) {
         linkCache[4] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
      }
      return linkCache[4];
   }

   private static Object bootstrapVirtual13(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[13] == null) {
         linkCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[13];
   }

   /**
    * Same scheme as bootstrapVirtual14, using slot 0 and names from StringTable.
    */
   private static Object bootstrapVirtual0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[0] == null) {
         linkCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[0];
   }

   private static Object bootstrapVirtual12(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[12] == null) {
         linkCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[12];
   }

   private static Object bootstrapVirtual2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[2] == null) {
         linkCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[2];
   }

   /**
    * Same scheme, using slot 11 and names from StringDecoderA.
    */
   private static Object bootstrapVirtual11(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[11] == null) {
         linkCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[11];
   }

   private static Object bootstrapVirtual3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[3] == null) {
         linkCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[3];
   }

   private static Object bootstrapVirtual9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[9] == null) {
         linkCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[9];
   }

   private static Object bootstrapVirtual1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[1] == null) {
         linkCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[1];
   }

   private static Object bootstrapVirtual8(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if (linkCache == null) {
         linkCache = new Object[15];
      }
      if (linkCache[8] == null) {
         linkCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }
      return linkCache[8];
   }

   /**
    * The first call links a site in cell 0 through CallSiteCache.site, using bootstrapHandle0's
    * handle, a fresh lookup, an empty name and the (String, String)boolean type. If linking raises
    * a LinkageError, that error is stored instead, so every later call rethrows the same error
    * without retrying.
    */
   private static boolean linkedNameCheck(String arg1, String arg2) {
      CallSiteCache cache = CallSiteCache.cells.get(0);
      if (cache == null) {
         // Threads racing here may each link a site, but keep stores only the first result and
         // returns it to all of them.
         try {cache = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle0(), MethodHandles.lookup(), "", callSiteType1()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(0, null, e);}
      }
      // invokeExact requires the boolean cast and argument types to match callSiteType1 exactly,
      // or it throws WrongMethodTypeException; anything the target throws passes through pass
      // unchanged.
      try {return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(arg1, arg2);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   /**
    * Looks up, once, a static method of this class with callSiteType0's shape, matching the
    * lookup, name and type that site passes. A ReflectiveOperationException is turned into a
    * LinkageError by failure and cached like any other linking error.
    */
   private static MethodHandle bootstrapHandle0() {
      CallSiteCache cache = CallSiteCache.cells.get(1);
      if (cache == null) {
         try {cache = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(1, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(1, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   /**
    * The three-argument bootstrap shape shared by every bootstrapHandle lookup.
    */
   private static MethodType callSiteType0() {
      Class<?>[] ptypes = {Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, ptypes);
   }

   /**
    * Requested type for cell 0; site rejects a linked target whose type differs from it.
    */
   private static MethodType callSiteType1() {
      Class<?>[] ptypes = {String.class, String.class};
      return MethodType.methodType(boolean.class, ptypes);
   }

   /**
    * Same scheme as linkedNameCheck, with cells 2 and 3 and type (File)String.
    */
   private static String linkedFileName(File arg1) {
      CallSiteCache cache = CallSiteCache.cells.get(2);
      if (cache == null) {
         try {cache = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle1(), MethodHandles.lookup(), "", callSiteType2()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(2, null, e);}
      }
      try {return (String) ((CallSite) cache.get()).getTarget().invokeExact(arg1);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle1() {
      CallSiteCache cache = CallSiteCache.cells.get(3);
      if (cache == null) {
         try {cache = CallSiteCache.keep(3, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(3, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(3, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType2() {
      Class<?>[] ptypes = {File.class};
      return MethodType.methodType(String.class, ptypes);
   }

   /**
    * Same scheme, with cells 4 and 5 and type (StringBuilder)String.
    */
   private static String linkedBuilderString(StringBuilder arg1) {
      CallSiteCache cache = CallSiteCache.cells.get(4);
      if (cache == null) {
         try {cache = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle2(), MethodHandles.lookup(), "", callSiteType3()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(4, null, e);}
      }
      try {return (String) ((CallSite) cache.get()).getTarget().invokeExact(arg1);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle2() {
      CallSiteCache cache = CallSiteCache.cells.get(5);
      if (cache == null) {
         try {cache = CallSiteCache.keep(5, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(5, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(5, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType3() {
      Class<?>[] ptypes = {StringBuilder.class};
      return MethodType.methodType(String.class, ptypes);
   }

   /**
    * Same scheme, with cells 6 and 7; it returns the StringBuilder so that tick can chain it into
    * linkedBuilderString.
    */
   private static StringBuilder linkedAppend(StringBuilder arg1, String arg2) {
      CallSiteCache cache = CallSiteCache.cells.get(6);
      if (cache == null) {
         try {cache = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle3(), MethodHandles.lookup(), "", callSiteType4()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(6, null, e);}
      }
      try {return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(arg1, arg2);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle3() {
      CallSiteCache cache = CallSiteCache.cells.get(7);
      if (cache == null) {
         try {cache = CallSiteCache.keep(7, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(7, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(7, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType4() {
      Class<?>[] ptypes = {StringBuilder.class, String.class};
      return MethodType.methodType(StringBuilder.class, ptypes);
   }

   /**
    * Same scheme, with cells 8 and 9; the Object parameter accepts any value.
    */
   private static String linkedObjectString(Object arg1) {
      CallSiteCache cache = CallSiteCache.cells.get(8);
      if (cache == null) {
         try {cache = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle4(), MethodHandles.lookup(), "", callSiteType5()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(8, null, e);}
      }
      try {return (String) ((CallSite) cache.get()).getTarget().invokeExact(arg1);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle4() {
      CallSiteCache cache = CallSiteCache.cells.get(9);
      if (cache == null) {
         try {cache = CallSiteCache.keep(9, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(9, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(9, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType5() {
      Class<?>[] ptypes = {Object.class};
      return MethodType.methodType(String.class, ptypes);
   }

   /**
    * Shares callSiteType2 with linkedFileName but uses its own cells 10 and 11 and its own
    * bootstrap handle, so the two sites link independently.
    */
   private static String linkedFilePath(File arg1) {
      CallSiteCache cache = CallSiteCache.cells.get(10);
      if (cache == null) {
         try {cache = CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle5(), MethodHandles.lookup(), "", callSiteType2()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(10, null, e);}
      }
      try {return (String) ((CallSite) cache.get()).getTarget().invokeExact(arg1);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle5() {
      CallSiteCache cache = CallSiteCache.cells.get(11);
      if (cache == null) {
         try {cache = CallSiteCache.keep(11, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(11, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(11, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   /**
    * Same scheme, with cells 12 and 13; the void type means invokeExact is called without using a
    * result.
    */
   private static void linkedSetScreen(SolsaVo arg1, ButtonScreen arg2) {
      CallSiteCache cache = CallSiteCache.cells.get(12);
      if (cache == null) {
         try {cache = CallSiteCache.keep(12, CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", callSiteType6()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(12, null, e);}
      }
      try {((CallSite) cache.get()).getTarget().invokeExact(arg1, arg2);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle6() {
      CallSiteCache cache = CallSiteCache.cells.get(13);
      if (cache == null) {
         try {cache = CallSiteCache.keep(13, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(13, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(13, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType6() {
      Class<?>[] ptypes = {SolsaVo.class, ButtonScreen.class};
      return MethodType.methodType(void.class, ptypes);
   }

   /**
    * Same scheme, with cells 14 and 15, returning String[]; run branches on the length of this
    * array.
    */
   private static String[] linkedFetchLines(String arg1, String arg2) {
      CallSiteCache cache = CallSiteCache.cells.get(14);
      if (cache == null) {
         try {cache = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle7(), MethodHandles.lookup(), "", callSiteType7()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(14, null, e);}
      }
      try {return (String[]) ((CallSite) cache.get()).getTarget().invokeExact(arg1, arg2);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle7() {
      CallSiteCache cache = CallSiteCache.cells.get(15);
      if (cache == null) {
         try {cache = CallSiteCache.keep(15, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(15, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(15, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType7() {
      Class<?>[] ptypes = {String.class, String.class};
      return MethodType.methodType(String[].class, ptypes);
   }

   /**
    * Same scheme, with cells 16 and 17, taking the Thread that onSetup creates.
    */
   private static void linkedStartThread(Thread arg1) {
      CallSiteCache cache = CallSiteCache.cells.get(16);
      if (cache == null) {
         try {cache = CallSiteCache.keep(16, CallSiteCache.site(bootstrapHandle8(), MethodHandles.lookup(), "", callSiteType8()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(16, null, e);}
      }
      try {((CallSite) cache.get()).getTarget().invokeExact(arg1);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle8() {
      CallSiteCache cache = CallSiteCache.cells.get(17);
      if (cache == null) {
         try {cache = CallSiteCache.keep(17, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(17, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(17, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType8() {
      Class<?>[] ptypes = {Thread.class};
      return MethodType.methodType(void.class, ptypes);
   }

   /**
    * Same scheme, with cells 18 and 19; the flag stays a primitive boolean so that it matches
    * callSiteType9 exactly.
    */
   private static void linkedSetChooserFlag(FileChooserThread arg1, boolean arg2) {
      CallSiteCache cache = CallSiteCache.cells.get(18);
      if (cache == null) {
         try {cache = CallSiteCache.keep(18, CallSiteCache.site(bootstrapHandle9(), MethodHandles.lookup(), "", callSiteType9()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(18, null, e);}
      }
      try {((CallSite) cache.get()).getTarget().invokeExact(arg1, arg2);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle9() {
      CallSiteCache cache = CallSiteCache.cells.get(19);
      if (cache == null) {
         try {cache = CallSiteCache.keep(19, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(19, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(19, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType9() {
      Class<?>[] ptypes = {FileChooserThread.class, boolean.class};
      return MethodType.methodType(void.class, ptypes);
   }

   /**
    * Same scheme, with cells 20 and 21.
    */
   private static void linkedStartChooser(FileChooserThread arg1) {
      CallSiteCache cache = CallSiteCache.cells.get(20);
      if (cache == null) {
         try {cache = CallSiteCache.keep(20, CallSiteCache.site(bootstrapHandle10(), MethodHandles.lookup(), "", callSiteType10()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(20, null, e);}
      }
      try {((CallSite) cache.get()).getTarget().invokeExact(arg1);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle10() {
      CallSiteCache cache = CallSiteCache.cells.get(21);
      if (cache == null) {
         try {cache = CallSiteCache.keep(21, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(21, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(21, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType10() {
      Class<?>[] ptypes = {FileChooserThread.class};
      return MethodType.methodType(void.class, ptypes);
   }

   /**
    * Reuses bootstrapHandle6 and callSiteType6 from linkedSetScreen but keeps its own CallSite in
    * cell 22, so it is linked separately.
    */
   private static void linkedReturnToParent(SolsaVo arg1, ButtonScreen arg2) {
      CallSiteCache cache = CallSiteCache.cells.get(22);
      if (cache == null) {
         try {cache = CallSiteCache.keep(22, CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", callSiteType6()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(22, null, e);}
      }
      try {((CallSite) cache.get()).getTarget().invokeExact(arg1, arg2);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   /**
    * Also reuses bootstrapHandle6 and callSiteType6, with its own site in cell 23.
    */
   private static void linkedClearScreen(SolsaVo arg1, ButtonScreen arg2) {
      CallSiteCache cache = CallSiteCache.cells.get(23);
      if (cache == null) {
         try {cache = CallSiteCache.keep(23, CallSiteCache.site(bootstrapHandle6(), MethodHandles.lookup(), "", callSiteType6()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(23, null, e);}
      }
      try {((CallSite) cache.get()).getTarget().invokeExact(arg1, arg2);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   /**
    * Same scheme, with cells 24 and 25 and the game as its only argument.
    */
   private static void linkedGameAction(SolsaVo arg1) {
      CallSiteCache cache = CallSiteCache.cells.get(24);
      if (cache == null) {
         try {cache = CallSiteCache.keep(24, CallSiteCache.site(bootstrapHandle11(), MethodHandles.lookup(), "", callSiteType11()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(24, null, e);}
      }
      try {((CallSite) cache.get()).getTarget().invokeExact(arg1);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle11() {
      CallSiteCache cache = CallSiteCache.cells.get(25);
      if (cache == null) {
         try {cache = CallSiteCache.keep(25, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(25, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(25, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType11() {
      Class<?>[] ptypes = {SolsaVo.class};
      return MethodType.methodType(void.class, ptypes);
   }

   /**
    * Same scheme, with cells 26 and 27; the World cast must match callSiteType12 for invokeExact.
    */
   private static World linkedLoad(ModelLoader arg1, InputStream arg2) {
      CallSiteCache cache = CallSiteCache.cells.get(26);
      if (cache == null) {
         try {cache = CallSiteCache.keep(26, CallSiteCache.site(bootstrapHandle12(), MethodHandles.lookup(), "", callSiteType12()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(26, null, e);}
      }
      try {return (World) ((CallSite) cache.get()).getTarget().invokeExact(arg1, arg2);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle12() {
      CallSiteCache cache = CallSiteCache.cells.get(27);
      if (cache == null) {
         try {cache = CallSiteCache.keep(27, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(27, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(27, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType12() {
      Class<?>[] ptypes = {ModelLoader.class, InputStream.class};
      return MethodType.methodType(World.class, ptypes);
   }

   /**
    * Same scheme, with cells 28 and 29; the parameter is declared FileInputStream so that
    * loadFile's call matches the type exactly.
    */
   private static void linkedClose(FileInputStream arg1) {
      CallSiteCache cache = CallSiteCache.cells.get(28);
      if (cache == null) {
         try {cache = CallSiteCache.keep(28, CallSiteCache.site(bootstrapHandle13(), MethodHandles.lookup(), "", callSiteType13()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(28, null, e);}
      }
      try {((CallSite) cache.get()).getTarget().invokeExact(arg1);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle13() {
      CallSiteCache cache = CallSiteCache.cells.get(29);
      if (cache == null) {
         try {cache = CallSiteCache.keep(29, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(29, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(29, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType13() {
      Class<?>[] ptypes = {FileInputStream.class};
      return MethodType.methodType(void.class, ptypes);
   }

   /**
    * Same scheme, with cells 30 and 31.
    */
   private static void linkedApplyLoaded(SolsaVo arg1, World arg2) {
      CallSiteCache cache = CallSiteCache.cells.get(30);
      if (cache == null) {
         try {cache = CallSiteCache.keep(30, CallSiteCache.site(bootstrapHandle14(), MethodHandles.lookup(), "", callSiteType14()), null);}
         catch (LinkageError e) {cache = CallSiteCache.keep(30, null, e);}
      }
      try {((CallSite) cache.get()).getTarget().invokeExact(arg1, arg2);}
      catch (Throwable t) {throw CallSiteCache.pass(t);}
   }

   private static MethodHandle bootstrapHandle14() {
      CallSiteCache cache = CallSiteCache.cells.get(31);
      if (cache == null) {
         try {cache = CallSiteCache.keep(31, MethodHandles.lookup().findStatic(WorldFileLoadScreen.class, "", callSiteType0()), null);}
         catch (ReflectiveOperationException e) {cache = CallSiteCache.keep(31, null, CallSiteCache.failure(e));}
         catch (LinkageError e) {cache = CallSiteCache.keep(31, null, e);}
      }
      return (MethodHandle) cache.get();
   }

   private static MethodType callSiteType14() {
      Class<?>[] ptypes = {SolsaVo.class, World.class};
      return MethodType.methodType(void.class, ptypes);
   }

   // Holds each lazily linked call site or handle, or the error its linking raised.
   private static final class CallSiteCache {
      /**
       * Thirty-two cells, each owned by one method. Call sites sit in the even cells 0–30 plus
       * cell 23, and bootstrap handles sit in the remaining odd cells.
       */
      static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(32);

      /**
       * The CallSite or MethodHandle; null when linking failed.
       */
      final Object value;

      final LinkageError error;

      CallSiteCache(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * First writer wins: compareAndSet fills only an empty cell, and reading the cell back gives
       * every racing caller the same entry, even one whose own value was discarded.
       */
      static CallSiteCache keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallSiteCache(value, error));
         return cells.get(cell);
      }

      /**
       * A stored error is rethrown on every access, so a failed link is never retried.
       */
      Object get() {
         if (error != null) throw error;
         return value;
      }

      /**
       * Calls the bootstrap with the lookup, name and type, and accepts the result only if it is a
       * CallSite whose target type equals arguments[2]. A ClassCastException or
       * WrongMethodTypeException raised here is not an Error, so it is wrapped in
       * BootstrapMethodError; that is a LinkageError, which the callers' catch blocks then cache.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) throw new ClassCastException();
            if (!((CallSite) made).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
            return made;
         }
         catch (Error e) {throw e;}
         catch (Throwable t) {throw new BootstrapMethodError(t);}
      }

      /**
       * Requires a bootstrap with at least two parameters, Lookup first, or it throws
       * BootstrapMethodError. The bootstrap's result passes through MethodHandles.identity for the
       * class in arguments[2], so invoke converts it to that type.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
            return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         }
         catch (Error e) {throw e;}
         catch (Throwable t) {throw new BootstrapMethodError(t);}
      }

      /**
       * Maps a reflective failure to the LinkageError the JVM would raise. A LinkageError cause is
       * returned as is. Otherwise the default IncompatibleClassChangeError is replaced by the
       * error matching the exception type. Example: a NoSuchMethodException with no cause becomes
       * a NoSuchMethodError whose cause is that exception.
       */
      static LinkageError failure(ReflectiveOperationException cause) {
         if (cause.getCause() instanceof LinkageError) return (LinkageError) cause.getCause();
         LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
         if (cause instanceof IllegalAccessException) error = new IllegalAccessError(cause.getMessage());
         if (cause instanceof NoSuchMethodException) error = new NoSuchMethodError(cause.getMessage());
         if (cause instanceof NoSuchFieldException) error = new NoSuchFieldError(cause.getMessage());
         error.initCause(cause.getCause() == null ? cause : cause.getCause());
         return error;
      }

      /**
       * Throws t unchanged: T is inferred as RuntimeException at each call site, so checked
       * exceptions escape without a throws clause. The declared return type lets callers write
       * throw pass(t), so the compiler sees that path end.
       */
      static <T extends Throwable> RuntimeException pass(Throwable t) throws T {throw (T) t;}
   }
}
