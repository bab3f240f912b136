/*
 * Checks that the help screen loads the robot's questions and expands an answer on tap. The test
 * waits until the screen's adapter holds the backend's two questions. It then lays the
 * RecyclerView out by hand to read row 0, whose title shows and whose answer is hidden. Calling
 * the item click listener for row 0 makes that row's tv_detail visible with the answer text.
 */
package com.quadanex.settings.ui.help;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Help: the backend's questions for the robot's product list; a tap on a question shows its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class RobotHelpActivityTest {
    @After
    public void close() {
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void listsProductQuestionsAndOpensAnswer() throws Exception {
        Rm62DevicePage.open();
        RobotHelpActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(RobotHelpActivity.class)).get();
        // The questions arrive asynchronously, so the row count is polled before any row is read.
        waitFor(() -> a.getAdapter().getData().size() == 2);
        RecyclerView list = a.findViewById(R.id.rvFaqIssue);
        View row = layOut(list).getChildAt(0);
        assertEquals("The robot does not charge", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_detail).getVisibility());
        a.getAdapter().getOnItemClickListener().onItemClick(a.getAdapter(), row, 0);
        // The list is laid out again after the click so that child 0 is rebound and shows the
        // expanded state.
        TextView answer = layOut(list).getChildAt(0).findViewById(R.id.tv_detail);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(answer.getText().toString().startsWith("Clean the charging contacts"));
    }

    /** Lays the list out by hand (frames are paused). */
    private static RecyclerView layOut(RecyclerView list) {
        // Exact 1080 by 1920 specs give the RecyclerView a size, so it creates child views for the
        // visible rows; without them, getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
