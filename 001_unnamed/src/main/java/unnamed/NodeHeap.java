/*
 * Keeps GridNodes in a binary min-heap ordered by priority, in an array that starts at 1024 slots
 * and doubles when full. Every move writes the node's slot into its heapIndex, which lets
 * updatePriority re-sift a node in place without searching for it. Growth copies through
 * copyArray, a wrapper that links a call site on first use and caches it in CallLinkage as
 * GridNode does.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class NodeHeap {

    private GridNode[] nodes;
    private int size;
    // Lazily filled cache of call sites handed out by the bootstrap method
    private static transient volatile Object[] bootstrapSites;

    public NodeHeap() {
        nodes = new GridNode[1024];
        size = 0;
    }

    /**
     * A node whose heapIndex is 0 or more is rejected. When full, the first size entries move into
     * an array twice as long (1024, 2048, 4096) before the node is placed last and sifted up.
     */
    public final GridNode add(GridNode node) {
        if (node.heapIndex >= 0) throw new IllegalStateException(StringTable.decode(""));
        if (size == nodes.length) {
            GridNode[] copy = new GridNode[size << 1];
            copyArray(nodes, 0, copy, 0, size);
            nodes = copy;
        }
        nodes[size] = node;
        node.heapIndex = size;
        siftUp(size++);
        return node;
    }

    /**
     * Only resets the count: nodes that were inside keep their heapIndex, so add rejects them
     * until that field is set back to -1.
     */
    public final void clear() { size = 0; }

    /**
     * Callers must check isEmpty first: with size 0 the decrement gives index -1 and the access
     * throws. Otherwise the last node fills the root, its old slot is cleared and it sifts down;
     * with one node, the root is simply removed.
     */
    public final GridNode poll() {
        GridNode root = nodes[0];
        nodes[0] = nodes[--size];
        nodes[size] = null;
        if (size > 0) siftDown(0);
        // Reset after sifting so the returned node reads as outside the heap and can be added
        // again.
        root.heapIndex = -1;
        return root;
    }

    /**
     * The node must be in this heap, since its heapIndex is used directly. A lower priority can
     * only move it toward the root, an equal or higher one only toward the leaves.
     */
    public final void updatePriority(GridNode node, float newPriority) {
        float originalPriority = node.priority;
        node.priority = newPriority;
        if (newPriority < originalPriority) siftUp(node.heapIndex);
        else siftDown(node.heapIndex);
    }

    /**
     * Shifts a hole upward rather than swapping: each parent with a higher priority moves down one
     * level. The parent of index 5 is (5 - 1) >> 1 = 2. Ties stop the climb.
     */
    private void siftUp(int index) {
        GridNode target = nodes[index];
        float targetPriority = target.priority;
        while (index > 0) {
            int parentIndex = (index - 1) >> 1;
            GridNode parent = nodes[parentIndex];
            if (targetPriority >= parent.priority) break;
            nodes[index] = parent;
            parent.heapIndex = index;
            index = parentIndex;
        }
        nodes[index] = target;
        target.heapIndex = index;
    }

    /**
     * Children of index 3 are 7 and 8; the hole follows the smaller child while that child's
     * priority is below the target's.
     */
    private void siftDown(int index) {
        GridNode target = nodes[index];
        float targetPriority = target.priority;
        while (true) {
            int leftChild = (index << 1) + 1;
            int rightChild = leftChild + 1;
            if (leftChild >= size) break;

            GridNode leftNode = nodes[leftChild];
            float leftPriority = leftNode.priority;

            GridNode rightNode = null;
            // A missing right child counts as positive infinity, so the left one is chosen; when
            // both children tie, the right one is taken.
            float rightPriority = Float.POSITIVE_INFINITY;
            if (rightChild < size) {
                rightNode = nodes[rightChild];
                rightPriority = rightNode.priority;
            }

            if (leftPriority < rightPriority) {
                if (leftPriority >= targetPriority) break;
                nodes[index] = leftNode;
                leftNode.heapIndex = index;
                index = leftChild;
            } else {
                if (rightPriority >= targetPriority) break;
                nodes[index] = rightNode;
                rightNode.heapIndex = index;
                index = rightChild;
            }
        }
        nodes[index] = target;
        target.heapIndex = index;
    }

    public final boolean isEmpty() { return size == 0; }

    /**
     * Caches in its single slot a ConstantCallSite for a static method named through
     * StringDecoderA.decode, ignoring the lookup and name arguments.
     */
    private static Object bootstrapStatic(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) bootstrapSites = new Object[1];
        if (bootstrapSites[0] == null)
            bootstrapSites[0] =
                new ConstantCallSite(MethodHandles.lookup().
                                         findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""),
                    type).asType(type));
        return bootstrapSites[0];
    }

    /**
     * A linking failure is stored in slot 0 and rethrown on this and every later call.
     */
    private static void copyArray(Object param0, int param1, Object param2, int param3, int param4) {
        CallLinkage site = CallLinkage.cells.get(0);
        if (site == null) {
            try {
                site = CallLinkage.keep(0,
                                        CallLinkage.site(copyArrayHandle(),
                                                         MethodHandles.lookup(),
                                                         "", copyArrayType()), null);
            } catch (LinkageError error) {
                site = CallLinkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite) site.get()).getTarget().invokeExact(param0, param1, param2, param3, param4);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    /**
     * Finds, once, a static method of this class with the bootstrap signature and keeps it in slot
     * 1.
     */
    private static MethodHandle copyArrayHandle() {
        CallLinkage site = CallLinkage.cells.get(1);
        if (site == null) {
            try {
                site = CallLinkage.keep(1, MethodHandles.lookup().findStatic(NodeHeap.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                site = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                site = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class[3];
        parameters[0] = Object.class;
        parameters[1] = String.class;
        parameters[2] = MethodType.class;
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType copyArrayType() {
        Class<?>[] parameters = new Class[5];
        parameters[0] = Object.class;
        parameters[1] = int.class;
        parameters[2] = Object.class;
        parameters[3] = int.class;
        parameters[4] = int.class;
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Two-slot linking cache with the same rules as GridNode's: first stored result wins, stored
     * errors are rethrown, bootstrap results must be CallSites of the requested type.
     */
    private static final class CallLinkage {

        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(2);

        final Object value;
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallLinkage keep(int key, Object value, LinkageError error) {
            cells.compareAndSet(key, null, new CallLinkage(value, error));
            return cells.get(key);
        }

        Object get() {
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle method, Object... parameters) {
            try {
                Object result;
                if (!((result = method.invokeWithArguments(parameters)) instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(parameters[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        static Object constant(MethodHandle method, Object... parameters) {
            try {
                if (method.type().parameterCount() < 2 || method.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) parameters[2]).invoke(method.invokeWithArguments(parameters));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) return (LinkageError) error.getCause();
            LinkageError linkageError = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) linkageError = new IllegalAccessError(error.getMessage());
            if (error instanceof NoSuchMethodException) linkageError = new NoSuchMethodError(error.getMessage());
            if (error instanceof NoSuchFieldException) linkageError = new NoSuchFieldError(error.getMessage());
            linkageError.initCause(error.getCause() == null ? error : error.getCause());
            return linkageError;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable receiver) throws T {
            throw (T) receiver;
        }
    }
}
