/*
 * Shows a full-screen dialog with a transparent window that lists the coupons held in a
 * HomeCouponBean, along with a close icon and a share button. newInstance stores the bean in the
 * arguments. onCreateView reads it back and hands it to initview, which binds the views, loads the
 * two remote background images through Glide and feeds the bean's coupon list to the inner
 * adapter. onStart stretches the window to fill the screen. A tap on the share button sends the
 * bean's share text, with the app logo, through the JJAppLinkedME singleton.
 */
package qd.edu.com.jjdx.live.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

import qd.edu.com.jjdx.JJAppLinkedME;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.HomeCouponBean;

/**
 * 优惠券弹窗：展示优惠券列表并可分享
 */
public class MyCouponDialog extends DialogFragment implements View.OnClickListener {

    private RelativeLayout rlBg;
    private ImageView ivClose;
    private RecyclerView rc_Coupon;
    private TextView tv_Share;

    private List<HomeCouponBean.ObjBean> list;
    private HomeCouponBean homeCouponBean;

    /**
     * Must be created through this method: the bean is stored in the fragment arguments, and
     * onCreateView reads it from them, also when the dialog is restored.
     */
    public static MyCouponDialog newInstance(HomeCouponBean homeCouponBean){
        MyCouponDialog fragment = new MyCouponDialog();
        Bundle args = new Bundle();
        args.putSerializable("homeCouponBean", homeCouponBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's own layout params are not applied, so the
        // window size is set explicitly in onStart.
        View view = inflater.inflate(R.layout.mycoupondialog, null);
        // The bean has to be read before initview, which uses it for both images, the coupon list
        // and later the share text.
        homeCouponBean = (HomeCouponBean) getArguments().getSerializable("homeCouponBean");
        // A transparent window background lets only the layout's own drawn areas show, instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initview(view);
        return view;
    }

    @Override
    public void onStart() {
        // The window exists by onStart, so its size is forced here to fill the screen in both
        // directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onStart();
    }

    /**
     * 初始化控件
     */
    private void initview(View view) {
        rlBg = (RelativeLayout) view.findViewById(R.id.rlBg);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        rc_Coupon = (RecyclerView) view.findViewById(R.id.rc_Coupon);
        tv_Share = (TextView) view.findViewById(R.id.tv_Share);

        ivClose.setOnClickListener(this);
        tv_Share.setOnClickListener(this);
        // With nested scrolling off, the list does not pass its scroll events up to a scrolling
        // parent.
        rc_Coupon.setNestedScrollingEnabled(false);

        // An empty image URL skips loading and leaves the layout's default background. The image
        // arrives asynchronously, and the SimpleTarget sets the loaded drawable as the background
        // of the whole container.
        if (!homeCouponBean.getAttributes().getImg().equals("")) {
            Glide.with(getActivity()).load(homeCouponBean.getAttributes().getImg()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    rlBg.setBackground(resource);
                }
            });
        }

        // The same empty-URL rule applies here; the loaded image replaces the share button's
        // background rather than setting its text.
        if (!homeCouponBean.getAttributes().getButtonImg().equals("")) {
            Glide.with(getActivity()).load(homeCouponBean.getAttributes().getButtonImg()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    tv_Share.setBackground(resource);
                }
            });
        }

        // The adapter receives this same list reference, so the field and the adapter see the same
        // coupon data.
        list = homeCouponBean.getObj();
        MyDialogCouponAdapter adapter = new MyDialogCouponAdapter(getActivity(), list);
        rc_Coupon.setAdapter(adapter);
        // A span count of 1 with vertical orientation lays the coupons out as a single column, one
        // per row.
        rc_Coupon.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the close icon and the share button, and the view id chooses
        // the action.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tv_Share:
                // The share text comes from the bean's attributes, and the bundled logo drawable
                // supplies the image; the title is passed as the blank string shown.
                share(homeCouponBean.getAttributes().getShareContent(), R.drawable.logo, "     ");
                break;
        }
    }

    /**
     * Decodes the drawable resource into a Bitmap and passes it, with the text and title, to
     * shareLinkedME along with the two fixed leading strings. It calls getActivity twice, so it
     * only works while the fragment is attached.
     */
    public void share(String text, int res, String title) {
        JJAppLinkedME.Instance().shareLinkedME("", "jj_course", getActivity(), text, title,
                BitmapFactory.decodeResource(getActivity().getResources(), res));
    }

    /**
     * This is an inner, non-static adapter that binds each ObjBean's coupon to one row of the
     * list.
     */
    public class MyDialogCouponAdapter extends RecyclerView.Adapter<MyDialogCouponAdapter.MyViewHolder> {

        private Context context;
        private List<HomeCouponBean.ObjBean> list;

        public MyDialogCouponAdapter(Context context, List<HomeCouponBean.ObjBean> objBeanList) {
            this.context = context;
            this.list = objBeanList;
        }

        @Override
        public MyDialogCouponAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View.inflate with a null root creates one row view per holder.
            View view = View.inflate(context, R.layout.dialog_coupon_item, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyDialogCouponAdapter.MyViewHolder holder, int position) {
            // The default binding shows the amount twice, once with the ¥ sign and once without,
            // plus a spend threshold. For example, couponMoney 10 and spendMoney 100 give "￥10",
            // "10" and "满100可用" (usable once 100 is spent).
            holder.tvDellor.setText("￥" + list.get(position).getCoupon().getCouponMoney());
            holder.tvTimeDellor.setText("" + list.get(position).getCoupon().getCouponMoney());
            holder.tvCondition.setText("满" + list.get(position).getCoupon().getSpendMoney() + "可用");
            // Type 4 is bound after the defaults and overwrites all three texts: the type label
            // becomes "兑换券" (exchange coupon), the condition "无限制" (no limit) and both amounts
            // "免费" (free). Every other type shows the coupon's own name as its type label.
            if (list.get(position).getCoupon().getType() == 4) {
                holder.tvDollerType.setText("兑换券");
                holder.tvCondition.setText("无限制");
                holder.tvDellor.setText("免费");
                holder.tvTimeDellor.setText("免费");
            } else {
                holder.tvDollerType.setText(list.get(position).getCoupon().getName());
            }
            // The end time goes through DateUtil with the pattern yyyy.MM.dd, after the prefix
            // "有效期至：" (valid until).
            holder.tvDollerTime.setText("有效期至：" + DateUtil.getDateToString(list.get(position).getCoupon().getValidEndTime(), "yyyy.MM.dd"));
        }

        @Override
        public int getItemCount() {
            // The row count follows the list shared with the bean, so that list must be non-null.
            return list.size();
        }

        /**
         * Finds the five TextViews once for each inflated row, so binding does not have to look
         * them up again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private View view;
            private TextView tvTimeDellor;          //可用金额
            private TextView tvDollerType;          //金额类型（兑换券，优惠券）
            private TextView tvCondition;           //使用门槛
            private TextView tvDollerTime;          //使用期限
            private TextView tvDellor;                //优惠券面额

            public MyViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tvTimeDellor = (TextView) view.findViewById(R.id.tvTimeDellor);
                tvDollerType = (TextView) view.findViewById(R.id.tvDollerType);
                tvDollerTime = (TextView) view.findViewById(R.id.tvDollerTime);
                tvDellor = (TextView) view.findViewById(R.id.tvDellor);
                tvCondition = (TextView) view.findViewById(R.id.tvCondition);
            }
        }
    }
}
