// Boots the stand-in loader once per test session, so that test classes load through the transforming class loader.
package host;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class TestSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            // JUnit loads test classes through the context loader. A failed boot aborts the
            // session instead of running untransformed tests.
            Thread.currentThread().setContextClassLoader(MixinHost.boot());
        } catch (Exception e) {
            throw new IllegalStateException("Mixin host failed to boot", e);
        }
    }
}
