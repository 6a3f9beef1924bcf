package senkron.net.lapis.generated.callback;

/**
 * <b>THIS IS A GENERATED CLASS. DO NOT MODIFY.</b>
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    /**
     * The source id tells the binding which of its click expressions to run.
     */
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // Every click goes to the one listener, together with the id fixed when this object was
        // built.
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
