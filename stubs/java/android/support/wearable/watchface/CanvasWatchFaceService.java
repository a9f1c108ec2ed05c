/*
 * Stand-in for the wearable support library's CanvasWatchFaceService (not served by any registry):
 * a WallpaperService whose Engine keeps the style the face asks for and the ambient mode the host
 * last set, hears taps and time ticks from the host, and draws a frame through onDraw on its
 * surface when there is one to draw on.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

public class CanvasWatchFaceService extends WallpaperService {

    public static final int TAP_TYPE_TAP = 2;

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends WallpaperService.Engine {

        private WatchFaceStyle mWatchFaceStyle;
        private boolean mInAmbientMode;

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            mWatchFaceStyle = watchFaceStyle;
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            mInAmbientMode = inAmbientMode;
        }

        public boolean isInAmbientMode() {
            return mInAmbientMode;
        }

        public void onTimeTick() {
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        public void invalidate() {
            SurfaceHolder holder = getSurfaceHolder();
            Surface surface = holder.getSurface();
            if (surface == null || !surface.isValid()) {
                return;
            }
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    onDraw(canvas, holder.getSurfaceFrame());
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
