/*
 * Shows a FileDialog for the owning WorldFileLoadScreen on its own thread, starting in a directory
 * under the game's saves directory. If the dialog reports a file name, run joins the dialog's
 * directory and that name into a File and hands it back to the screen, and it calls finishChoosing
 * on every exit. No operation is called directly: each goes through a static wrapper that links a
 * call site on first use and then invokes its target with invokeExact. Two static caches are
 * shared by all threads. CallLinkage.cells holds, per cell, a linked call site, a bootstrap handle
 * or the LinkageError raised while linking, and callSites holds the ConstantCallSite each
 * bootstrap method builds for its slot.
 */
package unnamed;

import java.awt.Component;
import java.awt.FileDialog;
import java.io.File;
import java.io.FilenameFilter;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

final class FileChooserThread extends Thread {
   /**
    * Screen this thread serves, set once by the constructor. Its game supplies the saves directory
    * and the frame, and the screen itself is the argument of the dialog, store and finish links.
    */
   private WorldFileLoadScreen owner;
   /**
    * Holds the constant call sites built by the bootstrap methods, indexed by slot 0 to 14.
    * Whichever bootstrap runs first allocates the array, and each slot stays null until its own
    * bootstrap has been invoked.
    */
   private static transient volatile Object[] callSites;

   /**
    * Only records the screen; no link is made and no dialog exists until Thread.start runs run on
    * the new thread.
    */
   FileChooserThread(WorldFileLoadScreen owner) {
      this.owner = owner;
   }

   /**
    * Control runs in this order: get the dialog, build the start path, set path, filter and
    * parent, pass true, read the result, then finish. A throwable from any link leaves run
    * unchanged after finishChoosing has run.
    */
   @Override
   public final void run() {
      try {
         // Cell 0 links a (WorldFileLoadScreen)FileDialog call, so the dialog comes from the
         // owning screen, not from a constructor here.
         FileDialog dialog = dialogOf(this.owner);
         File directory;
         // The start directory is a child of the game's saves directory. The (File)boolean link in
         // cell 2 receives this File before its path is read, and run does not keep the boolean it
         // returns.
         checkSavesDirectory(directory = new File(this.owner.game.savesDirectory, StringDecoderB.decode("")));
         String path;
         // make sure the start directory ends with a separator
         if(!savesPathEndsWith(path = savesPathOf(directory), File.separator)) {
            // Rebuilding passes the path through the value link (cell 12) into a fresh
            // StringBuilder, the append link with File.separator (cell 10), then the text link
            // (cell 8).
            path = savesPathText(savesPathAppend(new StringBuilder(savesPathValue(path)), File.separator));
         }
         // The boolean link gets true only after the path, filter and parent links have returned.
         // Keep this order if calls are added.
         applyDirectory(dialog, path);
         applyFilter(dialog, new SuffixFilter());
         applyParent(dialog, this.owner.game.frame);
         applyVisible(dialog, true);
         // When the file-name link returns null, the store step is skipped and nothing reaches the
         // screen, but finishChoosing still runs in the finally block.
         if(chosenFileName(dialog) != null) {
            String chosenPath;
            // The dialog's directory string goes through the same end test and rebuild as the
            // start path, using its own cells 24 to 29 but reusing the end-test, append, text and
            // value bootstrap handles.
            if(!chosenPathEndsWith(chosenPath = chosenDirectory(dialog), File.separator)) {
               chosenPath = chosenPathText(chosenPathAppend(new StringBuilder(chosenPathValue(chosenPath)), File.separator));
            }
            // The result path is value(directory) with the file name appended. The name is read a
            // second time through cell 35 rather than reused from the null check, and the File
            // returned by the store link is discarded.
            storeChosenFile(this.owner, new File(resultPathText(resultPathAppend(new StringBuilder(resultPathValue(chosenPath)), resultFileName(dialog)))));
         }
      } finally {
         // Runs on every exit from the try, including throwables rethrown by pass, so the screen
         // is always told that choosing ended. A throwable from this call would replace one
         // already leaving the try.
         finishChoosing(this.owner);
      }

   }

