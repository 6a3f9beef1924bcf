/*
 * Checks that SingleLiveEvent hands each value to one observation only. A value set while an
 * observer is active goes to it, while an observer added later on a rebuilt screen does not get
 * that value again but does get the next one. Screen is a LifecycleOwner driven by hand.
 */
package senkron.net.lapis.util.concurrent;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleLiveEventTest {

    private static class Screen implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Screen() {
            // Starting as RESUMED makes observers active, so they receive values at once.
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void deliversEachValueOnce() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();

        Screen screen = new Screen();
        event.observeObject(screen, first::add);
        event.setValue("kaydedildi");
        assertEquals(Arrays.asList("kaydedildi"), first);

        // The screen is rebuilt (e.g. a rotation): the new one does not get the old value again.
        screen.registry.setCurrentState(Lifecycle.State.DESTROYED);
        Screen rebuilt = new Screen();
        event.observe(rebuilt, second::add);
        // Plain LiveData would replay its last value to a new active observer.
        assertTrue(second.isEmpty());

        event.setValue("silindi");
        assertEquals(Arrays.asList("silindi"), second);
        // The destroyed screen's observer got nothing more.
        assertEquals(1, first.size());
    }
}
