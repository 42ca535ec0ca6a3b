/*
 * Maps this module's layout resource ids to the binding classes that wrap an inflated view of each
 * layout, and answers the reverse and naming queries that the androidx data binding library makes
 * of a mapper. getDataBinder first turns the resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that number and checks the root view's tag before
 * building the matching binding. getLayoutId and convertBrIdToString answer from two nested holder
 * classes whose static tables are filled only when each holder is first read, and
 * collectDependencies returns further mappers that can be consulted for ids this class answers
 * with null, 0 or no name. The local constants, the lookup table, the switch cases and the tag
 * table must all list the same layouts with the same tag strings, because nothing in this class
 * checks them against one another.
 */
package com.ixvoza.dshipin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoza.dshipin.databinding.ActivityAboutBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityAccountInfoBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityAccountSettingBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityContactBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityDaolanListBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityDaolanShowBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityFeedbackBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityGuancangListBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityGuancangShowBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityLocaVideoBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityLoginBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityMainBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityPingmiantuBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityQuanxianBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityRegisterBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityShipinBindingImpl;
import com.ixvoza.dshipin.databinding.ActivitySplashBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityStudentInfoBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityTupainBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityVideoBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityVideoCaijianBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityVideoCropBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityVideoYasuoBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityVrListBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityWebviewBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityYydlinfoBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityYydlsBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityYydlsDetailBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityYyldsShowBindingImpl;
import com.ixvoza.dshipin.databinding.ActivityZxzlinfoBindingImpl;
import com.ixvoza.dshipin.databinding.FragmentDaolanBindingImpl;
import com.ixvoza.dshipin.databinding.FragmentGuancangBindingImpl;
import com.ixvoza.dshipin.databinding.FragmentGuancangChildBindingImpl;
import com.ixvoza.dshipin.databinding.FragmentHomeBindingImpl;
import com.ixvoza.dshipin.databinding.FragmentMineBindingImpl;
import com.ixvoza.dshipin.databinding.FragmentVideoEditBindingImpl;
import com.ixvoza.dshipin.databinding.FragmentVideoUrlBindingImpl;
import com.ixvoza.dshipin.databinding.ItemDaolanBindingImpl;
import com.ixvoza.dshipin.databinding.ItemDaolanListBindingImpl;
import com.ixvoza.dshipin.databinding.ItemGuancangBindingImpl;
import com.ixvoza.dshipin.databinding.ItemHeadDaolanListBindingImpl;
import com.ixvoza.dshipin.databinding.ItemHomeBindingImpl;
import com.ixvoza.dshipin.databinding.ItemJgxtBindingImpl;
import com.ixvoza.dshipin.databinding.ItemLocaImageBindingImpl;
import com.ixvoza.dshipin.databinding.ItemLocaMusicBindingImpl;
import com.ixvoza.dshipin.databinding.ItemLocaVideoBindingImpl;
import com.ixvoza.dshipin.databinding.ItemShipBindingImpl;
import com.ixvoza.dshipin.databinding.ItemVrListBindingImpl;
import com.ixvoza.dshipin.databinding.ItemYydlsBindingImpl;
import com.ixvoza.dshipin.databinding.ItemYydlsDetailBindingImpl;
import com.ixvoza.dshipin.databinding.ItemZxzBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 51 with no gaps and no repeats. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, so both getDataBinder methods read 0 as a
   * layout this module does not handle. A new layout needs the next number here, a put in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view switch and a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTINFO = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTSETTING = 3;

  private static final int LAYOUT_ACTIVITYCONTACT = 4;

  private static final int LAYOUT_ACTIVITYDAOLANLIST = 5;

  private static final int LAYOUT_ACTIVITYDAOLANSHOW = 6;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 7;

  private static final int LAYOUT_ACTIVITYGUANCANGLIST = 8;

  private static final int LAYOUT_ACTIVITYGUANCANGSHOW = 9;

  private static final int LAYOUT_ACTIVITYLOCAVIDEO = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYPINGMIANTU = 13;

  private static final int LAYOUT_ACTIVITYQUANXIAN = 14;

  private static final int LAYOUT_ACTIVITYREGISTER = 15;

  private static final int LAYOUT_ACTIVITYSHIPIN = 16;

  private static final int LAYOUT_ACTIVITYSPLASH = 17;

  private static final int LAYOUT_ACTIVITYSTUDENTINFO = 18;

  private static final int LAYOUT_ACTIVITYTUPAIN = 19;

  private static final int LAYOUT_ACTIVITYVIDEO = 20;

  private static final int LAYOUT_ACTIVITYVIDEOCAIJIAN = 21;

  private static final int LAYOUT_ACTIVITYVIDEOCROP = 22;

  private static final int LAYOUT_ACTIVITYVIDEOYASUO = 23;

  private static final int LAYOUT_ACTIVITYVRLIST = 24;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 25;

  private static final int LAYOUT_ACTIVITYYYDLINFO = 26;

  private static final int LAYOUT_ACTIVITYYYDLS = 27;

  private static final int LAYOUT_ACTIVITYYYDLSDETAIL = 28;

  private static final int LAYOUT_ACTIVITYYYLDSSHOW = 29;

  private static final int LAYOUT_ACTIVITYZXZLINFO = 30;

  /**
   * Fragment layouts take 31 to 37, continuing the activity numbers. The values only have to be
   * distinct and positive, because every method looks them up by value and never relies on their
   * order.
   */
  private static final int LAYOUT_FRAGMENTDAOLAN = 31;

  private static final int LAYOUT_FRAGMENTGUANCANG = 32;

  private static final int LAYOUT_FRAGMENTGUANCANGCHILD = 33;

  private static final int LAYOUT_FRAGMENTHOME = 34;

  private static final int LAYOUT_FRAGMENTMINE = 35;

  private static final int LAYOUT_FRAGMENTVIDEOEDIT = 36;

  private static final int LAYOUT_FRAGMENTVIDEOURL = 37;

  /**
   * Item layouts take 38 to 51. LAYOUT_ITEMZXZ is the highest number and must stay equal to the
   * count of entries, which the capacities of both lookup tables match.
   */
  private static final int LAYOUT_ITEMDAOLAN = 38;

  private static final int LAYOUT_ITEMDAOLANLIST = 39;

  private static final int LAYOUT_ITEMGUANCANG = 40;

  private static final int LAYOUT_ITEMHEADDAOLANLIST = 41;

  private static final int LAYOUT_ITEMHOME = 42;

  private static final int LAYOUT_ITEMJGXT = 43;

  private static final int LAYOUT_ITEMLOCAIMAGE = 44;

  private static final int LAYOUT_ITEMLOCAMUSIC = 45;

  private static final int LAYOUT_ITEMLOCAVIDEO = 46;

  private static final int LAYOUT_ITEMSHIP = 47;

  private static final int LAYOUT_ITEMVRLIST = 48;

  private static final int LAYOUT_ITEMYYDLS = 49;

  private static final int LAYOUT_ITEMYYDLSDETAIL = 50;

  private static final int LAYOUT_ITEMZXZ = 51;

  /**
   * Keyed by R.layout resource id, holding the local number from the constants above. The capacity
   * of 51 matches the entries put in the static block, so the array does not grow while it is
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call can read it. A layout with a switch case but no line here would still get null from
    // getDataBinder, because its id would look up as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_setting, LAYOUT_ACTIVITYACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daolan_list, LAYOUT_ACTIVITYDAOLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daolan_show, LAYOUT_ACTIVITYDAOLANSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guancang_list, LAYOUT_ACTIVITYGUANCANGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guancang_show, LAYOUT_ACTIVITYGUANCANGSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loca_video, LAYOUT_ACTIVITYLOCAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pingmiantu, LAYOUT_ACTIVITYPINGMIANTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quanxian, LAYOUT_ACTIVITYQUANXIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipin, LAYOUT_ACTIVITYSHIPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_info, LAYOUT_ACTIVITYSTUDENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tupain, LAYOUT_ACTIVITYTUPAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_caijian, LAYOUT_ACTIVITYVIDEOCAIJIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_crop, LAYOUT_ACTIVITYVIDEOCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_yasuo, LAYOUT_ACTIVITYVIDEOYASUO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vr_list, LAYOUT_ACTIVITYVRLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yydlinfo, LAYOUT_ACTIVITYYYDLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yydls, LAYOUT_ACTIVITYYYDLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yydls_detail, LAYOUT_ACTIVITYYYDLSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yylds_show, LAYOUT_ACTIVITYYYLDSSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zxzlinfo, LAYOUT_ACTIVITYZXZLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daolan, LAYOUT_FRAGMENTDAOLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guancang, LAYOUT_FRAGMENTGUANCANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guancang_child, LAYOUT_FRAGMENTGUANCANGCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_edit, LAYOUT_FRAGMENTVIDEOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_url, LAYOUT_FRAGMENTVIDEOURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daolan, LAYOUT_ITEMDAOLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daolan_list, LAYOUT_ITEMDAOLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guancang, LAYOUT_ITEMGUANCANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head_daolan_list, LAYOUT_ITEMHEADDAOLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jgxt, LAYOUT_ITEMJGXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loca_image, LAYOUT_ITEMLOCAIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loca_music, LAYOUT_ITEMLOCAMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loca_video, LAYOUT_ITEMLOCAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ship, LAYOUT_ITEMSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vr_list, LAYOUT_ITEMVRLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yydls, LAYOUT_ITEMYYDLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yydls_detail, LAYOUT_ITEMYYDLSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zxz, LAYOUT_ITEMZXZ);
  }

  /**
   * Builds the binding for a layout inflated with one root view. For R.layout.activity_login, the
   * lookup yields 11, and the LAYOUT_ACTIVITYLOGIN case compares the root tag with
   * "layout/activity_login_0". On a match it returns a new ActivityLoginBindingImpl over that
   * component and view. An unknown layout id returns null, while a known id with a null or
   * mismatched tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for any id that was never put, which is how ids from outside this
    // module fall through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are valid local ids, so this test sets this module's layouts apart
    // before the view is touched. For unknown ids the tag is never read.
    if(localizedLayoutId > 0) {
      // The root tag is read once and shared by every case, and each case expects it to be the
      // exact string layout/<layout name>_0.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding. It therefore fails
      // with a RuntimeException rather than returning null, as unknown ids do.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 51 has its own case, and each case either returns or throws.
      // For a known layout, control therefore never leaves the switch.
      switch(localizedLayoutId) {
        // Each case has the same shape: compare the tag, build the binding on a match, throw on a
        // mismatch. Only the expected string and the class constructed differ from case to case.
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String for
          // another layout, simply fails the test. The match must be exact, including the _0
          // suffix.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // A tag that names any other layout or variant ends here. The message gives the expected
          // layout name and the tag received; for example, an activity_login root tagged
          // "layout/activity_main_0" reports that tag after "Received: ".
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTINFO: {
          if ("layout/activity_account_info_0".equals(tag)) {
            return new ActivityAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSETTING: {
          if ("layout/activity_account_setting_0".equals(tag)) {
            return new ActivityAccountSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAOLANLIST: {
          if ("layout/activity_daolan_list_0".equals(tag)) {
            return new ActivityDaolanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daolan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAOLANSHOW: {
          if ("layout/activity_daolan_show_0".equals(tag)) {
            return new ActivityDaolanShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daolan_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUANCANGLIST: {
          if ("layout/activity_guancang_list_0".equals(tag)) {
            return new ActivityGuancangListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guancang_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUANCANGSHOW: {
          if ("layout/activity_guancang_show_0".equals(tag)) {
            return new ActivityGuancangShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guancang_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCAVIDEO: {
          if ("layout/activity_loca_video_0".equals(tag)) {
            return new ActivityLocaVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loca_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINGMIANTU: {
          if ("layout/activity_pingmiantu_0".equals(tag)) {
            return new ActivityPingmiantuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pingmiantu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUANXIAN: {
          if ("layout/activity_quanxian_0".equals(tag)) {
            return new ActivityQuanxianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quanxian is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIPIN: {
          if ("layout/activity_shipin_0".equals(tag)) {
            return new ActivityShipinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shipin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDENTINFO: {
          if ("layout/activity_student_info_0".equals(tag)) {
            return new ActivityStudentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_student_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUPAIN: {
          if ("layout/activity_tupain_0".equals(tag)) {
            return new ActivityTupainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tupain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCAIJIAN: {
          if ("layout/activity_video_caijian_0".equals(tag)) {
            return new ActivityVideoCaijianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_caijian is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCROP: {
          if ("layout/activity_video_crop_0".equals(tag)) {
            return new ActivityVideoCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOYASUO: {
          if ("layout/activity_video_yasuo_0".equals(tag)) {
            return new ActivityVideoYasuoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_yasuo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVRLIST: {
          if ("layout/activity_vr_list_0".equals(tag)) {
            return new ActivityVrListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vr_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYYDLINFO: {
          if ("layout/activity_yydlinfo_0".equals(tag)) {
            return new ActivityYydlinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yydlinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYYDLS: {
          if ("layout/activity_yydls_0".equals(tag)) {
            return new ActivityYydlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yydls is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYYDLSDETAIL: {
          if ("layout/activity_yydls_detail_0".equals(tag)) {
            return new ActivityYydlsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yydls_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYYLDSSHOW: {
          if ("layout/activity_yylds_show_0".equals(tag)) {
            return new ActivityYyldsShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yylds_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZXZLINFO: {
          if ("layout/activity_zxzlinfo_0".equals(tag)) {
            return new ActivityZxzlinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zxzlinfo is invalid. Received: " + tag);
        }
        // Fragment cases follow the same pattern. The binding type returned depends only on the
        // local number, and the tag check only decides between constructing it and throwing.
        case  LAYOUT_FRAGMENTDAOLAN: {
          if ("layout/fragment_daolan_0".equals(tag)) {
            return new FragmentDaolanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daolan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUANCANG: {
          if ("layout/fragment_guancang_0".equals(tag)) {
            return new FragmentGuancangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guancang is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUANCANGCHILD: {
          if ("layout/fragment_guancang_child_0".equals(tag)) {
            return new FragmentGuancangChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guancang_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOEDIT: {
          if ("layout/fragment_video_edit_0".equals(tag)) {
            return new FragmentVideoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOURL: {
          if ("layout/fragment_video_url_0".equals(tag)) {
            return new FragmentVideoUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_url is invalid. Received: " + tag);
        }
        // Item layouts pass through here with their own tags. Like every case, each call
        // constructs a new binding object, and nothing is cached between calls.
        case  LAYOUT_ITEMDAOLAN: {
          if ("layout/item_daolan_0".equals(tag)) {
            return new ItemDaolanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daolan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAOLANLIST: {
          if ("layout/item_daolan_list_0".equals(tag)) {
            return new ItemDaolanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daolan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUANCANG: {
          if ("layout/item_guancang_0".equals(tag)) {
            return new ItemGuancangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guancang is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADDAOLANLIST: {
          if ("layout/item_head_daolan_list_0".equals(tag)) {
            return new ItemHeadDaolanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_head_daolan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOME: {
          if ("layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJGXT: {
          if ("layout/item_jgxt_0".equals(tag)) {
            return new ItemJgxtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jgxt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCAIMAGE: {
          if ("layout/item_loca_image_0".equals(tag)) {
            return new ItemLocaImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loca_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCAMUSIC: {
          if ("layout/item_loca_music_0".equals(tag)) {
            return new ItemLocaMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loca_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCAVIDEO: {
          if ("layout/item_loca_video_0".equals(tag)) {
            return new ItemLocaVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loca_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIP: {
          if ("layout/item_ship_0".equals(tag)) {
            return new ItemShipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ship is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVRLIST: {
          if ("layout/item_vr_list_0".equals(tag)) {
            return new ItemVrListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vr_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYYDLS: {
          if ("layout/item_yydls_0".equals(tag)) {
            return new ItemYydlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_yydls is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYYDLSDETAIL: {
          if ("layout/item_yydls_detail_0".equals(tag)) {
            return new ItemYydlsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_yydls_detail is invalid. Received: " + tag);
        }
        // Last case, for local number 51. A layout registered in the lookup table without a case
        // here would pass the positive test, match no case and drop through to return null.
        case  LAYOUT_ITEMZXZ: {
          if ("layout/item_zxz_0".equals(tag)) {
            return new ItemZxzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zxz is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local number. Returning null rather than throwing
    // marks the id as not handled by this mapper.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several root views. It returns null for a null or
   * empty array and for ids unknown here. For a known id it requires the first view to carry a
   * tag, then still returns null, because this method has no cases for this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, yielding 0 for ids that were never registered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected here; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this method gives null even for the layouts
    // listed in this class.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. For "layout/item_home_0" it returns
   * R.layout.item_home. An unknown tag, or one without the exact _0 suffix, returns 0, the same
   * "not found" value used throughout this class.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that holder's table is not
    // built for such calls.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and fills its 51
    // entries. Later calls reuse the same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test. Returning tmpVal directly on a miss would
    // throw NullPointerException during unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name: 0 gives "_all" and 4 gives "viewModel". Ids
   * outside 0 to 4 are not in the table, and SparseArray.get returns null for them, so callers
   * must expect a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here first initializes that holder, so the name table is not
    // built until a name is asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the libraries this module's layouts rely on, in a fixed order: the
   * androidx base adapters first, then a second library's mapper. A new list and new mapper
   * instances are built on each call, and the capacity of 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified names are needed because both mappers share this class's simple name,
    // DataBinderMapperImpl, which would otherwise resolve to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.king.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the binding property ids, indexed by id. As a static nested class it is
   * initialized, and its table filled, only when sKeys is first read, which happens in
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five ids, 0 to 4, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // "_all" sits at 0 as the data binding id for all properties at once. The remaining names
      // follow in alphabetical order (data, footerText, headTitle, viewModel), taking 1 to 4, so a
      // lookup by number returns the name at that position.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "footerText");
      sKeys.put(3, "headTitle");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Maps each root tag string back to its R.layout id for getLayoutId. Like InnerBrLookup, it is
   * filled only when getLayoutId first reads sKeys with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 51 entries mirror INTERNAL_LAYOUT_ID_LOOKUP in reverse: one tag per layout, each the
     * same string that the matching switch case in getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Keys follow the form layout/<layout name>_0. If a key here differed from the string in the
      // switch, getLayoutId would return a layout id whose binding getDataBinder then refuses with
      // IllegalArgumentException.
      sKeys.put("layout/activity_about_0", com.ixvoza.dshipin.R.layout.activity_about);
      sKeys.put("layout/activity_account_info_0", com.ixvoza.dshipin.R.layout.activity_account_info);
      sKeys.put("layout/activity_account_setting_0", com.ixvoza.dshipin.R.layout.activity_account_setting);
      sKeys.put("layout/activity_contact_0", com.ixvoza.dshipin.R.layout.activity_contact);
      sKeys.put("layout/activity_daolan_list_0", com.ixvoza.dshipin.R.layout.activity_daolan_list);
      sKeys.put("layout/activity_daolan_show_0", com.ixvoza.dshipin.R.layout.activity_daolan_show);
      sKeys.put("layout/activity_feedback_0", com.ixvoza.dshipin.R.layout.activity_feedback);
      sKeys.put("layout/activity_guancang_list_0", com.ixvoza.dshipin.R.layout.activity_guancang_list);
      sKeys.put("layout/activity_guancang_show_0", com.ixvoza.dshipin.R.layout.activity_guancang_show);
      sKeys.put("layout/activity_loca_video_0", com.ixvoza.dshipin.R.layout.activity_loca_video);
      sKeys.put("layout/activity_login_0", com.ixvoza.dshipin.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.ixvoza.dshipin.R.layout.activity_main);
      sKeys.put("layout/activity_pingmiantu_0", com.ixvoza.dshipin.R.layout.activity_pingmiantu);
      sKeys.put("layout/activity_quanxian_0", com.ixvoza.dshipin.R.layout.activity_quanxian);
      sKeys.put("layout/activity_register_0", com.ixvoza.dshipin.R.layout.activity_register);
      sKeys.put("layout/activity_shipin_0", com.ixvoza.dshipin.R.layout.activity_shipin);
      sKeys.put("layout/activity_splash_0", com.ixvoza.dshipin.R.layout.activity_splash);
      sKeys.put("layout/activity_student_info_0", com.ixvoza.dshipin.R.layout.activity_student_info);
      sKeys.put("layout/activity_tupain_0", com.ixvoza.dshipin.R.layout.activity_tupain);
      sKeys.put("layout/activity_video_0", com.ixvoza.dshipin.R.layout.activity_video);
      sKeys.put("layout/activity_video_caijian_0", com.ixvoza.dshipin.R.layout.activity_video_caijian);
      sKeys.put("layout/activity_video_crop_0", com.ixvoza.dshipin.R.layout.activity_video_crop);
      sKeys.put("layout/activity_video_yasuo_0", com.ixvoza.dshipin.R.layout.activity_video_yasuo);
      sKeys.put("layout/activity_vr_list_0", com.ixvoza.dshipin.R.layout.activity_vr_list);
      sKeys.put("layout/activity_webview_0", com.ixvoza.dshipin.R.layout.activity_webview);
      sKeys.put("layout/activity_yydlinfo_0", com.ixvoza.dshipin.R.layout.activity_yydlinfo);
      sKeys.put("layout/activity_yydls_0", com.ixvoza.dshipin.R.layout.activity_yydls);
      sKeys.put("layout/activity_yydls_detail_0", com.ixvoza.dshipin.R.layout.activity_yydls_detail);
      sKeys.put("layout/activity_yylds_show_0", com.ixvoza.dshipin.R.layout.activity_yylds_show);
      sKeys.put("layout/activity_zxzlinfo_0", com.ixvoza.dshipin.R.layout.activity_zxzlinfo);
      sKeys.put("layout/fragment_daolan_0", com.ixvoza.dshipin.R.layout.fragment_daolan);
      sKeys.put("layout/fragment_guancang_0", com.ixvoza.dshipin.R.layout.fragment_guancang);
      sKeys.put("layout/fragment_guancang_child_0", com.ixvoza.dshipin.R.layout.fragment_guancang_child);
      sKeys.put("layout/fragment_home_0", com.ixvoza.dshipin.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.ixvoza.dshipin.R.layout.fragment_mine);
      sKeys.put("layout/fragment_video_edit_0", com.ixvoza.dshipin.R.layout.fragment_video_edit);
      sKeys.put("layout/fragment_video_url_0", com.ixvoza.dshipin.R.layout.fragment_video_url);
      sKeys.put("layout/item_daolan_0", com.ixvoza.dshipin.R.layout.item_daolan);
      sKeys.put("layout/item_daolan_list_0", com.ixvoza.dshipin.R.layout.item_daolan_list);
      sKeys.put("layout/item_guancang_0", com.ixvoza.dshipin.R.layout.item_guancang);
      sKeys.put("layout/item_head_daolan_list_0", com.ixvoza.dshipin.R.layout.item_head_daolan_list);
      sKeys.put("layout/item_home_0", com.ixvoza.dshipin.R.layout.item_home);
      sKeys.put("layout/item_jgxt_0", com.ixvoza.dshipin.R.layout.item_jgxt);
      sKeys.put("layout/item_loca_image_0", com.ixvoza.dshipin.R.layout.item_loca_image);
      sKeys.put("layout/item_loca_music_0", com.ixvoza.dshipin.R.layout.item_loca_music);
      sKeys.put("layout/item_loca_video_0", com.ixvoza.dshipin.R.layout.item_loca_video);
      sKeys.put("layout/item_ship_0", com.ixvoza.dshipin.R.layout.item_ship);
      sKeys.put("layout/item_vr_list_0", com.ixvoza.dshipin.R.layout.item_vr_list);
      sKeys.put("layout/item_yydls_0", com.ixvoza.dshipin.R.layout.item_yydls);
      sKeys.put("layout/item_yydls_detail_0", com.ixvoza.dshipin.R.layout.item_yydls_detail);
      sKeys.put("layout/item_zxz_0", com.ixvoza.dshipin.R.layout.item_zxz);
    }
  }
}
