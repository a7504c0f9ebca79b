/*
 * Holds the player's settings and key bindings, builds menu label text for them, and keeps them in
 * a text file with one key and value per line. The constructor sets defaults and then calls
 * loadOptions, which overwrites any of them the file names. applyOption changes one setting by
 * index and then rewrites the whole file through saveOptions, so the file follows each change.
 * Text building, file reads and writes, and the calls on game.soundManager and game.textures go
 * through private static wrappers. Each wrapper links a CallSite on its first call, keeps it in a
 * numbered CallSiteLinkage cell, and invokes its target with invokeExact.
 */
package ru.solsavo.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.input.Keyboard;

import unnamed.OverlayRenderer;
import unnamed.TextureManager;

public final class GameOptions {
   /**
    * Four display texts, indexed by viewDistanceIndex in optionLabel. applyOption masks that index
    * with 3, which keeps it within this array's four entries.
    */
   private static final String[] viewDistanceLabels = new String[]{Operators.lambdaMetafactory(""), Operators.lambdaMetafactory(""), Operators.lambdaMetafactory(""), Operators.lambdaMetafactory("")};
   /**
    * Four display texts, indexed by difficulty in optionLabel. The same masking with 3 in
    * applyOption keeps the index in 0-3.
    */
   private static final String[] difficultyLabels = new String[]{Operators.lambdaMetafactory(""), Operators.lambdaMetafactory(""), Operators.lambdaMetafactory(""), Operators.lambdaMetafactory("")};
   /**
    * Option 0. applyOption flips it and then passes game.soundManager to updateOverlay. It is
    * saved as the first setting line.
    */
   public boolean musicEnabled = false;
   /**
    * Option 1. Flipping it is followed by refreshOverlay on game.soundManager.
    */
   public boolean soundEnabled = false;
   // option 2: inverts the vertical mouse look (WorldRenderer.render)
   public boolean invertMouse = false;
   /**
    * Option 3. It is the only one of these flags that starts true, so a missing file leaves it on.
    */
   public boolean vsync = true;
   /**
    * Option 4. It is a cycling index rather than a flag, stepped by applyOption's delta and saved
    * as a number.
    */
   public int viewDistanceIndex = 0;
   // option 5: the debug text of the HUD (HudRenderer.renderHud)
   public boolean showDebugInfo = false;
   /**
    * Option 6. Flipping it is followed by reloadTextures on game.textures.
    */
   public boolean anaglyph = false;
   /**
    * Option 7. It is a plain toggle with no side call.
    */
   public boolean viewBobbing = false;
   // read by the renderers; no option sets it
   public boolean thirdPerson = false;
   /**
    * The numbers are LWJGL Keyboard key codes, the same values bindingLabel hands to
    * Keyboard.getKeyName. This binding and the next four are the ones gathered into keyBindings,
    * so only they are read from and written to the file.
    */
   public KeyBinding keyForward = new KeyBinding(StringCipher.getString(""), 17);
   public KeyBinding keyLeft = new KeyBinding(StringCipher.getString(""), 30);
   public KeyBinding keyBack = new KeyBinding(StringCipher.getString(""), 31);
   public KeyBinding keyRight = new KeyBinding(StringCipher.getString(""), 32);
   public KeyBinding keyJump = new KeyBinding(StringCipher.getString(""), 57);
   /**
    * This binding, the next one and the three created in the constructor are not in keyBindings.
    * loadOptions and saveOptions never see them, so their codes stay at these defaults.
    */
   public KeyBinding keyInventory = new KeyBinding(StringCipher.getString(""), 23);
   public KeyBinding keyQuickSlot = new KeyBinding(StringCipher.getString(""), 16);
   public KeyBinding keyFlashlight;
   public KeyBinding keyChat;
   public KeyBinding keyReload;
   /**
    * The order of this array is the order saveOptions writes binding lines, and its positions are
    * the indices bindingLabel accepts (0-4).
    */
   public KeyBinding[] keyBindings;
   /**
    * Supplies soundManager and textures, which applyOption passes on for options 0, 1 and 6.
    */
   private SolsaVo game;
   /**
    * The constructor reads this file once, and every saveOptions call rewrites it in full.
    */
   private File optionsFile;
   public int selectedBinding;
   // option 8: the level's difficulty (0-3), handed on by SolsaVo.tick
   public int difficulty;
   public boolean settingsChanged;
   // Call sites created by the bootstrap methods, one slot each.
   private static transient volatile Object[] callSiteCache;

   /**
    * Field initializers run before this body, so keyForward through keyQuickSlot already exist
    * when keyBindings is built. loadOptions has to come last: it overwrites the defaults set here,
    * and it walks keyBindings, which would still be null if it ran earlier.
    */
   public GameOptions(SolsaVo game, File optionsFile) {
      new KeyBinding(StringCipher.getString(""), 20);
      this.keyFlashlight = new KeyBinding(StringCipher.getString(""), 33);
      this.keyChat = new KeyBinding(StringCipher.getString(""), 28);
      this.keyReload = new KeyBinding(StringCipher.getString(""), 19);
      // Only these five bindings take part in loading and saving; their positions here are fixed
      // for bindingLabel.
      this.keyBindings = new KeyBinding[]{this.keyForward, this.keyLeft, this.keyBack, this.keyRight, this.keyJump};
      this.selectedBinding = 0;
      this.difficulty = 0;
      this.settingsChanged = false;
      this.game = game;
      this.optionsFile = optionsFile;
      // If the file is missing, every default stays and nothing is written until the first
      // applyOption or saveOptions call.
      this.loadOptions();
   }

   /**
    * Starts a builder from the binding's name via valueOf, appends a fixed text, and then appends
    * the display name that Keyboard.getKeyName gives for the current key code. The index must lie
    * within keyBindings (0-4), or the array access throws before any text is built.
    */
   public final String bindingLabel(int index) {
      return toText(appendText(appendText2(new StringBuilder(valueOf(this.keyBindings[index].name)), Operators.lambdaMetafactory("")), Keyboard.getKeyName(this.keyBindings[index].keyCode)));
   }

