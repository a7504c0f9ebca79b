/*
 * Holds an ordered list of child tags and moves it to and from a binary stream as one element-type
 * byte, an int count and then each child's payload. writePayload and readPayload send every
 * per-element step (finding a child's type, writing it, creating it and reading it) through
 * private static helpers. Each helper links a call site on first use and caches it in
 * CallSiteProxy.cells, so later calls reuse the same MethodHandle target. Each call site comes
 * from a static bootstrap method on this class. That method resolves a virtual or static method by
 * reflective name lookup and keeps a ConstantCallSite in the shared callSites array. toString
 * follows the same path to assemble its text through a StringBuilder.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Represents a list of tags.
 */
public final class ListTag extends Tag {
    // Child tags.
    private List items = new ArrayList();
    
    // Type of elements in this list
    private byte elementType;

    // Call sites created and cached by the bootstrap methods
    private static transient volatile Object[] callSites;
    
    /**
     * Recomputes elementType from the first child before writing, so the header records only that
     * child's type even when add has put in children of other types; an empty list writes type 1.
     * Example: three children whose first child's type is 8 produce the byte 8, the int 3, then
     * three payloads in list order.
     */
    @Override
    final void writePayload(DataOutput output) throws IOException {
        // Make sure the list is not empty
        if (items.size() > 0) {
            // Copy the type from the first element
            elementType = typeOf((Tag) items.get(0));
        } else {
            // Default type for an empty list
            elementType = 1;
        }

        // Write the element type and the number of elements
        output.writeByte(elementType);
        // The count is a four-byte int taken from items.size(), and readPayload reads it back
        // right after the type byte, so these two writes must stay in this order.
        output.writeInt(items.size());

        // Write all elements
        for (int i = 0; i < items.size(); i++) {
            // Write the current element
            writeElement((Tag) items.get(i), output);
        }
    }

    /**
     * Mirrors writePayload: one type byte, one int count, then count payloads, each read into a
     * fresh element built by createElement from that single type byte. The old list is replaced,
     * not appended to, so earlier children are dropped; a count of zero or below leaves the list
     * empty because the loop body never runs. Example: type 3 with count 2 yields two elements,
     * both created for type 3.
     */
    @Override
    final void readPayload(DataInput input) throws IOException {
        // Read the current type of the list.
        elementType = input.readByte();
        // Read the number of elements in this list
        int count = input.readInt();
        // Clear the current list
        items = new ArrayList();
        // Add all elements to the list
        for (int i = 0; i < count; i++) {
            // Create the current element of the correct type
            Tag element;
            // Read the next object
            readElement(element = createElement(elementType), input);
            // Add the element to the list
            items.add(element);
        }
    }

    /**
     * Gets the type of this tag.
     */
    @Override
    public final byte getType() {
        // Return the fixed type of a list tag
        return 9;
    }

    /**
     * Gets a textual representation of this tag.
     */
    @Override
    public final String toString() {
        // Starts the text with the list size, then appends a fixed piece of decoded text; both
        // appends go through cached call sites and return the builder so calls can chain.
        StringBuilder builder = appendText(appendSize(new StringBuilder(), items.size()), StringDecoderA.decode(""));
        String name;
        // Picks a second piece of decoded text by elementType; the values 0 to 10 each have a
        // case, and any other value, including a negative byte, falls to default.
        switch (elementType) {
        case 0:
            name = StringDecoderA.decode("");
            break;
        case 1:
            name = StringDecoderA.decode("");
            break;
        case 2:
            name = StringDecoderA.decode("");
            break;
        case 3:
            name = StringDecoderA.decode("");
            break;
        case 4:
            name = StringDecoderA.decode("");
            break;
        case 5:
            name = StringDecoderA.decode("");
            break;
        case 6:
            name = StringDecoderA.decode("");
            break;
        case 7:
            name = StringDecoderA.decode("");
            break;
        case 8:
            name = StringDecoderA.decode("");
            break;
        case 9:
            name = StringDecoderA.decode("");
            break;
        case 10:
            name = StringDecoderA.decode("");
            break;
        default:
            name = StringDecoderA.decode("");
        }
        // The chosen text goes after the size and the fixed text, and buildString turns the
        // finished builder into the returned String.
        builder = appendName(builder, name);
        return buildString(builder);
    }

