/*
 * Counts down on a TextView, showing the remaining seconds in colour while clicks are blocked,
 * then sets a retry label and makes it clickable again when the timer ends.
 */
package qd.edu.com.jjdx.utile;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView btGet;

    /**
     * @param textView
     * @param millisInFuture    总时长
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.btGet = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btGet.setClickable(false);//设置状态不可点击
        // Integer division truncates, so 1999 ms remaining shows "1秒".
        btGet.setText(millisUntilFinished / 1000 + "秒");  //设置倒计时时间
        SpannableString spannableString = new SpannableString(btGet.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#b22222"));
        // Colours the first two characters: 59000 ms gives "59秒" with both digits coloured, 9000
        // ms colours "9秒" including the unit, and 100000 ms gives "100秒" with only "10" coloured.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btGet.setText(spannableString);
    }

    @Override
    public void onFinish() {
        btGet.setText("重新获取");
        btGet.setClickable(true);//重新获得点击
    }
}
