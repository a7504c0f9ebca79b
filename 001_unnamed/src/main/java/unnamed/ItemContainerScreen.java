/*
 * Renders a container window and turns mouse clicks into moves of item stacks between slots and a
 * stack carried on the cursor. drawScreen centers the window, calls the subclass background and
 * foreground hooks, and draws each slot's stack with a hover highlight. mouseClicked updates
 * heldStack and the slot contents, and its result depends on the state earlier clicks left. Most
 * helper work goes through private static wrappers that link a CallSite on first use through
 * CallSiteLinkage and cache it, or the LinkageError, in a fixed cell for every later call. Their
 * bootstrap handles are static methods of this class found by the bootstrap signature, the same
 * shape as the bootstrap methods here, which cache ConstantCallSites in bootstrapCache.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import ru.solsavo.client.SolsaVo;

public abstract class ItemContainerScreen
    extends
        ButtonScreen {
    
    /**
     * One renderer instance is shared by every screen of this type, since the field is static.
     * drawScreen passes it to the item and held-item render wrappers on every frame.
     */
    private static ItemRenderer itemRenderer = new ItemRenderer();
    
    /**
     * Stack carried on the cursor between clicks; null means the cursor is empty. mouseClicked
     * sets and clears it, drawScreen draws it at the pointer, and onClosed hands it to the player
     * when the screen closes. Every path that lowers its level to zero sets it back to null.
     */
    private Tile       heldStack   = null;
    /**
     * Window size in pixels, used to center the window as left = (width - guiWidth) / 2. For a
     * 320-wide screen the default 176 gives left 72. Subclasses may change these values;
     * drawScreen and the outside-click test in mouseClicked both read them.
     */
    protected int      guiWidth    = 176;
    protected int      guiHeight   = 166;
    /**
     * Raw list of Slot entries, filled by subclasses, whose x and y are relative to the window's
     * top-left corner. Order matters: drawing follows it, and mouseClicked acts on the first slot
     * that reports a hit, so overlapping slots resolve to the earlier entry.
     */
    protected List     slots       = new ArrayList();
    
    /**
     * Draws one frame in a fixed order: screen background, subclass background layer, the rotated
     * top layer, each slot's item with overlay and hover highlight, the held stack, the bottom
     * layer and finally the subclass foreground. Everything from the slots onward sits inside one
     * pushed matrix translated to the window origin, so slot and foreground coordinates are
     * window-relative.
     */
    @Override
    public final void drawScreen(int mouseX , int mouseY , float frameTime) {
        drawBackground();
        
        // Integer division centers the window; with height 240 and guiHeight 166, top is (240 -
        // 166) / 2 = 37. An odd remainder is dropped, shifting the window half a pixel up or left.
        int left = (width - guiWidth) / 2;
        int top = (height - guiHeight) / 2;
        
        // Drawn before the window translation is applied, so the subclass works in screen
        // coordinates here.
        drawBackgroundLayer();
        
        // The push and pop confine the 180-degree rotation about the X axis to the top layer;
        // without the pop, every later draw in this frame would be flipped.
        glPushMatrix();
        glRotatef(180.0F , 1.0F , 0.0F , 0.0F);
        invokeTopLayer();
        glPopMatrix();
        
        // This matrix stays pushed until the end of the method, so the slot loop, the held stack,
        // the bottom layer and the foreground layer all draw relative to (left, top).
        glPushMatrix();
        glTranslatef(left , top , 0);
        // The color is reset to opaque white so item textures are not tinted by earlier draws.
        // GL_NORMALIZE keeps lighting normals at unit length while items render, and is switched
        // off again before the bottom layer.
        glColor4f(1 , 1 , 1 , 1);
        glEnable(GL_NORMALIZE);
        
        Slot slot;
        for(int index = 0; index < slots.size(); index++) {
            slot = (Slot)slots.get(index);
            Slots inventory = slot.inventory;
            int slotIndex = slot.slotIndex;
            int x = slot.x;
            int y = slot.y;
            
            // The stack may be null for an empty slot; it is passed as is to both render wrappers
            // together with the slot's window-relative x and y.
            Tile stack = inventory.getSlot(slotIndex);
            renderItem(itemRenderer , game.textures , stack , x , y);
            
            renderItemOverlay(fontRenderer , stack , x , y); 
            
            // The highlight covers the slot's 16 by 16 pixel square. Lighting and depth testing
            // are switched off so the translucent fill lies flat over the item, then switched back
            // on so the next slot's item renders with the same state as the first one did.
            if(isSlotHovered(slot , mouseX , mouseY)) {
                glDisable(GL_LIGHTING);
                glDisable(GL_DEPTH_TEST);
                int slotX = slot.x;
                int slotY = slot.y;
                // Both gradient ends use the same color, so the fill is uniform rather than
                // graded.
                drawGradientRect(slotX , slotY , slotX + 16 , slotY + 16 , -2130706433 , -2130706433);
                glEnable(GL_LIGHTING);
                glEnable(GL_DEPTH_TEST);
            }
        }
        
        // The z translation of 32 lifts the held stack in front of the slot items. It stays in the
        // matrix for the rest of the frame, so the bottom and foreground layers are drawn at that
        // depth too when a stack is held.
        if(heldStack != null) {
            glTranslatef(0 , 0 , 32);
            // Subtracting left and top undoes the window translation, and the extra 8 centers the
            // 16-pixel item on the pointer. With mouse (100, 90) and window origin (72, 37) the
            // item is drawn at (20, 45), which spans screen x 92 to 108 around the pointer.
            renderHeldItem(itemRenderer , game.textures , heldStack , mouseX - left - 8 , mouseY - top - 8);
            renderHeldItemOverlay(fontRenderer , heldStack , mouseX - left - 8 , mouseY - top - 8);
        }
        
        // GL_NORMALIZE is only needed while items render. The foreground layer is drawn with
        // lighting and depth off so it is neither shaded nor hidden behind items, then both are
        // re-enabled before the pop so the next frame's slot loop starts in the state it expects.
        glDisable(GL_NORMALIZE);
        invokeBottomLayer();
        glDisable(GL_LIGHTING);
        glDisable(GL_DEPTH_TEST);
        drawForegroundLayer();
        glEnable(GL_LIGHTING);
        glEnable(GL_DEPTH_TEST);
        glPopMatrix();
    }
    
    /**
     * Hook for subclasses, empty by default. It runs last in drawScreen, in window-relative
     * coordinates, with lighting and depth testing disabled.
     */
    protected void drawForegroundLayer() {
        
    }
    
    /**
     * Subclasses draw the window frame and background here. It runs before any slot items and
     * before the window translation, so it works in screen coordinates.
     */
    protected abstract void drawBackgroundLayer();
    
    /**
     * Handles left (0) and right (1) clicks only; other buttons do nothing. The first slot
     * reporting a hit decides the action from the pair of slot stack and held stack: take, place,
     * swap, merge or pick up. A click on no slot while holding a stack does nothing inside the
     * window and drops items outside it. The method is final, so subclasses change behavior only
     * through the slots they add.
     */
    @Override
    protected final void mouseClicked(int mouseX , int mouseY , int button) {
        if(button == 0 || button == 1) {
            // A linear scan; the break keeps the first match, so overlapping slots resolve to the
            // earliest entry in slots.
            Slot slot = null;
            for(int index = 0; index < slots.size(); index++) {
                Slot candidate = (Slot)slots.get(index);
                if(isSlotClicked(candidate , mouseX , mouseY)) {
                    slot = candidate;
                    break;
                }
            }
            if(slot != null) {
                Tile stack = slot.inventory.getSlot(slot.slotIndex);
                // Both empty means nothing to do. The three branches below cover a filled slot
                // with an empty cursor, an empty slot with a stack on the cursor, and both filled.
                if(stack != null || heldStack != null) {
                    if(stack != null && heldStack == null) {
                        // Left button takes the whole stack, right button half of it
                        int count = button == 0 ? stack.level : (stack.level + 1) / 2;
                        // Halving rounds up through (level + 1) / 2: a level of 5 takes 3 and
                        // leaves 2, a level of 1 takes 1. takeSlot returns the stack that now
                        // rides on the cursor.
                        heldStack = slot.inventory.takeSlot(slot.slotIndex , count);
                        
                        // stack still refers to the object read from the slot before the take, so
                        // its level here shows what remains; at zero the slot is set to null
                        // through putStackOnTake instead of keeping an empty stack in it.
                        if(stack.level == 0) {
                            putStackOnTake(slot , null);
                        }
                        
                        // Runs after every take, whether or not the slot was emptied.
                        markSlotChangedOnTake(slot);
                    } else if(stack == null && heldStack != null && canPlaceIntoSlot(slot)) {
                        // Placing into an empty slot needs canPlaceIntoSlot to accept it. Left
                        // click places the whole held stack, right click a single item, both
                        // capped by the inventory's limit(): holding 10 with a limit of 4, a left
                        // click places 4 and keeps 6 on the cursor.
                        int count = button == 0 ? heldStack.level : 1;
                        if(count > slot.inventory.limit()) {
                            count = slot.inventory.limit();
                        }
                        
                        // splitForPlace takes count items off heldStack and its returned stack
                        // goes into the slot. The zero check below reads heldStack's level after
                        // the split to decide whether the cursor is now empty.
                        putStackOnPlace(slot , splitForPlace(heldStack , count));
                        
                        if(heldStack.level == 0) {
                            heldStack = null;
                        }
                    } else if(stack != null && heldStack != null) {
                        // canPlaceIntoOccupiedSlot chooses between swapping or merging into the
                        // slot and, in the else branch further down, pulling the slot's items onto
                        // the cursor.
                        if(canPlaceIntoOccupiedSlot(slot)) {
                            // Different item types swap places, but only when the whole held stack
                            // fits within limit(); otherwise the click has no effect. The slot
                            // receives the held stack and the cursor takes over the old slot
                            // stack.
                            if(stack.typeId != heldStack.typeId) {
                                if(heldStack.level <= slot.inventory.limit()) {
                                    putStackOnSwap(slot , heldStack);
                                    heldStack = stack;
                                }
                            } else if(stack.typeId == heldStack.typeId) {
                                int count;
                                // Left click merges as much of the held stack as fits. The count
                                // is bounded by the held level, by the room limit() - stack.level,
                                // and by the item's max stack minus stack.level. Example: slot 60,
                                // held 10, limit 64 and max stack 64 gives count 10, then 4, so 4
                                // move into the slot and 6 stay held.
                                if(button == 0) {
                                    count = heldStack.level;
                                    if(count > slot.inventory.limit() - stack.level) {
                                        count = slot.inventory.limit() - stack.level;
                                    }
                                    // The max stack is read through two separate call sites, one
                                    // for the test and one for the clamp, both on the held stack's
                                    // item.
                                    if(count > maxStackOnMergeAll(itemOnMergeAll(heldStack)) - stack.level) {
                                        count = maxStackOnMergeAllClamp(itemOnMergeAllClamp(heldStack)) - stack.level;
                                    }
                                    
                                    // The returned part of this split is discarded; only the
                                    // reduction of heldStack matters, and the same count is then
                                    // added directly to the slot stack's level.
                                    splitForMergeAll(heldStack , count);
                                    if(heldStack.level == 0) {
                                        heldStack = null;
                                    }
                                    
                                    stack.level += count;
                                } else if(button == 1) {
                                    // Right click moves a single item, and the count drops to zero
                                    // when the inventory limit or the item's max stack leaves no
                                    // room, so nothing is added to the slot.
                                    count = 1;
                                    if(count > slot.inventory.limit() - stack.level) {
                                        count = slot.inventory.limit() - stack.level;
                                    }
                                    
                                    if(count > maxStackOnMergeOne(itemOnMergeOne(heldStack)) - stack.level) {
                                        count = maxStackOnMergeOneClamp(itemOnMergeOneClamp(heldStack)) - stack.level;
                                    }
                                    
                                    splitForMergeOne(heldStack , count);
                                    if(heldStack.level == 0) {
                                        heldStack = null;
                                    }
                                    
                                    stack.level += count;
                                }
                            }
                        } else if(stack.typeId == heldStack.typeId) {
                            // When the slot refuses placement but holds the same type, a click
                            // pulls the slot's whole stack onto the cursor, only for items whose
                            // max stack exceeds 1 and only if the combined total stays within that
                            // max. Example: held 20 and slot 30 with max 64 gives 50 held and an
                            // empty slot; held 40 with slot 30 does nothing.
                            if(maxStackOnStackableCheck(itemOnStackableCheck(heldStack)) > 1) {
                                int count = stack.level;
                                // count equals stack.level; the level > 0 test keeps an empty slot
                                // stack from being picked up.
                                if(stack.level > 0 && count + heldStack.level <= maxStackOnPickUp(itemOnPickUp(heldStack))) {
                                    // The held level is raised first, then splitForPickUp removes
                                    // the same count from the slot stack. A slot left at zero is
                                    // cleared, and the slot is marked changed as after a take.
                                    heldStack.level += count;
                                    splitForPickUp(stack , count);
                                    if(stack.level == 0) {
                                        putStackOnPickUp(slot , null);
                                    }
                                    markSlotChangedOnPickUp(slot);
                                }
                            }
                        }
                    }
                }
            } else if(heldStack != null) {
                // No slot was hit but something is held. The window test uses half-open bounds, so
                // x = left + guiWidth already counts as outside and lets the stack drop.
                int left = (this.width - guiWidth) / 2;
                int top = (this.height - guiHeight) / 2;
                // Clicks inside the window do not drop the held stack
                if(mouseX >= left && mouseY >= top && mouseX < left + guiWidth && mouseY < top + guiHeight) {
                    return;
                }
                
                PlayerInventoryStore player = this.game.player;
                // Outside the window, left click hands the whole held stack to dropHeldStack and
                // empties the cursor. Right click splits one item off, passes that part to
                // dropOneFromHeld, and clears the cursor only once the last item has gone.
                if(button == 0) {
                    dropHeldStack(player , heldStack);
                    heldStack = null;
                }
                if(button == 1) {
                    dropOneFromHeld(player , splitForDrop(heldStack , 1));
                    if(heldStack.level == 0) {
                        heldStack = null;
                    }
                }
            }
        }
    }
    
    /**
     * Key code 1 or the key bound to the inventory setting closes the screen by passing null to
     * displayScreen; other keys are ignored. The method is final, so subclasses cannot add key
     * handling here.
     */
    @Override
    protected final void keyTyped(char key , int keyCode) {
        if(keyCode == 1 || keyCode == game.settings.keyInventory.keyCode) {
            displayScreen(game , null);
        }
    }
    
    /**
     * When the screen closes while a stack is held, the stack is handed to the player through
     * dropOnClose so it does not vanish with the screen. heldStack itself is not reset here.
     */
    @Override
    public void onClosed() {
        if(heldStack != null) {
            dropOnClose(game.player , heldStack);
        }
    }
    
    /**
     * Hook with an empty body for subclasses to override.
     */
    public void onOpened() {
        
    }
    
    /**
     * Returns false in every case, because drawScreen paints its own background first through
     * drawBackground(); being final, subclasses keep this behavior.
     */
    @Override
    public final boolean shouldDrawBackground() {
        return false;
    }
    /**
     * Call sites built by the bootstrap methods below, in 13 cells indexed 0 to 12, one per
     * method. Each method creates the array on first use if it is still null, then fills only its
     * own cell and returns that cell from then on.
     */
    private static transient volatile Object[] bootstrapCache;
    /**
     * Bootstrap for a virtual call, built once into cell 1, with the class and method names taken
     * from StringDecoder.decode. The call-site type carries the receiver as its first parameter,
     * so dropParameterTypes(0, 1) removes it for findVirtual, whose handle adds the receiver back;
     * asType then fits the handle to the exact call-site type, and the ConstantCallSite fixes that
     * target for good.
     */
    private static Object bootstrapVirtualCall0(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[1] == null) {
            bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[1];
    }
    /**
     * Static counterpart cached in cell 10, with names from StringTable.text. There is no
     * receiver, so the full call-site type goes to findStatic unchanged. A missing class or method
     * escapes as the declared checked exception and the cell stays empty.
     */
    private static Object bootstrapStaticCall100(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[10] == null) {
            bootstrapCache[10] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.text("")), StringTable.text(""), type).asType(type));
        }
        return bootstrapCache[10];
    }
    /**
     * Same virtual pattern as bootstrapVirtualCall0, cached in cell 7, with the class and method
     * names supplied by StringCipher.decrypt.
     */
    private static Object bootstrapVirtualCall200(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[7] == null) {
            bootstrapCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[7];
    }
    /**
     * Virtual bootstrap cached in cell 8, names from StringDecoder.decode. Once the cell is set,
     * later calls return the same ConstantCallSite without a new lookup.
     */
    private static Object bootstrapVirtualCall1(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[8] == null) {
            bootstrapCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[8];
    }
    /**
     * Virtual bootstrap for cell 11, names from StringDecoder.decode. Since the cache holds a
     * ConstantCallSite, every caller linked through this method shares one fixed target.
     */
    private static Object bootstrapVirtualCall2(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[11] == null) {
            bootstrapCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoder.decode("")), StringDecoder.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[11];
    }
    /**
     * Static bootstrap for cell 0, names from StringTable.text. findStatic needs the target's
     * declared type to equal the call-site type exactly, so the asType step here only confirms
     * that type.
     */
    private static Object bootstrapStaticCall300(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[0] == null) {
            bootstrapCache[0] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.text("")), StringTable.text(""), type).asType(type));
        }
        return bootstrapCache[0];
    }
    /**
     * Virtual bootstrap for cell 5, names from StringCipher.decrypt. If Class.forName cannot
     * resolve the name, ClassNotFoundException propagates before any assignment, so the cell stays
     * null and a later call tries the lookup again.
     */
    private static Object bootstrapVirtualCall400(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[5] == null) {
            bootstrapCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[5];
    }
    /**
     * Virtual bootstrap for cell 6, names from StringCipher.decrypt. asType throws
     * WrongMethodTypeException when the found method cannot be adapted to the call-site type, and
     * the cell then stays empty.
     */
    private static Object bootstrapVirtualCall500(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[6] == null) {
            bootstrapCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[6];
    }
    /**
     * Virtual bootstrap for cell 2; unlike the other virtual ones it takes its names from
     * StringTable.text.
     */
    private static Object bootstrapVirtualCall600(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[2] == null) {
            bootstrapCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.text("")), StringTable.text(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[2];
    }
    /**
     * Virtual bootstrap for cell 12, the highest index of the 13-cell array, with names from
     * StringCipher.decrypt.
     */
    private static Object bootstrapVirtualCall3(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[12] == null) {
            bootstrapCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[12];
    }
    /**
     * Static bootstrap for cell 9, names from StringTable.text, built the same way as the other
     * two static bootstraps.
     */
    private static Object bootstrapStaticCall4(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[9] == null) {
            bootstrapCache[9] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringTable.text("")), StringTable.text(""), type).asType(type));
        }
        return bootstrapCache[9];
    }
    /**
     * Virtual bootstrap for cell 3, names from StringCipher.decrypt, following the
     * receiver-dropping pattern described for bootstrapVirtualCall0.
     */
    private static Object bootstrapVirtualCall700(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[3] == null) {
            bootstrapCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[3];
    }
    /**
     * Virtual bootstrap for cell 4, names from StringCipher.decrypt; like the others it links once
     * and then keeps returning the cached site.
     */
    private static Object bootstrapVirtualCall800(Object lookup, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) {
            bootstrapCache = new Object[13];
        }
        if (bootstrapCache[4] == null) {
            bootstrapCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapCache[4];
    }
    // Lazily linked call sites and bootstrap handles, one cell each
    private static final class CallSiteLinkage {
        /**
         * Fifty cells indexed 0 to 49, each owned by exactly one method below: call-site wrappers
         * cache a linked CallSite and handle methods cache a bootstrap MethodHandle. A new wrapper
         * needs an unused index, and any index past 49 needs a larger array.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray(50);
        /**
         * Only one of the two is meaningful: keep stores either a linked result with a null error,
         * or a null value together with the failure.
         */
        final Object value;
        final LinkageError error;
        
        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        /**
         * compareAndSet installs the new cell only while the index is still empty, so when two
         * threads link the same index at once the first stored result wins. Returning
         * cells.get(index) gives every racer that same winner, even when its own result was
         * dropped.
         */
        static CallSiteLinkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteLinkage(value, error));
            return cells.get(index);
        }
        
        /**
         * A stored failure is thrown again as the same LinkageError object on every call, so a
         * link that failed once is never retried.
         */
        Object get() {
            if(this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        /**
         * Rethrows any Throwable, checked ones included, without declaring it: the cast to T is
         * erased, so the original exception leaves unchanged. The RuntimeException return type
         * only lets callers write throw pass(e) so the compiler treats the call as ending the
         * method; it never returns.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T)thrown;
        }
        
        /**
         * Runs a bootstrap handle with (lookup, name, type) and checks its result: it must be a
         * CallSite whose target type equals args[2], the requested type. A mismatch throws
         * ClassCastException or WrongMethodTypeException, which, like any non-Error throwable from
         * the bootstrap, is wrapped in BootstrapMethodError; Errors pass through unwrapped.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object value = bootstrap.invokeWithArguments(args);
                if(!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // This equality check backs the invokeExact calls in the wrappers, which need the
                // target type to match their static argument and return types exactly.
                if(!((CallSite)value).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
            } catch(Error error) {
                throw error;
            } catch(Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        
        /**
         * Variant for bootstraps that yield a value rather than a call site. It requires a handle
         * with at least two parameters whose first is MethodHandles.Lookup, runs it, and passes
         * the result through MethodHandles.identity for the class in args[2], which converts the
         * value to that type or fails. Failures are wrapped the same way as in site.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if(bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)args[2])
                                    .invoke(bootstrap.invokeWithArguments(args));
            } catch(Error error) {
                throw error;
            } catch(Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        
        /**
         * Turns a reflective lookup failure into a LinkageError. A cause that already is a
         * LinkageError is returned as is; otherwise IllegalAccessException maps to
         * IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to
         * NoSuchFieldError, and anything else to IncompatibleClassChangeError, each keeping the
         * message.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if(thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            }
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
            // The new error's cause is the original cause when there is one, otherwise the
            // exception itself: a NoSuchMethodException without a cause becomes a
            // NoSuchMethodError whose cause is that exception.
            error.initCause(thrown.getCause() == null ? (Throwable)thrown
                                                 : thrown.getCause());
            return error;
        }
    }
    
    /**
     * Call-site wrapper for cell 0, with no arguments and no result. On first use it links through
     * topLayerHandle and CallSiteLinkage.site with the no-argument void type; a LinkageError from
     * either step is stored instead, so every later call throws it again. drawScreen calls it
     * inside the rotated matrix.
     */
    private static void invokeTopLayer() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(0,
                                               CallSiteLinkage.site(topLayerHandle(),
                                                                    MethodHandles.lookup() , "" ,
                                                                    noArgVoidType()) , null);
            } catch(LinkageError error) {
                // A failed topLayerHandle lookup lands here too, because its get() throws the
                // LinkageError stored in cell 1; both cells then hold that failure.
                linkage = CallSiteLinkage.keep(0 , null , error);
            }
        }
        // linkage.get() sits inside the try, so a stored error is rethrown through pass unchanged.
        // invokeExact needs the call's static type, no arguments and void result, to equal the
        // target type checked by site.
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact();
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Finds the bootstrap handle for cell 0's call site and caches it in cell 1: a static method
     * of this class with the bootstrap signature. A ReflectiveOperationException is turned into a
     * LinkageError by failure, and either kind of failure is stored, so once a result is in the
     * cell the lookup is not repeated.
     */
    private static MethodHandle topLayerHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(1 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(1 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(1 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    /**
     * Signature every handle method searches for: parameters (Object, String, MethodType) and an
     * Object result, the same shape as the bootstrap methods above. A method whose declared types
     * differ is not found, which ends in a stored NoSuchMethodError.
     */
    private static MethodType bootstrapType() {
        Class<?>[] params = { Object.class , String.class , MethodType.class };
        return MethodType.methodType(Object.class , params);
    }
    
    /**
     * Call-site type for the two layer wrappers: no parameters and a void result.
     */
    private static MethodType noArgVoidType() {
        Class<?>[] params = {};
        return MethodType.methodType(Void.TYPE , params);
    }
    
    /**
     * Draws a slot stack by passing the renderer, texture manager, stack and window-relative x and
     * y to the linked target. It links in cell 2 through the handle cached in cell 3, which
     * renderHeldItem also uses, yet each wrapper still links its own call site.
     */
    private static void renderItem(ItemRenderer arg0 , TextureManager arg1 , Tile arg2 , int arg3 , int arg4) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(2);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(2 ,
                                               CallSiteLinkage.site(itemRendererHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemRenderType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(2 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget()
                                     .invokeExact(arg0 , arg1 , arg2 , arg3 , arg4);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Bootstrap handle shared by renderItem and renderHeldItem, cached in cell 3 and found like
     * topLayerHandle; a failure stored here makes both of those wrappers fail.
     */
    private static MethodHandle itemRendererHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(3);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(3 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(3 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(3 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    /**
     * The parameter order must mirror the arguments of renderItem and renderHeldItem, since site
     * compares this type with the linked target and invokeExact needs the same exact types.
     */
    private static MethodType itemRenderType() {
        Class<?>[] params = { ItemRenderer.class,
                TextureManager.class , Tile.class , int.class , int.class };
        return MethodType.methodType(Void.TYPE , params);
    }
    
    /**
     * Draws the per-slot overlay, taking the font renderer, the possibly null stack and
     * window-relative x and y. Linked in cell 4 with the handle from cell 5, which
     * renderHeldItemOverlay shares.
     */
    private static void renderItemOverlay(FontRenderer arg0 , Tile arg1 , int arg2 , int arg3) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(4);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(4 ,
                                               CallSiteLinkage.site(overlayHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    overlayType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(4 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget()
                                     .invokeExact(arg0 , arg1 , arg2 , arg3);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle for the two overlay wrappers, cached in cell 5 with the same lookup and failure
     * mapping as the other handle methods.
     */
    private static MethodHandle overlayHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(5);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(5 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(5 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(5 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    /**
     * Parameters (FontRenderer, Tile, int, int) with a void result, matching both overlay
     * wrappers.
     */
    private static MethodType overlayType() {
        Class<?>[] params = { FontRenderer.class , Tile.class , int.class ,
                int.class };
        return MethodType.methodType(Void.TYPE , params);
    }
    
    /**
     * Asks the linked target whether the mouse lies over a slot. The (boolean) cast on invokeExact
     * gives the call a boolean return type, which must equal the linked target's type. Linked in
     * cell 6 with the handle from cell 7, which isSlotClicked reuses for its own call site.
     */
    private static boolean isSlotHovered(Slot arg0 , int arg1 , int arg2) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(6);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(6 ,
                                               CallSiteLinkage.site(slotHitHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    slotHitType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(6 , null , error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget()
                                                     .invokeExact(arg0 , arg1 , arg2);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle cached in cell 7 for both slot hit tests.
     */
    private static MethodHandle slotHitHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(7);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(7 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(7 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(7 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    /**
     * Parameters (Slot, int, int) returning boolean; drawScreen and mouseClicked both pass the raw
     * mouse position they received.
     */
    private static MethodType slotHitType() {
        Class<?>[] params = { Slot.class , int.class , int.class };
        return MethodType.methodType(Boolean.TYPE , params);
    }
    
    /**
     * Draws the cursor stack. It is linked in its own cell 8 but through the same handle and type
     * as renderItem.
     */
    private static void renderHeldItem(ItemRenderer arg0 , TextureManager arg1 , Tile arg2 , int arg3 , int arg4) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(8);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(8 ,
                                               CallSiteLinkage.site(itemRendererHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemRenderType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(8 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget()
                                     .invokeExact(arg0 , arg1 , arg2 , arg3 , arg4);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Overlay for the cursor stack, drawn at the same offset position as the held item; linked in
     * cell 9 with the overlay handle and type.
     */
    private static void renderHeldItemOverlay(FontRenderer arg0 , Tile arg1 , int arg2 , int arg3) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(9);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(9 ,
                                               CallSiteLinkage.site(overlayHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    overlayType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(9 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget()
                                     .invokeExact(arg0 , arg1 , arg2 , arg3);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * No-argument wrapper in cell 10, called after GL_NORMALIZE is disabled and before the
     * foreground layer, still inside the window-translated matrix.
     */
    private static void invokeBottomLayer() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(10);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(10 ,
                                               CallSiteLinkage.site(bottomLayerHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    noArgVoidType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(10 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact();
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle for cell 10's call site, cached in cell 11.
     */
    private static MethodHandle bottomLayerHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(11);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(11 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(11 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(11 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    /**
     * Hit test used by mouseClicked; the first slot for which it returns true receives the click.
     * Linked in cell 12 with the handle from cell 7.
     */
    private static boolean isSlotClicked(Slot arg0 , int arg1 , int arg2) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(12);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(12 ,
                                               CallSiteLinkage.site(slotHitHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    slotHitType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(12 , null , error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget()
                                                     .invokeExact(arg0 , arg1 , arg2);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Stores a stack into a slot; mouseClicked calls it with null to clear a slot emptied by a
     * take. Linked in cell 13 with the handle from cell 14, shared with the slot-store wrappers
     * for place, swap and pick-up.
     */
    private static void putStackOnTake(Slot arg0 , Tile arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(13);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(13 ,
                                               CallSiteLinkage.site(slotStackHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    slotStackType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(13 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle cached in cell 14 for the four (Slot, Tile) store wrappers.
     */
    private static MethodHandle slotStackHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(14);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(14 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(14 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(14 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    /**
     * Parameters (Slot, Tile) with a void result; the Tile is null whenever a slot is being
     * cleared.
     */
    private static MethodType slotStackType() {
        Class<?>[] params = { Slot.class , Tile.class };
        return MethodType.methodType(Void.TYPE , params);
    }
    
    /**
     * Called with the slot after every take; linked in cell 15 with the handle from cell 16, which
     * markSlotChangedOnPickUp shares.
     */
    private static void markSlotChangedOnTake(Slot arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(15);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(15 ,
                                               CallSiteLinkage.site(slotVoidHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    slotVoidType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(15 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle in cell 16 for the two single-Slot void wrappers.
     */
    private static MethodHandle slotVoidHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(16);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(16 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(16 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(16 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    private static MethodType slotVoidType() {
        Class<?>[] params = { Slot.class };
        return MethodType.methodType(Void.TYPE , params);
    }
    
    /**
     * Decides whether the held stack may go into an empty slot; when it returns false, clicking an
     * empty slot while holding a stack does nothing. Linked in cell 17 with the handle from cell
     * 18.
     */
    private static boolean canPlaceIntoSlot(Slot arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(17);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(17 ,
                                               CallSiteLinkage.site(slotBoolHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    slotBoolType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(17 , null , error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget()
                                                     .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle in cell 18 for the two slot permission checks.
     */
    private static MethodHandle slotBoolHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(18);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(18 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(18 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(18 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    private static MethodType slotBoolType() {
        Class<?>[] params = { Slot.class };
        return MethodType.methodType(Boolean.TYPE , params);
    }
    
    /**
     * Puts the stack split off the cursor into the clicked empty slot; linked in cell 19.
     */
    private static void putStackOnPlace(Slot arg0 , Tile arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(19);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(19 ,
                                               CallSiteLinkage.site(slotStackHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    slotStackType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(19 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Takes a count off a stack and returns the split-off part. mouseClicked stores the result in
     * the slot and then reads the held level to see whether the cursor emptied. Linked in cell 20
     * with the handle from cell 21, shared with the merge, pick-up and drop splits.
     */
    private static Tile splitForPlace(Tile arg0 , int arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(20);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(20 ,
                                               CallSiteLinkage.site(splitHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    splitType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(20 , null , error);
            }
        }
        try {
            return (Tile)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle in cell 21 for the five split wrappers.
     */
    private static MethodHandle splitHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(21);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(21 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(21 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(21 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    /**
     * Parameters (Tile, int) returning Tile; the (Tile) cast on invokeExact in each split wrapper
     * fixes that return type.
     */
    private static MethodType splitType() {
        Class<?>[] params = { Tile.class , int.class };
        return MethodType.methodType(Tile.class , params);
    }
    
    /**
     * When true, a click on a filled slot while holding a stack swaps or merges; when false it can
     * only pick up matching items. Linked in cell 22.
     */
    private static boolean canPlaceIntoOccupiedSlot(Slot arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(22);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(22 ,
                                               CallSiteLinkage.site(slotBoolHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    slotBoolType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(22 , null , error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget()
                                                     .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Stores the held stack into the slot during a swap, before heldStack takes over the old slot
     * stack; linked in cell 23.
     */
    private static void putStackOnSwap(Slot arg0 , Tile arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(23);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(23 ,
                                               CallSiteLinkage.site(slotStackHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    slotStackType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(23 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Reads an int for an item, used as the upper bound on the slot's level in the left-click
     * merge test. Linked in cell 24 with the handle from cell 25, shared by all five Item-to-int
     * wrappers.
     */
    private static int maxStackOnMergeAll(Item arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(24);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(24 ,
                                               CallSiteLinkage.site(itemIntHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemIntType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(24 , null , error);
            }
        }
        try {
            return (int)((CallSite)linkage.get()).getTarget()
                                                 .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle in cell 25 for the five Item-to-int wrappers.
     */
    private static MethodHandle itemIntHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(25);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(25 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(25 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(25 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    private static MethodType itemIntType() {
        Class<?>[] params = { Item.class };
        return MethodType.methodType(Integer.TYPE , params);
    }
    
    /**
     * Gets the Item of the held stack for the left-click merge test. Linked in cell 26 with the
     * handle from cell 27, which all five Tile-to-Item wrappers share.
     */
    private static Item itemOnMergeAll(Tile arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(26);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(26 ,
                                               CallSiteLinkage.site(itemOfHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemOfType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(26 , null , error);
            }
        }
        try {
            return (Item)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle in cell 27 for the Tile-to-Item wrappers.
     */
    private static MethodHandle itemOfHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(27);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(27 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(27 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(27 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    private static MethodType itemOfType() {
        Class<?>[] params = { Tile.class };
        return MethodType.methodType(Item.class , params);
    }
    
    /**
     * The same kind of item-to-int lookup as maxStackOnMergeAll but on its own call site in cell
     * 28; its result sets the count when the merge test trips.
     */
    private static int maxStackOnMergeAllClamp(Item arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(28);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(28 ,
                                               CallSiteLinkage.site(itemIntHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemIntType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(28 , null , error);
            }
        }
        try {
            return (int)((CallSite)linkage.get()).getTarget()
                                                 .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Item of the held stack for the left-click clamp, on its own call site in cell 29.
     */
    private static Item itemOnMergeAllClamp(Tile arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(29);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(29 ,
                                               CallSiteLinkage.site(itemOfHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemOfType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(29 , null , error);
            }
        }
        try {
            return (Item)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Lowers the held stack by the merge count; mouseClicked ignores the returned part. Linked in
     * cell 30.
     */
    private static Tile splitForMergeAll(Tile arg0 , int arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(30);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(30 ,
                                               CallSiteLinkage.site(splitHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    splitType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(30 , null , error);
            }
        }
        try {
            return (Tile)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Upper bound used in the right-click merge test, on the call site in cell 31.
     */
    private static int maxStackOnMergeOne(Item arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(31);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(31 ,
                                               CallSiteLinkage.site(itemIntHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemIntType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(31 , null , error);
            }
        }
        try {
            return (int)((CallSite)linkage.get()).getTarget()
                                                 .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Item of the held stack for the right-click merge test, cell 32.
     */
    private static Item itemOnMergeOne(Tile arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(32);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(32 ,
                                               CallSiteLinkage.site(itemOfHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemOfType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(32 , null , error);
            }
        }
        try {
            return (Item)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Upper bound for the right-click clamp, cell 33; with no room left the count becomes zero.
     */
    private static int maxStackOnMergeOneClamp(Item arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(33);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(33 ,
                                               CallSiteLinkage.site(itemIntHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemIntType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(33 , null , error);
            }
        }
        try {
            return (int)((CallSite)linkage.get()).getTarget()
                                                 .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Item of the held stack for the right-click clamp, cell 34.
     */
    private static Item itemOnMergeOneClamp(Tile arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(34);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(34 ,
                                               CallSiteLinkage.site(itemOfHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemOfType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(34 , null , error);
            }
        }
        try {
            return (Item)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Takes the single merged item, or none, off the held stack; the returned part is ignored.
     * Linked in cell 35.
     */
    private static Tile splitForMergeOne(Tile arg0 , int arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(35);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(35 ,
                                               CallSiteLinkage.site(splitHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    splitType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(35 , null , error);
            }
        }
        try {
            return (Tile)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * A result above 1 is what lets a click on a refusing slot pick up matching items; linked in
     * cell 36.
     */
    private static int maxStackOnStackableCheck(Item arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(36);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(36 ,
                                               CallSiteLinkage.site(itemIntHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemIntType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(36 , null , error);
            }
        }
        try {
            return (int)((CallSite)linkage.get()).getTarget()
                                                 .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Item of the held stack for the pick-up eligibility check, cell 37.
     */
    private static Item itemOnStackableCheck(Tile arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(37);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(37 ,
                                               CallSiteLinkage.site(itemOfHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemOfType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(37 , null , error);
            }
        }
        try {
            return (Item)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Upper bound on the combined held and slot levels during a pick-up, cell 38.
     */
    private static int maxStackOnPickUp(Item arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(38);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(38 ,
                                               CallSiteLinkage.site(itemIntHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemIntType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(38 , null , error);
            }
        }
        try {
            return (int)((CallSite)linkage.get()).getTarget()
                                                 .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Item of the held stack for the pick-up bound, cell 39.
     */
    private static Item itemOnPickUp(Tile arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(39);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(39 ,
                                               CallSiteLinkage.site(itemOfHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    itemOfType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(39 , null , error);
            }
        }
        try {
            return (Item)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Removes the picked-up count from the slot stack, not the held one; linked in cell 40.
     */
    private static Tile splitForPickUp(Tile arg0 , int arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(40);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(40 ,
                                               CallSiteLinkage.site(splitHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    splitType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(40 , null , error);
            }
        }
        try {
            return (Tile)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Clears the slot with null after a pick-up emptied it; linked in cell 41.
     */
    private static void putStackOnPickUp(Slot arg0 , Tile arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(41);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(41 ,
                                               CallSiteLinkage.site(slotStackHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    slotStackType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(41 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Called with the slot after a successful pick-up, as after a take; linked in cell 42.
     */
    private static void markSlotChangedOnPickUp(Slot arg0) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(42);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(42 ,
                                               CallSiteLinkage.site(slotVoidHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    slotVoidType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(42 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(arg0);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Receives the player and the whole held stack on a left click outside the window. Linked in
     * cell 43 with the handle from cell 44, shared with dropOneFromHeld and dropOnClose.
     */
    private static void dropHeldStack(PlayerInventoryStore arg0 , Tile arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(43);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(43 ,
                                               CallSiteLinkage.site(playerStackHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    playerStackType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(43 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle in cell 44 for the three (player, stack) wrappers.
     */
    private static MethodHandle playerStackHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(44);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(44 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(44 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(44 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    /**
     * Parameters (PlayerInventoryStore, Tile) with a void result.
     */
    private static MethodType playerStackType() {
        Class<?>[] params = { PlayerInventoryStore.class , Tile.class };
        return MethodType.methodType(Void.TYPE , params);
    }
    
    /**
     * Receives the player and the one-item part split off the cursor on a right click outside the
     * window; linked in cell 45.
     */
    private static void dropOneFromHeld(PlayerInventoryStore arg0 , Tile arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(45);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(45 ,
                                               CallSiteLinkage.site(playerStackHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    playerStackType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(45 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Splits one item off the held stack for a right-click drop; the held stack keeps the rest.
     * Linked in cell 46.
     */
    private static Tile splitForDrop(Tile arg0 , int arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(46);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(46 ,
                                               CallSiteLinkage.site(splitHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    splitType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(46 , null , error);
            }
        }
        try {
            return (Tile)((CallSite)linkage.get()).getTarget()
                                                  .invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Receives the game object and the screen to show; keyTyped passes null to close this one.
     * Linked in cell 47 with the handle from cell 48.
     */
    private static void displayScreen(SolsaVo arg0 , ButtonScreen arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(47);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(47 ,
                                               CallSiteLinkage.site(setupHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    setupType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(47 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
    
    /**
     * Handle cached in cell 48 for displayScreen.
     */
    private static MethodHandle setupHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(48);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(48 ,
                                               MethodHandles.lookup()
                                                            .findStatic(ItemContainerScreen.class ,
                                                                        "" , bootstrapType()) ,
                                               null);
            } catch(ReflectiveOperationException error) {
                linkage = CallSiteLinkage.keep(48 , null ,
                                               CallSiteLinkage.failure(error));
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(48 , null , error);
            }
        }
        return (MethodHandle)linkage.get();
    }
    
    /**
     * Parameters (SolsaVo, ButtonScreen) with a void result, matching displayScreen's arguments.
     */
    private static MethodType setupType() {
        Class<?>[] params = { SolsaVo.class , ButtonScreen.class };
        return MethodType.methodType(Void.TYPE , params);
    }
    
    /**
     * Receives the player and the held stack when the screen closes; linked in cell 49, the
     * highest index in the 50-cell array, through the handle from cell 44.
     */
    private static void dropOnClose(PlayerInventoryStore arg0 , Tile arg1) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(49);
        if(linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(49 ,
                                               CallSiteLinkage.site(playerStackHandle() ,
                                                                    MethodHandles.lookup() ,
                                                                    "" ,
                                                                    playerStackType()) , null);
            } catch(LinkageError error) {
                linkage = CallSiteLinkage.keep(49 , null , error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(arg0 , arg1);
        } catch(Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
}
