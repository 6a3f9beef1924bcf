/*
 * Checks that a RecyclerView whose adapter is a ScaleInAnimatorAdapter around a plain adapter
 * shows the inner rows and follows item notifications sent either to the inner adapter or to the
 * wrapper that getAdapter returns. Rows holds a mutable list that the test edits before each
 * notify. The layout helper forces a measure and layout pass at a fixed 480 by 800 size, so
 * children exist without a window.
 */
package senkron.net.lapis.ui_helper.animations;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import senkron.net.lapis.ui_helper.animations.recyclerview.adapter.ScaleInAnimatorAdapter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimatorAdapterTest {

    /**
     * Each row is a bare TextView, so the assertions read the shown text straight from the list's
     * children by index.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>(Arrays.asList("Ölçüm", "Diyet"));

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** Changes told to the wrapped adapter (a new menu list) and to the wrapper (a removed reservation) both reach the list. */
    @Test
    public void listShowsChangesNotifiedOnTheWrappedAdapterAndOnTheWrapper() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // Without an item animator a removed row is not kept as an animating child, so child
        // counts match the data right after layout.
        list.setItemAnimator(null);
        Rows rows = new Rows();
        list.setAdapter(new ScaleInAnimatorAdapter<>(rows, list));
        layout(list);
        assertEquals(2, list.getChildCount());

        rows.items.add("Rezervasyon");
        rows.notifyItemInserted(2);
        layout(list);
        assertEquals("Rezervasyon", ((TextView) list.getChildAt(2)).getText().toString());

        // Rows is edited before the notify so the data already holds two items when the list
        // reacts; getAdapter then gives the wrapper, not rows.
        rows.items.remove(0);
        list.getAdapter().notifyItemRemoved(0);
        layout(list);
        assertEquals(2, list.getChildCount());
        // Removing index 0 moves the former second item to the top.
        assertEquals("Diyet", ((TextView) list.getChildAt(0)).getText().toString());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