   /**
    * Each index has its own if rather than else-if, but the indices differ, so at most one branch
    * runs. delta only matters for indices 4 and 8, where it steps a cycling value. An index
    * outside 0-8 changes nothing, yet the file is still rewritten.
    */
   public final void applyOption(int index, int delta) {
      if(index == 0) {
         this.musicEnabled = !this.musicEnabled;
         // The flag is flipped first, and then game.soundManager goes to updateOverlay, whose
         // target is linked on its first call. If that call throws, the exception leaves
         // applyOption before saveOptions runs.
         updateOverlay(this.game.soundManager);
      }

      if(index == 1) {
         this.soundEnabled = !this.soundEnabled;
         // This runs the same sequence as option 0, but through refreshOverlay, which has its own
         // linkage cell.
         refreshOverlay(this.game.soundManager);
      }

      if(index == 2) {
         this.invertMouse = !this.invertMouse;
      }

      if(index == 3) {
         this.vsync = !this.vsync;
      }

      if(index == 4) {
         // The + binds tighter than &, so this computes (viewDistanceIndex + delta) & 3, which
         // wraps both ways. For example, 3 + 1 = 4 gives 0, and 0 + -1 = -1, all ones in two's
         // complement, gives 3. Any delta lands in 0-3, the range viewDistanceLabels needs.
         this.viewDistanceIndex = this.viewDistanceIndex + delta & 3;
      }

      if(index == 5) {
         this.showDebugInfo = !this.showDebugInfo;
      }

      if(index == 6) {
         this.anaglyph = !this.anaglyph;
         // Only this option and options 0 and 1 call out to other objects when changed; here the
         // flag changes before game.textures is passed on.
         reloadTextures(this.game.textures);
      }

      if(index == 7) {
         this.viewBobbing = !this.viewBobbing;
      }

      if(index == 8) {
         // This uses the same wrap as option 4. For example, difficulty 2 with delta 1 gives 3,
         // then 3 + 1 = 4 & 3 = 0, and 0 - 1 wraps to 3. That keeps difficultyLabels indexable.
         this.difficulty = this.difficulty + delta & 3;
      }

      // Reached by each call that does not throw earlier, so a change reaches the file at once.
      // saveOptions drops its own exceptions, so a failed write leaves the in-memory change in
      // place with nothing thrown here.
      this.saveOptions();
   }

   /**
    * Each label is a fixed prefix text with a value text appended. Boolean options pick one of two
    * fixed texts by their flag, while options 4 and 8 look their value up in the label arrays.
    * Each branch uses its own appendText and toText wrapper pair, so each has separate linkage
    * cells.
    */
   public final String optionLabel(int index) {
      if(index == 0) {
         return toText2(appendText3(new StringBuilder(Operators.lambdaMetafactory("")), this.musicEnabled?Operators.lambdaMetafactory(""):Operators.lambdaMetafactory("")));
      }

      if(index == 1) {
         return toText3(appendText4(new StringBuilder(Operators.lambdaMetafactory("")), this.soundEnabled?Operators.lambdaMetafactory(""):Operators.lambdaMetafactory("")));
      }

      if(index == 2) {
         return toText4(appendText5(new StringBuilder(Operators.lambdaMetafactory("")), this.invertMouse?Operators.lambdaMetafactory(""):Operators.lambdaMetafactory("")));
      }

      if(index == 3) {
         return toText5(appendText6(new StringBuilder(Operators.lambdaMetafactory("")), this.vsync?Operators.lambdaMetafactory(""):Operators.lambdaMetafactory("")));
      }

      if(index == 4) {
         // This relies on viewDistanceIndex being 0-3. applyOption keeps it there by masking,
         // while loadOptions stores the parsed file value without masking.
         return toText6(appendText7(new StringBuilder(Operators.lambdaMetafactory("")), viewDistanceLabels[this.viewDistanceIndex]));
      }

      if(index == 5) {
         return toText7(appendText8(new StringBuilder(Operators.lambdaMetafactory("")), this.showDebugInfo?Operators.lambdaMetafactory(""):Operators.lambdaMetafactory("")));
      }

      if(index == 6) {
         return toText8(appendText9(new StringBuilder(Operators.lambdaMetafactory("")), this.anaglyph?Operators.lambdaMetafactory(""):Operators.lambdaMetafactory("")));
      }

      if(index == 7) {
         return toText9(appendText10(new StringBuilder(Operators.lambdaMetafactory("")), this.viewBobbing?Operators.lambdaMetafactory(""):Operators.lambdaMetafactory("")));
      }

      if(index == 8) {
         // difficulty must be 0-3 here, for the same reason as option 4.
         return toText10(appendText11(new StringBuilder(Operators.lambdaMetafactory("")), difficultyLabels[this.difficulty]));
      }

      // Reached for indices outside 0-8 instead of throwing.
      return "";
   }

   /**
    * Reads the file one line at a time until readLine returns null, splits each line with
    * splitPair, and compares the first part against every known key in turn. A match sets that
    * field from the second part. Boolean fields become true only when the value equals one fixed
    * text, so any other value reads as false. Lines with unknown keys fall through all tests and
    * are ignored.
    */
   private void loadOptions() {
      // Only Exception is caught: any exception while reading ends loading at that line, and
      // fields set from earlier lines stay. Errors, such as a LinkageError stored by a wrapper
      // whose linking failed, are not Exceptions and leave the constructor.
      try {
         // A missing file is not an error; the method returns and the defaults stay.
         if(!fileExists(this.optionsFile)) {
            return;
         }

         BufferedReader reader = new BufferedReader(new FileReader(this.optionsFile));

         String line;
         // Each line is checked against every key below with separate ifs, so a key can appear
         // anywhere in the file, and a repeated key takes its last value.
         while((line = readLine(reader)) != null) {
            String[] parts;
            // parts[0] is the key and parts[1] the value. parts[1] is read only once a key
            // matches, so a line that splits into one part and matches no key is skipped without
            // error.
            if(equalsKey((parts = splitPair(line, StringCipher.getString("")))[0], StringCipher.getString(""))) {
               this.musicEnabled = equalsKey2(parts[1], StringCipher.getString(""));
            }

            if(equalsKey3(parts[0], StringCipher.getString(""))) {
               this.soundEnabled = equalsKey4(parts[1], StringCipher.getString(""));
            }

            if(equalsKey5(parts[0], StringCipher.getString(""))) {
               this.invertMouse = equalsKey6(parts[1], StringCipher.getString(""));
            }

            if(equalsKey7(parts[0], StringCipher.getString(""))) {
               this.vsync = equalsKey8(parts[1], StringCipher.getString(""));
            }

            if(equalsKey9(parts[0], StringCipher.getString(""))) {
               // Stored as parsed, without the & 3 that applyOption applies.
               this.viewDistanceIndex = parseInt(parts[1]);
            }

            if(equalsKey10(parts[0], StringCipher.getString(""))) {
               this.showDebugInfo = equalsKey11(parts[1], StringCipher.getString(""));
            }

            if(equalsKey12(parts[0], StringCipher.getString(""))) {
               this.anaglyph = equalsKey13(parts[1], StringCipher.getString(""));
            }

            if(equalsKey14(parts[0], StringCipher.getString(""))) {
               this.viewBobbing = equalsKey15(parts[1], StringCipher.getString(""));
            }

            if(equalsKey16(parts[0], StringCipher.getString(""))) {
               // Parsed the same way as the view distance, and likewise not masked.
               this.difficulty = parseInt2(parts[1]);
            }

            // A binding's file key is a fixed prefix followed by the binding's name, the same form
            // saveOptions writes. Bindings are therefore matched by name, not by line position,
            // and every binding is tested against each line.
            for(int i = 0; i < this.keyBindings.length; ++i) {
               if(equalsKey17(parts[0], toText11(appendText12(new StringBuilder(StringCipher.getString("")), this.keyBindings[i].name)))) {
                  this.keyBindings[i].keyCode = parseInt3(parts[1]);
               }
            }
         }

         // Reached only when the loop ends at the last line; an exception skips straight to the
         // catch.
         closeReader(reader);
      } catch (Exception e) {
      }
   }

