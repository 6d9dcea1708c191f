/*
 * Handles deep-link launches by starting the app's own launcher intent with the incoming intent's
 * flags, then waiting to be resumed. When a later intent arrives with
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT, onResume turns on LinkedME immediate mode and finishes.
 * onNewIntent stores each new intent so that onResume checks the latest flags.
 */
package qd.edu.com.jjdx.live.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.microquation.linkedme.android.LinkedME;

public class UriSchemeProcessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        //重排，让onResume来处理
        intent.setFlags(getIntent().getFlags());
        startActivity(intent);
    }

    @Override
    protected void onResume() {

        super.onResume();
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LinkedME.getInstance().setImmediate(true);
        }
        //最后销毁这该Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        setIntent(intent);
    }
}
