/*
 * Tests the search screen and the search-result screen, each opened as a ContentActivity by its
 * fragment key. Submitting a keyword, by the tvRight button or the keyboard's search action,
 * starts the result screen with the keyword as the DATA extra and finishes the search screen. The
 * keyword history outlives that activity, so history() opens a new screen to read it. The result
 * tests read courses from the test server, page them ten per page and show the llShow panel when
 * nothing matches.
 */
package qd.edu.com.jjdx.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

import backend.Catalogue;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;

/** Search with its local history, and search results with paging and the no-result panel. */
public class SearchTest extends AppTest {
    /**
     * Looked up on every call, so the waitUntil lambdas see the list as it is when each check
     * runs.
     */
    private static RecyclerView results(ContentActivity a) {
        return a.findViewById(R.id.rcSearchResult);
    }

    /** The history chips as the search screen shows them when opened anew. */
    private static RecyclerView history() {
        // A fresh screen reads the stored history, so a count here shows what was saved, not what
        // one activity still holds in memory.
        return content(Constatue.SEARCH_FRAGMENT).get().findViewById(R.id.gvHistorySearch);
    }

    @Test
    public void searchKeepsItsHistory() {
        signedIn();
        ContentActivity search = content(Constatue.SEARCH_FRAGMENT).get();
        type(search, R.id.etKey, "管理");
        click(search, R.id.tvRight);
        // A submit starts the result screen with the keyword as DATA and finishes the search
        // screen, which the next three checks confirm.
        Intent started = nextStarted(search);
        assertEquals(Constatue.SEARCHRESULT_FRAGMENT, key(started));
        assertEquals("管理", started.getStringExtra("DATA"));
        assertTrue(search.isFinishing());

        ContentActivity again = content(Constatue.SEARCH_FRAGMENT).get();
        // The heading comes first, then the stored keyword as a chip.
        assertTrue(texts(again).contains("历史搜索 | 管理"));
        RecyclerView chips = again.findViewById(R.id.gvHistorySearch);
        // Tapping a chip searches again with that chip's keyword.
        chips.getChildAt(0).findViewById(R.id.tvSearchContent).performClick();
        assertEquals("管理", nextStarted(again).getStringExtra("DATA"));

        click(again, R.id.delete);
        assertEquals(0, chips.getAdapter().getItemCount());
        assertEquals(View.GONE, again.findViewById(R.id.delete).getVisibility());
        // A new screen shows no history either, so delete cleared the stored history, not only the
        // adapter.
        assertEquals(0, history().getAdapter().getItemCount());
    }

    @Test
    public void emptyKeywordOnlyWarns() {
        signedIn();
        ContentActivity search = content(Constatue.SEARCH_FRAGMENT).get();
        // Only spaces count as empty: the screen warns, starts nothing and stores nothing.
        type(search, R.id.etKey, "   ");
        click(search, R.id.tvRight);
        assertEquals("搜索关键字不能为空", lastToast());
        assertNull(nextStarted(search));
        assertEquals(0, history().getAdapter().getItemCount());
    }

    @Test
    public void aKeywordIsKeptOnce() {
        signedIn();
        for (int i = 0; i < 2; i++) {
            ContentActivity search = content(Constatue.SEARCH_FRAGMENT).get();
            type(search, R.id.etKey, "营销");
            ((EditText) search.findViewById(R.id.etKey)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("营销", nextStarted(search).getStringExtra("DATA"));
        }
        // "营销" was submitted twice but is kept once.
        assertEquals(1, history().getAdapter().getItemCount());
    }

    @Test
    public void resultsHighlightAndPageOn() {
        signedIn();
        // Twelve matching courses with a page size of ten give 10 rows first and 12 after one
        // load-more; the finally block removes them so other tests see the catalogue as before.
        List<String> extra = Catalogue.addCourses(server, "案例精选", 12);
        try {
            ContentActivity result = content(Constatue.SEARCHRESULT_FRAGMENT, "DATA", "案例").get();
            waitUntil("the first page", () -> results(result).getAdapter().getItemCount() == 10);
            TextView title = results(result).getChildAt(0).findViewById(R.id.tvSearchResultTiltes);
            assertEquals("案例精选 1", title.getText().toString());
            Spanned s = (Spanned) title.getText();
            ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
            assertEquals(1, spans.length);
            // A single span from 0 to 2 covers exactly the keyword "案例" at the start of the title.
            assertEquals(0, s.getSpanStart(spans[0]));
            assertEquals(2, s.getSpanEnd(spans[0]));

            // autoLoadMore returns true only when it started a load.
            assertTrue(((SmartRefreshLayout) result.findViewById(R.id.pull_to_refreshs)).autoLoadMore());
            waitUntil("the second page appended", () -> results(result).getAdapter().getItemCount() == 12);
        } finally {
            Catalogue.removeCourses(server, extra);
        }
    }

    @Test
    public void aNewSearchReplacesResultsAndNoResultShowsThePanel() {
        signedIn();
        ContentActivity result = content(Constatue.SEARCHRESULT_FRAGMENT, "DATA", "管理").get();
        waitUntil("results", () -> texts(result).contains("管理入门：从零带团队"));

        // the keyboard's search key, then a pull to refresh: both stay with the new keyword
        type(result, R.id.etKey, "营销");
        ((EditText) result.findViewById(R.id.etKey)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the new results", () -> texts(result).contains("营销思维十二讲"));
        ((SmartRefreshLayout) result.findViewById(R.id.pull_to_refreshs)).autoRefresh();
        settle();
        // After a refresh there is exactly one row, so the old "管理" rows are gone, not just pushed
        // down.
        assertEquals(1, results(result).getAdapter().getItemCount());
        assertFalse(texts(result).contains("管理入门：从零带团队"));
        assertTrue(texts(result).contains("营销思维十二讲"));

        type(result, R.id.etKey, "量子物理");
        click(result, R.id.tvRight);
        waitUntil("the no-result panel", () -> result.findViewById(R.id.llShow).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results(result).getVisibility());
        // With no match the list is hidden and the panel shows a hot-search entry such as "财务".
        assertTrue(texts(result).contains("没有找到相关内容 | 热门搜索 | 财务"));
        // The newest keyword comes first in the history.
        assertTrue(texts(result).contains("历史搜索 | 量子物理 | 营销"));
    }
}
