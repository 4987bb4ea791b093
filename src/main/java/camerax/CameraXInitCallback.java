/*
 * Wraps CameraX.b as an androidx Function: apply casts its input to Void, calls CameraX.b with the
 * held CameraX, and returns that same CameraX.
 */
package camerax;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;

public final class CameraXInitCallback implements Function {

    public final CameraX cameraX;

    public CameraXInitCallback(CameraX cameraX) {
        this.cameraX = cameraX;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        CameraX cameraX = this.cameraX;
        CameraX.b(cameraX, (Void) obj);
        return cameraX;
    }
}
