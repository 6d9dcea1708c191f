/*
 * Search entry screen: a keyword typed in etKey and confirmed by the keyboard's search action or
 * by tvRight is saved to the local history through DbDao unless already present, then passed to
 * startSearch, and the history grid is refreshed. initUI must run before initData, because
 * initData attaches the item listener to the mAdapter created in initUI. The history list is read
 * again from mDbDao on each use instead of being cached. The delete icon's visibility follows
 * whether that list is empty. The view fields are filled by ButterKnife in onCreateView and
 * released in onDestroyView.
 */
package qd.edu.com.jjdx.live.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.db.search_db.DbDao;
import qd.edu.com.jjdx.live.adapter.BaseRecycleAdapter;
import qd.edu.com.jjdx.live.adapter.SeachRecordAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Lg.ToastUtils;
import qd.edu.com.jjdx.utile.StringUtils;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.etKey)
    EditText etKey;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.gvHistorySearch)
    RecyclerView gvHistorySearch;
    Unbinder unbinder;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    /**
     * Holds the history shown in gvHistorySearch; after each database change it is handed a
     * freshly read list through updata.
     */
    private SeachRecordAdapter mAdapter;
    private DbDao mDbDao;
    /**
     * Last trimmed keyword taken from etKey; an empty value sends the search down the toast branch
     * instead of searching.
     */
    private String content;

    /**
     * The arguments Bundle stays empty; this fragment takes no parameters.
     */
    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        mDbDao = new DbDao(getContext());
        // Hides the clear-history icon when there is no history, so it appears only once a search
        // has added a record (see the visibility checks after each search).
        if (mDbDao.queryData("").size() == 0) {
            delete.setVisibility(View.GONE);
        }
        // Three-column vertical grid: five history entries, for example, fill one row of three and
        // one row of two.
        GridLayoutManager g = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        gvHistorySearch.setLayoutManager(g);
        mAdapter = new SeachRecordAdapter(mDbDao.queryData(""), getActivity());
        gvHistorySearch.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Keeps the clear-text icon visible only while the box holds text: each edit first hides
        // it, then onTextChanged shows it again if the new text is non-empty, so deleting the last
        // character leaves it hidden.
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                eye.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    eye.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //点击历史记录
        mAdapter.setRvItemOnclickListener(new BaseRecycleAdapter.RvItemOnclickListener() {
            @Override
            public void RvItemOnclick(int position) {
                // position indexes a freshly read history list, so it matches the tapped entry
                // only while the adapter holds that same list in the same order; this is why every
                // database change is followed by mAdapter.updata.
                etKey.setText(mDbDao.queryData("").get(position));
                //搜索历史记录
                startSearch(mDbDao.queryData("").get(position));
            }
        });

        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, while
                // returning false for other actions leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = etKey.getText().toString().trim();
                    //搜索框有内容时添加到数据库中/
                    if (content.length() != 0) {
                        //数据库中没有该记录时
                        if (!mDbDao.hasData(content)) {
                            //添加到数据库
                            mDbDao.insertData(content);
                        }
                        //点击进入搜索结果
                        startSearch(content);
                        //历史记录更新适配器
                        mAdapter.updata(mDbDao.queryData(""));
                    } else {
                        //请输入关键字！
                        checkInputKey();
                    }
                    // Shows the clear-history icon again, after initUI or a delete hid it, once
                    // the history holds at least one record.
                    if (mDbDao.queryData("").size() > 0) {
                        delete.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }
        });


    }


    private OnKeyListener backListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                finish();
                return true;
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated root from
        // getRootViewId; the returned Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and click listeners; a second call throws, so it must run once
        // per bind.
        unbinder.unbind();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_search;
    }


    private boolean checkInputKey() {
        // Shows the empty-keyword toast and returns false when the box is blank; the searches call
        // it only on their empty branch and ignore the result.
        if (StringUtils.isBlank(etKey.getText())) {

            ToastUtils.showToast(context, R.string.tips_search_keywords_cannot_be_empty);
            return false;
        } else {
            return true;
        }
    }

    private void clickSearch() {
        if (checkInputKey()) {
            hideInputMethod(etKey);

        }
    }


    public void hideInputMethod(final EditText edit) {
        // Hides the soft keyboard attached to the window that holds edit, then clears the field's
        // focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        edit.clearFocus();
    }

    /**
     * One handler serves all five bound views and dispatches on the view id; the binding wraps
     * each view in a debouncing listener.
     */
    @OnClick({R.id.ivLeft,R.id.etKey, R.id.tvRight, R.id.delete, R.id.eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.etKey:

                break;
            // Same steps as the keyboard search action in initData, so a change to one path should
            // be mirrored in the other.
            case R.id.tvRight:
                content = etKey.getText().toString().trim();
                //搜索框有内容时添加到数据库中/
                if (content.length() != 0) {
                    //数据库中没有该记录时
                    if (!mDbDao.hasData(content)) {
                        //添加到数据库
                        mDbDao.insertData(content);
                    }
                    startSearch(content);
                    //历史记录更新适配器
                    mAdapter.updata(mDbDao.queryData(""));
                } else {
                    //请输入关键字！
                    checkInputKey();
                }
                if (mDbDao.queryData("").size() > 0) {
                    delete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.delete:
                // Clears the stored history, refreshes the grid with the list read again, and
                // hides this icon until the next search adds a record.
                mDbDao.deleteData();
                mAdapter.updata(mDbDao.queryData(""));
                delete.setVisibility(View.GONE);
                break;
            case R.id.eye:
                // Clearing the text fires the TextWatcher, which hides this icon again.
                etKey.setText("");
                break;
            default:
                break;
        }
    }
}
