/*
 * Shows the user's coupons in a paged list fetched from a remote service. When tag is nonzero, it
 * also lets the user pick one usable coupon to hand back. initUI restores userId, tag and price
 * and attaches the adapter to the shared couponList. initData issues the first request and wires
 * pull-to-refresh and load-more, which all go through httpCouponType to onShowCoupons. Each
 * response is appended to couponList and toggles the empty, count and end-of-list views. The sort
 * dialog from onSort rewrites the shared type and flag fields, then clears the list and reloads
 * from page 1.
 */
package qd.edu.com.jjdx.live.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ConponsBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.utile.Preferences;

public class MyCouponFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    Unbinder unbinder;
    @BindView(R.id.rvCoupon)
    RecyclerView rvCoupon;
    @BindView(R.id.tvCouponNumber)
    TextView tvCouponNumber;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
    @BindView(R.id.tvFinsh)
    TextView tvFinsh;
    @BindView(R.id.tvCouponText)
    TextView tvCouponText;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_CouponShowNumber)
    LinearLayout llCouponShowNumber;
    private MyCouponAdapter myCouponAdapter;
    /**
     * Shared by reference with the adapter, so every clear or addAll here must be followed by a
     * notify call. Refresh and the sort dialog's OK button empty it; each successful response
     * appends to it.
     */
    private List<ConponsBean.ObjBean> couponList;
    /**
     * Entries of the most recent response only, not the accumulated list; null until the first
     * response arrives, and load-more reads its size.
     */
    private List<ConponsBean.ObjBean> conponsBeanObj;
    private boolean isChecked = true;
    /**
     * Sent as the "flag" parameter on every request; the sort dialog's switch toggles it between 1
     * (switch shown on) and 0.
     */
    private int flag=1;
    /**
     * One-based page number sent with each request; refresh and the sort dialog reset it to 1. The
     * paging checks below compare against a literal 10 rather than size, so changing size also
     * means changing those checks.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Sort choice sent as "type"; values 1 to 4 correspond to the time, amount, maturity and
     * condition buttons in the sort dialog.
     */
    private int type =1;
    private String userId;
    /**
     * 0 means browse mode and uses the "coupons" endpoint; any other value uses
     * "coupons/couponsValid", is sent as payType and makes usable coupons tappable for selection.
     */
    private int tag;
    @BindView(R.id.ivListSort)
    LinearLayout ivListSort;
    /**
     * Sent only with "coupons/couponsValid" requests.
     */
    private int price;

    /**
     * Values go both into the arguments bundle and straight into the fields; initUI re-reads the
     * bundle, so they survive the fragment being recreated with default field values.
     */
    public static MyCouponFragment newInstance(String userId, int tag, int price) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("tag", tag);
        args.putInt("price", price);
        final MyCouponFragment fragment = new MyCouponFragment();
        fragment.setArguments(args);
        fragment.userId = userId;
        fragment.tag = tag;
        fragment.price = price;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initUI() {
        tvTitle.setText("优惠券");
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            tag = getArguments().getInt("tag");
            price = getArguments().getInt("price");
        }
        // The list must exist before the adapter, which keeps this same reference rather than a
        // copy.
        couponList = new ArrayList<>();
        myCouponAdapter = new MyCouponAdapter(context, couponList);

        rvCoupon.setAdapter(myCouponAdapter);
        rvCoupon.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));

    }

    @Override
    public void initData() {

        // The first page is requested before the refresh listeners are attached, with page 1, type
        // 1 and flag 1 unless these were already changed.
        httpCouponType();
        pullToRefresh.setEnableFooterFollowWhenLoadFinished(false);
        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 and emptying the list before the request keeps the refreshed
                // page from being appended after the old items.
                page = 1;
                couponList.clear();
                myCouponAdapter.notifyDataSetChanged();
                httpCouponType();
                // The request is asynchronous, so the header closes right away rather than when
                // the response arrives.
                refreshLayout.finishRefresh();
            }
        });

        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (conponsBeanObj == null) {
                    // the first page has not answered yet
                    refreshLayout.finishLoadMore();
                    return;
                }
                // A last response of 10 or more entries advances to the next page; a shorter one
                // sends page 1 again.
                if (conponsBeanObj.size() >= 10) {
                    ++page;
                } else {
                    page = 1;
                }
                httpCouponType();
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * For tag 0 the payType 101 and price 0 passed here are not put into the request, because
     * onShowCoupons adds them only for "coupons/couponsValid". Both nonzero branches send tag as
     * payType along with price.
     */
    private void httpCouponType() {
        if (tag == 0) {
            onShowCoupons(flag,101,0, page, size, type, "coupons");
        } else if (tag == 1) {
            onShowCoupons(flag,tag,price, page, size, type, "coupons/couponsValid");
        } else {
            onShowCoupons(flag,tag,price, page, size, type, "coupons/couponsValid");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, which supplies the inflated root; the returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds a JSON body from a map and posts it with the stored token header, which is empty if
     * no token is saved. flag, type, page, size and userId are always sent. For example, with tag
     * 1, price 50 and page 2, the body holds flag 1, payType 1, price 50, type 1, page 2, size 10
     * and the userId; HashMap does not fix the key order.
     */
    private void onShowCoupons(int _flag, int payType, int price, int page, int size,int type, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("flag", _flag);
        if (url.equals("coupons/couponsValid")) {
            params.put("payType", payType);
            params.put("price", price);
        }
        params.put("type", type);
        params.put("page", page);
        params.put("size", size);
        params.put("userId", userId);
        Gson gson = new Gson();
        String s = gson.toJson(params);
        doHttpAsync(HttpInfo.Builder().setUrl("http://app.coupons.example:8888/api/" + url)
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(s)
                .addHead("Content-type", "application/json")
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Bound views are nulled by unbind, so a response that arrives after the view is
                // destroyed is dropped here.
                if (pullToRefresh == null) return;
                ConponsBean retDetail = info.getRetDetail(ConponsBean.class);
                conponsBeanObj = retDetail.getObj();
                // The count strip appears only when the response carries attributes: tag 0 shows
                // validNumber, any other tag shows totalElements.
                if (retDetail.getAttributes() != null) {
                    llCouponShowNumber.setVisibility(View.VISIBLE);
                    if (tag == 0) {
                        tvCouponNumber.setText("" + retDetail.getAttributes().getValidNumber());
                    } else {
                        tvCouponNumber.setText("" + retDetail.getAttributes().getTotalElements());
                    }

                    tvCouponText.setText("张优惠券可用");
                } else {
                    llCouponShowNumber.setVisibility(View.GONE);
                }

                // A non-empty response is appended to the list. The check below runs on the
                // accumulated size, not on this response alone.
                if (conponsBeanObj.size() != 0) {
                    ivListSort.setEnabled(true);
                    pullToRefresh.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    couponList.addAll(conponsBeanObj);
                    if (couponList.size() != 0) {
                        // Load-more stays enabled only when the total is a positive multiple of
                        // 10. For example, 10 then 10 makes 20, so it stays on; 10 then 7 makes
                        // 17, so load-more is disabled and tvFinsh is shown.
                        if (couponList.size() >= 10) {
                            if (couponList.size() % 10 == 0) {
                                myCouponAdapter.notifyDataSetChanged();
                                pullToRefresh.setEnableLoadMore(true);
                                return;
                            }
                        }
                        pullToRefresh.setEnableLoadMore(false);
                        myCouponAdapter.notifyDataSetChanged();
                        tvFinsh.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty response past page 1 keeps the existing items and only marks the
                    // end. An empty first page hides the list, shows the empty view and disables
                    // the sort button.
                    if (conponsBeanObj.size() == 0 && page >= 2) {
                        pullToRefresh.setEnableLoadMore(false);
                        myCouponAdapter.notifyDataSetChanged();
                        tvFinsh.setVisibility(View.VISIBLE);
                    } else if (conponsBeanObj.size() == 0) {
                        pullToRefresh.setVisibility(View.GONE);
                        pullToRefresh.setEnableLoadMore(false);
                        llEmpty.setVisibility(View.VISIBLE);
                        ivListSort.setEnabled(false);
                    }
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Skipped once the fragment is detached, when getContext() returns null.
                if (getContext() != null) {
                    Toast.makeText(getContext(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the response handler checks before
        // touching views.
        unbinder.unbind();
    }

    /**
     * ivExit closes the screen; ivListSort opens the sort dialog.
     */
    @OnClick({R.id.ivExit, R.id.ivListSort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivExit:
                finish();
                break;
            case R.id.ivListSort:
                onSort();
                break;
        }
    }

    /**
     * Builds a bottom sheet with four sort choices and a switch. Taps write to type and flag
     * immediately, not on confirm. Only the OK button clears the list and reloads, so closing the
     * dialog another way leaves the new values for the next refresh or load-more.
     */
    public void onSort() {
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_couponsort, null);
        TextView tvTimeSort = inflate.findViewById(R.id.tvTimeSort);
        TextView tvAmountSort = inflate.findViewById(R.id.tvAmountSort);
        TextView tvMaturitySort = inflate.findViewById(R.id.tvMaturitySort);
        TextView tvConditionSort = inflate.findViewById(R.id.tvConditionSort);
        Button dialog_bt_TimeSort = inflate.findViewById(R.id.btTimeSort);
        Button dialog_bt_AmountSort = inflate.findViewById(R.id.btAmountSort);
        Button dialog_bt_MaturitySort = inflate.findViewById(R.id.btMaturitySort);
        Button dialog_bt_ConditionSort = inflate.findViewById(R.id.btConditionSort);
        final ImageView dialog_IvSelect = inflate.findViewById(R.id.iv_select_show_coupon);
        final RelativeLayout dialogRLselect = inflate.findViewById(R.id.rl_show_coupon);
        // Highlights the button for the current type; a type outside 1 to 4 highlights none.
        switch (type) {
            case 1:
                dialog_bt_TimeSort.setBackground(getResources().getDrawable(R.drawable.couponselected));
                break;
            case 2:
                dialog_bt_AmountSort.setBackground(getResources().getDrawable(R.drawable.couponselected));
                break;
            case 3:
                dialog_bt_MaturitySort.setBackground(getResources().getDrawable(R.drawable.couponselected));
                break;
            case 4:
                dialog_bt_ConditionSort.setBackground(getResources().getDrawable(R.drawable.couponselected));
                break;
        }
        // isShow mirrors flag for the switch and is reseeded from flag each time the dialog opens.
        if (flag==1) {
            isShow = true;
            dialog_IvSelect.setImageResource(R.drawable.turn_on);
        } else {
            isShow = false;
            dialog_IvSelect.setImageResource(R.drawable.turn_off);
        }
        tvTimeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onState(dialog_bt_TimeSort, dialog_bt_AmountSort, dialog_bt_MaturitySort, dialog_bt_ConditionSort, 1);
                MyCouponFragment.this.type = 1;
            }
        } );
        tvAmountSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onState(dialog_bt_TimeSort, dialog_bt_AmountSort, dialog_bt_MaturitySort, dialog_bt_ConditionSort, 2);
                MyCouponFragment.this.type = 2;
            }
        } );
        tvMaturitySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onState(dialog_bt_TimeSort, dialog_bt_AmountSort, dialog_bt_MaturitySort, dialog_bt_ConditionSort, 3);
                MyCouponFragment.this.type = 3;
            }
        } );
        tvConditionSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onState(dialog_bt_TimeSort, dialog_bt_AmountSort, dialog_bt_MaturitySort, dialog_bt_ConditionSort, 4);
                MyCouponFragment.this.type = 4;
            }
        } );
        // Each tap flips isShow, flag and the switch icon together so they stay in step.
        dialogRLselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    flag = 0;
                    isShow = false;
                    dialog_IvSelect.setImageResource(R.drawable.turn_off);
                } else {
                    flag=1;
                    isShow = true;
                    dialog_IvSelect.setImageResource(R.drawable.turn_on);
                }
            }
        });

        Button dialog_bt_ok = inflate.findViewById(R.id.btn_dialog_okok);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // The window sits at the bottom and spans the full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Reload from page 1 with an emptied list so results sorted the new way are not appended
        // to the old order.
        dialog_bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponList.clear();
                myCouponAdapter.notifyDataSetChanged();
                page = 1;
                httpCouponType();
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears all four backgrounds before highlighting the one at _pos, so exactly one stays marked
     * for _pos 1 to 4 and none for any other value.
     */
    private void onState(Button dialog_bt_TimeSort, Button dialog_bt_AmountSort, Button dialog_bt_MaturitySort, Button dialog_bt_ConditionSort, int _pos) {
        dialog_bt_TimeSort.setBackground(null);
        dialog_bt_AmountSort.setBackground(null);
        dialog_bt_MaturitySort.setBackground(null);
        dialog_bt_ConditionSort.setBackground(null);
        if (_pos == 1) {
            dialog_bt_TimeSort.setBackground(getResources().getDrawable(R.drawable.couponselected));
        } else if (_pos == 2) {
            dialog_bt_AmountSort.setBackground(getResources().getDrawable(R.drawable.couponselected));

        } else if (_pos == 3) {
            dialog_bt_MaturitySort.setBackground(getResources().getDrawable(R.drawable.couponselected));

        } else if (_pos == 4) {
            dialog_bt_ConditionSort.setBackground(getResources().getDrawable(R.drawable.couponselected));
        }
    }

    /**
     * State of the dialog's switch, kept between taps within one dialog.
     */
    private boolean isShow = true;
    /**
     * Adapter position drawn as selected; it starts at 0, so the first usable coupon shows the
     * selected background before any tap.
     */
    int mCouponPos = 0;

    /**
     * Reads the fragment's couponList through the same reference, so it always reflects the
     * fragment's changes once notified.
     */
    public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.MyViewHolder> {

        private Context context;
        private List<ConponsBean.ObjBean> list;

        public MyCouponAdapter(Context context, List<ConponsBean.ObjBean> couponList) {
            this.context = context;
            this.list = couponList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.fragment_coupon_item, null);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Default amount and condition texts; type 4 coupons overwrite all three just below.
            holder.tvDellor.setText("￥" + list.get(position).getCoupon().getCouponMoney());
            holder.tvTimeDellor.setText("" + list.get(position).getCoupon().getCouponMoney());
            holder.tvCondition.setText("满" + list.get(position).getCoupon().getSpendMoney() + "可用");
            if (list.get(position).getCoupon().getType() == 4) {
                holder.tvDollerType.setText("兑换券");
                holder.tvCondition.setText("无限制");
                holder.tvDellor.setText("免费");
                holder.tvTimeDellor.setText("免费");
            } else {
                holder.tvDollerType.setText(list.get(position).getCoupon().getName());
            }
            holder.tvUseCaption.setText(list.get(position).getCoupon().getDescription());

            holder.tvDollerTime.setText("有效期至：" + DateUtil.getDateToString(list.get(position).getCoupon().getValidEndTime(), "yyyy.MM.dd"));
            // A coupon is drawn as usable only when its end time has not passed and its status is
            // 1; every other case goes to onMaturity. Rows are recycled, so each branch must set
            // every attribute the other changes.
            if (list.get(position).getCoupon().getValidEndTime() >= DateUtil.getCurTimeLong()) {
                if (list.get(position).getCouponStatus() == 1) {
                    holder.useing.setVisibility(View.GONE);
                    if (tag != 0) {
                        holder.cbCheck.setVisibility(View.VISIBLE);
                    }
                    holder.tvDellor.setTextColor(Color.parseColor("#EFB12B"));
                    holder.tvTimeDellor.setBackground(getResources().getDrawable(R.drawable.bg_money_select));
                    holder.tvDollerType.setTextColor(Color.parseColor("#EFB12B"));

                    holder.tvDollerTime.setTextColor(getResources().getColor(R.color.tv2));
                    holder.tvUseCaption.setTextColor(getResources().getColor(R.color.tv3));
                    holder.tvBg.setBackgroundColor(getResources().getColor(R.color.bg1));
                    holder.tvDollerType.setTextColor(Color.parseColor("#EFB12B"));
                    holder.tvCondition.setTextColor(getResources().getColor(R.color.tv2));
                    // The selected background follows mCouponPos, which is why a tap redraws the
                    // whole list.
                    if (mCouponPos == position) {
                        holder.cbCheck.setBackground(getResources().getDrawable(R.drawable.selectecoupon_d));
                    } else {
                        holder.cbCheck.setBackground(getResources().getDrawable(R.drawable.coupon_unselected));
                    }
                    if (tag != 0) {
                        // Tapping stores the chosen coupon as JSON under "CouponJson" in
                        // preferences and closes the screen. The listener captures the position
                        // from bind time.
                        holder.view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCouponPos = position;
                                MyCouponAdapter.this.notifyDataSetChanged();
                                Gson gson = new Gson();
                                String s = gson.toJson(list.get(position).getCoupon());
                                Preferences.put(context, "CouponJson", s);
                                finish();
                            }
                        });
                    }
                } else {
                    onMaturity(holder, list, position);
                }
            } else {
                onMaturity(holder, list, position);
            }


        }

        /**
         * Greys out the row, hides the checkbox, shows the status image and removes the click
         * listener so a recycled row cannot still select a coupon.
         */
        private void onMaturity(MyViewHolder holder, List<ConponsBean.ObjBean> list, int position) {
            //0已使用  1 可用  2 过期
            holder.tvDellor.setTextColor(Color.parseColor("#B1B1B1"));
            holder.tvDollerType.setTextColor(Color.parseColor("#B1B1B1"));
            holder.tvDollerTime.setTextColor(Color.parseColor("#B1B1B1"));
            holder.tvBg.setBackgroundColor(getResources().getColor(R.color.bg2));
            holder.cbCheck.setVisibility(View.GONE);
            holder.tvDollerType.setTextColor(Color.parseColor("#B1B1B1"));
            holder.tvUseCaption.setTextColor(Color.parseColor("#B1B1B1"));
            holder.tvCondition.setTextColor(Color.parseColor("#B1B1B1"));
            holder.tvTimeDellor.setBackground(getResources().getDrawable(R.drawable.bgmoney));
            holder.useing.setVisibility(View.VISIBLE);
            holder.view.setOnClickListener(null);
            // Only status 0 shows the used image; any other status, including a status-1 coupon
            // whose end time has passed, shows the overdue image.
            if (list.get(position).getCouponStatus() == 0) {
                holder.useing.setImageResource(R.drawable.used);
            } else {
                holder.useing.setImageResource(R.drawable.overdue);

            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up each row view once when the holder is created, so binding does not search the
         * layout again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private View view;
            private TextView tvTimeDellor;
            private TextView tvDollerType;
            private TextView tvDollerTime;
            private TextView tvDellor;
            private TextView tvCondition;
            private TextView tvUseCaption;
            private CheckBox cbCheck;
            private TextView tvBg;
            private ImageView useing;

            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                tvTimeDellor = this.view.findViewById(R.id.tvTimeDellor);
                tvDollerType = this.view.findViewById(R.id.tvDollerType);
                tvDollerTime = this.view.findViewById(R.id.tvDollerTime);
                tvDellor = this.view.findViewById(R.id.tvDellor);
                tvCondition = this.view.findViewById(R.id.tvCondition);
                tvUseCaption = this.view.findViewById(R.id.tvUseCaption);
                cbCheck = this.view.findViewById(R.id.cbCheck);
                tvBg = this.view.findViewById(R.id.tvBg);
                useing = view.findViewById(R.id.iv_useing);
            }
        }
    }

}
