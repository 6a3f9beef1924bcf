/*
 * Data-binding adapters that turn layout attribute values into view calls: visibility toggles, the
 * refresh spinner state, image resources, a capped badge count, and mapping of message status
 * strings onto the status and alert views' setters.
 */
package senkron.net.lapis.ui_helper.custom_binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import senkron.net.lapis.application.mesajlarmodule.utils.views.ChatAlertView;
import senkron.net.lapis.application.mesajlarmodule.utils.views.DeliveryStatusView;

public class BindingAdapters {

    @BindingAdapter("visibleGone")
    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @BindingAdapter("visibleInv")
    public static void changeVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shares the "visibleGone" attribute with showHide; data binding picks the adapter whose view
     * parameter type best matches, so on a SwipeRefreshLayout the value drives the refreshing
     * spinner instead of visibility.
     */
    @BindingAdapter("visibleGone")
    public static void showRefreshing(SwipeRefreshLayout swipeRefreshLayout,boolean isVisible){
        swipeRefreshLayout.setRefreshing(isVisible);
    }
    @BindingAdapter("vectorId")
    public static void setIconVector(ImageView imageView,int id){
        imageView.setImageResource(id);
    }
    @BindingAdapter("badgeText")
    public static void setBadgeText(TextView badgeCountTextView,int count){
        // Counts up to 99 are shown as they are; 100 and above collapse to "99+", so 250 shows
        // "99+".
        if (count < 100){
            badgeCountTextView.setText(String.valueOf(count));
        }
        else{
            badgeCountTextView.setText("99+");
        }
    }

    @BindingAdapter("delivery")
    public static void setDeliveryStatus(DeliveryStatusView deliveryStatusView,String status){

        // Unrecognised strings fall through to setNone; status must be non-null, since a switch on
        // a null String throws NullPointerException.
        switch (status){
             case "delivered_server":
                deliveryStatusView.setSent();
                break;
            case "delivered_device":
                deliveryStatusView.setDelivered();
                break;
            case "read":
                deliveryStatusView.setRead();
                break;
            case "pending":
                deliveryStatusView.setPending();
                break;
            default:
                deliveryStatusView.setNone();
        }

    }

    @BindingAdapter("sent")
    public static void setSentStatus(ChatAlertView chatAlertView,String status){
        switch (status){
            case "deliver_failed":
                chatAlertView.setSendFailed();
                break;
            default:
                chatAlertView.setNone();
        }

    }

}
