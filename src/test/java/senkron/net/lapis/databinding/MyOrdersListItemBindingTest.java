package senkron.net.lapis.databinding;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.reservasyonmodule.models.AldigimHizmetlerModel;
import senkron.net.lapis.application.reservasyonmodule.utils.RezervasyonYapCallback;
import senkron.net.lapis.data_layer.http.model.newsales.SatinAldigimHizmetler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyOrdersListItemBindingTest {

    @Test
    public void rowShowsTheBoundServiceSendsItToTheHandlerAndFollowsANewOne() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<AldigimHizmetlerModel> reserved = new ArrayList<>();
        SatinAldigimHizmetler pilates = hizmet("Pilates", 3);

        // As BaseAdapter binds a row of the orders list.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.my_orders_list_item, new FrameLayout(context), false);
        binding.setVariable(2, (RezervasyonYapCallback) reserved::add);
        binding.setVariable(4, pilates);
        binding.executePendingBindings();

        MyOrdersListItemBinding row = (MyOrdersListItemBinding) binding;
        assertEquals("Pilates", row.hizmetAdi.getText().toString());
        assertEquals("Adet: 3", row.hizmetAdedi.getText().toString());
        row.rezerveYapBtn.performClick();
        assertEquals(1, reserved.size());
        assertSame(pilates, reserved.get(0));

        // A later change is shown after the rebind that the setter asks for on the main thread.
        row.setData(hizmet("Yüzme", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yüzme", row.hizmetAdi.getText().toString());
        assertEquals("Adet: 1", row.hizmetAdedi.getText().toString());
    }

    private static SatinAldigimHizmetler hizmet(String adi, int adet) {
        SatinAldigimHizmetler hizmet = new SatinAldigimHizmetler();
        hizmet.setHizmetAdi(adi);
        hizmet.setHizmetAdedi(adet);
        return hizmet;
    }
}
