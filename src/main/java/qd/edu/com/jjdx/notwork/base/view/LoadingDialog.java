/*
 * Builds a progress bar and a text line in a centred vertical layout in code, with no XML.
 * showDialog puts it in the loading state, and succeed or failed then hide the bar and change the
 * text. Neither of those closes the dialog, so the caller still has to dismiss it.
 */
package qd.edu.com.jjdx.notwork.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog shown during a request; says whether it succeeded before it is dismissed.
 */
public class LoadingDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView, which comes later in this
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The padding is 24dp in pixels; a density of 3.0 gives 72px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        layout.addView(progressBar);
        layout.addView(textView);
        setContentView(layout);
    }

    public void showDialog() {
        // Showing again resets the bar and text, so a dialog left in the success or failure state
        // can be reused.
        progressBar.setVisibility(ProgressBar.VISIBLE);
        textView.setText("加载中...");
        // The isShowing check keeps repeated calls from showing the dialog a second time.
        if (!isShowing()) {
            show();
        }
    }

    public void succeed() {
        // Hiding the bar leaves only the result text, and the dialog stays open until dismissed.
        progressBar.setVisibility(ProgressBar.GONE);
        textView.setText("加载成功");
    }

    public void failed() {
        progressBar.setVisibility(ProgressBar.GONE);
        textView.setText("加载失败");
    }
}
