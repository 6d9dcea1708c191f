/*
 * Covers leaving the app with back pressed twice, and the two placeholder screens. System.exit is
 * caught by a temporary SecurityManager that turns the exit into an ExitSeen exception carrying
 * its status. The manager in place before is put back in a finally block.
 */
package qd.edu.com.jjdx.live.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

import java.security.Permission;

import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.live.fragment.HomeFragment;
import qd.edu.com.jjdx.utile.Preferences;

/** Back twice within 2 s (wall clock) leaves the app; the empty (23) and error (24) screens. */
public class ExitAndPlaceholderTest extends AppTest {

    /** Lets System.exit be seen instead of ending the test JVM. */
    private static final class ExitSeen extends SecurityException {
        /**
         * The status that was passed to System.exit.
         */
        final int status;

        ExitSeen(int status) {
            this.status = status;
        }
    }

    /**
     * Gives each HomeFragment's root view focus first, so the key event passes through that
     * focused view. Returns whether the event was consumed.
     */
    private static boolean back(MainActivity main) {
        for (HomeFragment f : fragments(main, HomeFragment.class)) f.getRootView().requestFocus();
        return main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void doubleBackExits() {
        signedIn();
        MainActivity main = launch(MainActivity.class).get();
        settle();
        // Stored before the exit so the final check can show that leaving the app clears it.
        Preferences.put(app(), "ToActivity", "Video");
        SecurityManager before = System.getSecurityManager();
        // Allows every permission except exit, which throws instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitSeen(status);
            }
        });
        // Stays -1 unless System.exit was called.
        int status = -1;
        try {
            assertTrue(back(main));
            assertEquals("再按一次退出程序", lastToast());
            assertFalse(main.isFinishing());
            // The second back comes straight after the first, well within the 2 s window, so it
            // exits.
            back(main);
        } catch (ExitSeen e) {
            status = e.status;
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, status);
        assertTrue(main.isFinishing());
        assertEquals("", Preferences.get(app(), "ToActivity", ""));
    }

    @Test
    public void emptyAndErrorScreens() {
        assertTrue(texts(content(Constatue.EMPTY_FRAGMENT).get()).contains("暂无内容"));
        assertTrue(texts(content(Constatue.ERRO_FRAGMENT).get()).contains("加载失败，请检查网络"));
    }
}
