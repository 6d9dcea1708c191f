/*
 * When the activity resumes, it builds an intent for the main screen with a new-task flag and two
 * string extras, and logs it. It then wraps the extras of the intent that opened this activity in
 * a JSON object and adds that object's string form to a local array.
 */
package qd.edu.com.jjdx.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.utile.Lg.LogUtils;

public class HaweiPushActivity  extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        // Builds an intent for the main page; it is only logged, not started
        Intent intent = new Intent();
        intent.setClass(HaweiPushActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ext1","helloExt1");
        intent.putExtra("ext2","helloExt2");
        // URI_INTENT_SCHEME turns the component, flags and both extras into one intent-scheme
        // string, so the log line shows everything set above.
        LogUtils.d("HaweiPushActivity.class:"+ intent.toUri(Intent.URI_INTENT_SCHEME).toString());

       try {
            // This is null when the launching intent carried no extras.
            Bundle bundle = this.getIntent().getExtras();
            JSONObject res = new JSONObject();
            // With a null value, org.json removes the key instead of storing it, so the object
            // stays empty.
            res.put("context",bundle);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(res.toString());
        } catch (Exception e) {
        }
    }

}
