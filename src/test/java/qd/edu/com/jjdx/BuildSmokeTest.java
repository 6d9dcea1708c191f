package qd.edu.com.jjdx;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {
    @Test
    public void resourcesComeFromAapt() {
        assertEquals("发现", RuntimeEnvironment.getApplication().getString(R.string.tab_find));
    }
}
