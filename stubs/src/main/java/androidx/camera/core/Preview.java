// Stand-in for CameraX's androidx.camera.core.Preview: the preview use case. The stand-in device
// sends no frames, so the PreviewView behind the surface provider stays blank.
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {

    /** Where preview frames would go (a PreviewView). */
    public interface SurfaceProvider {
    }

    /** No frames are sent, so there is nothing to hand the provider. */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public static final class Builder {
        /** No frames are sent, so the size asked for changes nothing. */
        public Builder setTargetResolution(Size size) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
