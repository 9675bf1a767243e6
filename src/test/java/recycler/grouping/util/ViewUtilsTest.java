/*
 * Checks that collectIdentifiedChildren walks a view tree level by level. It leaves out the root
 * and every view without an id, but still looks inside groups that have no id.
 */
package recycler.grouping.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void collectsIdentifiedDescendantsBreadthFirstWithoutTheRoot() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        root.setId(1);
        FrameLayout unnamed = new FrameLayout(context);
        TextView deep = new TextView(context);
        deep.setId(3);
        unnamed.addView(deep);
        TextView title = new TextView(context);
        title.setId(2);
        root.addView(unnamed);
        root.addView(title);
        root.addView(new TextView(context));

        // title (id 2, a direct child) comes before deep (id 3, a grandchild), although unnamed
        // was added first, because the walk is breadth first. The third TextView has no id and is
        // left out.
        assertEquals(Arrays.<View>asList(title, deep), ViewUtils.collectIdentifiedChildren(root));
        // A view with no children gives an empty list and does not include itself.
        assertTrue(ViewUtils.collectIdentifiedChildren(title).isEmpty());
    }
}