   /**
    * Opens the file with FileWriter, which truncates it, and writes nine setting lines in a fixed
    * order, then one line per keyBindings entry, then closes the writer. Each line is a fixed
    * prefix text with the value appended: flags through appendFlag wrappers, numbers through
    * appendInt wrappers. Any Exception is caught and dropped; Errors still propagate.
    */
   public final void saveOptions() {
      try {
         PrintWriter writer = new PrintWriter(new FileWriter(this.optionsFile));
         // loadOptions matches lines by key, not by position, so this order only sets the file
         // layout.
         writeLine(writer, toText12(appendFlag(new StringBuilder(Operators.lambdaMetafactory("")), this.musicEnabled)));
         writeLine2(writer, toText13(appendFlag2(new StringBuilder(Operators.lambdaMetafactory("")), this.soundEnabled)));
         writeLine3(writer, toText14(appendFlag3(new StringBuilder(Operators.lambdaMetafactory("")), this.invertMouse)));
         writeLine4(writer, toText15(appendFlag4(new StringBuilder(Operators.lambdaMetafactory("")), this.vsync)));
         // Written as a number, so loadOptions reads it back through parseInt rather than a text
         // comparison.
         writeLine5(writer, toText16(appendInt(new StringBuilder(Operators.lambdaMetafactory("")), this.viewDistanceIndex)));
         writeLine6(writer, toText17(appendFlag5(new StringBuilder(Operators.lambdaMetafactory("")), this.showDebugInfo)));
         writeLine7(writer, toText18(appendFlag6(new StringBuilder(Operators.lambdaMetafactory("")), this.anaglyph)));
         writeLine8(writer, toText19(appendFlag7(new StringBuilder(Operators.lambdaMetafactory("")), this.viewBobbing)));
         // The difficulty is the second numeric setting, after the view distance.
         writeLine9(writer, toText20(appendInt2(new StringBuilder(Operators.lambdaMetafactory("")), this.difficulty)));

         for(int i = 0; i < this.keyBindings.length; ++i) {
            // Each line is a fixed prefix, the binding's name, a fixed text and the key code,
            // appended in that order by appendText14, appendText13 and appendInt3. loadOptions
            // looks for the same prefix plus name as the key.
            writeLine10(writer, toText21(appendInt3(appendText13(appendText14(new StringBuilder(Operators.lambdaMetafactory("")), this.keyBindings[i].name), Operators.lambdaMetafactory("")), this.keyBindings[i].keyCode)));
         }

         // Runs only after every line has been written; an exception before this point goes to the
         // catch instead.
         closeWriter(writer);
      } catch (Exception e) {
      }
   }

   /**
    * Bootstrap for call-site slot 5. It ignores caller and name and links a virtual method on a
    * class loaded by Class.forName; the class and method names come from StringCipher texts.
    * findVirtual expects the type without its receiver, so the first parameter is dropped, and
    * asType turns the receiver back into the call's own first parameter type. That makes the
    * target match type exactly, as CallSiteLinkage.site checks.
    */
   private static Object viewBobbingBootstrap(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // All fifteen bootstraps share this array, and the first one to run creates it; each
      // bootstrap owns the slot matching its number, 0-14.
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[5] == null) {
         // The ConstantCallSite is stored before it is returned, so later requests for slot 5
         // reuse the same site. A missing class or method surfaces as a checked exception, which
         // CallSiteLinkage.site wraps in a BootstrapMethodError.
         callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.getString("")), StringCipher.getString(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[5];
   }

