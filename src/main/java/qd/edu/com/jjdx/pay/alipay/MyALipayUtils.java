/*
 * The constructor is private, so an instance comes only from ALiPayBuilder.build(). toALiPay runs
 * the blocking payV2 call on a new thread and posts the outcome back to the main looper, because a
 * Toast must be shown from a thread with a Looper.
 */
package qd.edu.com.jjdx.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: hands the signed order string from pay/rsa2SignAli to the Alipay SDK off the main thread
 * and shows its answer ("9000" is paid).
 */
public class MyALipayUtils {

    private MyALipayUtils() {
    }

    public void toALiPay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay payment flow ends, which is why it runs on this
                // worker thread and not on the caller's.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than 9000 is shown as failure, including a missing
                        // resultStatus key.
                        if ("9000".equals(result.get("resultStatus"))) {
                            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
