/*
 * Supplies a fixed CameraXConfig through CameraXConfig.Provider. Every getCameraXConfig call
 * passes the stored config to CameraX.a and then returns the same instance unchanged.
 */
package camerax;

import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXConfig;

public final class CameraXConfigProvider implements CameraXConfig.Provider {

    public final CameraXConfig cameraXConfig;

    public CameraXConfigProvider(CameraXConfig cameraXConfig) {
        this.cameraXConfig = cameraXConfig;
    }

    @Override // androidx.camera.core.CameraXConfig.Provider
    public final CameraXConfig getCameraXConfig() {
        CameraXConfig cameraXConfig = this.cameraXConfig;
        CameraX.a(cameraXConfig);
        return cameraXConfig;
    }
}
