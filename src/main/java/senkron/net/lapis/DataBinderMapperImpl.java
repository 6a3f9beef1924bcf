/*
 * Matches Android layout resource ids and view tags to binding classes for 31 app layouts. A
 * static table turns each R.layout id into a small internal code from 1 to 31. getDataBinder
 * switches on that code, checks that the root view's tag equals the expected "layout/<name>_0"
 * string, and builds the matching binding from the given component and view. getLayoutId goes the
 * other way, from such a tag string back to the R.layout id, and convertBrIdToString turns a
 * numeric binding-variable id into its name. The tables are filled in static initializers and only
 * read by the methods here; collectDependencies returns one further mapper from the data binding
 * library.
 */
package senkron.net.lapis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import senkron.net.lapis.databinding.ActivityAyarlarBindingImpl;
import senkron.net.lapis.databinding.ActivityMessagesListBindingImpl;
import senkron.net.lapis.databinding.ActivityOlcumlerBindingImpl;
import senkron.net.lapis.databinding.ChatFooterLayoutBindingImpl;
import senkron.net.lapis.databinding.ChatReceivedMessageItemBindingImpl;
import senkron.net.lapis.databinding.ChatSentBubbleItemBindingImpl;
import senkron.net.lapis.databinding.ChatTabItemBindingImpl;
import senkron.net.lapis.databinding.FragmentAccessCodeBindingImpl;
import senkron.net.lapis.databinding.FragmentChatBindingImpl;
import senkron.net.lapis.databinding.FragmentLapisAdsBindingImpl;
import senkron.net.lapis.databinding.FragmentMyOrdersBindingImpl;
import senkron.net.lapis.databinding.FragmentMyReservationsBindingImpl;
import senkron.net.lapis.databinding.FragmentOlcumListFragmentBindingImpl;
import senkron.net.lapis.databinding.FragmentPushMessageDetailBindingImpl;
import senkron.net.lapis.databinding.FragmentPushMessagesListBindingImpl;
import senkron.net.lapis.databinding.FragmentRandevuBindingImpl;
import senkron.net.lapis.databinding.FragmentSupportChatBindingImpl;
import senkron.net.lapis.databinding.FragmentTrainnerChatBindingImpl;
import senkron.net.lapis.databinding.HomeScreenFragmentBindingImpl;
import senkron.net.lapis.databinding.HomeToolbarMsgBadgeBindingImpl;
import senkron.net.lapis.databinding.LisansFragmentLayoutBindingImpl;
import senkron.net.lapis.databinding.LoadingLayoutBindingImpl;
import senkron.net.lapis.databinding.LoginFragmentBindingImpl;
import senkron.net.lapis.databinding.MainScreenBackdropBindingImpl;
import senkron.net.lapis.databinding.MyOrdersListItemBindingImpl;
import senkron.net.lapis.databinding.MyReservationsListItemBindingImpl;
import senkron.net.lapis.databinding.OlcumDetayListRowBindingImpl;
import senkron.net.lapis.databinding.PushMessageItemBindingImpl;
import senkron.net.lapis.databinding.RandevuListItemBindingImpl;
import senkron.net.lapis.databinding.SettingsFragmentBindingImpl;
import senkron.net.lapis.databinding.SplashScreenFragmentBindingImpl;