   /**
    * Bootstrap for slot 10. It follows the same pattern, but the class and method names come from
    * Operators.lambdaMetafactory texts instead of StringCipher.
    */
   private static Object bootstrapVirtual10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[10] == null) {
         // Dropping parameter 0 and then calling asType(type) gives a handle whose receiver is
         // declared as the call site's first parameter type. That is the exact type site()
         // compares against.
         callSiteCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(Operators.lambdaMetafactory("")), Operators.lambdaMetafactory(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[10];
   }

   /**
    * Bootstrap for slot 13, a virtual lookup named by Operators.lambdaMetafactory texts; it runs
    * its lookup at most once while the slot is empty.
    */
   private static Object bootstrapVirtual13(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[13] == null) {
         callSiteCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(Operators.lambdaMetafactory("")), Operators.lambdaMetafactory(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[13];
   }

   /**
    * Bootstrap for slot 6, a virtual lookup named by StringCipher texts.
    */
   private static Object bootstrapVirtual6(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[6] == null) {
         callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.getString("")), StringCipher.getString(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[6];
   }

   /**
    * Bootstrap for slot 12, named by Operators.lambdaMetafactory texts. Once stored, the slot
    * returns the same ConstantCallSite, whose target cannot change.
    */
   private static Object bootstrapVirtual12(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[12] == null) {
         callSiteCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(Operators.lambdaMetafactory("")), Operators.lambdaMetafactory(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[12];
   }

   /**
    * Bootstrap for slot 1, a virtual lookup named by Operators.lambdaMetafactory texts.
    */
   private static Object bootstrapVirtual1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[1] == null) {
         callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(Operators.lambdaMetafactory("")), Operators.lambdaMetafactory(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[1];
   }

   /**
    * Bootstrap for slot 11, a virtual lookup named by StringCipher texts.
    */
   private static Object bootstrapVirtual11(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[11] == null) {
         callSiteCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.getString("")), StringCipher.getString(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[11];
   }

   /**
    * Bootstrap for slot 4, a virtual lookup named by StringCipher texts.
    */
   private static Object bootstrapVirtual4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[4] == null) {
         callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.getString("")), StringCipher.getString(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[4];
   }

   /**
    * Bootstrap for slot 3. It uses findStatic, which takes the full call type because a static
    * method has no receiver, so nothing is dropped and asType leaves the type as it is.
    */
   private static Object bootstrapStatic3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[3] == null) {
         callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringCipher.getString("")), StringCipher.getString(""), type).asType(type));
      }

      return callSiteCache[3];
   }

   /**
    * Bootstrap for slot 7, a virtual lookup named by Operators.lambdaMetafactory texts.
    */
   private static Object bootstrapVirtual7(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[7] == null) {
         callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(Operators.lambdaMetafactory("")), Operators.lambdaMetafactory(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[7];
   }

   /**
    * Bootstrap for slot 14, the highest slot callSiteCache holds; it is a virtual lookup named by
    * StringCipher texts.
    */
   private static Object bootstrapVirtual14(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[14] == null) {
         callSiteCache[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.getString("")), StringCipher.getString(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[14];
   }

   /**
    * Bootstrap for slot 0, a virtual lookup named by StringCipher texts.
    */
   private static Object bootstrapVirtual0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[0] == null) {
         callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.getString("")), StringCipher.getString(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[0];
   }

   /**
    * Bootstrap for slot 2, a virtual lookup named by Operators.lambdaMetafactory texts.
    */
   private static Object bootstrapVirtual2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[2] == null) {
         callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(Operators.lambdaMetafactory("")), Operators.lambdaMetafactory(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[2];
   }

   /**
    * Bootstrap for slot 8, the second static one. It passes the whole type to findStatic, and its
    * names come from Operators.lambdaMetafactory texts.
    */
   private static Object bootstrapStatic8(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[8] == null) {
         callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(Operators.lambdaMetafactory("")), Operators.lambdaMetafactory(""), type).asType(type));
      }

      return callSiteCache[8];
   }

   /**
    * Bootstrap for slot 9, a virtual lookup named by StringCipher texts.
    */
   private static Object bootstrapVirtual9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      if(callSiteCache == null) {
         callSiteCache = new Object[15];
      }

      if(callSiteCache[9] == null) {
         callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.getString("")), StringCipher.getString(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSiteCache[9];
   }

   /**
    * Cell 0 holds this wrapper's linked call site. On the first call, CallSiteLinkage.site runs
    * the bootstrap from toTextHandle with a lookup on this class and the (StringBuilder)String
    * type. A LinkageError from linking is stored in the cell instead, so later calls rethrow that
    * same error without linking again. bindingLabel uses this wrapper to turn its finished builder
    * into the label.
    */
   private static String toText(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(0)) == null) {
         try {
            linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(0, (Object)null, error);
         }
      }

      try {
         // invokeExact requires the cast and the argument types to equal the target's type
         // exactly. toTextType supplied that type, and site() has already checked that the target
         // has it.
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         // pass rethrows whatever the target threw, checked or not, without wrapping it.
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 1 caches a handle to a static bootstrap method of this class with bootstrapType's
    * signature, shared by every toText wrapper. A ReflectiveOperationException from findStatic is
    * turned into the matching LinkageError by failure and stored, so a missing method fails the
    * same way on each call.
    */
   private static MethodHandle toTextHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(1)) == null) {
         try {
            linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(1, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(1, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Every bootstrap in this class has the type (Object, String, MethodType)Object. site() passes
    * a Lookup as the first argument, which invokeWithArguments accepts for the Object parameter.
    */
   private static MethodType bootstrapType() {
      Class[] parameters = new Class[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * The (StringBuilder)String type that all toText wrappers link and invoke with.
    */
   private static MethodType toTextType() {
      Class[] parameters = new Class[]{StringBuilder.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Cell 2, with type (StringBuilder, String)StringBuilder. In bindingLabel it appends the key's
    * display name last, onto the builder returned by appendText2.
    */
   private static StringBuilder appendText(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(2)) == null) {
         try {
            linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(2, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 3 holds the bootstrap handle shared by all fourteen appendText wrappers. Each wrapper
    * still links its own call site in its own cell.
    */
   private static MethodHandle appendTextHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(3)) == null) {
         try {
            linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(3, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(3, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Used both for linking in site(), where it is the third argument that the target type must
    * equal, and implicitly by each invokeExact cast.
    */
   private static MethodType appendTextType() {
      Class[] parameters = new Class[]{StringBuilder.class, String.class};
      return MethodType.methodType(StringBuilder.class, parameters);
   }

   /**
    * Cell 4, with the same handle and type as appendText. In bindingLabel it runs first and
    * appends the fixed text after the name.
    */
   private static StringBuilder appendText2(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(4)) == null) {
         try {
            linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(4, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 5, with type (Object)String. bindingLabel passes the binding's name here, and the result
    * seeds its builder.
    */
   private static String valueOf(Object value) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(5)) == null) {
         try {
            linked = CallSiteLinkage.keep(5, CallSiteLinkage.site(valueOfHandle(), MethodHandles.lookup(), "", valueOfType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(5, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 6 holds the bootstrap handle used only by valueOf.
    */
   private static MethodHandle valueOfHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(6)) == null) {
         try {
            linked = CallSiteLinkage.keep(6, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(6, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(6, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType valueOfType() {
      Class[] parameters = new Class[]{Object.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Cell 7, with type (OverlayRenderer)void, called by applyOption for option 0 with
    * game.soundManager.
    */
   private static void updateOverlay(OverlayRenderer overlay) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(7)) == null) {
         try {
            linked = CallSiteLinkage.keep(7, CallSiteLinkage.site(overlayHandle(), MethodHandles.lookup(), "", overlayType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(7, (Object)null, error);
         }
      }

      // A void target is invoked as a statement, which invokeExact matches against the void return
      // type in overlayType.
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(overlay);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 8 holds one bootstrap handle shared by updateOverlay and refreshOverlay.
    */
   private static MethodHandle overlayHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(8)) == null) {
         try {
            linked = CallSiteLinkage.keep(8, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(8, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(8, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The (OverlayRenderer)void type; both overlay wrappers link against it.
    */
   private static MethodType overlayType() {
      Class[] parameters = new Class[]{OverlayRenderer.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Cell 9. It uses the same handle and type as updateOverlay but links separately in its own
    * cell, and it serves option 1.
    */
   private static void refreshOverlay(OverlayRenderer overlay) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(9)) == null) {
         try {
            linked = CallSiteLinkage.keep(9, CallSiteLinkage.site(overlayHandle(), MethodHandles.lookup(), "", overlayType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(9, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(overlay);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 10, with type (TextureManager)void, called by applyOption for option 6 with
    * game.textures.
    */
   private static void reloadTextures(TextureManager textures) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(10)) == null) {
         try {
            linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(textureHandle(), MethodHandles.lookup(), "", textureType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(10, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(textures);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 11 holds the bootstrap handle used only by reloadTextures.
    */
   private static MethodHandle textureHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(11)) == null) {
         try {
            linked = CallSiteLinkage.keep(11, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(11, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(11, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The (TextureManager)void type for reloadTextures.
    */
   private static MethodType textureType() {
      Class[] parameters = new Class[]{TextureManager.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Cell 12 finishes the option 0 label in optionLabel.
    */
   private static String toText2(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(12)) == null) {
         try {
            linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(12, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 13 appends option 0's on or off text.
    */
   private static StringBuilder appendText3(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(13)) == null) {
         try {
            linked = CallSiteLinkage.keep(13, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(13, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 14 finishes the option 1 label.
    */
   private static String toText3(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(14)) == null) {
         try {
            linked = CallSiteLinkage.keep(14, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(14, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 15 appends option 1's value text.
    */
   private static StringBuilder appendText4(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(15)) == null) {
         try {
            linked = CallSiteLinkage.keep(15, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(15, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 16 finishes the option 2 label.
    */
   private static String toText4(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(16)) == null) {
         try {
            linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(16, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 17 appends option 2's value text.
    */
   private static StringBuilder appendText5(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(17)) == null) {
         try {
            linked = CallSiteLinkage.keep(17, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(17, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 18 finishes the option 3 label.
    */
   private static String toText5(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(18)) == null) {
         try {
            linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(18, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 19 appends option 3's value text.
    */
   private static StringBuilder appendText6(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(19)) == null) {
         try {
            linked = CallSiteLinkage.keep(19, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(19, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 20 finishes the option 4 label.
    */
   private static String toText6(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(20)) == null) {
         try {
            linked = CallSiteLinkage.keep(20, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(20, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 21 appends the viewDistanceLabels entry chosen by viewDistanceIndex.
    */
   private static StringBuilder appendText7(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(21)) == null) {
         try {
            linked = CallSiteLinkage.keep(21, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(21, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 22 finishes the option 5 label.
    */
   private static String toText7(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(22)) == null) {
         try {
            linked = CallSiteLinkage.keep(22, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(22, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 23 appends option 5's value text.
    */
   private static StringBuilder appendText8(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(23)) == null) {
         try {
            linked = CallSiteLinkage.keep(23, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(23, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 24 finishes the option 6 label.
    */
   private static String toText8(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(24)) == null) {
         try {
            linked = CallSiteLinkage.keep(24, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(24, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 25 appends option 6's value text.
    */
   private static StringBuilder appendText9(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(25)) == null) {
         try {
            linked = CallSiteLinkage.keep(25, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(25, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 26 finishes the option 7 label.
    */
   private static String toText9(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(26)) == null) {
         try {
            linked = CallSiteLinkage.keep(26, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(26, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 27 appends option 7's value text.
    */
   private static StringBuilder appendText10(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(27)) == null) {
         try {
            linked = CallSiteLinkage.keep(27, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(27, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 28 finishes the option 8 label.
    */
   private static String toText10(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(28)) == null) {
         try {
            linked = CallSiteLinkage.keep(28, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(28, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 29 appends the difficultyLabels entry chosen by difficulty.
    */
   private static StringBuilder appendText11(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(29)) == null) {
         try {
            linked = CallSiteLinkage.keep(29, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(29, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 30, with type (File)boolean. loadOptions returns at once when this gives false, leaving
    * the defaults.
    */
   private static boolean fileExists(File file) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(30)) == null) {
         try {
            linked = CallSiteLinkage.keep(30, CallSiteLinkage.site(fileExistsHandle(), MethodHandles.lookup(), "", fileExistsType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(30, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(file);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 31 holds the bootstrap handle used only by fileExists.
    */
   private static MethodHandle fileExistsHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(31)) == null) {
         try {
            linked = CallSiteLinkage.keep(31, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(31, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(31, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Boolean.TYPE gives a primitive boolean return, so the (boolean) cast at the invokeExact call
    * matches it without boxing.
    */
   private static MethodType fileExistsType() {
      Class[] parameters = new Class[]{File.class};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   /**
    * Cell 32, with type (BufferedReader)String. loadOptions stops its loop when this returns null.
    */
   private static String readLine(BufferedReader reader) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(32)) == null) {
         try {
            linked = CallSiteLinkage.keep(32, CallSiteLinkage.site(readLineHandle(), MethodHandles.lookup(), "", readLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(32, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(reader);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 33 holds the bootstrap handle used only by readLine.
    */
   private static MethodHandle readLineHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(33)) == null) {
         try {
            linked = CallSiteLinkage.keep(33, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(33, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(33, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The (BufferedReader)String type for readLine.
    */
   private static MethodType readLineType() {
      Class[] parameters = new Class[]{BufferedReader.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Cell 34, with type (String, Object)boolean. It compares a line's key part with the first key
    * text in loadOptions.
    */
   private static boolean equalsKey(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(34)) == null) {
         try {
            linked = CallSiteLinkage.keep(34, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(34, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 35 holds the bootstrap handle shared by all seventeen equalsKey wrappers, which serve
    * both key tests and boolean value tests.
    */
   private static MethodHandle equalsKeyHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(35)) == null) {
         try {
            linked = CallSiteLinkage.keep(35, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(35, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(35, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The second parameter is Object, so a String passed by the callers is widened to Object at the
    * static call, before invokeExact sees it.
    */
   private static MethodType equalsKeyType() {
      Class[] parameters = new Class[]{String.class, Object.class};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   /**
    * Cell 36, with type (String, String)String[]. loadOptions treats element 0 of the result as
    * the key and element 1 as the value.
    */
   private static String[] splitPair(String text, String separator) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(36)) == null) {
         try {
            linked = CallSiteLinkage.keep(36, CallSiteLinkage.site(splitPairHandle(), MethodHandles.lookup(), "", splitPairType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(36, (Object)null, error);
         }
      }

      try {
         return (String[])((CallSite)linked.get()).getTarget().invokeExact(text, separator);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 37 holds the bootstrap handle used only by splitPair.
    */
   private static MethodHandle splitPairHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(37)) == null) {
         try {
            linked = CallSiteLinkage.keep(37, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(37, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(37, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The (String, String)String[] type for splitPair.
    */
   private static MethodType splitPairType() {
      Class[] parameters = new Class[]{String.class, String.class};
      return MethodType.methodType(String[].class, parameters);
   }

   /**
    * Cell 38 tests musicEnabled's value part against its fixed "on" text.
    */
   private static boolean equalsKey2(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(38)) == null) {
         try {
            linked = CallSiteLinkage.keep(38, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(38, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 39 tests a line's key for soundEnabled.
    */
   private static boolean equalsKey3(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(39)) == null) {
         try {
            linked = CallSiteLinkage.keep(39, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(39, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 40 tests soundEnabled's value part.
    */
   private static boolean equalsKey4(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(40)) == null) {
         try {
            linked = CallSiteLinkage.keep(40, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(40, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 41 tests a line's key for invertMouse.
    */
   private static boolean equalsKey5(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(41)) == null) {
         try {
            linked = CallSiteLinkage.keep(41, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(41, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 42 tests invertMouse's value part.
    */
   private static boolean equalsKey6(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(42)) == null) {
         try {
            linked = CallSiteLinkage.keep(42, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(42, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 43 tests a line's key for vsync.
    */
   private static boolean equalsKey7(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(43)) == null) {
         try {
            linked = CallSiteLinkage.keep(43, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(43, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 44 tests vsync's value part; anything but the one matching text sets vsync false, even
    * though it defaults to true.
    */
   private static boolean equalsKey8(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(44)) == null) {
         try {
            linked = CallSiteLinkage.keep(44, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(44, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 45 tests a line's key for viewDistanceIndex.
    */
   private static boolean equalsKey9(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(45)) == null) {
         try {
            linked = CallSiteLinkage.keep(45, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(45, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 46, with type (String)int, reading viewDistanceIndex's value part.
    */
   private static int parseInt(String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(46)) == null) {
         try {
            linked = CallSiteLinkage.keep(46, CallSiteLinkage.site(parseIntHandle(), MethodHandles.lookup(), "", parseIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(46, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 47 holds the bootstrap handle shared by parseInt, parseInt2 and parseInt3.
    */
   private static MethodHandle parseIntHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(47)) == null) {
         try {
            linked = CallSiteLinkage.keep(47, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(47, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(47, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Integer.TYPE makes the target return a primitive int, matching the (int) cast at each
    * invokeExact call.
    */
   private static MethodType parseIntType() {
      Class[] parameters = new Class[]{String.class};
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   /**
    * Cell 48 tests a line's key for showDebugInfo.
    */
   private static boolean equalsKey10(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(48)) == null) {
         try {
            linked = CallSiteLinkage.keep(48, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(48, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 49 tests showDebugInfo's value part.
    */
   private static boolean equalsKey11(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(49)) == null) {
         try {
            linked = CallSiteLinkage.keep(49, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(49, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 50 tests a line's key for anaglyph.
    */
   private static boolean equalsKey12(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(50)) == null) {
         try {
            linked = CallSiteLinkage.keep(50, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(50, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 51 tests anaglyph's value part.
    */
   private static boolean equalsKey13(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(51)) == null) {
         try {
            linked = CallSiteLinkage.keep(51, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(51, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 52 tests a line's key for viewBobbing.
    */
   private static boolean equalsKey14(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(52)) == null) {
         try {
            linked = CallSiteLinkage.keep(52, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(52, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 53 tests viewBobbing's value part.
    */
   private static boolean equalsKey15(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(53)) == null) {
         try {
            linked = CallSiteLinkage.keep(53, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(53, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 54 tests a line's key for difficulty.
    */
   private static boolean equalsKey16(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(54)) == null) {
         try {
            linked = CallSiteLinkage.keep(54, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(54, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 55 reads difficulty's value part as an int.
    */
   private static int parseInt2(String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(55)) == null) {
         try {
            linked = CallSiteLinkage.keep(55, CallSiteLinkage.site(parseIntHandle(), MethodHandles.lookup(), "", parseIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(55, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 56. Inside the binding loop a single cell serves every iteration and every line,
    * comparing the key with the prefix plus that binding's name.
    */
   private static boolean equalsKey17(String text, Object other) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(56)) == null) {
         try {
            linked = CallSiteLinkage.keep(56, CallSiteLinkage.site(equalsKeyHandle(), MethodHandles.lookup(), "", equalsKeyType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(56, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, other);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 57 finishes the prefix-plus-name key that loadOptions compares against.
    */
   private static String toText11(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(57)) == null) {
         try {
            linked = CallSiteLinkage.keep(57, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(57, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 58 appends the binding's name to the key prefix.
    */
   private static StringBuilder appendText12(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(58)) == null) {
         try {
            linked = CallSiteLinkage.keep(58, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(58, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 59 reads a matching binding's value part as its new key code.
    */
   private static int parseInt3(String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(59)) == null) {
         try {
            linked = CallSiteLinkage.keep(59, CallSiteLinkage.site(parseIntHandle(), MethodHandles.lookup(), "", parseIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(59, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 60, with type (BufferedReader)void, reached after the read loop ends normally.
    */
   private static void closeReader(BufferedReader reader) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(60)) == null) {
         try {
            linked = CallSiteLinkage.keep(60, CallSiteLinkage.site(closeReaderHandle(), MethodHandles.lookup(), "", closeReaderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(60, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(reader);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 61 holds the bootstrap handle used only by closeReader.
    */
   private static MethodHandle closeReaderHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(61)) == null) {
         try {
            linked = CallSiteLinkage.keep(61, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(61, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(61, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The (BufferedReader)void type for closeReader.
    */
   private static MethodType closeReaderType() {
      Class[] parameters = new Class[]{BufferedReader.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Cell 62, with type (PrintWriter, String)void, writing the musicEnabled line.
    */
   private static void writeLine(PrintWriter writer, String line) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(62)) == null) {
         try {
            linked = CallSiteLinkage.keep(62, CallSiteLinkage.site(writeLineHandle(), MethodHandles.lookup(), "", writeLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(62, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer, line);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 63 holds the bootstrap handle shared by all ten writeLine wrappers.
    */
   private static MethodHandle writeLineHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(63)) == null) {
         try {
            linked = CallSiteLinkage.keep(63, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(63, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(63, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The (PrintWriter, String)void type for every writeLine wrapper.
    */
   private static MethodType writeLineType() {
      Class[] parameters = new Class[]{PrintWriter.class, String.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Cell 64 finishes the musicEnabled line.
    */
   private static String toText12(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(64)) == null) {
         try {
            linked = CallSiteLinkage.keep(64, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(64, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 65, with type (StringBuilder, boolean)StringBuilder, appending the musicEnabled flag.
    */
   private static StringBuilder appendFlag(StringBuilder builder, boolean flag) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(65)) == null) {
         try {
            linked = CallSiteLinkage.keep(65, CallSiteLinkage.site(appendFlagHandle(), MethodHandles.lookup(), "", appendFlagType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(65, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, flag);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 66 holds the bootstrap handle shared by all seven appendFlag wrappers.
    */
   private static MethodHandle appendFlagHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(66)) == null) {
         try {
            linked = CallSiteLinkage.keep(66, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(66, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(66, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Boolean.TYPE keeps the flag primitive, so invokeExact receives the boolean as declared,
    * without boxing.
    */
   private static MethodType appendFlagType() {
      Class[] parameters = new Class[]{StringBuilder.class, Boolean.TYPE};
      return MethodType.methodType(StringBuilder.class, parameters);
   }

   /**
    * Cell 67 writes the soundEnabled line.
    */
   private static void writeLine2(PrintWriter writer, String line) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(67)) == null) {
         try {
            linked = CallSiteLinkage.keep(67, CallSiteLinkage.site(writeLineHandle(), MethodHandles.lookup(), "", writeLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(67, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer, line);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 68 finishes the soundEnabled line.
    */
   private static String toText13(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(68)) == null) {
         try {
            linked = CallSiteLinkage.keep(68, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(68, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 69 appends the soundEnabled flag.
    */
   private static StringBuilder appendFlag2(StringBuilder builder, boolean flag) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(69)) == null) {
         try {
            linked = CallSiteLinkage.keep(69, CallSiteLinkage.site(appendFlagHandle(), MethodHandles.lookup(), "", appendFlagType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(69, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, flag);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 70 writes the invertMouse line.
    */
   private static void writeLine3(PrintWriter writer, String line) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(70)) == null) {
         try {
            linked = CallSiteLinkage.keep(70, CallSiteLinkage.site(writeLineHandle(), MethodHandles.lookup(), "", writeLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(70, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer, line);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 71 finishes the invertMouse line.
    */
   private static String toText14(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(71)) == null) {
         try {
            linked = CallSiteLinkage.keep(71, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(71, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 72 appends the invertMouse flag.
    */
   private static StringBuilder appendFlag3(StringBuilder builder, boolean flag) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(72)) == null) {
         try {
            linked = CallSiteLinkage.keep(72, CallSiteLinkage.site(appendFlagHandle(), MethodHandles.lookup(), "", appendFlagType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(72, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, flag);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 73 writes the vsync line.
    */
   private static void writeLine4(PrintWriter writer, String line) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(73)) == null) {
         try {
            linked = CallSiteLinkage.keep(73, CallSiteLinkage.site(writeLineHandle(), MethodHandles.lookup(), "", writeLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(73, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer, line);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 74 finishes the vsync line.
    */
   private static String toText15(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(74)) == null) {
         try {
            linked = CallSiteLinkage.keep(74, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(74, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 75 appends the vsync flag.
    */
   private static StringBuilder appendFlag4(StringBuilder builder, boolean flag) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(75)) == null) {
         try {
            linked = CallSiteLinkage.keep(75, CallSiteLinkage.site(appendFlagHandle(), MethodHandles.lookup(), "", appendFlagType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(75, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, flag);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 76 writes the viewDistanceIndex line.
    */
   private static void writeLine5(PrintWriter writer, String line) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(76)) == null) {
         try {
            linked = CallSiteLinkage.keep(76, CallSiteLinkage.site(writeLineHandle(), MethodHandles.lookup(), "", writeLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(76, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer, line);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 77 finishes the viewDistanceIndex line.
    */
   private static String toText16(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(77)) == null) {
         try {
            linked = CallSiteLinkage.keep(77, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(77, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 78, with type (StringBuilder, int)StringBuilder, appending viewDistanceIndex as a
    * number.
    */
   private static StringBuilder appendInt(StringBuilder builder, int number) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(78)) == null) {
         try {
            linked = CallSiteLinkage.keep(78, CallSiteLinkage.site(appendIntHandle(), MethodHandles.lookup(), "", appendIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(78, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, number);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 79 holds the bootstrap handle shared by appendInt, appendInt2 and appendInt3.
    */
   private static MethodHandle appendIntHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(79)) == null) {
         try {
            linked = CallSiteLinkage.keep(79, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(79, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(79, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The (StringBuilder, int)StringBuilder type; the int stays primitive through invokeExact.
    */
   private static MethodType appendIntType() {
      Class[] parameters = new Class[]{StringBuilder.class, Integer.TYPE};
      return MethodType.methodType(StringBuilder.class, parameters);
   }

   /**
    * Cell 80 writes the showDebugInfo line.
    */
   private static void writeLine6(PrintWriter writer, String line) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(80)) == null) {
         try {
            linked = CallSiteLinkage.keep(80, CallSiteLinkage.site(writeLineHandle(), MethodHandles.lookup(), "", writeLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(80, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer, line);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 81 finishes the showDebugInfo line.
    */
   private static String toText17(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(81)) == null) {
         try {
            linked = CallSiteLinkage.keep(81, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(81, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 82 appends the showDebugInfo flag.
    */
   private static StringBuilder appendFlag5(StringBuilder builder, boolean flag) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(82)) == null) {
         try {
            linked = CallSiteLinkage.keep(82, CallSiteLinkage.site(appendFlagHandle(), MethodHandles.lookup(), "", appendFlagType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(82, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, flag);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 83 writes the anaglyph line.
    */
   private static void writeLine7(PrintWriter writer, String line) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(83)) == null) {
         try {
            linked = CallSiteLinkage.keep(83, CallSiteLinkage.site(writeLineHandle(), MethodHandles.lookup(), "", writeLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(83, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer, line);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 84 finishes the anaglyph line.
    */
   private static String toText18(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(84)) == null) {
         try {
            linked = CallSiteLinkage.keep(84, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(84, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 85 appends the anaglyph flag.
    */
   private static StringBuilder appendFlag6(StringBuilder builder, boolean flag) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(85)) == null) {
         try {
            linked = CallSiteLinkage.keep(85, CallSiteLinkage.site(appendFlagHandle(), MethodHandles.lookup(), "", appendFlagType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(85, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, flag);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 86 writes the viewBobbing line.
    */
   private static void writeLine8(PrintWriter writer, String line) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(86)) == null) {
         try {
            linked = CallSiteLinkage.keep(86, CallSiteLinkage.site(writeLineHandle(), MethodHandles.lookup(), "", writeLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(86, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer, line);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 87 finishes the viewBobbing line.
    */
   private static String toText19(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(87)) == null) {
         try {
            linked = CallSiteLinkage.keep(87, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(87, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 88 appends the viewBobbing flag.
    */
   private static StringBuilder appendFlag7(StringBuilder builder, boolean flag) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(88)) == null) {
         try {
            linked = CallSiteLinkage.keep(88, CallSiteLinkage.site(appendFlagHandle(), MethodHandles.lookup(), "", appendFlagType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(88, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, flag);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 89 writes the difficulty line, the last setting line before the bindings.
    */
   private static void writeLine9(PrintWriter writer, String line) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(89)) == null) {
         try {
            linked = CallSiteLinkage.keep(89, CallSiteLinkage.site(writeLineHandle(), MethodHandles.lookup(), "", writeLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(89, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer, line);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 90 finishes the difficulty line.
    */
   private static String toText20(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(90)) == null) {
         try {
            linked = CallSiteLinkage.keep(90, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(90, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 91 appends difficulty as a number.
    */
   private static StringBuilder appendInt2(StringBuilder builder, int number) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(91)) == null) {
         try {
            linked = CallSiteLinkage.keep(91, CallSiteLinkage.site(appendIntHandle(), MethodHandles.lookup(), "", appendIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(91, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, number);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 92. One cell serves every iteration of the binding loop in saveOptions, writing each
    * binding line.
    */
   private static void writeLine10(PrintWriter writer, String line) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(92)) == null) {
         try {
            linked = CallSiteLinkage.keep(92, CallSiteLinkage.site(writeLineHandle(), MethodHandles.lookup(), "", writeLineType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(92, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer, line);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 93 finishes each binding line.
    */
   private static String toText21(StringBuilder builder) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(93)) == null) {
         try {
            linked = CallSiteLinkage.keep(93, CallSiteLinkage.site(toTextHandle(), MethodHandles.lookup(), "", toTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(93, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 94 appends a binding's key code, the last part of its line.
    */
   private static StringBuilder appendInt3(StringBuilder builder, int number) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(94)) == null) {
         try {
            linked = CallSiteLinkage.keep(94, CallSiteLinkage.site(appendIntHandle(), MethodHandles.lookup(), "", appendIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(94, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, number);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 95 appends the fixed text between a binding's name and its code.
    */
   private static StringBuilder appendText13(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(95)) == null) {
         try {
            linked = CallSiteLinkage.keep(95, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(95, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 96 appends the binding's name after the line prefix.
    */
   private static StringBuilder appendText14(StringBuilder builder, String text) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(96)) == null) {
         try {
            linked = CallSiteLinkage.keep(96, CallSiteLinkage.site(appendTextHandle(), MethodHandles.lookup(), "", appendTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(96, (Object)null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 97, with type (PrintWriter)void, run after the last binding line.
    */
   private static void closeWriter(PrintWriter writer) {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(97)) == null) {
         try {
            linked = CallSiteLinkage.keep(97, CallSiteLinkage.site(closeWriterHandle(), MethodHandles.lookup(), "", closeWriterType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(97, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(writer);
      } catch (Throwable thrown) {
         throw CallSiteLinkage.pass(thrown);
      }
   }

   /**
    * Cell 98, the last of the 99 cells, holds the bootstrap handle used only by closeWriter.
    */
   private static MethodHandle closeWriterHandle() {
      CallSiteLinkage linked;
      if((linked = (CallSiteLinkage)CallSiteLinkage.cells.get(98)) == null) {
         try {
            linked = CallSiteLinkage.keep(98, MethodHandles.lookup().findStatic(GameOptions.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinkage.keep(98, (Object)null, CallSiteLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinkage.keep(98, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The (PrintWriter)void type for closeWriter.
    */
   private static MethodType closeWriterType() {
      Class[] parameters = new Class[]{PrintWriter.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   // Holds the linked target, or the linkage failure, of each call-site cell.
   private static final class CallSiteLinkage {
      /**
       * There are 99 cells, indexed 0-98, one for each wrapper and each handle getter in this
       * class. A new wrapper needs an unused index below 99; sharing an index would hand one
       * wrapper another's linked site, of a different type.
       */
      static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(99);
      /**
       * Either a CallSite stored by a call wrapper or a MethodHandle stored by a handle getter. It
       * is null when error is set.
       */
      final Object value;
      /**
       * When set, get throws this error, so a failed link fails the same way on each later call.
       */
      final LinkageError error;

      CallSiteLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet only fills an empty cell. If two threads link the same cell at once, the
       * first stored linkage stays, and both return that one by reading the cell back instead of
       * using their own object.
       */
      static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
         return (CallSiteLinkage)cells.get(cell);
      }

      /**
       * Callers cast the returned value to CallSite or MethodHandle depending on which kind of
       * cell they own.
       */
      Object get() {
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Runs the bootstrap with the arguments (lookup, name, type) and checks both that the result
       * is a CallSite and that its target's type equals arguments[2], the type the caller will use
       * with invokeExact. Errors pass through unchanged, while any other throwable, including the
       * two check failures and the bootstrap's checked exceptions, becomes a BootstrapMethodError.
       * Callers store that error in their cell.
       */
      static Object site(MethodHandle bootstrap, Object ... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if(!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Accepts a bootstrap only if it takes at least two parameters and the first is a Lookup;
       * otherwise it throws BootstrapMethodError. The bootstrap's result goes through an identity
       * handle for the class in arguments[2], which converts it to that class, unboxing if the
       * class is primitive.
       */
      static Object constant(MethodHandle bootstrap, Object ... arguments) {
         try {
            if(bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Maps a ReflectiveOperationException from a lookup onto the LinkageError that linking in
       * bytecode would raise. A LinkageError cause is returned as it is. Otherwise,
       * IllegalAccessException gives IllegalAccessError, NoSuchMethodException gives
       * NoSuchMethodError, NoSuchFieldException gives NoSuchFieldError, and any other kind gives
       * IncompatibleClassChangeError, each keeping the message.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if(thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if(thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if(thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            // A fresh error has no cause yet, so initCause succeeds here. The cause is the
            // exception's own cause when it has one, otherwise the exception itself.
            error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
            return error;
         }
      }

      /**
       * The cast to T is erased, so any throwable, checked ones included, leaves as it is without
       * being wrapped. The declared RuntimeException return lets callers write throw pass(t),
       * which tells the compiler the path ends there.
       */
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
