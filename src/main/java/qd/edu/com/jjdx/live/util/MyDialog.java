/*
 * Shows a full-screen red-packet reward dialog for a finished task, built through newInstance,
 * which stores the task name and price as arguments. The first press of the button switches the
 * text to the reward amount, reveals the extra line, starts the packet's frame animation and
 * relabels the button. After a delay it also shows the amount. The field tag moves from 0 to 1 on
 * that first press, so the next press dismisses the dialog; the close icon dismisses it at any
 * time.
 */
package qd.edu.com.jjdx.live.util;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import qd.edu.com.jjdx.R;

public class MyDialog extends DialogFragment{
    private Button openbag;
    private ImageView imageView;
    private String taskname;
    private TextView textView, textView1, tvAmount;
    private ImageView ivClose;
    /**
     * Taken from the image view's background, so the cast holds only if R.drawable.redbag is a
     * frame-animation drawable.
     */
    AnimationDrawable rocketAnimation;
    /**
     * 0 means the packet is still unopened and 1 means it has been opened; only the button
     * listener changes it.
     */
    private int tag = 0;
    /**
     * The reward in time coins, read from the arguments; it stays 0 if there are no arguments.
     */
    private int price;
    /**
     * Values are stored in the fragment arguments, and onCreateView reads taskname and price from them.
     */
    public static MyDialog newInstance(String taskname, int price){
        MyDialog myDialog = new MyDialog();
        Bundle args = new Bundle();
        args.putString("taskname", taskname);
        args.putInt("price", price);
        myDialog.setArguments(args);
        return myDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.amain, null);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: a null task name and a price of 0.
        if (args != null) {
            taskname = args.getString("taskname");
            price = args.getInt("price");
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textView1 = (TextView) view.findViewById(R.id.textView1);
        textView = (TextView) view.findViewById(R.id.textView);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        tvAmount = (TextView) view.findViewById(R.id.tvAmount);
        openbag = (Button) view.findViewById(R.id.button);
        // The background must be set first, because the animation drawable is fetched from
        // getBackground further down.
        imageView.setBackgroundResource(R.drawable.redbag);
        textView.setText(taskname + "任务完成，获取红包奖励!");
        rocketAnimation = (AnimationDrawable)  imageView.getBackground();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (tag == 0)
            openbag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first press shows "恭喜你获得N时间币" (you got N time coins) and sets tag to 1,
                    // so every later press takes the dismiss branch.
                    if (tag == 0) {
                        textView.setText("恭喜你获得" + price + "时间币");
                        textView1.setVisibility(View.VISIBLE);
                        rocketAnimation.start();
                        openbag.setText("确定");
                        tag = 1;
                        // The Handler is created on the UI thread and runs the runnable there
                        // after 2001 milliseconds; with a price of 50 it shows "+50时间币".
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvAmount.setText("+" + price + "时间币");
                                tvAmount.setVisibility(View.VISIBLE);
                            }
                        }, 2001);
                    } else if (tag == 1) {
                        dismiss();
                    }
                }
            });
        return view;
    }

    @Override
    public void onStart() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onStart();
    }
}