/**
 * <b>THIS IS A GENERATED CLASS. DO NOT MODIFY.</b>
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stays
   * free to mean "layout not handled here". Each code appears once as a value in
   * INTERNAL_LAYOUT_ID_LOOKUP and once as a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAYARLAR = 1;

  private static final int LAYOUT_ACTIVITYMESSAGESLIST = 2;

  private static final int LAYOUT_ACTIVITYOLCUMLER = 3;

  private static final int LAYOUT_CHATFOOTERLAYOUT = 4;

  private static final int LAYOUT_CHATRECEIVEDMESSAGEITEM = 5;

  private static final int LAYOUT_CHATSENTBUBBLEITEM = 6;

  private static final int LAYOUT_CHATTABITEM = 7;

  private static final int LAYOUT_FRAGMENTACCESSCODE = 8;

  private static final int LAYOUT_FRAGMENTCHAT = 9;

  private static final int LAYOUT_FRAGMENTLAPISADS = 10;

  private static final int LAYOUT_FRAGMENTMYORDERS = 11;

  private static final int LAYOUT_FRAGMENTMYRESERVATIONS = 12;

  private static final int LAYOUT_FRAGMENTOLCUMLISTFRAGMENT = 13;

  private static final int LAYOUT_FRAGMENTPUSHMESSAGEDETAIL = 14;

  private static final int LAYOUT_FRAGMENTPUSHMESSAGESLIST = 15;

  private static final int LAYOUT_FRAGMENTRANDEVU = 16;

  private static final int LAYOUT_FRAGMENTSUPPORTCHAT = 17;

  private static final int LAYOUT_FRAGMENTTRAINNERCHAT = 18;

  private static final int LAYOUT_HOMESCREENFRAGMENT = 19;

  private static final int LAYOUT_HOMETOOLBARMSGBADGE = 20;

  private static final int LAYOUT_LISANSFRAGMENTLAYOUT = 21;

  private static final int LAYOUT_LOADINGLAYOUT = 22;

  private static final int LAYOUT_LOGINFRAGMENT = 23;

  private static final int LAYOUT_MAINSCREENBACKDROP = 24;

  private static final int LAYOUT_MYORDERSLISTITEM = 25;

  private static final int LAYOUT_MYRESERVATIONSLISTITEM = 26;

  private static final int LAYOUT_OLCUMDETAYLISTROW = 27;

  private static final int LAYOUT_PUSHMESSAGEITEM = 28;

  private static final int LAYOUT_RANDEVULISTITEM = 29;

  private static final int LAYOUT_SETTINGSFRAGMENT = 30;

  /**
   * Highest code. A new layout needs a new constant, a put in the static block below, a switch
   * case with its tag string and an entry in InnerLayoutIdLookup. Without all four, one of the
   * lookups will not find it.
   */
  private static final int LAYOUT_SPLASHSCREENFRAGMENT = 31;

  /**
   * Keyed by R.layout resource id, with the codes above as values, and sized for its 31 entries.
   * It is read only through get, so an unknown id yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs one layout resource with its code. The order of the puts does not matter,
    // because SparseIntArray keeps its keys sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ayarlar, LAYOUT_ACTIVITYAYARLAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_messages_list, LAYOUT_ACTIVITYMESSAGESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_olcumler, LAYOUT_ACTIVITYOLCUMLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_footer_layout, LAYOUT_CHATFOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_received_message_item, LAYOUT_CHATRECEIVEDMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_sent_bubble_item, LAYOUT_CHATSENTBUBBLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_tab_item, LAYOUT_CHATTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_code, LAYOUT_FRAGMENTACCESSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lapis_ads, LAYOUT_FRAGMENTLAPISADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_orders, LAYOUT_FRAGMENTMYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_reservations, LAYOUT_FRAGMENTMYRESERVATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_olcum_list_fragment, LAYOUT_FRAGMENTOLCUMLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_message_detail, LAYOUT_FRAGMENTPUSHMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_messages_list, LAYOUT_FRAGMENTPUSHMESSAGESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_randevu, LAYOUT_FRAGMENTRANDEVU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support_chat, LAYOUT_FRAGMENTSUPPORTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trainner_chat, LAYOUT_FRAGMENTTRAINNERCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_screen_fragment, LAYOUT_HOMESCREENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_toolbar_msg_badge, LAYOUT_HOMETOOLBARMSGBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lisans_fragment_layout, LAYOUT_LISANSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_screen_backdrop, LAYOUT_MAINSCREENBACKDROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_orders_list_item, LAYOUT_MYORDERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_reservations_list_item, LAYOUT_MYRESERVATIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.olcum_detay_list_row, LAYOUT_OLCUMDETAYLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_message_item, LAYOUT_PUSHMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.randevu_list_item, LAYOUT_RANDEVULISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_screen_fragment, LAYOUT_SPLASHSCREENFRAGMENT);
  }

  /**
   * Returns a binding for view when layoutId is one of the 31 layouts and null when it is not. The
   * null return is decided before the tag is read, so an unknown layout never throws, even for an
   * untagged view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_chat maps to 9 (LAYOUT_FRAGMENTCHAT). Any id absent from the
    // table maps to 0 and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the tag is the only thing that confirms the view came from that layout.
      // A missing tag therefore raises RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name with "layout/" in front and "_0"
      // behind, and otherwise throws IllegalArgumentException naming the layout and the received
      // tag. Every code from 1 to 31 has a case, and each case either returns or throws, so there
      // is no fallthrough.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAYARLAR: {
          if ("layout/activity_ayarlar_0".equals(tag)) {
            return new ActivityAyarlarBindingImpl(component, view);
          }
          // Reached only on a tag mismatch, e.g. a view tagged "layout/activity_ayarlar_1", or a
          // view from another layout passed with this layoutId.
          throw new IllegalArgumentException("The tag for activity_ayarlar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGESLIST: {
          if ("layout/activity_messages_list_0".equals(tag)) {
            return new ActivityMessagesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_messages_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOLCUMLER: {
          if ("layout/activity_olcumler_0".equals(tag)) {
            return new ActivityOlcumlerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_olcumler is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATFOOTERLAYOUT: {
          if ("layout/chat_footer_layout_0".equals(tag)) {
            return new ChatFooterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_footer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATRECEIVEDMESSAGEITEM: {
          if ("layout/chat_received_message_item_0".equals(tag)) {
            return new ChatReceivedMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_received_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATSENTBUBBLEITEM: {
          if ("layout/chat_sent_bubble_item_0".equals(tag)) {
            return new ChatSentBubbleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_sent_bubble_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATTABITEM: {
          if ("layout/chat_tab_item_0".equals(tag)) {
            return new ChatTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCESSCODE: {
          if ("layout/fragment_access_code_0".equals(tag)) {
            return new FragmentAccessCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_access_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          // Trace: with layoutId R.layout.fragment_chat and tag "layout/fragment_chat_0", the
          // lookup gives 9, this test passes and a FragmentChatBindingImpl is returned. A tag of
          // "layout/fragment_chat_1" would reach the throw below.
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAPISADS: {
          if ("layout/fragment_lapis_ads_0".equals(tag)) {
            return new FragmentLapisAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lapis_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYORDERS: {
          if ("layout/fragment_my_orders_0".equals(tag)) {
            return new FragmentMyOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYRESERVATIONS: {
          if ("layout/fragment_my_reservations_0".equals(tag)) {
            return new FragmentMyReservationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_reservations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOLCUMLISTFRAGMENT: {
          if ("layout/fragment_olcum_list_fragment_0".equals(tag)) {
            return new FragmentOlcumListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_olcum_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSHMESSAGEDETAIL: {
          if ("layout/fragment_push_message_detail_0".equals(tag)) {
            return new FragmentPushMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSHMESSAGESLIST: {
          if ("layout/fragment_push_messages_list_0".equals(tag)) {
            return new FragmentPushMessagesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_messages_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANDEVU: {
          if ("layout/fragment_randevu_0".equals(tag)) {
            return new FragmentRandevuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_randevu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPORTCHAT: {
          if ("layout/fragment_support_chat_0".equals(tag)) {
            return new FragmentSupportChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAINNERCHAT: {
          if ("layout/fragment_trainner_chat_0".equals(tag)) {
            return new FragmentTrainnerChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trainner_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESCREENFRAGMENT: {
          if ("layout/home_screen_fragment_0".equals(tag)) {
            return new HomeScreenFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_screen_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETOOLBARMSGBADGE: {
          if ("layout/home_toolbar_msg_badge_0".equals(tag)) {
            return new HomeToolbarMsgBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_toolbar_msg_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_LISANSFRAGMENTLAYOUT: {
          if ("layout/lisans_fragment_layout_0".equals(tag)) {
            return new LisansFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lisans_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGLAYOUT: {
          if ("layout/loading_layout_0".equals(tag)) {
            return new LoadingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSCREENBACKDROP: {
          if ("layout/main_screen_backdrop_0".equals(tag)) {
            return new MainScreenBackdropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_screen_backdrop is invalid. Received: " + tag);
        }
        case  LAYOUT_MYORDERSLISTITEM: {
          if ("layout/my_orders_list_item_0".equals(tag)) {
            return new MyOrdersListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_orders_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYRESERVATIONSLISTITEM: {
          if ("layout/my_reservations_list_item_0".equals(tag)) {
            return new MyReservationsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_reservations_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OLCUMDETAYLISTROW: {
          if ("layout/olcum_detay_list_row_0".equals(tag)) {
            return new OlcumDetayListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for olcum_detay_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSHMESSAGEITEM: {
          if ("layout/push_message_item_0".equals(tag)) {
            return new PushMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for push_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RANDEVULISTITEM: {
          if ("layout/randevu_list_item_0".equals(tag)) {
            return new RandevuListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for randevu_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        // Last case. The lookup table yields only codes 1 to 31 or 0, so for a positive code the
        // switch always returns or throws before the end of the method.
        case  LAYOUT_SPLASHSCREENFRAGMENT: {
          if ("layout/splash_screen_fragment_0".equals(tag)) {
            return new SplashScreenFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_screen_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, i.e. layouts this mapper
    // does not handle.
    return null;
  }

  /**
   * Handles a layout whose root is several views. A null or empty array gives null at once.
   * Otherwise, for a known layout, the first view must carry a tag or RuntimeException is thrown.
   * In every other case the method returns null, because it builds no binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view method: 0 means an unknown layout and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in the reverse direction of getDataBinder's tag check: the tag string is looked up in
   * InnerLayoutIdLookup and its R.layout id is returned. Null tags and unknown strings both give
   * 0. For example "layout/login_fragment_0" gives R.layout.login_fragment, while
   * "layout/login_fragment_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap lookup uses string equality, so the tag must match exactly, including case and the
    // "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and unboxing that null directly would throw
    // NullPointerException. The conditional turns it into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for ids 0 to 12 from InnerBrLookup, and null for any other id, since
   * SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh one-element list holding a new instance of the library's baseAdapters mapper,
   * so lookups this mapper cannot answer can be tried there. Each call creates a new list and a
   * new mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names keyed by their numeric ids. Java loads this nested class, and
   * runs its static block, only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is "_all". The other twelve entries take ids 1 through 12 with no gaps, so any id
      // outside 0 to 12 has no name.
      sKeys.put(0, "_all");
      sKeys.put(1, "isLoading");
      sKeys.put(2, "handler");
      sKeys.put(3, "accessKeyViewModel");
      sKeys.put(4, "data");
      sKeys.put(5, "showTimer");
      sKeys.put(6, "pushMessageViewModel");
      sKeys.put(7, "viewModel");
      sKeys.put(8, "callback");
      sKeys.put(9, "dashboardActions");
      sKeys.put(10, "badgeNumber");
      sKeys.put(11, "message");
      sKeys.put(12, "tabIconRes");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId, also loaded only on first use. Its 31 keys are the
   * same strings getDataBinder compares tags against, so every tag accepted there resolves here to
   * the layout id of the same case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Every key carries the "_0" suffix, so only that tag form resolves. A tag with any other
      // suffix makes getLayoutId return 0.
      sKeys.put("layout/activity_ayarlar_0", R.layout.activity_ayarlar);
      sKeys.put("layout/activity_messages_list_0", R.layout.activity_messages_list);
      sKeys.put("layout/activity_olcumler_0", R.layout.activity_olcumler);
      sKeys.put("layout/chat_footer_layout_0", R.layout.chat_footer_layout);
      sKeys.put("layout/chat_received_message_item_0", R.layout.chat_received_message_item);
      sKeys.put("layout/chat_sent_bubble_item_0", R.layout.chat_sent_bubble_item);
      sKeys.put("layout/chat_tab_item_0", R.layout.chat_tab_item);
      sKeys.put("layout/fragment_access_code_0", R.layout.fragment_access_code);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_lapis_ads_0", R.layout.fragment_lapis_ads);
      sKeys.put("layout/fragment_my_orders_0", R.layout.fragment_my_orders);
      sKeys.put("layout/fragment_my_reservations_0", R.layout.fragment_my_reservations);
      sKeys.put("layout/fragment_olcum_list_fragment_0", R.layout.fragment_olcum_list_fragment);
      sKeys.put("layout/fragment_push_message_detail_0", R.layout.fragment_push_message_detail);
      sKeys.put("layout/fragment_push_messages_list_0", R.layout.fragment_push_messages_list);
      sKeys.put("layout/fragment_randevu_0", R.layout.fragment_randevu);
      sKeys.put("layout/fragment_support_chat_0", R.layout.fragment_support_chat);
      sKeys.put("layout/fragment_trainner_chat_0", R.layout.fragment_trainner_chat);
      sKeys.put("layout/home_screen_fragment_0", R.layout.home_screen_fragment);
      sKeys.put("layout/home_toolbar_msg_badge_0", R.layout.home_toolbar_msg_badge);
      sKeys.put("layout/lisans_fragment_layout_0", R.layout.lisans_fragment_layout);
      sKeys.put("layout/loading_layout_0", R.layout.loading_layout);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/main_screen_backdrop_0", R.layout.main_screen_backdrop);
      sKeys.put("layout/my_orders_list_item_0", R.layout.my_orders_list_item);
      sKeys.put("layout/my_reservations_list_item_0", R.layout.my_reservations_list_item);
      sKeys.put("layout/olcum_detay_list_row_0", R.layout.olcum_detay_list_row);
      sKeys.put("layout/push_message_item_0", R.layout.push_message_item);
      sKeys.put("layout/randevu_list_item_0", R.layout.randevu_list_item);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/splash_screen_fragment_0", R.layout.splash_screen_fragment);
    }
  }
}