   // Bootstrap methods: each resolves one slot of callSites to a constant call site.
   private static Object bootstrapVirtualSlot8(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Each bootstrap allocates the shared 15-slot array if it is absent. Slots 0 to 14 are each
      // owned by exactly one bootstrap method.
      if(callSites == null) {
         callSites = new Object[15];
      }

      // A slot is filled once. Later calls return the same ConstantCallSite, so the target of that
      // slot never changes.
      if(callSites[8] == null) {
         // The caller and name arguments are not used: the class and method come from the decode
         // calls, and only type shapes the handle. findVirtual is given the type without its first
         // parameter because it adds the receiver back. For (String,String)boolean it looks up
         // (String)boolean, gets (Receiver,String)boolean, and asType adapts this back to
         // (String,String)boolean, the exact type site() checks.
         callSites[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      // Returned as Object because every bootstrap handle has type
      // (Object,String,MethodType)Object. site() then checks that the result is a CallSite.
      return callSites[8];
   }

   private static Object bootstrapVirtualSlot7(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Same virtual pattern as slot 8, but the class and method names come from StringTable.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[7] == null) {
         callSites[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[7];
   }

   private static Object bootstrapStaticSlot14(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Static variant: findStatic takes the full type because there is no receiver to drop. It
      // returns a handle of exactly that type, so asType changes nothing.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[14] == null) {
         callSites[14] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
      }

      return callSites[14];
   }

   private static Object bootstrapVirtualSlot11(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Virtual site for slot 11; class and method names come from StringDecoderA.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[11] == null) {
         callSites[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[11];
   }

   private static Object bootstrapVirtualSlot9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Virtual site for slot 9, named through StringDecoderA like slots 0 and 11.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[9] == null) {
         callSites[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[9];
   }

   private static Object bootstrapStaticSlot2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Static site for slot 2, named through StringDecoderA; the type is used unchanged.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[2] == null) {
         callSites[2] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
      }

      return callSites[2];
   }

   private static Object bootstrapVirtualSlot12(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Virtual site for slot 12, named through StringDecoderB.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[12] == null) {
         callSites[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[12];
   }

   private static Object bootstrapStaticSlot6(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Static site for slot 6; like slot 2, it uses findStatic with the full type.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[6] == null) {
         callSites[6] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
      }

      return callSites[6];
   }

   private static Object bootstrapVirtualSlot5(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Virtual site for slot 5, named through StringDecoderB.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[5] == null) {
         callSites[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[5];
   }

   private static Object bootstrapVirtualSlot0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Virtual site for slot 0; the receiver comes from the first type parameter.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[0] == null) {
         callSites[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[0];
   }

   private static Object bootstrapVirtualSlot3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Virtual site for slot 3, named through StringTable like slot 7.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[3] == null) {
         callSites[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[3];
   }

   private static Object bootstrapVirtualSlot13(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Virtual site for slot 13, named through StringDecoderC.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[13] == null) {
         callSites[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[13];
   }

   private static Object bootstrapVirtualSlot10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Virtual site for slot 10, named through StringDecoderC.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[10] == null) {
         callSites[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[10];
   }

   private static Object bootstrapVirtualSlot4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Virtual site for slot 4, named through StringDecoderC.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[4] == null) {
         callSites[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[4];
   }

   private static Object bootstrapVirtualSlot1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // Virtual site for slot 1, named through StringDecoderB.
      if(callSites == null) {
         callSites = new Object[15];
      }

      if(callSites[1] == null) {
         callSites[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
      }

      return callSites[1];
   }

   /**
    * Every call wrapper below follows this pattern: read its cell, link the cell on first use,
    * then invoke the cached site's target. invokeExact needs the static argument and result types
    * to equal the site type, here (WorldFileLoadScreen)FileDialog, which is why the result is cast
    * right at the call.
    */
   private static FileDialog dialogOf(WorldFileLoadScreen screen) {
      // A null cell means no thread has linked this call yet.
      CallLinkage linked = CallLinkage.cells.get(0);
      if(linked == null) {
         try {
            // site() receives the bootstrap handle from cell 1 plus this class's Lookup, an empty
            // name and the expected type. keep stores the outcome only if the cell is still null.
            linked = CallLinkage.keep(0, CallLinkage.site(dialogBootstrap(), MethodHandles.lookup(), "", dialogType()), null);
         } catch (LinkageError error) {
            // A LinkageError from linking is cached as well, so every later call rethrows that
            // same error from get() and never tries to link again.
            linked = CallLinkage.keep(0, null, error);
         }
      }

      try {
         // get() either throws the cached error or yields the CallSite. A ConstantCallSite's
         // target is fixed, so repeated calls reach the same method.
         return (FileDialog)((CallSite)linked.get()).getTarget().invokeExact(screen);
      } catch (Throwable thrown) {
         // Any throwable from the target, checked or unchecked, leaves unchanged through pass.
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Finds a static method of this class with the bootstrap type and caches the handle in cell 1.
    * Reflective failures go through failure so that they can be cached as LinkageErrors, like
    * errors thrown directly.
    */
   private static MethodHandle dialogBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(1);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            // For example, a NoSuchMethodException is stored as a NoSuchMethodError with the same
            // message.
            linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(1, null, error);
         }
      }

      // Once the lookup has failed, every call rethrows the cached error.
      return (MethodHandle)linked.get();
   }

   /**
    * Shape shared by all bootstrap methods. It matches the three arguments site() passes: Lookup
    * as Object, name and MethodType.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = new Class<?>[]{Object.class, String.class, MethodType.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Expected type for cell 0; site() rejects a call site whose target type differs from it in any
    * way.
    */
   private static MethodType dialogType() {
      Class<?>[] parameters = new Class<?>[]{WorldFileLoadScreen.class};
      return MethodType.methodType(FileDialog.class, parameters);
   }

   /**
    * Cells 2 and 3 link a (File)boolean call, and run ignores the boolean.
    */
   private static boolean checkSavesDirectory(File file) {
      CallLinkage linked = CallLinkage.cells.get(2);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(2, CallLinkage.site(checkBootstrap(), MethodHandles.lookup(), "", checkType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(2, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(file);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle checkBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(3);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(3, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType checkType() {
      Class<?>[] parameters = new Class<?>[]{File.class};
      // Boolean.TYPE is primitive boolean, so a target returning boxed Boolean would fail the type
      // equality check in site().
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   /**
    * Cell 4 links a (String,String)boolean call. Its bootstrap handle lives in cell 5, which
    * chosenPathEndsWith reuses.
    */
   private static boolean savesPathEndsWith(String text, String suffix) {
      CallLinkage linked = CallLinkage.cells.get(4);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(4, CallLinkage.site(endsWithBootstrap(), MethodHandles.lookup(), "", endsWithType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(4, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, suffix);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Both the cell 4 and the cell 24 wrappers fetch this handle, but each wrapper still calls
    * site() and links its own cell.
    */
   private static MethodHandle endsWithBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(5);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(5, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(5, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType endsWithType() {
      Class<?>[] parameters = new Class<?>[]{String.class, String.class};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   /**
    * Cell 6 links a (File)String call that gives the start path run tests and may extend.
    */
   private static String savesPathOf(File file) {
      CallLinkage linked = CallLinkage.cells.get(6);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(6, CallLinkage.site(pathBootstrap(), MethodHandles.lookup(), "", pathType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(6, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(file);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle pathBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(7);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(7, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(7, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(7, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType pathType() {
      Class<?>[] parameters = new Class<?>[]{File.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Cell 8 links a (StringBuilder)String call. Its bootstrap handle in cell 9 is shared with
    * chosenPathText and resultPathText.
    */
   private static String savesPathText(StringBuilder builder) {
      CallLinkage linked = CallLinkage.cells.get(8);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(8, CallLinkage.site(textBootstrap(), MethodHandles.lookup(), "", textType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(8, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle textBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(9);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(9, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(9, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(9, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType textType() {
      Class<?>[] parameters = new Class<?>[]{StringBuilder.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Cell 10 links a (StringBuilder,String)StringBuilder call. run passes the returned builder
    * straight to the text link.
    */
   private static StringBuilder savesPathAppend(StringBuilder builder, String text) {
      CallLinkage linked = CallLinkage.cells.get(10);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(10, CallLinkage.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(10, null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle appendBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(11);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(11, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(11, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(11, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType appendType() {
      Class<?>[] parameters = new Class<?>[]{StringBuilder.class, String.class};
      return MethodType.methodType(StringBuilder.class, parameters);
   }

   /**
    * The parameter is declared Object because the site type is (Object)String. invokeExact matches
    * on static types, so run's String argument only fits because of this declaration.
    */
   private static String savesPathValue(Object value) {
      CallLinkage linked = CallLinkage.cells.get(12);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(12, CallLinkage.site(valueBootstrap(), MethodHandles.lookup(), "", valueType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(12, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle valueBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(13);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(13, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(13, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(13, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType valueType() {
      Class<?>[] parameters = new Class<?>[]{Object.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Cell 14 links a void call. invokeExact used as a statement has a void return, so the site
    * type must return void exactly.
    */
   private static void applyDirectory(FileDialog dialog, String directory) {
      CallLinkage linked = CallLinkage.cells.get(14);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(14, CallLinkage.site(directoryBootstrap(), MethodHandles.lookup(), "", directoryType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(14, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(dialog, directory);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle directoryBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(15);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(15, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(15, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(15, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType directoryType() {
      Class<?>[] parameters = new Class<?>[]{FileDialog.class, String.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Cell 16: the filter is declared FilenameFilter, so the invokeExact type matches
    * (FileDialog,FilenameFilter)void even though run passes a SuffixFilter.
    */
   private static void applyFilter(FileDialog dialog, FilenameFilter filter) {
      CallLinkage linked = CallLinkage.cells.get(16);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(16, CallLinkage.site(filterBootstrap(), MethodHandles.lookup(), "", filterType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(16, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(dialog, filter);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle filterBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(17);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(17, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(17, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(17, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType filterType() {
      Class<?>[] parameters = new Class<?>[]{FileDialog.class, FilenameFilter.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Cell 18: the frame is passed as Component to match (FileDialog,Component)void exactly.
    */
   private static void applyParent(FileDialog dialog, Component parent) {
      CallLinkage linked = CallLinkage.cells.get(18);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(18, CallLinkage.site(parentBootstrap(), MethodHandles.lookup(), "", parentType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(18, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(dialog, parent);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle parentBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(19);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(19, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(19, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(19, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType parentType() {
      Class<?>[] parameters = new Class<?>[]{FileDialog.class, Component.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Cell 20 takes primitive boolean; the site type uses Boolean.TYPE, so nothing is boxed.
    */
   private static void applyVisible(FileDialog dialog, boolean visible) {
      CallLinkage linked = CallLinkage.cells.get(20);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(20, CallLinkage.site(visibleBootstrap(), MethodHandles.lookup(), "", visibleType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(20, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(dialog, visible);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle visibleBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(21);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(21, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(21, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(21, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType visibleType() {
      Class<?>[] parameters = new Class<?>[]{FileDialog.class, Boolean.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Cell 22 reads a String from the dialog. Its type from dialogTextType is shared with
    * chosenDirectory and resultFileName.
    */
   private static String chosenFileName(FileDialog dialog) {
      CallLinkage linked = CallLinkage.cells.get(22);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(22, CallLinkage.site(fileNameBootstrap(), MethodHandles.lookup(), "", dialogTextType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(22, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(dialog);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Bootstrap handle in cell 23, shared by the cell 22 and cell 35 wrappers.
    */
   private static MethodHandle fileNameBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(23);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(23, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(23, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(23, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType dialogTextType() {
      Class<?>[] parameters = new Class<?>[]{FileDialog.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Cell 24: same type as cell 4 and same bootstrap handle, but linked separately for the chosen
    * directory.
    */
   private static boolean chosenPathEndsWith(String text, String suffix) {
      CallLinkage linked = CallLinkage.cells.get(24);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(24, CallLinkage.site(endsWithBootstrap(), MethodHandles.lookup(), "", endsWithType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(24, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, suffix);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cell 25 reads the dialog's directory string; its bootstrap handle is in cell 26.
    */
   private static String chosenDirectory(FileDialog dialog) {
      CallLinkage linked = CallLinkage.cells.get(25);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(25, CallLinkage.site(dialogDirectoryBootstrap(), MethodHandles.lookup(), "", dialogTextType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(25, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(dialog);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle dialogDirectoryBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(26);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(26, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(26, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(26, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * Cell 27 reuses the text bootstrap handle of cell 9 for the chosen directory's rebuild.
    */
   private static String chosenPathText(StringBuilder builder) {
      CallLinkage linked = CallLinkage.cells.get(27);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(27, CallLinkage.site(textBootstrap(), MethodHandles.lookup(), "", textType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(27, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cell 28 reuses the append bootstrap handle of cell 11.
    */
   private static StringBuilder chosenPathAppend(StringBuilder builder, String text) {
      CallLinkage linked = CallLinkage.cells.get(28);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(28, CallLinkage.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(28, null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cell 29 reuses the value bootstrap handle of cell 13; the parameter is declared Object for
    * the same exact-type reason as savesPathValue.
    */
   private static String chosenPathValue(Object value) {
      CallLinkage linked = CallLinkage.cells.get(29);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(29, CallLinkage.site(valueBootstrap(), MethodHandles.lookup(), "", valueType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(29, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cell 30 links a (WorldFileLoadScreen,File)File call with its handle in cell 31. run discards
    * the returned File.
    */
   private static File storeChosenFile(WorldFileLoadScreen screen, File file) {
      CallLinkage linked = CallLinkage.cells.get(30);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(30, CallLinkage.site(storeBootstrap(), MethodHandles.lookup(), "", storeType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(30, null, error);
         }
      }

      try {
         return (File)((CallSite)linked.get()).getTarget().invokeExact(screen, file);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle storeBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(31);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(31, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(31, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(31, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType storeType() {
      Class<?>[] parameters = new Class<?>[]{WorldFileLoadScreen.class, File.class};
      return MethodType.methodType(File.class, parameters);
   }

   /**
    * Cell 32 turns the result builder into the final path string, again through the cell 9 handle.
    */
   private static String resultPathText(StringBuilder builder) {
      CallLinkage linked = CallLinkage.cells.get(32);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(32, CallLinkage.site(textBootstrap(), MethodHandles.lookup(), "", textType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(32, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(builder);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cell 33 appends the file name to the directory, using the cell 11 handle.
    */
   private static StringBuilder resultPathAppend(StringBuilder builder, String text) {
      CallLinkage linked = CallLinkage.cells.get(33);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(33, CallLinkage.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(33, null, error);
         }
      }

      try {
         return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(builder, text);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cell 34 starts the result builder from the directory string, using the cell 13 handle.
    */
   private static String resultPathValue(Object value) {
      CallLinkage linked = CallLinkage.cells.get(34);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(34, CallLinkage.site(valueBootstrap(), MethodHandles.lookup(), "", valueType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(34, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cell 35 reads the file name a second time, through the same bootstrap handle as cell 22.
    */
   private static String resultFileName(FileDialog dialog) {
      CallLinkage linked = CallLinkage.cells.get(35);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(35, CallLinkage.site(fileNameBootstrap(), MethodHandles.lookup(), "", dialogTextType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(35, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(dialog);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   /**
    * Cell 36 links a (WorldFileLoadScreen)boolean call with its handle in cell 37; run's finally
    * block ignores the boolean.
    */
   private static boolean finishChoosing(WorldFileLoadScreen screen) {
      CallLinkage linked = CallLinkage.cells.get(36);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(36, CallLinkage.site(finishBootstrap(), MethodHandles.lookup(), "", finishType()), null);
         } catch (LinkageError error) {
            linked = CallLinkage.keep(36, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(screen);
      } catch (Throwable thrown) {
         throw CallLinkage.pass(thrown);
      }
   }

   private static MethodHandle finishBootstrap() {
      CallLinkage linked = CallLinkage.cells.get(37);
      if(linked == null) {
         try {
            linked = CallLinkage.keep(37, MethodHandles.lookup().findStatic(FileChooserThread.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallLinkage.keep(37, null, CallLinkage.failure(error));
         } catch (LinkageError error) {
            linked = CallLinkage.keep(37, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType finishType() {
      Class<?>[] parameters = new Class<?>[]{WorldFileLoadScreen.class};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   // Links each cell once and caches either the linked value or the linkage error.
   private static final class CallLinkage {
      /**
       * 38 cells. From 0 to 23, even cells hold call sites and odd cells hold their bootstrap
       * handles. From 24 on, the wrappers reuse earlier handles, and only 26, 31 and 37 hold new
       * ones.
       */
      static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(38);
      /**
       * Each entry is built with either a linked value and a null error, or a null value and a
       * LinkageError.
       */
      final Object value;
      final LinkageError error;

      CallLinkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * Publishes the first entry for a cell and returns whatever the cell then holds. If two
       * threads link one cell at once, both go on with the winner's entry, even when the loser had
       * an error.
       */
      static CallLinkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallLinkage(value, error));
         return cells.get(cell);
      }

      /**
       * A cached failure is thrown again on every call, so a cell that failed once never succeeds
       * later.
       */
      Object get() {
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Mirrors the checks made for a dynamic call site: the bootstrap result must be a CallSite
       * whose target type equals arguments[2], the requested MethodType. Errors pass through as
       * they are, and any other throwable, including the WrongMethodTypeException and
       * ClassCastException raised here, becomes a BootstrapMethodError wrapping it.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            // invokeWithArguments spreads the array over the handle's three parameters, passing
            // the Lookup as the Object first argument.
            Object made = bootstrap.invokeWithArguments(arguments);
            if(made instanceof CallSite) {
               // For cell 4, arguments[2] is (String,String)boolean, so a target of
               // (String,String)Boolean fails here.
               if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
                  throw new WrongMethodTypeException();
               } else {
                  return made;
               }
            } else {
               throw new ClassCastException();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Requires a bootstrap with at least two parameters and Lookup first; otherwise it throws
       * BootstrapMethodError. It invokes the bootstrap and passes the result through an identity
       * handle for the class in arguments[2], converting it to that class, and wraps non-Error
       * failures the same way site() does.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Turns a reflective failure into a LinkageError that keep can cache. A cause that is
       * already a LinkageError is returned as it is.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            // Default for other exceptions: a ClassNotFoundException, for example, becomes an
            // IncompatibleClassChangeError with the same message.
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

            // The cause is the exception's own cause when present, otherwise the exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      /**
       * Rethrows any throwable without wrapping. The cast to T is erased, so checked exceptions
       * pass unchecked. The declared RuntimeException return lets callers write throw
       * pass(thrown), which tells the compiler the path ends there, although pass never actually
       * returns.
       */
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
