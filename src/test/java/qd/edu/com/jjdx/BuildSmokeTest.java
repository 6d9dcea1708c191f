package qd.edu.com.jjdx;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt-built resources reach the phone: the main screen's and the course page's layouts inflate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {
    @Test
    public void mainAndCoursePageLayoutsInflate() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        View main = inflater.inflate(R.layout.activity_main, null);
        assertTrue(main.findViewById(R.id.rbExercise) != null);
        View course = inflater.inflate(R.layout.activity_video_view, null);
        assertTrue(course.findViewById(R.id.videoView).getParent() instanceof LinearLayout);
    }
}
