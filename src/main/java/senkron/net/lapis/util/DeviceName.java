/*
 * Builds a DeviceInfo from android.os.Build, with the manufacturer's first letter upper-cased, and
 * hands it to a Callback on the context's main looper. with() only keeps the context, and
 * request() does the work: it calls back at once when already on the main thread, otherwise it
 * posts to a Handler, so the callback may run before or after request returns. The error argument
 * is null in both paths.
 */
package senkron.net.lapis.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Manufacturer and name of this device, from android.os.Build, e.g. "Samsung" and "SM-G960F".
 * Use: DeviceName.with(context).request((info, error) -> ...); the answer comes on the main
 * thread.
 */
public class DeviceName {

    public static Request with(Context context) {
        return new Request(context);
    }

    public static class Request {
        private final Context context;

        private Request(Context context) {
            this.context = context;
        }

        public void request(final Callback callback) {
            final DeviceInfo info = new DeviceInfo(capitalize(Build.MANUFACTURER), Build.MODEL);
            Looper main = context.getMainLooper();
            // Comparing loopers avoids a post on the main thread, so the callback there runs
            // synchronously inside request.
            if (Looper.myLooper() == main)
                callback.onFinished(info, null);
            else
                new Handler(main).post(() -> callback.onFinished(info, null));
        }
    }

    public interface Callback {
        void onFinished(DeviceInfo info, Exception error);
    }

    public static class DeviceInfo {
        public final String manufacturer;
        public final String model;

        public DeviceInfo(String manufacturer, String model) {
            this.manufacturer = manufacturer;
            this.model = model;
        }

        /**
         * Only the model, without the manufacturer.
         */
        public String getName() {
            return model;
        }
    }

    private static String capitalize(String text) {
        if (text == null || text.isEmpty())
            return text;
        // For example, "samsung" becomes "Samsung"; null and "" are returned unchanged.
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