    /**
     * Adds an element to this list.<br>
     * Note that the list can contain items of any type.
     */
    public final void add(Tag tag) {
        // Update the current list type
        elementType = typeOfAdded(tag);
        // Add the tag to the list
        items.add(tag);
    }

    /**
     * Gets the indexed element.
     */
    public final Tag get(int index) {
        // Return the element at the index
        return (Tag) items.get(index);
    }

    /**
     * Gets the number of elements in this list.
     */
    public final int size() {
        // Return the current number of elements
        return items.size();
    }

    /**
     * Bootstrap for one linked call: allocates the shared callSites array if absent, then fills
     * slot 2 once with a ConstantCallSite whose target is a virtual method found on a class named
     * by decoded text. The receiver is the first parameter of type, so dropParameterTypes(0, 1)
     * leaves the method's own signature for findVirtual, and asType adapts the handle back to the
     * full call type.
     */
    private static java.lang.Object bootstrapVirtualOne(
            java.lang.Object lookup, java.lang.String name,
            java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException,
            java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        // Every bootstrap method shares this lazy allocation; the seven slots give one slot to
        // each of the seven bootstrap methods.
        if (callSites == null) {
            callSites = new Object[7];
        }
        // A filled slot is returned as it is, so later bootstrap calls reuse the first call site
        // built for this slot.
        if (callSites[2] == null) {
            callSites[2] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[2];
    }

    /**
     * Same pattern as bootstrapVirtualOne, with the class and method names decoded by
     * StringDecoderB and the call site kept in slot 3.
     */
    private static java.lang.Object bootstrapVirtualTwo(
            java.lang.Object lookup, java.lang.String name,
            java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException,
            java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[3] == null) {
            callSites[3] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[3];
    }

    /**
     * Same pattern with StringDecoderB, keeping its call site in slot 4.
     */
    private static java.lang.Object bootstrapVirtualThree(
            java.lang.Object lookup, java.lang.String name,
            java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException,
            java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[4] == null) {
            callSites[4] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[4];
    }

    /**
     * Same pattern with StringDecoderB, keeping its call site in slot 0.
     */
    private static java.lang.Object bootstrapVirtualFour(
            java.lang.Object lookup, java.lang.String name,
            java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException,
            java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[0] == null) {
            callSites[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[0];
    }

    /**
     * Same pattern with StringDecoderA, keeping its call site in slot 5.
     */
    private static java.lang.Object bootstrapVirtualFive(
            java.lang.Object lookup, java.lang.String name,
            java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException,
            java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[5] == null) {
            callSites[5] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[5];
    }

    /**
     * Unlike the virtual bootstraps, resolves a static method with findStatic using the full type,
     * since there is no receiver to drop; the call site is kept in slot 6.
     */
    private static java.lang.Object bootstrapStatic(
            java.lang.Object lookup, java.lang.String name,
            java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException,
            java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[6] == null) {
            callSites[6] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        }
        return callSites[6];
    }

    /**
     * Same virtual pattern with StringDecoderC, keeping its call site in slot 1.
     */
    private static java.lang.Object bootstrapVirtualSix(
            java.lang.Object lookup, java.lang.String name,
            java.lang.invoke.MethodType type) throws java.lang.ClassNotFoundException,
            java.lang.IllegalAccessException, java.lang.NoSuchMethodException {
        if (callSites == null) {
            callSites = new Object[7];
        }
        if (callSites[1] == null) {
            callSites[1] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return callSites[1];
    }

    /**
     * Returns a child's element type byte by invoking the call site kept in cell 0, linked on
     * first use from the typeOfBootstrap handle with the signature (Tag)byte. A LinkageError
     * raised while linking is stored in the cell instead, so this call and every later call
     * rethrow that same error from get().
     */
    private static byte typeOf(Tag element) {
        CallSiteProxy.FieldProxy callSiteFieldProxy = CallSiteProxy.cells.get(0);
        if (callSiteFieldProxy == null) {
            try {
                callSiteFieldProxy = CallSiteProxy.FieldProxy.keep(0, CallSiteProxy.FieldProxy.site(typeOfBootstrap(), MethodHandles.lookup(), "", typeOfType()), null);
            } catch (LinkageError ex) {
                callSiteFieldProxy = CallSiteProxy.FieldProxy.keep(0, null, ex);
            }
        }

        try {
            // invokeExact needs the call shape to match typeOfType exactly, which is why the
            // argument is typed Tag and the result is cast straight to byte; changing either
            // raises WrongMethodTypeException.
            return (byte) ((java.lang.invoke.CallSite) callSiteFieldProxy.get()).getTarget().invokeExact(element);
        } catch (Throwable ex) {
            // pass rethrows whatever the target threw, checked exceptions included, without
            // wrapping; the throw keyword only satisfies the compiler, since pass never returns.
            throw CallSiteProxy.FieldProxy.<RuntimeException>pass(ex);
        }
    }

    /**
     * Finds the static bootstrap method on this class with the bootstrapType signature and caches
     * it in cell 1. failure turns a ReflectiveOperationException into a matching LinkageError,
     * which is cached, so a missing method fails the same way on every call; typeOfAdded reuses
     * this cell.
     */
    private static java.lang.invoke.MethodHandle typeOfBootstrap() {
        CallSiteProxy.FieldProxy callSiteFieldProxy1 = CallSiteProxy.cells.get(1);
        if (callSiteFieldProxy1 == null) {
            try {
                callSiteFieldProxy1 = CallSiteProxy.FieldProxy.keep(1, MethodHandles.lookup().findStatic(ListTag.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException nsfe) {
                callSiteFieldProxy1 = CallSiteProxy.FieldProxy.keep(1, null, CallSiteProxy.FieldProxy.failure(nsfe));
            } catch (LinkageError ex) {
                callSiteFieldProxy1 = CallSiteProxy.FieldProxy.keep(1, null, ex);
            }
        }

        return (java.lang.invoke.MethodHandle) callSiteFieldProxy1.get();
    }

    // Signature shared by all bootstrap methods of this class
    private static java.lang.invoke.MethodType bootstrapType() {
        // site() passes its arguments in this order and reads args[2] as the expected call type.
        Class<?>[] bootstrapParameters = {Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, bootstrapParameters);
    }

    /**
     * Call type for typeOf and typeOfAdded: one Tag in, one byte out.
     */
    private static java.lang.invoke.MethodType typeOfType() {
        Class<?>[] parameterArray0 = {Tag.class};
        return MethodType.methodType(byte.class, parameterArray0);
    }

    /**
     * Writes one child's payload to output through the call site in cell 2, linked from the
     * bootstrap handle in cell 3 with type (Tag, DataOutput)void. An IOException from the target
     * escapes through pass even though this method declares none, and it reaches writePayload's
     * caller unchanged.
     */
    private static void writeElement(Tag element, DataOutput output) {
        CallSiteProxy.FieldProxy callSiteFieldProxy2 = CallSiteProxy.cells.get(2);
        if (callSiteFieldProxy2 == null) {
            try {
                callSiteFieldProxy2 = CallSiteProxy.FieldProxy.keep(2, CallSiteProxy.FieldProxy.site(writeElementBootstrap(), MethodHandles.lookup(), "", writeElementType()), null);
            } catch (LinkageError ex) {
                callSiteFieldProxy2 = CallSiteProxy.FieldProxy.keep(2, null, ex);
            }
        }

        try {
            ((java.lang.invoke.CallSite) callSiteFieldProxy2.get()).getTarget().invokeExact(element, output);
        } catch (Throwable ex) {
            throw CallSiteProxy.FieldProxy.<RuntimeException>pass(ex);
        }
    }

    /**
     * Caches in cell 3 the static bootstrap handle used by writeElement, with the same failure
     * caching as typeOfBootstrap.
     */
    private static java.lang.invoke.MethodHandle writeElementBootstrap() {
        CallSiteProxy.FieldProxy callSiteFieldProxy3 = CallSiteProxy.cells.get(3);
        if (callSiteFieldProxy3 == null) {
            try {
                callSiteFieldProxy3 = CallSiteProxy.FieldProxy.keep(3, MethodHandles.lookup().findStatic(ListTag.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException nsfe) {
                callSiteFieldProxy3 = CallSiteProxy.FieldProxy.keep(3, null, CallSiteProxy.FieldProxy.failure(nsfe));
            } catch (LinkageError ex) {
                callSiteFieldProxy3 = CallSiteProxy.FieldProxy.keep(3, null, ex);
            }
        }

        return (java.lang.invoke.MethodHandle) callSiteFieldProxy3.get();
    }

    /**
     * Call type (Tag, DataOutput)void; site() rejects any call site whose target type differs.
     */
    private static java.lang.invoke.MethodType writeElementType() {
        Class<?>[] parameterArray1 = {Tag.class, DataOutput.class};
        return MethodType.methodType(void.class, parameterArray1);
    }

    /**
     * Fills an already created child from input through the call site in cell 4, bootstrapped from
     * cell 5 with type (Tag, DataInput)void; readPayload calls it right after createElement.
     */
    private static void readElement(Tag element, DataInput input) {
        CallSiteProxy.FieldProxy callSiteFieldProxy4 = CallSiteProxy.cells.get(4);
        if (callSiteFieldProxy4 == null) {
            try {
                callSiteFieldProxy4 = CallSiteProxy.FieldProxy.keep(4, CallSiteProxy.FieldProxy.site(readElementBootstrap(), MethodHandles.lookup(), "", readElementType()), null);
            } catch (LinkageError ex) {
                callSiteFieldProxy4 = CallSiteProxy.FieldProxy.keep(4, null, ex);
            }
        }

        try {
            ((java.lang.invoke.CallSite) callSiteFieldProxy4.get()).getTarget().invokeExact(element, input);
        } catch (Throwable ex) {
            throw CallSiteProxy.FieldProxy.<RuntimeException>pass(ex);
        }
    }

    /**
     * Caches in cell 5 the bootstrap handle for readElement.
     */
    private static java.lang.invoke.MethodHandle readElementBootstrap() {
        CallSiteProxy.FieldProxy callSiteFieldProxy5 = CallSiteProxy.cells.get(5);
        if (callSiteFieldProxy5 == null) {
            try {
                callSiteFieldProxy5 = CallSiteProxy.FieldProxy.keep(5, MethodHandles.lookup().findStatic(ListTag.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException nsfe) {
                callSiteFieldProxy5 = CallSiteProxy.FieldProxy.keep(5, null, CallSiteProxy.FieldProxy.failure(nsfe));
            } catch (LinkageError ex) {
                callSiteFieldProxy5 = CallSiteProxy.FieldProxy.keep(5, null, ex);
            }
        }

        return (java.lang.invoke.MethodHandle) callSiteFieldProxy5.get();
    }

    /**
     * Call type (Tag, DataInput)void for readElement.
     */
    private static java.lang.invoke.MethodType readElementType() {
        Class<?>[] parameterArray2 = {Tag.class, DataInput.class};
        return MethodType.methodType(void.class, parameterArray2);
    }

    /**
     * Builds an empty child for a type byte through the call site in cell 6, bootstrapped from
     * cell 7 with type (byte)Tag; the byte is passed unboxed so that it matches Byte.TYPE for
     * invokeExact.
     */
    private static Tag createElement(byte type) {
        CallSiteProxy.FieldProxy callSiteFieldProxy6 = CallSiteProxy.cells.get(6);
        if (callSiteFieldProxy6 == null) {
            try {
                callSiteFieldProxy6 = CallSiteProxy.FieldProxy.keep(6, CallSiteProxy.FieldProxy.site(createElementBootstrap(), MethodHandles.lookup(), "", createElementType()), null);
            } catch (LinkageError ex) {
                callSiteFieldProxy6 = CallSiteProxy.FieldProxy.keep(6, null, ex);
            }
        }

        try {
            return (Tag) ((java.lang.invoke.CallSite) callSiteFieldProxy6.get()).getTarget().invokeExact(type);
        } catch (Throwable ex) {
            throw CallSiteProxy.FieldProxy.<RuntimeException>pass(ex);
        }
    }

    /**
     * Caches in cell 7 the bootstrap handle for createElement.
     */
    private static java.lang.invoke.MethodHandle createElementBootstrap() {
        CallSiteProxy.FieldProxy callSiteFieldProxy7 = CallSiteProxy.cells.get(7);
        if (callSiteFieldProxy7 == null) {
            try {
                callSiteFieldProxy7 = CallSiteProxy.FieldProxy.keep(7, MethodHandles.lookup().findStatic(ListTag.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException nsfe) {
                callSiteFieldProxy7 = CallSiteProxy.FieldProxy.keep(7, null, CallSiteProxy.FieldProxy.failure(nsfe));
            } catch (LinkageError ex) {
                callSiteFieldProxy7 = CallSiteProxy.FieldProxy.keep(7, null, ex);
            }
        }

        return (java.lang.invoke.MethodHandle) callSiteFieldProxy7.get();
    }

    /**
     * Byte.TYPE is the primitive byte class, not Byte, so the call type is (byte)Tag.
     */
    private static java.lang.invoke.MethodType createElementType() {
        Class<?>[] parameterArray3 = {Byte.TYPE};
        return MethodType.methodType(Tag.class, parameterArray3);
    }

    /**
     * Appends a String to the builder through the call site in cell 8 and returns the builder that
     * the target gives back; toString uses it for the fixed text after the size.
     */
    private static StringBuilder appendText(StringBuilder builder, String name) {
        CallSiteProxy.FieldProxy callSiteFieldProxy8 = CallSiteProxy.cells.get(8);
        if (callSiteFieldProxy8 == null) {
            try {
                callSiteFieldProxy8 = CallSiteProxy.FieldProxy.keep(8, CallSiteProxy.FieldProxy.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null);
            } catch (LinkageError ex) {
                callSiteFieldProxy8 = CallSiteProxy.FieldProxy.keep(8, null, ex);
            }
        }

        try {
            return (StringBuilder) ((java.lang.invoke.CallSite) callSiteFieldProxy8.get()).getTarget().invokeExact(builder, name);
        } catch (Throwable ex) {
            throw CallSiteProxy.FieldProxy.<RuntimeException>pass(ex);
        }
    }

    /**
     * Caches in cell 9 the bootstrap handle shared by appendText and appendName, so both of their
     * call sites are linked through the same bootstrap method.
     */
    private static java.lang.invoke.MethodHandle appendBootstrap() {
        CallSiteProxy.FieldProxy callSiteFieldProxy9 = CallSiteProxy.cells.get(9);
        if (callSiteFieldProxy9 == null) {
            try {
                callSiteFieldProxy9 = CallSiteProxy.FieldProxy.keep(9, MethodHandles.lookup().findStatic(ListTag.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException nsfe) {
                callSiteFieldProxy9 = CallSiteProxy.FieldProxy.keep(9, null, CallSiteProxy.FieldProxy.failure(nsfe));
            } catch (LinkageError ex) {
                callSiteFieldProxy9 = CallSiteProxy.FieldProxy.keep(9, null, ex);
            }
        }

        return (java.lang.invoke.MethodHandle) callSiteFieldProxy9.get();
    }

    /**
     * Call type (StringBuilder, String)StringBuilder, used by both appendText and appendName.
     */
    private static java.lang.invoke.MethodType appendType() {
        Class<?>[] parameterArray4 = {StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, parameterArray4);
    }

    /**
     * Appends the int size through the call site in cell 10, bootstrapped from cell 11; the
     * primitive int parameter keeps the call exact without boxing.
     */
    private static StringBuilder appendSize(StringBuilder builder, int size) {
        CallSiteProxy.FieldProxy callSiteFieldProxy10 = CallSiteProxy.cells.get(10);
        if (callSiteFieldProxy10 == null) {
            try {
                callSiteFieldProxy10 = CallSiteProxy.FieldProxy.keep(10, CallSiteProxy.FieldProxy.site(appendSizeBootstrap(), MethodHandles.lookup(), "", appendSizeType()), null);
            } catch (LinkageError ex) {
                callSiteFieldProxy10 = CallSiteProxy.FieldProxy.keep(10, null, ex);
            }
        }

        try {
            return (StringBuilder) ((java.lang.invoke.CallSite) callSiteFieldProxy10.get()).getTarget().invokeExact(builder, size);
        } catch (Throwable ex) {
            throw CallSiteProxy.FieldProxy.<RuntimeException>pass(ex);
        }
    }

    /**
     * Caches in cell 11 the bootstrap handle for appendSize.
     */
    private static java.lang.invoke.MethodHandle appendSizeBootstrap() {
        CallSiteProxy.FieldProxy callSiteFieldProxy11 = CallSiteProxy.cells.get(11);
        if (callSiteFieldProxy11 == null) {
            try {
                callSiteFieldProxy11 = CallSiteProxy.FieldProxy.keep(11, MethodHandles.lookup().findStatic(ListTag.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException nsfe) {
                callSiteFieldProxy11 = CallSiteProxy.FieldProxy.keep(11, null, CallSiteProxy.FieldProxy.failure(nsfe));
            } catch (LinkageError ex) {
                callSiteFieldProxy11 = CallSiteProxy.FieldProxy.keep(11, null, ex);
            }
        }

        return (java.lang.invoke.MethodHandle) callSiteFieldProxy11.get();
    }

    /**
     * Integer.TYPE is the primitive int class, matching the unboxed size that appendSize passes.
     */
    private static java.lang.invoke.MethodType appendSizeType() {
        Class<?>[] parameterArray5 = {StringBuilder.class, Integer.TYPE};
        return MethodType.methodType(StringBuilder.class, parameterArray5);
    }

    /**
     * Turns the builder into the returned String through the call site in cell 12, bootstrapped
     * from cell 13.
     */
    private static String buildString(StringBuilder builder) {
        CallSiteProxy.FieldProxy callSiteFieldProxy12 = CallSiteProxy.cells.get(12);
        if (callSiteFieldProxy12 == null) {
            try {
                callSiteFieldProxy12 = CallSiteProxy.FieldProxy.keep(12, CallSiteProxy.FieldProxy.site(buildBootstrap(), MethodHandles.lookup(), "", buildType()), null);
            } catch (LinkageError ex) {
                callSiteFieldProxy12 = CallSiteProxy.FieldProxy.keep(12, null, ex);
            }
        }

        try {
            return (String) ((java.lang.invoke.CallSite) callSiteFieldProxy12.get()).getTarget().invokeExact(builder);
        } catch (Throwable ex) {
            throw CallSiteProxy.FieldProxy.<RuntimeException>pass(ex);
        }
    }

    /**
     * Caches in cell 13 the bootstrap handle for buildString.
     */
    private static java.lang.invoke.MethodHandle buildBootstrap() {
        CallSiteProxy.FieldProxy callSiteFieldProxy13 = CallSiteProxy.cells.get(13);
        if (callSiteFieldProxy13 == null) {
            try {
                callSiteFieldProxy13 = CallSiteProxy.FieldProxy.keep(13, MethodHandles.lookup().findStatic(ListTag.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException nsfe) {
                callSiteFieldProxy13 = CallSiteProxy.FieldProxy.keep(13, null, CallSiteProxy.FieldProxy.failure(nsfe));
            } catch (LinkageError ex) {
                callSiteFieldProxy13 = CallSiteProxy.FieldProxy.keep(13, null, ex);
            }
        }

        return (java.lang.invoke.MethodHandle) callSiteFieldProxy13.get();
    }

    /**
     * Call type (StringBuilder)String for buildString.
     */
    private static java.lang.invoke.MethodType buildType() {
        Class<?>[] parameterArray6 = {StringBuilder.class};
        return MethodType.methodType(String.class, parameterArray6);
    }

    /**
     * Uses the same call type and bootstrap handle as appendText but has its own call site in cell
     * 14, so the two appends are linked and cached separately.
     */
    private static StringBuilder appendName(StringBuilder builder, String name) {
        CallSiteProxy.FieldProxy callSiteFieldProxy14 = CallSiteProxy.cells.get(14);
        if (callSiteFieldProxy14 == null) {
            try {
                callSiteFieldProxy14 = CallSiteProxy.FieldProxy.keep(14, CallSiteProxy.FieldProxy.site(appendBootstrap(), MethodHandles.lookup(), "", appendType()), null);
            } catch (LinkageError ex) {
                callSiteFieldProxy14 = CallSiteProxy.FieldProxy.keep(14, null, ex);
            }
        }

        try {
            return (StringBuilder) ((java.lang.invoke.CallSite) callSiteFieldProxy14.get()).getTarget().invokeExact(builder, name);
        } catch (Throwable ex) {
            throw CallSiteProxy.FieldProxy.<RuntimeException>pass(ex);
        }
    }

    /**
     * Finds the type byte of a tag passed to add through its own call site in cell 15, linked
     * through the same bootstrap handle and (Tag)byte type as typeOf but cached apart from cell 0.
     */
    private static byte typeOfAdded(Tag element) {
        CallSiteProxy.FieldProxy callSiteFieldProxy15 = CallSiteProxy.cells.get(15);
        if (callSiteFieldProxy15 == null) {
            try {
                callSiteFieldProxy15 = CallSiteProxy.FieldProxy.keep(15, CallSiteProxy.FieldProxy.site(typeOfBootstrap(), MethodHandles.lookup(), "", typeOfType()), null);
            } catch (LinkageError ex) {
                callSiteFieldProxy15 = CallSiteProxy.FieldProxy.keep(15, null, ex);
            }
        }

        try {
            return (byte) ((java.lang.invoke.CallSite) callSiteFieldProxy15.get()).getTarget().invokeExact(element);
        } catch (Throwable ex) {
            throw CallSiteProxy.FieldProxy.<RuntimeException>pass(ex);
        }
    }

    // Lazily linked call sites, one cell per site
    private static final class CallSiteProxy {
        /**
         * One slot per linked item, indices 0 to 15: cells 0 to 14 that are even, plus cell 15,
         * hold call sites, and odd cells up to 13 hold bootstrap handles. A new site needs a free
         * index here, since get beyond 15 throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<FieldProxy> cells = new AtomicReferenceArray<>(16);

        /**
         * Immutable cell content holding either a linked value or the LinkageError raised while
         * linking it.
         */
        private static final class FieldProxy {
            final Object value;
            final LinkageError error;

            FieldProxy(Object value, LinkageError error) {
                this.value = value;
                this.error = error;
            }

            /**
             * Stores a new entry only while the cell is still empty and returns whatever the cell
             * then holds, so when two threads link at once both end up using the first stored
             * entry and the other result is discarded.
             */
            static FieldProxy keep(int index, Object value, LinkageError error) {
                cells.compareAndSet(index, null, new FieldProxy(value, error));
                return cells.get(index);
            }

            /**
             * Rethrows the cached linking error on every call, so a failed link is never retried;
             * otherwise returns the value, which callers cast to CallSite or MethodHandle
             * depending on the cell.
             */
            Object get() {
                if (error != null) {
                    throw error;
                }
                return value;
            }

            /**
             * Runs a bootstrap handle with args in the order lookup, name, call type, as an
             * invokedynamic link step would. The result must be a CallSite whose target type
             * equals args[2], otherwise ClassCastException or WrongMethodTypeException is raised.
             * Any Error passes through, and every other throwable, those two included, becomes a
             * BootstrapMethodError.
             */
            static Object site(MethodHandle bootstrap, Object... args) {
                try {
                    Object site = bootstrap.invokeWithArguments(args);
                    if (!(site instanceof CallSite)) {
                        throw new ClassCastException();
                    }
                    if (!((CallSite) site).getTarget().type().equals(args[2])) {
                        throw new WrongMethodTypeException();
                    }
                    return site;
                } catch (Error e) {
                    throw e;
                } catch (Throwable e) {
                    throw new BootstrapMethodError(e);
                }
            }

            static Object constant(MethodHandle bootstrap, Object... args) {
                try {
                    if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                        throw new BootstrapMethodError();
                    }
                    return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
                } catch (Error e) {
                    throw e;
                } catch (Throwable e) {
                    throw new BootstrapMethodError(e);
                }
            }

            /**
             * Maps a reflective lookup failure to the LinkageError an unresolved link would raise.
             * A LinkageError cause is returned as it is. Otherwise IllegalAccessException gives
             * IllegalAccessError, NoSuchMethodException gives NoSuchMethodError,
             * NoSuchFieldException gives NoSuchFieldError and anything else gives
             * IncompatibleClassChangeError. Example: a NoSuchMethodException without a cause
             * becomes a NoSuchMethodError with the same message and that exception as its cause.
             */
            static LinkageError failure(ReflectiveOperationException e) {
                if (e.getCause() instanceof LinkageError) {
                    return (LinkageError) e.getCause();
                }
                LinkageError error = new IncompatibleClassChangeError(e.getMessage());
                if (e instanceof IllegalAccessException) {
                    error = new IllegalAccessError(e.getMessage());
                }
                if (e instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(e.getMessage());
                }
                if (e instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(e.getMessage());
                }
                error.initCause(e.getCause() == null ? e : e.getCause());
                return error;
            }

            /**
             * Rethrows any throwable unchecked by casting it to the type variable, which is erased
             * at runtime, so checked exceptions leave methods that do not declare them; it never
             * returns normally.
             */
            static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
                throw (T) throwable;
            }
        }
    }
}
