/*
 * An EditText that keeps its cursor at the end of the text: whenever the selection shrinks to a
 * single cursor point, it is moved back to the end.
 */
package qd.edu.com.jjdx.live.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {
    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context) {
        super(context);
    }

    /**
     * 控制EditText只能在末尾修改与查看
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a plain cursor is moved, so a range selection stays put. For example, tapping at
        // index 2 of "hello" moves the cursor to 5.
        if(selStart == selEnd){
            setSelection(getText().length());
        }
    }

}
