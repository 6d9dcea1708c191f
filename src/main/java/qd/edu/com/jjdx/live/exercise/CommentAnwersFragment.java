/*
 * Shows a text box for writing a comment and posts it to a remote comment service. newInstance
 * stores the ids and auth token in fields, onCreateView binds the views, and initUI sets the title
 * and creates the parameter map. Tapping ivRight checks the length, hands a setComment task to the
 * shared thread pool and closes the screen at once. The task builds a JSON body from the map and
 * sends it asynchronously, reporting the outcome in a short message.
 */
package qd.edu.com.jjdx.live.exercise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg.T;

public class CommentAnwersFragment extends BaseFragment {
  @BindView(R.id.back)
  LinearLayout back;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ivRight)
  TextView ivRight;
  @BindView(R.id.etContext)
  EditText etContext;
  private String id;
  private String token;
  private String typeId;
  private String commentId;
  /**
   * Request parameters; created in initUI and refilled by each setComment run, so initUI must have
   * run before a task starts.
   */
  private Map<String, Object> map;
  Unbinder unbinder;

  /**
   * The values go straight into fields rather than into the Bundle, which stays empty.
   */
  public static CommentAnwersFragment newInstance(String id, String token, String commentId,String typeId) {
    Bundle args = new Bundle();
    CommentAnwersFragment fragment = new CommentAnwersFragment();
    fragment.setArguments(args);
    fragment.id = id;
    fragment.token = token;
    fragment.typeId=typeId;
    fragment.commentId=commentId;
    return fragment;
  }

  @Override
  public int getRootViewId() {
    return R.layout.item_reply;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bound views; unbind throws if called twice, so this relies on onDestroyView
    // running once per onCreateView.
    unbinder.unbind();
  }

  @Override
  public void initUI() {
    tvTitle.setText("\u53d1\u5e03\u8bc4\u8bba");
    map = new HashMap<>();
  }

  @Override
  public void initData() {

  }

  @OnClick({R.id.ivRight, R.id.back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivRight:
        String content = etContext.getText().toString();
        // Text shorter than five characters, empty included, only shows a message: "abcd" is
        // rejected, "abcde" is sent.
        if (content.equals("")||content.length()<5) {
          T.showShort(context, "\u8bc4\u8bba\u6570\u81f3\u5c115\u4e2a\u5b57");
        } else {
          // The request is posted with type 2 and runs on a pool thread. finish() does not wait
          // for it, so its result message appears after the screen has closed.
          ThreadPoolManager.getInstance().execute(new setComment(2, typeId, content,commentId));
          finish();
        }
        break;
      case R.id.back:
        finish();
        break;
    }
  }

  /**
   * Each task captures its own values at tap time, but writes them into the fragment's shared map
   * before serializing.
   */
  private class setComment implements Runnable {
    private int type;
    private String typeId;
    private String content;
    private String commentId;
    public setComment(int type, String typeId, String content, String commentId) {
      this.type = type;
      this.typeId = typeId;
      this.content = content;
      this.commentId =commentId;
    }

    @Override
    public void run() {
      map.put("userId", id);
      map.put("score", 0);
      map.put("type", type);
      map.put("typeId", typeId);
      map.put("content", content);
      Gson gson = new Gson();
      String json = gson.toJson(map);
      // doAsync returns without waiting and the callback receives the response later. The body is
      // the JSON map, and the token goes in the X-AUTH-TOKEN header.
      OkHttpUtil.Builder()
          .build(setComment.this)
          .doAsync(
              HttpInfo.Builder().setUrl("http://service.example:8888/api/comment/comment")
                  .setContentType("application/json").setRequestEncoding("UTF-8").setRequestType(1)
                  .addHead("X-AUTH-TOKEN", token)
                  .addHead("Content-type", "application/json")
                  .addParamJson(json).build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                  // The reply is parsed as a ResponseBean: success shows a fixed message,
                  // otherwise the server's msg is shown.
                  ResponseBean bean = info.getRetDetail(ResponseBean.class);
                  T.showShort(context, bean.isSuccess() ? "\u8bc4\u8bba\u6210\u529f" : bean.getMsg());
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                  T.showShort(context, info.getRetDetail());
                }
              }
          );
    }
  }
}
