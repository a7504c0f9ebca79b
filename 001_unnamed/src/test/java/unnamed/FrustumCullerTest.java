/*
 * Builds a FrustumCuller around given plane rows and checks isBoxVisible twice: first with six
 * planes that bound the unit cube, then with planes that Frustum.computePlanes derives from a
 * projection and a view matrix. A box counts as hidden only when all its corners lie on the
 * negative side of one plane, so a box that crosses a plane stays visible.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

// Box-against-planes test of FrustumCuller. The culler is made without its constructor, which
// fetches the planes through a hidden call; the planes are set here instead.
class FrustumCullerTest {

    /**
     * Each row holds a, b, c and d of one plane; only the first six rows are put into the
     * MatrixData.
     */
    private static FrustumCuller cullerFor(float[][] planes) throws Exception {
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        FrustumCuller culler = (FrustumCuller) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(FrustumCuller.class);
        MatrixData data = new MatrixData();
        for (int i = 0; i < 6; i++) {
            data.transform[i] = planes[i];
        }
        Field frustum = FrustumCuller.class.getDeclaredField("frustum");
        frustum.setAccessible(true);
        frustum.set(culler, data);
        return culler;
    }

    @Test
    void boxIsHiddenOnlyWhenAllCornersAreBehindOnePlane() throws Exception {
        // the unit cube 0..1 on every axis, as six planes a*x + b*y + c*z + d >= 0
        FrustumCuller culler = cullerFor(new float[][] {
                {1, 0, 0, 0}, {-1, 0, 0, 1}, {0, 1, 0, 0}, {0, -1, 0, 1}, {0, 0, 1, 0}, {0, 0, -1, 1}});
        assertTrue(culler.isBoxVisible(new BoundingBox(0.2F, 0.2F, 0.2F, 0.4F, 0.4F, 0.4F)));
        // This box spans x from -1 to 0.5 and so straddles the plane x = 0; some corners stay
        // inside, and it is kept.
        assertTrue(culler.isBoxVisible(new BoundingBox(-1.0F, 0.5F, 0.5F, 0.5F, 0.6F, 0.6F)));
        // Every corner has x of at least 2, so the plane -x + 1 gives at most -1 at each corner,
        // and the box is hidden.
        assertFalse(culler.isBoxVisible(new BoundingBox(2.0F, 0.2F, 0.2F, 3.0F, 0.4F, 0.4F)));
    }

    @Test
    void planesFromTheViewMatricesCullBehindTheCamera() throws Exception {
        // camera at x = 10 looking down +x: 90-degree perspective (near 0.05, far 100) times a turn and a shift
        Frustum view = new Frustum();
        // From near n = 0.05 and far f = 100: -(f + n)/(f - n) = -100.05/99.95, and -2fn/(f - n) =
        // -10/99.95.
        view.offsets = new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, -100.05F / 99.95F, -1, 0, 0, -10 / 99.95F, 0};
        view.scales = new float[] {0, 0, -1, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 10, 1};
        view.computePlanes();
        FrustumCuller culler = cullerFor(view.transform);
        assertTrue(culler.isBoxVisible(new BoundingBox(19.5F, -0.5F, -0.5F, 20.5F, 0.5F, 0.5F)));
        // This box is 10 units behind the camera, so a plane rejects all its corners.
        assertFalse(culler.isBoxVisible(new BoundingBox(-0.5F, -0.5F, -0.5F, 0.5F, 0.5F, 0.5F)));
    }
}
