/*
 * Hands CameraX a fixed CameraXConfig through CameraXConfig.Provider. Each getCameraXConfig call
 * first passes the stored config to CameraX.i, then returns that same instance.
 */
package camerax;

import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXConfig;

public final class CameraXConfigHolder implements CameraXConfig.Provider {

    public final CameraXConfig cameraXConfig;

    public CameraXConfigHolder(CameraXConfig cameraXConfig) {
        this.cameraXConfig = cameraXConfig;
    }

    @Override // androidx.camera.core.CameraXConfig.Provider
    public final CameraXConfig getCameraXConfig() {
        CameraXConfig cameraXConfig = this.cameraXConfig;
        CameraX.i(cameraXConfig);
        return cameraXConfig;
    }
}
