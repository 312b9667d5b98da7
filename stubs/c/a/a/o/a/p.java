// Stand-in for libGDX's Android live-wallpaper service, under the shrunk name the app imports,
// with the service's own method names and the served backend's configuration class.
// The real backend needs GL and its Android native library, and neither exists here. Its engine
// drives the app's ApplicationListener as the backend does: create once, resize with the surface,
// render on each frame while visible, pause and resume with visibility, dispose at the end. The
// listener gets Gdx.files over this service's assets, libGDX's desktop natives for decoding
// images, and inert Gdx.app, Gdx.graphics and Gdx.gl that answer every call with a default.
package c.a.a.o.a;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class p extends WallpaperService {
    private static final long FRAME_MILLIS = 16;

    private ApplicationListener listener;
    private boolean created;
    private boolean paused;
    private int width;
    private int height;

    /** Called when the first engine is made: the app hands its listener on through initialize(). */
    public void onCreateApplication() {
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
    }

    @Override
    public Engine onCreateEngine() {
        return new GdxEngine();
    }

    @Override
    public void onDestroy() {
        if (created) {
            listener.dispose();
            created = false;
        }
        super.onDestroy();
    }

    private void setUpGdx() {
        GdxNativesLoader.load();
        Gdx.files = new DefaultAndroidFiles(getAssets(), this, false);
        Gdx.app = inert(Application.class);
        Gdx.graphics = inert(Graphics.class);
        Gdx.gl = Gdx.gl20 = inert(GL20.class);
    }

    /**
     * Answers every call with a default: the surface's size for the size getters, 1 for an int
     * (so GL handles are valid) and into an IntBuffer last argument (so a shader reads as
     * compiled), and false, 0, "" or null otherwise.
     */
    private <T> T inert(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("getWidth") || name.equals("getBackBufferWidth")) return width;
            if (name.equals("getHeight") || name.equals("getBackBufferHeight")) return height;
            if (args != null && args.length > 0 && args[args.length - 1] instanceof IntBuffer) {
                IntBuffer buffer = (IntBuffer) args[args.length - 1];
                buffer.put(buffer.position(), 1);
            }
            Class<?> returned = method.getReturnType();
            if (returned == int.class) return 1;
            if (returned == boolean.class) return false;
            if (returned == long.class) return 0L;
            if (returned == float.class) return 0f;
            if (returned == String.class) return "";
            return null;
        }));
    }

    private class GdxEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean visible;
        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                listener.render();
                handler.postDelayed(this, FRAME_MILLIS);
            }
        };

        GdxEngine() {
            if (listener == null) onCreateApplication();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            p.this.width = width;
            p.this.height = height;
            if (!created) {
                setUpGdx();
                listener.create();
                created = true;
            }
            listener.resize(width, height);
            if (visible) {
                handler.removeCallbacks(frame);
                handler.post(frame);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible == this.visible) return;
            this.visible = visible;
            if (!created) return;
            if (visible) {
                if (paused) listener.resume();
                paused = false;
                handler.post(frame);
            } else {
                handler.removeCallbacks(frame);
                listener.pause();
                paused = true;
            }
        }

        @Override
        public void onDestroy() {
            visible = false;
            handler.removeCallbacks(frame);
        }
    }
}
