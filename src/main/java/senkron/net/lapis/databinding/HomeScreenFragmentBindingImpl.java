/*
 * Concrete binding for the home screen layout, driven by a dirty mask: 0x1 marks the dashboard
 * actions, 0x2 the backdrop callback and 0x4 a full refresh. Setters OR in their bit and request a
 * rebind. executeBindings later snapshots and clears the mask under the lock, forwards the
 * callback to the included backdrop binding when 0x2 or 0x4 is set, attaches the QR button
 * listener only on a full refresh, and then flushes the included binding. QR button clicks come
 * back through _internalCallbackOnClick, which reads the dashboard actions at click time.
 */
package senkron.net.lapis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import senkron.net.lapis.R;
import senkron.net.lapis.generated.callback.OnClickListener;

public class HomeScreenFragmentBindingImpl extends HomeScreenFragmentBinding implements OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight binding slots. Slot 1 (the FrameLayout) holds the included main_screen_backdrop
    // layout, whose binding lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
            new String[] {"main_screen_backdrop"},
            new int[] {3},
            new int[] {R.layout.main_screen_backdrop});
    // Maps view ids that have no binding expressions to slots 4 to 7, so mapBindings can still
    // find them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.home_menu_contanier, 4);
    sViewsWithIds.put(R.id.space, 5);
    sViewsWithIds.put(R.id.home_menu_list, 6);
    sViewsWithIds.put(R.id.home_toolbar, 7);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  @Nullable
  private final senkron.net.lapis.databinding.MainScreenBackdropBinding mboundView11;
  // listeners
  private final View.OnClickListener mCallback16;

  public HomeScreenFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills an 8-element array indexed by the slots set
    // up above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private HomeScreenFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: this binding observes no observable fields, which matches the empty
    // onFieldChange.
    super(bindingComponent, root, 0
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[7]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[2]
        , (android.widget.Space) bindings[5]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // The tags on bound views only serve to locate them during mapping, so they are cleared here,
    // and setRootTag then marks the root with this binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (senkron.net.lapis.databinding.MainScreenBackdropBinding) bindings[3];
    // Makes this binding the parent of the included one, so the child's rebind requests are routed
    // through this binding.
    setContainedBinding(this.mboundView11);
    this.qrCodeBtn.setTag(null);
    setRootTag(root);
    // listeners
    mCallback16 = new OnClickListener(this, 1);
    // Sets the full-refresh bit, so the first executeBindings wires the QR listener and passes the
    // callback down.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask rather than ORing into it: 0x4 alone already forces every binding to
        // run.
        mDirtyFlags = 0x4L;
    }
    // The included binding is reset too, because its work is flushed from this binding's
    // executeBindings.
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding also counts as pending here.
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 9 and 8 match the property ids the setters send to notifyPropertyChanged. Any other id
    // returns false, telling the caller that this layout lacks that variable.
    if (9 == variableId) {
      // A value of the wrong type throws ClassCastException at this cast.
      setDashboardActions((senkron.net.lapis.application.homescreen.utils.MainScreenActions) variable);
    }
    else if (8 == variableId) {
      setCallback((senkron.net.lapis.application.homescreen.utils.IMainBackDropActions) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDashboardActions(@Nullable senkron.net.lapis.application.homescreen.utils.MainScreenActions DashboardActions) {
    this.mDashboardActions = DashboardActions;
    synchronized(this) {
      // The lock guards only the mask; the field itself is written before it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  public void setCallback(@Nullable senkron.net.lapis.application.homescreen.utils.IMainBackDropActions Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * No observable fields are registered, so nothing here triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen together under the lock, so a setter running during this pass
      // re-marks its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    senkron.net.lapis.application.homescreen.utils.MainScreenActions dashboardActions = mDashboardActions;
    senkron.net.lapis.application.homescreen.utils.IMainBackDropActions callback = mCallback;
    // 0x6 covers the callback bit (0x2) and the full-refresh bit (0x4). A change to dashboard
    // actions alone (0x1) does nothing here, because that value is read at click time instead.
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView11.setCallback(callback);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.qrCodeBtn.setOnClickListener(mCallback16);
    }
    // Runs the included binding's pending work after its callback has been set in this same pass.
    executeBindingsOn(mboundView11);
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Reads the field at click time, so a later setDashboardActions takes effect without a rebind.
    // If it is null, the click does nothing.
    senkron.net.lapis.application.homescreen.utils.MainScreenActions dashboardActions = mDashboardActions;
    boolean dashboardActionsGotoQrCodeJavaLangObjectNull = false;
    // dashboardActions != null
    boolean dashboardActionsJavaLangObjectNull = false;



    dashboardActionsJavaLangObjectNull = (dashboardActions) != (null);
    if (dashboardActionsJavaLangObjectNull) {


        dashboardActionsGotoQrCodeJavaLangObjectNull = true;
    }
    if (dashboardActionsGotoQrCodeJavaLangObjectNull) {

      dashboardActions.GotoQrCode();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
