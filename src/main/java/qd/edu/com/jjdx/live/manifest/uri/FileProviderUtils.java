package qd.edu.com.jjdx.live.manifest.uri;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * A file's Uri for other apps: through the app's FileProvider from Android 7 on.
 */
public class FileProviderUtils {
    public static Uri uriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".update.provider", file);
        }
        return Uri.fromFile(file);
    }
}
